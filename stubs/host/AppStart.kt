// Stand-in for the Android device that hosts the app: Robolectric starts the manifest's launcher
// activity with the backend stand-in (stubs/server) running, steps the main looper as time passes,
// and for each screen it reaches prints what the screen shows and saves a PNG under target/screens.
// The steps of a user are given in order: a view id taps it (id@n the n-th such view), ~text taps the view showing
// that text, id=text types text into it, back presses back: -Dclicks=tv_agree,rb_rank,back
// The device's storage is mounted (device.Storage); -Dfiles=PATH,... puts copies of files into its Download folder.
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

import java.io.File
import java.time.Duration

import device.Storage

import server.Backend

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private var shots = 0

    @Test
    fun start() {
        val backend = Backend().start()
        val downloads = File(Storage.mount(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        System.getProperty("files").orEmpty().split(",").filter { it.isNotBlank() }.forEach { File(it).copyTo(File(downloads, File(it).name), true) }
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launcher.setClassName(component.packageName, component.name)
        val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(Class.forName(component.name) as Class<out Activity>, launcher).setup())
        show(screens.last().get())
        val clicks = System.getProperty("clicks").orEmpty().split(",").filter { it.isNotBlank() }.toMutableList()
        var quiet = 0L
        var settling = false
        // A device runs on; this one stops once 8 s pass with no screen started, finished or
        // stepped, or once no screen is left, and time moves only in 100 ms steps of the main
        // looper.
        while (quiet < 8_000 && screens.isNotEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            quiet += 100
            val activity = screens.last().get()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null) {
                screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
                screens.removeAll { it.get().isFinishing }
                // A covered screen is only paused, whereas Android also stops an activity that a
                // new one hides; when it is uncovered, only resume is called, without the restart
                // and start that a device would run.
                screens.lastOrNull()?.pause()
                screens.add(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup())
                quiet = 0
                settling = true
            } else if (activity.isFinishing) {
                screens.removeAt(screens.size - 1).pause().stop().destroy()
                screens.lastOrNull()?.resume()
                quiet = 0
                settling = true
            } else if (settling && quiet >= 1_000) {
                show(screens.last().get())
                settling = false
            } else if (clicks.isNotEmpty() && quiet >= 2_000) {
                step(activity, clicks.removeAt(0))
                settling = true
                quiet = 0
            }
        }
        backend.stop()
    }

    private fun step(activity: Activity, step: String) {
        val id = step.substringBefore("=").substringBefore("@")
        if (step == "back") {
            println("-- back")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed()
                ?: activity.onBackPressed()
        } else if (step.startsWith("~")) {
            val view = views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView)
                .lastOrNull { it is TextView && it.text.toString() == step.substring(1) && it.isShown }
            println("-- tap ${step.substring(1)}" + if (view == null) " (not on this screen)" else "")
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
        } else {
            val res = activity.resources.getIdentifier(id, "id", activity.packageName)
            val view = views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView)
                .filter { it.id == res && it.isShown && it.getGlobalVisibleRect(Rect()) }
                .let { found -> step.substringAfter("@", "").toIntOrNull()?.let { found.getOrNull(it) } ?: found.lastOrNull() }
            println("-- " + (if ("=" in step) "type into $step" else "tap $id") + if (view == null) " (not on this screen)" else "")
            if ("=" in step) (view as? EditText)?.setText(step.substringAfter("=")) else view?.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(decor).distinct().forEach { println("   $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("   [dialog] " + texts(dialog).distinct().joinToString(" | "))
        }
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: ${file.path})")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
