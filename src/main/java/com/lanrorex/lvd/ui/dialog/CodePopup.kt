/*
 * Sends the typed card code as form fields together with the stored account and token. The
 * server's msg is shown whatever the outcome. Code 200 stores the returned vip, runs the callback
 * and closes the popup.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import android.widget.EditText

import appdata.AppData
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lanrorex.lvd.bean.UserData
import com.lxj.xpopup.core.CenterPopupView
import com.rnvgnqca.chj.R
import toast.ToastUtils

/** Redeems a card code; a good one extends the account's vip. */
class CodePopup(context: Context, private val callback: () -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_code

    override fun onCreate() {
        val edit = findViewById<EditText>(R.id.edit_code)
        findViewById<android.view.View>(R.id.tv_sure).setOnClickListener {
            val code = edit.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtils.show("请输入卡密")
                return@setOnClickListener
            }
            scopeNetLife {
                // Read once before the request; the copy below keeps every other field and swaps
                // only vip.
                val user = AppData.userInfo
                val data = Post<UserData>("/shark/api.php?action=card") {
                    param("username", user.account)
                    param("token", user.token)
                    param("code", code)
                }.await()
                ToastUtils.show(data.msg)
                // On any other code the popup stays open, so another code can be typed.
                if (data.code == 200) {
                    AppData.userInfo = user.copy(vip = data.vip)
                    callback()
                    dismiss()
                }
            }
        }
    }
}
