/*
 * A dialog fragment for editing one user field, chosen by type: phone, nickname or invite code.
 * initData sets the input type, hint and title for that type from a User built off
 * AppData.userInfo. It also wires the confirm button. Confirm sends the trimmed text with the type
 * to MineViewModel.changeUser. A result of 200 updates the cached AppData.userInfo, passes the
 * text to callback and dismisses, and any other result shows a failure toast.
 */
package com.lanrorex.lvd.ui.dialog

import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.User
import com.lanrorex.lvd.databinding.DialogPersonBinding
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.rnvgnqca.chj.R
import appdata.AppData
import toast.ToastUtils
import app.binding.ViewModelUtils

/**
 * 修改用户信息
 */
class PersonDialog(private val type: Int = TYPE_PHONE, private val callback: (String) -> Unit = {}) :
    LBaseDialogFragment<DialogPersonBinding>(R.layout.dialog_person) {

    // These values are also sent to changeUser to tell it which field to change.
    companion object {
        const val TYPE_PHONE = 0
        const val TYPE_NAME = 1
        const val TYPE_EMAIL = 2
        private const val TAG = "PersonDialog"
    }

    private val mineViewModel by lazy {
        ViewModelUtils.getFragmentViewModel(
            this,
            MineViewModel::class.java
        )
    }
    private val user: User by lazy {
        // Built once from the cached user. Only uid, nickname and personCode are supplied, and
        // personCode fills the email field.
        AppData.userInfo.let { User(it.uid, it.nickName, email = it.personCode) }
    }

    override fun initData() {
        mBinding.apply {
            // TYPE_NAME keeps the layout's input type. An unknown type matches no branch, so no
            // title or hint is set, but confirm still works.
            when (type) {
                TYPE_PHONE -> {
                    editComment.inputType = InputType.TYPE_CLASS_PHONE
                    if (user.phone.isNotEmpty()) {
                        editComment.hint = user.phone
                    } else {
                        editComment.hint = "请输入手机号"
                    }
                    title = "修改手机号"
                }
                TYPE_NAME -> {
                    if (user.nick_name.isNotEmpty()) {
                        editComment.hint = user.nick_name
                    } else {
                        editComment.hint = "请输入昵称"
                    }
                    title = "修改昵称"
                }
                TYPE_EMAIL -> {
                    editComment.inputType = InputType.TYPE_CLASS_TEXT
                    if (user.email.isNotEmpty()) {
                        editComment.hint = user.email
                    } else {
                        editComment.hint = "请输入邀请码"
                    }
                    title = "邀请码"
                }
            }
            tvSure.setOnClickListener {
                val text = editComment.text.toString().trim()
                // Blank or whitespace-only input is ignored with no message.
                if (text.isEmpty()) return@setOnClickListener
                mineViewModel.changeUser(user.uid, type, text) {
                    if (it == 200) {
                        // The cache is updated before callback runs, so the callback already sees
                        // the new value in AppData.userInfo.
                        AppData.userInfo = AppData.userInfo.let { u -> if (type == TYPE_NAME) u.copy(nickName = text) else u.copy(personCode = text) }
                        callback(text)
                        dismiss()
                    } else ToastUtils.show("修改失败")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        dialog?.window?.setGravity(Gravity.CENTER)
        // The window is 85% of the screen width and only as tall as its content. For example, 1080
        // px gives 918.
        dialog?.window?.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
