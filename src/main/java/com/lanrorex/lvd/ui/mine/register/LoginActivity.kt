/*
 * Runs the login screen: text watchers copy the account and password fields into properties and
 * enable the login button only while both are non-empty. Tapping login, or the done key on the
 * password field, validates those values, hides the keyboard and posts them via loginPost with a
 * LoginFormFiller that reads the same properties back. A 200 response becomes the current user in
 * AppData and closes the screen with RESULT_OK; otherwise the server message is shown. A
 * RegisterEvent prefills both fields, which runs the watchers.
 */
package com.lanrorex.lvd.ui.mine.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatImageView
import com.rnvgnqca.chj.R
import kotlinx.coroutines.async
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.bean.RegisterEvent
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ActivityLoginBinding
import app.binding.ViewStyler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.replaceSpan
import titlebar.BarListener as TitleBarListener
import toast.ToastUtils
import appdata.AppData
import util.KeyboardUtils

class LoginActivity : BaseActivity<ActivityLoginBinding>(R.layout.activity_login) {

    /**
     * Copies of the two fields' text, kept up to date by the watchers in initData and read by
     * login() and, from outside this class, by LoginFormFiller.
     */
    var account: String = ""
    var password: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            titleBar.run {
                setTitleView(this)
                setOnTitleBarListener(object : TitleBarListener {
                    override fun onTitleClick() = Unit
                    override fun onRightClick() = Unit
                    override fun onLeftClick() {
                        finish()
                    }
                })
            }
            ivClear.run {
                // Clearing the field also fires the account watcher, which empties account and
                // disables the login button.
                ViewStyler.setThrottledClickListener(View.OnClickListener {
                    mBinding.editAccount.setText("")
                }, this)
            }
            tvRegister.run {
                // Colours the matching phrase inside the register2 string with ColorSpanFunction.
                text = this@LoginActivity.resources.getString(R.string.register2)
                    .replaceSpan("立即注册", replacement = ColorSpanFunction)
            }
            ivPwd.run {
                // The toggle is an extension on AppCompatImageView, so ivPwd's own selected state
                // records whether the password is shown.
                ViewStyler.setThrottledClickListener(passwordToggleListener(mBinding), this)
            }
            tvRegister.run {
                ViewStyler.setThrottledClickListener(View.OnClickListener {
                    val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                    startActivity(intent)
                }, this)
            }
            tvLogin.run {
                ViewStyler.setThrottledClickListener(View.OnClickListener {
                    login()
                }, this)
            }
        }
    }

    override fun initListener() {
        // This path bypasses the button's enabled state, which is why login() re-checks both
        // values; returning false leaves the action unconsumed.
        mBinding.editPwd.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
            }
            false
        }
    }

    override fun initData() {
        mBinding.editAccount.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        account = s.toString()
                        // Enablement needs both values; e.g. account "a" with an empty password
                        // keeps the button disabled until a password character is typed.
                        mBinding.tvLogin.isEnabled = account.isNotEmpty() && password.isNotEmpty()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        mBinding.editPwd.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        password = s.toString()
                        mBinding.tvLogin.isEnabled = account.isNotEmpty() && password.isNotEmpty()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    /**
     * setText fires each field's watcher, so account, password and button state update as if
     * typed; setSelection puts the cursor at the end.
     */
    override fun observerData() {
        LiveEventBus.get(RegisterEvent::class.java).observe(this) {
            mBinding.run {
                editAccount.setText(it.account)
                editAccount.setSelection(it.account.length)
                editPwd.setText(it.password)
                editPwd.setSelection(it.password.length)
            }
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(mBinding.editAccount)
        KeyboardUtils.hideKeyboard(mBinding.editPwd)
    }

    private fun login() {
        // Account is checked first, so with both values empty only the account prompt appears.
        if (account.isEmpty()) {
            ToastUtils.show("请输入账号")
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return
        }
        hideKeyboard()
        // scopeNetLife binds the coroutine to this activity's lifecycle, while the request runs on
        // the IO dispatcher because loginPost's block calls the blocking execute().
        scopeNetLife {
            val userData = async(
                    Dispatchers.IO + SupervisorJob(),
                    block = loginPost("/shark/api.php?action=login", null, LoginFormFiller(this@LoginActivity))
            ).await()
            // Only code 200 counts as success; the stored UserInfo starts with the typed account,
            // not a server field.
            if (userData.code == 200) {
                AppData.userInfo = (
                    UserInfo(
                        account,
                        userData.nickName,
                        userData.userName,
                        userData.img,
                        userData.token,
                        userData.vip,
                        userData.personCode,
                        userData.invNumber,
                        userData.uid
                    )
                )
                ToastUtils.show("登录成功")
                // RESULT_OK tells the screen that launched this one that login succeeded.
                setResult(Activity.RESULT_OK)
                finish()
            } else ToastUtils.show(userData.msg)
        }
    }

    companion object {

        /**
         * Tapping a selected icon masks the password and deselects it; tapping an unselected one
         * reveals the text and selects it. The cursor then moves to the trimmed text's length.
         */
        fun AppCompatImageView.passwordToggleListener(binding: ActivityLoginBinding): android.view.View.OnClickListener {
            return android.view.View.OnClickListener {
                binding.editPwd.transformationMethod = if (this@passwordToggleListener.isSelected) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
                binding.editPwd.setSelection(binding.editPwd.text.toString().trim().length)
                this@passwordToggleListener.isSelected = !this@passwordToggleListener.isSelected
            }
        }

    }

}
