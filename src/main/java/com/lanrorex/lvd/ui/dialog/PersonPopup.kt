package com.lanrorex.lvd.ui.dialog

import androidx.fragment.app.FragmentActivity

import com.lxj.xpopup.core.PopupInfo

/** The profile's edit popup: PersonDialog of [type]; [callback] runs once the change is saved. */
class PersonPopup(private val activity: FragmentActivity, private val type: Int, private val callback: () -> Unit) {
    var popupInfo: PopupInfo? = null

    fun show() = PersonDialog(type) { callback() }.show(activity.supportFragmentManager, "PersonDialog")
}
