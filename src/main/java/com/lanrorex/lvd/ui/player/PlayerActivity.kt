package com.lanrorex.lvd.ui.player

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.databinding.ActivityPlayerBinding
import com.lanrorex.lvd.ui.dialog.SourcePopup
import com.lanrorex.lvd.ui.dialog.SourceRightPopup
import com.lanrorex.lvd.ui.player.fragment.CommentFragment
import com.lanrorex.lvd.ui.player.fragment.PlayerFragment
import com.lxj.xpopup.XPopup
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import extras.withArguments

/** The video: the player on top, the details and the comments below. */
class PlayerActivity : BaseActivity<ActivityPlayerBinding>(R.layout.activity_player) {

    /** The video by its id, or the bean at "position" of "videoBeanList" (a liked video). */
    val vodId by lazy {
        intent.getParcelableArrayListExtra<PlayBean>("videoBeanList")?.let { list ->
            list.getOrNull(intent.getIntExtra("position", 0))?.id?.toIntOrNull()
        } ?: intent.getIntExtra("vodId", 0)
    }
    val isLive by lazy { intent.getBooleanExtra("isLive", false) }

    private val viewModel by lazy { ViewModelProvider(this).get(VideoSeriesViewModel::class.java) }
    private val playModel by lazy { ViewModelProvider(this).get(PlayModel::class.java) }

    fun titleBar(): TitleBar = mBinding.titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // A liked video replaces the screen it was picked on.
        if (intent.hasExtra("videoBeanList")) LiveEventBus.get<String>("finish").post("")
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.frVideo.post {
            mBinding.frVideo.layoutParams = mBinding.frVideo.layoutParams.apply { height = mBinding.frVideo.width * 9 / 16 }
        }
        mBinding.vpPlayer.adapter = LFragmentAdapter(this).apply {
            setFragmentList(listOf(PlayerFragment().withArguments("vodId" to vodId), CommentFragment().withArguments("vodId" to vodId)))
        }
        TabLayoutMediator(mBinding.tabPlayer, mBinding.vpPlayer) { tab, i -> tab.text = if (i == 0) "详情" else "评论" }.attach()
        mBinding.titleBar.leftView.setOnClickListener { finish() }
        mBinding.titleBar.rightView.setOnClickListener { showSources() }
    }

    override fun observerData() {
        viewModel.playBean.observe(this) { play(it) }
        playModel.changeData.observe(this) { pos ->
            playModel.detail.playList.playInfo.getOrNull(pos)?.let { viewModel.selSeriesData(it, it.sourceName, "") }
        }
        LiveEventBus.get<String>("finish").observe(this) { finish() }
    }

    private fun showSources() {
        val sources = playModel.detail.playList.sourceList
        val name = viewModel.mPlayBean.sourceName
        val pick: (Int, Int) -> Unit = { key, _ -> playModel.changeData.postValue(key) }
        val popup = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SourceRightPopup(this, sources, name, pick)
        } else {
            SourcePopup(this, sources, name, pick)
        }
        XPopup.Builder(this).asCustom(popup).show()
    }

    private fun play(bean: PlayBean) {}
}
