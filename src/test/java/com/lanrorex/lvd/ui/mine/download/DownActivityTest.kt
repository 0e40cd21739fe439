/*
 * Tests the download list against the ObjectBox store behind SearchHistoryStore. Before each test
 * the store is seeded with three downloads, each owning one folder and one source file. open()
 * clicks the main screen's download entry and builds DownActivity from the intent that click
 * started, so the routing is covered too. The main looper is idled after clicks so posted UI work
 * finishes before the asserts.
 */
package com.lanrorex.lvd.ui.mine.download

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import com.drake.brv.utils.bindingAdapter
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.ui.dialog.DownPathDialog
import com.lanrorex.lvd.ui.dialog.SelectPathDialog
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R

import device.Storage

import download.DownloadTaskManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import store.SearchHistoryStore
import java.io.File

/** The download list needs the ObjectBox store (its native library is served for x86_64 only). */
@RunWith(RobolectricTestRunner::class)
class DownActivityTest {
    /**
     * The seeded download folders in creation order (白夜追光, 星河, 长风), kept to check which ones a
     * deletion removed.
     */
    private val files = mutableListOf<File>()

    @Before
    fun threeDownloads() {
        // Both boxes are emptied first, so only the three entries added below exist.
        SearchHistoryStore.downloadBox().removeAll()
        val sources = SearchHistoryStore.boxStore!!.boxFor(DBSource::class.java)
        sources.removeAll()
        for ((i, name) in listOf("白夜追光", "星河", "长风").withIndex()) {
            // createTempFile reserves a unique name, and deleting it and making a directory there
            // gives an empty folder.
            val dir = File.createTempFile("down", "").apply { delete(); mkdirs() }
            File(dir, "1.ts").writeText("ts")
            files.add(dir)
            // vodId is 200 + i and createTime is i: 白夜追光 200/0, 星河 201/1, 长风 202/2. put returns
            // the new id, which links the source row.
            val id = SearchHistoryStore.downloadBox().put(DBDownLoadBean(vodId = 200 + i, name = name, path = dir.path, createTime = i.toLong()))
            sources.put(DBSource(downloadId = id, name = "第1集", path = File(dir, "1.ts").path))
        }
    }

    private fun open(): DownActivity {
        val main = launchMain().get()
        main.findViewById<View>(R.id.tv_download).performClick()
        // Builds the activity from the started intent, because Robolectric records that intent
        // without launching it.
        return Robolectric.buildActivity(DownActivity::class.java, started(main)).setup().get()
    }

    @Test
    fun listsTheStoreNewestFirstAndOpensThePlayer() {
        val activity = open()
        val list = activity.mBinding.rvDown
        waitFor("the downloads") { list.rows() == 3 && list.childCount == 3 }
        // Either form of the storage line is accepted, since the test environment decides which
        // one appears.
        assertTrue(activity.mBinding.tvSize.text.startsWith("手机储存：总空间") || activity.mBinding.tvSize.text == "未知大小")
        // Newest first: createTime 2, 1, 0 gives 长风, 星河, 白夜追光.
        assertEquals(listOf("长风", "星河", "白夜追光"), (0 until 3).map { texts(list.getChildAt(it)).first() })
        // Row 1 is 星河, vodId 201.
        list.getChildAt(1).performClick()
        started(activity).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(201, it.getIntExtra("vodId", 0))
        }
    }

    @Test
    fun editSelectAllAndDeleteRemoveRecordsAndFiles() {
        val activity = open()
        val b = activity.mBinding
        val list = b.rvDown
        waitFor("the downloads") { list.childCount == 3 }
        assertEquals("编辑", b.titleBar.rightView.text)
        b.titleBar.rightView.performClick()
        // Idling runs the posted work of the mode switch before the bottom bar is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.downBom.visibility)
        assertEquals("取消", b.titleBar.rightView.text)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("删除(1)", b.collectDel.text)
        // The row's check box follows the selection.
        assertTrue(list.getChildAt(0).findViewById<CheckBox>(R.id.cb_down).isChecked)
        b.collectSel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("删除(3)", b.collectDel.text)
        assertEquals("取消全选", b.collectSel.text)
        // Waits before clicking select-all again, so the second click on it does not follow the
        // first too closely.
        Thread.sleep(600)
        b.collectSel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("删除(0)", b.collectDel.text)

        list.getChildAt(2).performClick()
        // Checks 白夜追光 (row 2) and 长风 (row 0), leaving 星河 as the only survivor.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        b.collectDel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("星河"), SearchHistoryStore.downloadList().map { it.name })
        assertEquals(1, SearchHistoryStore.boxStore!!.boxFor(DBSource::class.java).count())
        // Deleting a download also removes its folder from disk, so only 星河's folder, second in
        // files, remains.
        assertEquals(listOf(false, true, false), files.map { it.exists() })
        assertEquals(1, list.rows())
        assertEquals(View.GONE, b.downBom.visibility)
        assertEquals("编辑", b.titleBar.rightView.text)
    }

    @Test
    fun longPressEntersEditModeAndTheStorageLineSetsTheDownloadFolder() {
        val activity = open()
        val b = activity.mBinding
        waitFor("the downloads") { b.rvDown.childCount == 3 }
        b.rvDown.getChildAt(1).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A long press turns on toggle mode and checks the pressed row.
        assertTrue(b.rvDown.bindingAdapter.toggleMode)
        assertEquals("删除(1)", b.collectDel.text)

        // The returned root is used as the storage the dialogs list; the nested folders give the
        // browser something to walk.
        val root = Storage.mount()
        File(root, "Download/剧集/第1季").mkdirs()
        b.tvSize.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the storage line opens SelectPathDialog, found by its tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag(SelectPathDialog.TAG) as SelectPathDialog
        val cards = dialog.mBinding.recyclerCard
        waitFor("the storage list") { cards.rows() > 0 && cards.childCount > 0 }
        assertEquals("手机存储", texts(cards.getChildAt(0)).first())
        cards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a card dismisses the first dialog and opens DownPathDialog.
        assertFalse(dialog.isAdded)
        // The folder picker opens on the storage; saving asks first, then sets the folder.
        val folders = activity.supportFragmentManager.findFragmentByTag(DownPathDialog.TAG) as DownPathDialog
        folders.mBinding.root.findViewById<View>(R.id.tv_save).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirmation the download path is the external storage directory, the folder the
        // picker opened on.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Environment.getExternalStorageDirectory().absolutePath, DownloadTaskManager.downPath)

        // A back key, pressed and released, leaves one folder; each folder shows its own rows.
        val rec = folders.mBinding.sysRecycler
        // Finds a visible row by its first text; folder names carry a trailing slash.
        fun row(name: String) = (0 until rec.childCount).map { rec.getChildAt(it) }.firstOrNull { texts(it).first() == name }
        fun enter(name: String) {
            waitFor(name) { row(name) != null }
            row(name)!!.performClick()
        }
        // Sends a full back key, down then up, to the folder dialog.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { folders.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        enter("Download/")
        enter("剧集/")
        waitFor("第1季") { row("第1季/") != null }
        back()
        // downPath follows the browsed folder, so one back from 剧集 leaves root/Download.
        assertEquals(File(root, "Download").path, folders.downPath)
        back()
        // A second back has reached the root, so Download/ is listed again and can be entered
        // anew.
        enter("Download/")
        waitFor("剧集") { row("剧集/") != null }
        back()
        // Backing out of Download/ shows the root rows again.
        waitFor("the top folder") { row("Download/") != null }
    }
}
