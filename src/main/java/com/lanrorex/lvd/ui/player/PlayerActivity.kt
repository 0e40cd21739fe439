/*
 * Plays one video and keeps a watch record. An ExoVideoView with a StandardVideoController sits in
 * a 16:9 frame, above a details tab and a comments tab, both given vodId.
 * VideoSeriesViewModel.playBean drives playback. play(bean) picks the episode and calls play(url,
 * title), which resumes from the record or the skip-opening mark. saveRecord runs before each new
 * play and on pause, so the record holds the position of the episode being left. Danmaku,
 * favourites and the title view's actions are routed to the view models.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import appdata.AppData
import base.BaseApplication
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.ActivityPlayerBinding
import com.lanrorex.lvd.ui.dialog.SourcePopup
import com.lanrorex.lvd.ui.dialog.SourceRightPopup
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.dialog.SendDanMuDialog
import com.lanrorex.lvd.ui.player.fragment.CommentFragment
import com.lanrorex.lvd.ui.player.fragment.PlayerFragment
import com.lanrorex.lvd.ui.player.fragment.ShareManager
import com.lxj.xpopup.XPopup
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.bean.SniffBean
import com.welvivio.video.ui.StandardVideoController
import com.welvivio.video.ui.component.TitleView
import com.welvivio.video.ui.weight.ExoVideoView
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import extras.withArguments
import settings.PlayerSettings
import store.SearchHistoryStore

/** The video: the player on top, the details and the comments below. */
class PlayerActivity : BaseActivity<ActivityPlayerBinding>(R.layout.activity_player), TitleView.TitleViewListener {

    /** The video by its id, or the bean at "position" of "videoBeanList" (a liked video). */
    val vodId by lazy {
        // An out-of-range position or a non-numeric id falls back to the "vodId" extra, default 0;
        // 0 turns off records, favourite checks and danmaku ids in effect.
        intent.getParcelableArrayListExtra<PlayBean>("videoBeanList")?.let { list ->
            list.getOrNull(intent.getIntExtra("position", 0))?.id?.toIntOrNull()
        } ?: intent.getIntExtra("vodId", 0)
    }
    val isLive by lazy { intent.getBooleanExtra("isLive", false) }
    lateinit var videoView: ExoVideoView
    lateinit var controller: StandardVideoController

    private val viewModel by lazy { ViewModelProvider(this).get(VideoSeriesViewModel::class.java) }
    private val playModel by lazy { ViewModelProvider(this).get(PlayModel::class.java) }
    private val mineViewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }
    private val danMuViewModel by lazy { ViewModelProvider(this)[DanMuViewModel::class.java] }
    /**
     * Set only by onBackgroundPlay, so that the onPause it causes keeps the video running;
     * onResume clears it.
     */
    private var backgroundPlay = false

    /** What the watch record keeps of the episode playing. */
    var videoName = ""
    var videoImg = ""
    var seriesName = ""
    var seriesPos = 0

    fun titleBar(): TitleBar = mBinding.titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // A liked video replaces the screen it was picked on.
        if (intent.hasExtra("videoBeanList")) LiveEventBus.get<String>("finish").post("")
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The width is known only after layout, hence the post; a 1080 px wide frame gets 1080 * 9
        // / 16 = 607 px height (integer division).
        mBinding.frVideo.post {
            mBinding.frVideo.layoutParams = mBinding.frVideo.layoutParams.apply { height = mBinding.frVideo.width * 9 / 16 }
        }
        controller = StandardVideoController(this)
        // isLive goes to both the components and the wrapper, so live streams get the live form of
        // the controls.
        controller.addComponents("", isLive)
        controller.titleView.listener = this
        videoView = ExoVideoView(this)
        videoView.setVideoController(controller)
        controller.wrapper.live = isLive
        videoView.setScreenScaleType(PlayerSettings.getScreenScaleType())
        videoView.setHardwareDecoder(PlayerSettings.getHardDecode())
        mBinding.frVideo.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The video view handles back first; the screen closes only when it does not consume it.
        onBackPressedDispatcher.addCallback(this) {
            if (!videoView.onBackPressed()) finish()
        }
        mBinding.vpPlayer.adapter = LFragmentAdapter(this).apply {
            // Both tabs read the same vodId from their arguments.
            setFragmentList(listOf(PlayerFragment().withArguments("vodId" to vodId), CommentFragment().withArguments("vodId" to vodId)))
        }
        TabLayoutMediator(mBinding.tabPlayer, mBinding.vpPlayer) { tab, i -> tab.text = if (i == 0) "详情" else "评论" }.attach()
        // The title bar's back goes through the dispatcher, so it follows the same video-first
        // rule as the system back.
        mBinding.titleBar.leftView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        mBinding.titleBar.rightView.setOnClickListener { showSources() }
    }

    override fun observerData() {
        viewModel.playBean.observe(this) { play(it) }
        // pos indexes playInfo; an out-of-range pos is ignored.
        playModel.changeData.observe(this) { pos ->
            playModel.detail.playList.playInfo.getOrNull(pos)?.let { viewModel.selSeriesData(it, it.sourceName, "") }
        }
        LiveEventBus.get<String>("finish").observe(this) { finish() }
        danMuViewModel.danmus.observe(this) { controller.danmuView.setDanmus(it) }
        danMuViewModel.sent.observe(this) { controller.danmuView.addDanmu(it) }
        // An open send box pauses the video; closing resumes it.
        danMuViewModel.showing.observe(this) { if (it) videoView.pause() else videoView.resume() }
        mineViewModel.collectData.observe(this) { controller.titleView.isCollect = it }
        val uid = AppData.userInfo.uid
        // The favourite state is only asked for when logged in and the video id is known.
        if (uid.isNotEmpty() && vodId != 0) mineViewModel.findCollect(uid, vodId.toString())
    }

    private fun showSources() {
        val sources = playModel.detail.playList.sourceList
        val name = viewModel.mPlayBean.sourceName
        // Only the first index is used; it goes through changeData so the observer above switches
        // the source.
        val pick: (Int, Int) -> Unit = { key, _ -> playModel.changeData.postValue(key) }
        // In landscape the source list opens from the right side, otherwise the other popup is
        // used.
        val popup = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SourceRightPopup(this, sources, name, pick)
        } else {
            SourcePopup(this, sources, name, pick)
        }
        XPopup.Builder(this).asCustom(popup).show()
    }

    /** The episode of [bean] that its seriesName names. */
    private fun play(bean: PlayBean) {
        // Saved before seriesName and seriesPos change, so the record keeps the episode being
        // left.
        saveRecord()
        // No episode with that name gives 0, the first one.
        seriesPos = bean.playList.indexOfFirst { it.seriesName == bean.seriesName }.coerceAtLeast(0)
        seriesName = bean.seriesName
        videoName = mBinding.titleBar.title.toString()
        videoImg = playModel.detail.poster
        // Falls back to the bean's own url when its playList has no entry at seriesPos.
        play(bean.playList.getOrNull(seriesPos)?.url ?: bean.url, videoName)
        // Clears the old episode's danmaku before the new list arrives.
        controller.danmuView.setDanmus(emptyList())
        danMuViewModel.load(vodId.toString(), seriesName)
    }

    /** Plays [url] from the episode's watch record, or from the skip-opening mark. */
    fun play(url: String, title: String) {
        // Also saves when this is called directly, not through play(bean).
        saveRecord()
        if (videoName.isEmpty()) videoName = title
        mBinding.titleBar.titleView.text = title
        controller.titleView.setTitle(title)
        val record = SearchHistoryStore.videoRecords.firstOrNull { it.videoId == vodId && it.seriesName == seriesName }
        // Starts at the later of the saved position and the skip-opening mark: record 5000 with
        // skip 90000 starts at 90000; no record and no skip starts at 0.
        val position = maxOf(record?.videoCurPos ?: 0L, PlayerSettings.getSkipOpeningMillis().toLong())
        // App-wide values set here for code that reads whether playback resumes from a record and
        // from where.
        BaseApplication.isPlayRecord = record != null
        BaseApplication.playRecord = position
        // The previous stream is released before the new url starts.
        videoView.release()
        videoView.skipPositionWhenPlay(position.toInt())
        // The second argument is true exactly when the proxy setting is off.
        videoView.startPlay(SniffBean(url = url), !PlayerSettings.getProxyEnabled(), position, null)
    }

    /** Newest first, one record per video. */
    private fun saveRecord() {
        // No id, nothing loaded yet or a live stream: nothing is recorded.
        if (vodId == 0 || videoView.url.isNullOrEmpty() || isLive) return
        val records = SearchHistoryStore.videoRecords
        // Every record of this video is removed, whatever its episode, then the new one goes
        // first, so there is one record per video.
        records.removeAll { it.videoId == vodId }
        records.add(0, VideoRecordBean(vodId, videoName, videoImg, seriesName, seriesPos, videoView.currentPosition, System.currentTimeMillis()))
    }

    override fun onCollectChanged() {
        val uid = AppData.userInfo.uid
        when {
            uid.isEmpty() -> startActivity(Intent(this, LoginActivity::class.java))
            // Follows isCollect as the title view holds it at the call: true adds the favourite,
            // false removes it; a logged-out user is sent to login instead.
            controller.titleView.isCollect -> mineViewModel.postCollect(uid, vodId.toString())
            else -> mineViewModel.delCollect(uid, listOf(vodId.toString()))
        }
    }

    override fun startDownload() {
        // Download is handled by the first PlayerFragment found; with none, nothing happens.
        supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().firstOrNull()?.downLoad()
    }

    override fun onShare() {
        // init() may return null, and then nothing is shared.
        ShareManager.init()?.shareVideo(
            this,
            "https://img.example/${playModel.detail.poster}",
            "https://www.video.example/index.php/vod/content/id/${vodId}.html",
            playModel.detail.vod_name,
            "我正在看${playModel.detail.vod_name}太好看了"
        )
    }

    /**
     * Full-screen playback gets the full-screen send box; the current position goes with it.
     */
    override fun onSendDanmu() = SendDanMuDialog.show(
        supportFragmentManager, videoName, vodId.toString(), seriesName, videoView.currentPosition, controller.wrapper.isFullScreen
    )

    override fun onCast() = controller.startCast(videoView.url.orEmpty(), videoName)

    override fun onBackgroundPlay() {
        backgroundPlay = true
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, so leaving the app keeps the latest position.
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
        // The video and the cast view are released when the screen is destroyed.
        videoView.release()
        controller.castView.release()
    }
}
