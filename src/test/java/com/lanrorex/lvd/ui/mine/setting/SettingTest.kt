/*
 * Checks the settings screen: the shown version, the cache size and its clearing, the update
 * check, and the four document rows that open PrivacyActivity. It also checks that the two
 * switches keep their state in a new activity and in AppSettings. The cache figure is read from a
 * second SettingActivity, built after a 2048-byte file is written into cacheDir, so the figure
 * includes that file.
 */
package com.lanrorex.lvd.ui.mine.setting

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R
import com.welvivio.core.ui.PrivacyActivity

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    @Test
    fun versionCacheDocumentsAndUpdate() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // 2048 bytes in cacheDir; the size label is only required to end in KB.
        File(activity.cacheDir, "old.bin").writeBytes(ByteArray(2048))
        val shown = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("v1.0.0", shown.findViewById<TextView>(R.id.tv_app_version).text.toString())
        assertTrue(shown.findViewById<TextView>(R.id.tv_app_cache_size).text.endsWith("KB"))

        shown.findViewById<View>(R.id.ll_clear).performClick()
        val decor = shown.window.decorView
        waitFor("the confirm") { texts(decor).contains("是否清除应用缓存?") }
        // The confirm button is found by name through getIdentifier rather than through R.id.
        decor.findViewById<View>(shown.resources.getIdentifier("tv_confirm", "id", shown.packageName)).performClick()
        // After clearing, the label reads exactly 0MB, and the file is gone as checked below.
        waitFor("the cleared cache") { shown.findViewById<TextView>(R.id.tv_app_cache_size).text == "0MB" }
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(File(shown.cacheDir, "old.bin").exists())

        shown.findViewById<View>(R.id.ll_up_app).performClick()
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast())

        // Maps each row to the heading that the opened document's title must equal and one of its
        // texts must start with.
        val firstLines = mapOf(R.id.ll_uesr_mz to "免责声明", R.id.ll_uesr_yhgy to "用户公约", R.id.ll_uesr_yhxy to "用户协议", R.id.ll_uesr_ysxy to "隐私政策")
        for ((row, heading) in firstLines) {
            shown.findViewById<View>(row).performClick()
            // Reads the intent this row's click just started; the document activity is built from
            // that same intent.
            val intent = started(shown)
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            val document = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
            assertTrue(texts(document.window.decorView).any { it.startsWith(heading) })
            assertEquals(heading, document.mBinding.tvTitle.text.toString())
        }
    }

    @Test
    fun switchesPersist() {
        val first = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val kg1 = first.get().findViewById<CompoundButton>(R.id.kg1)
        val kg2 = first.get().findViewById<CompoundButton>(R.id.kg2)
        // The states are read first and compared inverted afterwards, so the test passes whatever
        // the stored defaults are.
        val was1 = kg1.isChecked
        val was2 = kg2.isChecked
        kg1.performClick()
        kg2.performClick()
        // The first activity is destroyed before the second is built, so the second can only take
        // its switch states from what was stored.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(!was1, again.findViewById<CompoundButton>(R.id.kg1).isChecked)
        assertEquals(!was2, again.findViewById<CompoundButton>(R.id.kg2).isChecked)
        assertEquals(!was1, AppSettings.checkBox1Enabled)
        assertEquals(!was2, AppSettings.checkBox2Enabled)
    }
}
