/*
 * Collects an account, two password entries and an optional invitation code, keeping each field's
 * text in a property through text watchers. The register button is enabled only while the account
 * and both passwords are non-empty. Tapping it hides the keyboard and runs register(), which
 * validates the fields and then posts them with a device registration code inside a
 * lifecycle-bound network scope. When the response code is 200, it publishes a RegisterEvent with
 * the account and password through LiveEventBus and closes the screen; whenever a response
 * arrives, the server message is shown as a toast.
 */
package com.lanrorex.lvd.ui.mine.register

import android.view.View
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import util.ClickUtils
import com.drake.net.Post
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.core.base.BaseActivity
import com.rnvgnqca.chj.R
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.RegisterEvent
import com.lanrorex.lvd.databinding.ActivityRegisterBinding
import com.drake.net.utils.scopeNetLife
import titlebar.BarListener as TitleBarClickListener
import toast.ToastUtils
import util.DeviceUtils
import util.KeyboardUtils

class RegisterActivity : BaseActivity<ActivityRegisterBinding>(R.layout.activity_register) {

    /**
     * Mirrors editAccount's text, written by its watcher and read by isEnable and register.
     */
    var account = ""

    var password = ""

    private var password2 = ""

    /**
     * Sent as the inv parameter; its watcher never calls isEnable, so an empty code does not block
     * registration.
     */
    var code = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : TitleBarClickListener {
            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }

            override fun onLeftClick() {
                finish()
            }
        })
        // The login link only closes this screen.
        ClickUtils.setOnClick({
            finish()
        }, mBinding.tvLogin)
        ClickUtils.setOnClick({
            hideKeyboard()
            register()
        }, mBinding.tvRegister)
    }

    override fun initData() {
        ClickUtils.setOnClick({
            // isSelected records whether the password is currently visible: if selected, masking
            // is restored, otherwise plain text is shown, and the flag is flipped afterwards so
            // the next tap reverses it.
            mBinding.editPwd.transformationMethod = if (mBinding.ivPwd.isSelected) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
            // Swapping the transformation method moves the cursor, so it is put back at the end;
            // the trimmed length can never exceed the real length, so the index stays in range.
            mBinding.editPwd.setSelection(mBinding.editPwd.text.toString().trim().length)
            mBinding.ivPwd.isSelected = !mBinding.ivPwd.isSelected
        }, mBinding.ivPwd)
        ClickUtils.setOnClick({
            mBinding.editPwd2.transformationMethod = if (mBinding.ivPwd2.isSelected) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
            mBinding.editPwd2.setSelection(mBinding.editPwd2.text.toString().trim().length)
            mBinding.ivPwd2.isSelected = !mBinding.ivPwd2.isSelected
        }, mBinding.ivPwd2)
        mBinding.editAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each watcher stores the new text and re-evaluates the button, so tvRegister
                // follows the fields as the user types.
                s?.run {
                    account = this.toString()
                    isEnable()
                }
            }

        })
        mBinding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    password = this.toString()
                    isEnable()
                }
            }

        })
        mBinding.editPwd2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    password2 = this.toString()
                    isEnable()
                }

            }

        })
        mBinding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    code = this.toString()
                }

            }

        })
    }

    private fun isEnable() {
        // Only emptiness is checked, so the button can be enabled while the two passwords differ;
        // the mismatch is caught in register().
        mBinding.tvRegister.isEnabled = account.isNotEmpty() && password.isNotEmpty() &&
                password2.isNotEmpty()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(mBinding.editAccount)
        KeyboardUtils.hideKeyboard(mBinding.editPwd)
        KeyboardUtils.hideKeyboard(mBinding.editPwd2)
    }

    /**
     * The keyboard is hidden before the superclass pause runs, so it does not stay open once the
     * screen loses focus.
     */
    override fun onPause() {
        hideKeyboard()

        super.onPause()
    }

    private fun register() {
        // Checks run in the order account, password, confirmation, then equality; the first
        // failure shows its toast and returns without sending a request.
        if (account.isEmpty()) {
            ToastUtils.show("请输入账号")
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return
        }
        if (password2.isEmpty()) {
            ToastUtils.show("请再次输入密码")
            return
        }
        if (password2 != password) {
            ToastUtils.show("两次密码不一致")
            return
        }
        hideKeyboard()
        // scopeNetLife ties the request to this activity's lifecycle, so it is cancelled if the
        // screen is destroyed before the reply arrives.
        scopeNetLife {
            val data: MsgData = Post<MsgData>("/shark/api.php?action=register") {
                param("username", account)
                param("password", password)
                param("inv", code)
                param("regcode", DeviceUtils.getRegCode(requireActivity()))
            }.await()
            // Only code 200 counts as success, and the event hands the typed account and password
            // to any RegisterEvent observers.
            if (data.code == 200) {
                LiveEventBus.get(RegisterEvent::class.java).post(RegisterEvent(account, password))
                finish()
            }
            // This runs after finish() as well, so the server message is shown on both success and
            // failure.
            ToastUtils.show(data.msg)
        }
    }

    companion object {
        /**
         * Lets other code trigger the register button by performing a click on tvRegister; the
         * view argument is not used.
         */
        @JvmStatic
        fun onRegisterClick(activity: RegisterActivity, view: View) = activity.mBinding.tvRegister.performClick()
    }
}
