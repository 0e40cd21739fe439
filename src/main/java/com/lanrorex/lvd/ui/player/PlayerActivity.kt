package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import appdata.AppData
import base.BaseApplication
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.ActivityPlayerBinding
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.rnvgnqca.chj.R
import com.welvivio.video.bean.SniffBean
import com.welvivio.video.ui.StandardVideoController
import com.welvivio.video.ui.component.TitleView
import com.welvivio.video.ui.weight.ExoVideoView
import settings.PlayerSettings
import store.SearchHistoryStore
import titlebar.BarListener

/** The video screen: the player on top; the details below it. */
class PlayerActivity : LBaseActivity<ActivityPlayerBinding>(R.layout.activity_player), TitleView.TitleViewListener {
    val vodId by lazy { intent.getIntExtra("vodId", 0) }
    val isLive by lazy { intent.getBooleanExtra("isLive", false) }
    lateinit var videoView: ExoVideoView
    lateinit var controller: StandardVideoController
    private val mineViewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }
    private var backgroundPlay = false

    /** What the watch record keeps of the episode playing. */
    var videoName = ""
    var videoImg = ""
    var seriesName = ""
    var seriesPos = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setOnTitleBarListener(object : BarListener {
            override fun onLeftClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })
        controller = StandardVideoController(this)
        controller.addComponents("", isLive)
        controller.titleView.listener = this
        videoView = ExoVideoView(this)
        videoView.setVideoController(controller)
        controller.wrapper.live = isLive
        videoView.setScreenScaleType(PlayerSettings.getScreenScaleType())
        videoView.setHardwareDecoder(PlayerSettings.getHardDecode())
        mBinding.frVideo.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        onBackPressedDispatcher.addCallback(this) {
            if (!videoView.onBackPressed()) finish()
        }
    }

    override fun observerData() {
        mineViewModel.collectData.observe(this) { controller.titleView.isCollect = it }
        val uid = AppData.userInfo.uid
        if (uid.isNotEmpty() && vodId != 0) mineViewModel.findCollect(uid, vodId.toString())
    }

    /** Plays [url] from the episode's watch record, or from the skip-opening mark. */
    fun play(url: String, title: String) {
        saveRecord()
        if (videoName.isEmpty()) videoName = title
        mBinding.titleBar.titleView.text = title
        controller.titleView.setTitle(title)
        val record = SearchHistoryStore.videoRecords.firstOrNull { it.videoId == vodId && it.seriesName == seriesName }
        val position = maxOf(record?.videoCurPos ?: 0L, PlayerSettings.getSkipOpeningMillis().toLong())
        BaseApplication.isPlayRecord = record != null
        BaseApplication.playRecord = position
        videoView.release()
        videoView.skipPositionWhenPlay(position.toInt())
        videoView.startPlay(SniffBean(url = url), !PlayerSettings.getProxyEnabled(), position, null)
    }

    /** Newest first, one record per video. */
    private fun saveRecord() {
        if (vodId == 0 || videoView.url.isNullOrEmpty() || isLive) return
        val records = SearchHistoryStore.videoRecords
        records.removeAll { it.videoId == vodId }
        records.add(0, VideoRecordBean(vodId, videoName, videoImg, seriesName, seriesPos, videoView.currentPosition, System.currentTimeMillis()))
    }

    override fun onCollectChanged() {
        val uid = AppData.userInfo.uid
        when {
            uid.isEmpty() -> startActivity(Intent(this, LoginActivity::class.java))
            controller.titleView.isCollect -> mineViewModel.postCollect(uid, vodId.toString())
            else -> mineViewModel.delCollect(uid, listOf(vodId.toString()))
        }
    }

    override fun startDownload() {}

    override fun onShare() {
        val text = "我正在看${videoName}太好看了"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    override fun onBackgroundPlay() {
        backgroundPlay = true
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        saveRecord()
        if (!backgroundPlay) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        backgroundPlay = false
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }
}
