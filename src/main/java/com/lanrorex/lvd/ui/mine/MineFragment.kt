/*
 * Builds the personal-center screen. initBind runs the one-time setup: a horizontal watch-record
 * list, a four-column menu grid whose clicks go to MineMenuClick, click handlers, and then either
 * a markdown notice or a native feed ad, never both. Each onResume calls setData, which redraws
 * the login and VIP header and pushes up to six recent records into the adapter that initBind
 * installed. setData therefore depends on that adapter setup having run first.
 */
package com.lanrorex.lvd.ui.mine

import appdata.AppData
import appdata.UserState
import ad.AdController
import ad.AdConfigStore
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.spannable.span.ColorSpan
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.UserGirdBean
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.FragmentMineBinding
import com.lanrorex.lvd.ui.mine.person.PersonActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.mine.setting.SettingActivity
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R
import app.binding.ResourceUtils
import app.binding.ViewStyler.setThrottledClickListener
import store.SearchHistoryStore
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import markdown.CustomMarkwonPlugin
import span.SpanBuilder
import com.blankj.utilcode.util.TimeUtils

/**
 * 个人中心
 */
class MineFragment : LazyBaseFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    /**
     * Cleared before it is refilled so a repeated initBind does not duplicate entries. The
     * insertion order is the order shown in the grid.
     */
    private val girdList=ArrayList<UserGirdBean>()

    /**
     * Created only on the path that shows an ad, reused on later binds, and released in onDestroy.
     * It stays null when no ad was requested.
     */
    private var adController: AdController? = null

    override fun initBind() {
        //初始化播放记录
        mBinding.recyclerRecord.linear(RecyclerView.HORIZONTAL).divider {
            setDivider(10, true)
        }.setup {
            addType<VideoRecordBean>(R.layout.record_user_item)
            // Opens the player for the tapped record, passing its videoId under "vodId". Without a
            // context, an empty Intent is started instead.
            onClick(R.id.user_record_item) {
                val bean = getModel<VideoRecordBean>()
                this@MineFragment.startActivity(this@MineFragment.context?.let {
                    Intent(it, PlayerActivity::class.java).putExtra("vodId", bean.videoId)
                } ?: Intent())
            }
        }
        //初始化宫格
        girdList.clear()
        girdList.add(UserGirdBean(R.mipmap.ic_mine_collection, "我的收藏"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_download, "我的下载"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_share, "分享APP"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_notice, "消息"))
        girdList.add(UserGirdBean(R.mipmap.ic_mine_feedback, "留言求片"))
        girdList.add(UserGirdBean(R.mipmap.app_custom_icon_update, "检查升级"))
        girdList.add(UserGirdBean(R.mipmap.app_custom_icon_clear, "清理缓存"))
        // With four columns, the seven menu entries fill two rows: four on the first and three on
        // the second.
        mBinding.recyclerCommon.grid(4).divider {
            setDivider(20, true)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<UserGirdBean>(R.layout.user_gird_item)
            onClick(R.id.user_item, block = MineMenuClick(this@MineFragment))
        }.models = girdList



        //查看更多播放记录
        setThrottledClickListener({
            startActivity(context?.let { Intent(it, VideoRecordActivity::class.java) } ?: Intent())
        }, mBinding.llRecord)
        //查看设置

        setThrottledClickListener({ openSettings(this, it) }, mBinding.ivSetting)


        //查看个人资料或者点击登录
        setThrottledClickListener({
            // An empty account means logged out, the same test setData uses for the header.
            if (AppData.userInfo.account.isNotEmpty()) {
                startActivity(context?.let { Intent(it, PersonActivity::class.java) } ?: Intent())
            } else {
                startActivity(context?.let { Intent(it, LoginActivity::class.java) } ?: Intent())
            }
        }, mBinding.llLogin)

        // The notice and the ad share the space: the ad branch runs only when the notice is not
        // set to show.
        val notice = AppData.tongzhi
        if (notice.userShow) {
            mBinding.frNotice.visibility = View.VISIBLE
            val markwon = Markwon.builder(requireContext())
                .usePlugin(HtmlPlugin.create())
                .usePlugin(GlideImagesPlugin.create(requireContext()))
                .usePlugin(TablePlugin.create(requireContext()))
                .usePlugin(CustomMarkwonPlugin())
                .build()

            //创建一个TextView
            val textView = TextView(requireContext())
            // Without this movement method, links in the rendered markdown would not respond to
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            textView.layoutParams = layoutParams
            // A new TextView is appended to frWeb on every pass through this branch.
            mBinding.frWeb.addView(textView)
            markwon.setMarkdown(textView, notice.userContent)

        } else {//没有通知再加载广告
            mBinding.frNotice.visibility = View.GONE
            // The ad needs all three: ads enabled globally, the mine-page native slot switched on,
            // and a user who is not ad-free.
            if (AdConfigStore.isAdEnabled() && AdConfigStore.adMineNative && !UserState.isAdFree()) {
                if (adController == null) {
                    // The activity is held through a SoftReference rather than a strong one.
                    adController = AdController(SoftReference(requireActivity()))
                }

                adController?.showFeedAd(AdConfigStore.nativeId, mBinding.frAdContent)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
    }

    /**
     * Refreshing here makes changes from the login, profile or settings screens show up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()

        //加载用户信息
        setData()
    }

    private fun setData() {
        setStatusView(mBinding.statueView, true)
        val user = AppData.userInfo
        if (user.account.isNotEmpty()) {
            mBinding.user = AppData.userInfo
            // Two fixed vip strings get an orange label and skip the expiry check. Every other
            // value is read as a time.
            if (user.vip == "999999999") {
                mBinding.ivVip.isSelected = true
                mBinding.tvTime.text = SpanBuilder.build(
                    "",
                    "永久会员",
                    ColorSpan(ResourceUtils.getColorById(R.color.orange))
                )
            } else if (user.vip == "888888888") {
                mBinding.ivVip.isSelected = true
                mBinding.tvTime.text = SpanBuilder.build(
                    "",
                    "代理用户",
                    ColorSpan(ResourceUtils.getColorById(R.color.orange))
                )
            } else {
                // vip holds seconds, so "1700000000" becomes 1,700,000,000,000 ms before the
                // comparison. A non-numeric value becomes 0 and shows as expired.
                val vipTime = (user.vip.toLongOrNull() ?: 0L) * 1000
                if (vipTime > System.currentTimeMillis()) {
                    mBinding.ivVip.isSelected = true
                    mBinding.tvTime.text = SpanBuilder.build(
                        "到期时间：",
                        TimeUtils.millis2String(vipTime, "yyyy-MM-dd"),
                        ColorSpan(ResourceUtils.getColorById(R.color.color_blue))
                    )
                } else {
                    mBinding.ivVip.isSelected = false
                    mBinding.tvTime.text = "已到期"
                }
            }
            // Falls back to the account name when the nickname is empty.
            mBinding.tvLogin.text = user.nickName.ifEmpty { user.account }

        } else {
            // Resets every header field so nothing from a previous session stays on screen after
            // logout.
            mBinding.tvLogin.text = resources.getString(R.string.login_now)
            mBinding.tvTime.text = resources.getString(R.string.login_tip)
            mBinding.ivHeader.setImageResource(R.mipmap.logo)
            mBinding.ivVip.isSelected = false
        }

        //同步最新观看记录
        val recordList = SearchHistoryStore.queryVideoRecords().take(6)
        if (recordList.isNotEmpty()) {
            mBinding.llRecord.visibility = View.VISIBLE
            // Assigning models replaces the list the adapter set up in initBind.
            mBinding.recyclerRecord.bindingAdapter.models = recordList
        } else {
            // Hiding llRecord also hides the tap target that opens the full record list.
            mBinding.llRecord.visibility = View.GONE
        }
    }

    /**
     * Starts SettingActivity from the given fragment. Without a context, an empty Intent is
     * started instead.
     */
    companion object {
        @JvmStatic
        fun openSettings(fragment: MineFragment, view: View) =
            fragment.startActivity(fragment.context?.let { Intent(it, SettingActivity::class.java) } ?: Intent())
    }
}
