/*
 * Dispatches taps on the menu list by the tapped row's model position, not by the view id, which
 * is ignored. The class is itself a function of holder and view id, so it can be handed straight
 * to an adapter click hook. Rows 0 and 4 check the login state before opening their screen, row 6
 * asks for confirmation before clearing the cache, and a position with no branch does nothing.
 */
package com.lanrorex.lvd.ui.mine

import android.content.Intent
import cache.ClearCacheListener
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lanrorex.lvd.ui.mine.collect.CollectActivity
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.feedback.FeedbackActivity
import com.lanrorex.lvd.ui.mine.person.NoticeActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.share.ShareActivity
import com.lxj.xpopup.core.PopupInfo
import toast.ToastUtils
import appdata.AppData

class MineMenuClick(private val fragment: MineFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(item: BindingAdapter.BindingViewHolder, viewId: Int) {
        when (item.modelPosition) {
            // A non-empty uid counts as logged in; an empty uid sends the user to LoginActivity
            // instead of the requested screen.
            0 -> if (AppData.userInfo.uid.isNotEmpty()) {
                open(CollectActivity::class.java)
            } else {
                open(LoginActivity::class.java)
            }
            1 -> open(DownActivity::class.java)
            2 -> open(ShareActivity::class.java)
            3 -> open(NoticeActivity::class.java)
            4 -> if (AppData.userInfo.uid.isNotEmpty()) {
                open(FeedbackActivity::class.java)
            } else {
                open(LoginActivity::class.java)
            }
            5 -> ToastUtils.show("已经是最新版本")
            6 -> {
                // requireActivity throws if the fragment is no longer attached, so this branch
                // needs a live host activity.
                val act = fragment.requireActivity()
                val listener = ClearCacheListener(fragment)
                val popup = ConfirmPopupView(act, 0).apply {
                    setTitleContent("清除缓存", "是否清除应用缓存?", null)
                    setCancelText(null)
                    setConfirmText(null)
                    // The confirm callback is the cache listener built from the fragment; no
                    // cancel callback is set.
                    setListener(listener, null)
                    isHideCancel = false
                    popupInfo = PopupInfo()
                }
                popup.show()
            }
        }
    }

    // Falls back to an empty intent when the fragment is detached
    private fun open(clazz: Class<*>) {
        fragment.startActivity(fragment.context?.let { Intent(it, clazz) } ?: Intent())
    }
}
