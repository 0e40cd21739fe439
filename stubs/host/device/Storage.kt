// Stand-in for the storage of the Android device that hosts the app (see AppStart): its external storage,
// mounted as a phone has it, with the sizes of the disk it lies on, and its media store: a ContentProvider under
// MediaStore's authority that answers a query with the files on that storage (their path and size), of the MIME
// type that the query asks for (the app's only selection).
package device

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.net.URLConnection

import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

object Storage {
    /** Mounts the external storage and registers its media store; gives the storage's root. */
    fun mount(): File {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.buildContentProvider(Media::class.java).create(MediaStore.AUTHORITY)
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        val blocks = { bytes: Long -> (bytes / ShadowStatFs.BLOCK_SIZE).toInt() }
        ShadowStatFs.registerStats(root, blocks(root.totalSpace), blocks(root.freeSpace), blocks(root.usableSpace))
        return root
    }

    class Media : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.Files.FileColumns.DATA)
            return MatrixCursor(columns).apply {
                Environment.getExternalStorageDirectory().walk().filter { it.isFile }
                    .filter { args.isNullOrEmpty() || URLConnection.guessContentTypeFromName(it.name) == args[0] }
                    .forEach { file -> addRow(columns.map { if (it == MediaStore.Files.FileColumns.SIZE) file.length() else file.absolutePath }) }
            }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
