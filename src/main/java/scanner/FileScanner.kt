package scanner

import android.net.Uri
import android.provider.MediaStore

import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.bean.novel.LocalBean

import java.io.File

/** The text files of the media store, and the listing of a folder. */
object FileScanner {
    val uri: Uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE)
    const val selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?"
    const val selectionArg = "text/plain"
    const val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

    /** Folders first, then the .txt files (every file when [allFile]); hidden entries are left out. */
    fun getFileList(dir: File?, allFile: Boolean): LocalBean {
        val files = dir?.listFiles().orEmpty()
            .filter { !it.name.startsWith(".") && (it.isDirectory || allFile || it.name.endsWith(".txt", true)) }
            .sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        return LocalBean().apply {
            list = files.map { FileTxtBean().apply { mFile = it; type = if (it.isDirectory) 0 else 1 } }
        }
    }
}
