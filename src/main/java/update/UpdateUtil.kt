/*
 * Locates and installs a downloaded update APK. The file lives in the cache dir's "update" folder
 * and is named after the last path segment of updateUrl. hasUpdateFile reports whether that file
 * is already present, and installApp hands it to the package installer.
 */
package update

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.welvivio.core.bean.UpdateBean

import core.AppContext

import java.io.File

object UpdateUtil {

    fun downloadDir(bean: UpdateBean): String = File(AppContext.getContext().cacheDir, "update").absolutePath

    /** The last part of the update link, so each version is its own file. */
    fun downloadFileName(bean: UpdateBean): String =
        bean.updateUrl.substringBefore('?').substringAfterLast('/').ifEmpty { "update.apk" }

    /**
     * A link ending in a/b/app.apk?t=1 maps to <cache>/update/app.apk; one ending in "/" maps to
     * update.apk.
     */
    fun downloadFile(bean: UpdateBean): File = File(downloadDir(bean), downloadFileName(bean))

    /**
     * An empty updateUrl counts as no file, even though its name would map to update.apk.
     */
    fun hasUpdateFile(bean: UpdateBean): Boolean = bean.updateUrl.isNotEmpty() && downloadFile(bean).isFile

    fun installApp(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
