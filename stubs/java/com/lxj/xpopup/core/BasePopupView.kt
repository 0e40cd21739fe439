// Stand-in for XPopup (not served): a popup laid over the activity's window on a dimmed
// background. Back and a touch outside dismiss it unless its PopupInfo says otherwise.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    @JvmField var popupInfo: PopupInfo? = null
    private var registry = LifecycleRegistry(this)
    private var isShow = false
    private var created = false
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (popupInfo?.isDismissOnBackPressed != false) dismiss()
        }
    }

    val activity: Activity
        get() {
            var c = context
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            return c as Activity
        }

    /** Resumed while shown, destroyed when dismissed (a new lifecycle for each showing). */
    override fun getLifecycle(): Lifecycle = registry

    protected open fun getImplLayoutId(): Int = 0

    protected abstract fun initPopupContent()

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    /**
     * Showing and dismissing take effect at once with no animation here, and onShow runs straight
     * away; XPopup animates the popup in and out and calls onShow only after the show animation
     * ends.
     */
    open fun show(): BasePopupView {
        if (isShow) return this
        if (!created) {
            created = true
            setBackgroundColor(0x66000000)
            setOnClickListener { if (popupInfo?.isDismissOnTouchOutside != false) dismiss() }
            initPopupContent()
            onCreate()
        }
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(back.apply { isEnabled = true })
        isShow = true
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        registry.currentState = Lifecycle.State.RESUMED
        onShow()
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        back.remove()
        (parent as? ViewGroup)?.removeView(this)
        registry.currentState = Lifecycle.State.DESTROYED
        onDismiss()
    }
}
