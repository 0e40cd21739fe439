/*
 * Exercises registration, login and the profile screen under Robolectric against the test backend.
 * Results are read from toasts, finished activities and AppData.userInfo. Registration is started
 * from the login screen so its result can come back and fill that form. Login stores the account
 * and token in AppData.userInfo and finishes with RESULT_OK. The profile test needs that login to
 * have finished first. It then uploads avatars through a faked content resolver and activity
 * result, edits the name, opens the invite dialog, redeems a card and logs out, waiting at each
 * step on the state the previous one left.
 */
package com.lanrorex.lvd.ui.mine.register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import appdata.AppData
import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.dialog.PersonDialog
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.person.PersonActivity
import com.rnvgnqca.chj.R

import converter.ResponseConverter

import java.io.ByteArrayInputStream
import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Points NetConfig at the backend before every test, so each screen's requests reach it and
     * are decoded by ResponseConverter.
     */
    @Before
    fun setUp() {
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
    }

    /**
     * The latest toast as a String, or null when no toast was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Fills both fields and clicks login without waiting; callers wait on the toast or on
     * isFinishing themselves.
     */
    private fun login(account: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_account).setText(account)
        activity.findViewById<EditText>(R.id.edit_pwd).setText(password)
        activity.findViewById<TextView>(R.id.tv_login).performClick()
        return activity
    }

    @Test
    fun registerFillsTheLoginFormAndLoginStoresTheAccount() {
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        loginScreen.findViewById<TextView>(R.id.tv_register).performClick()
        // The register screen is built from the intent the login screen started, so its result
        // returns to loginScreen.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, started(loginScreen)).setup().get()
        register.findViewById<EditText>(R.id.edit_account).setText("alice")
        register.findViewById<EditText>(R.id.edit_pwd).setText("pw1")
        register.findViewById<EditText>(R.id.edit_pwd2).setText("pw1")
        register.findViewById<TextView>(R.id.tv_register).performClick()
        // The register screen finishing marks success. The login form is filled afterwards, which
        // is why there is a second wait on the password field.
        waitFor("register") { register.isFinishing }
        assertEquals("注册成功", toast())
        waitFor("form filled") { loginScreen.findViewById<EditText>(R.id.edit_pwd).text.toString() == "pw1" }
        assertEquals("alice", loginScreen.findViewById<EditText>(R.id.edit_account).text.toString())

        loginScreen.findViewById<TextView>(R.id.tv_login).performClick()
        waitFor("login") { loginScreen.isFinishing }
        assertEquals("alice", AppData.userInfo.account)
        assertTrue(AppData.userInfo.token.isNotEmpty())
        // Besides storing the account, a successful login finishes the login screen with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).resultCode)
    }

    @Test
    fun passwordsThatDoNotMatchAreNotSent() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.edit_account).setText("bob")
        register.findViewById<EditText>(R.id.edit_pwd).setText("pw1")
        register.findViewById<EditText>(R.id.edit_pwd2).setText("pw2")
        register.findViewById<TextView>(R.id.tv_register).performClick()
        // The mismatch is caught on the device: the toast is asserted right after the click with
        // no wait, and the screen stays open.
        assertEquals("两次密码不一致", toast())
        assertTrue(!register.isFinishing)
    }

    @Test
    fun wrongPasswordAndEmptyFieldShowTheirMessages() {
        val activity = login("demo", "wrong")
        // The server's error text reaches the toast, and AppData.userInfo keeps an empty account
        // because nothing was stored.
        waitFor("server message") { toast() == "密码错误" }
        assertTrue(!activity.isFinishing)
        assertEquals("", AppData.userInfo.account)

        activity.findViewById<EditText>(R.id.edit_account).setText("")
        // The DONE action on the password field also submits the form. With the account cleared it
        // is refused with 请输入账号.
        activity.findViewById<EditText>(R.id.edit_pwd).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("请输入账号", toast())
    }

    @Test
    fun profileUploadsASmallAvatarRefusesABigOneEditsTheNameRedeemsACardAndLogsOut() {
        // Logs in as demo first, because the profile actions use the token this stores in
        // AppData.userInfo.
        val loginScreen = login("demo", "demo123")
        waitFor("login") { loginScreen.isFinishing }
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        val shadow = shadowOf(person)
        // pick registers a content URI whose stream holds size zero bytes and sleeps 600 ms. It
        // then clicks the header row and answers the activity started for a result with that URI.
        // Finally it idles the main looper for one second so the file can be read and sent.
        fun pick(size: Int) {
            val uri = Uri.parse("content://test/avatar$size")
            shadowOf(person.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(ByteArray(size)) }
            Thread.sleep(600)
            person.findViewById<android.view.View>(R.id.ll_header).performClick()
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // 51,200 bytes is 50 × 1024; it is refused with the 50k message, so img stays empty. The
        // 1,000-byte pick is accepted.
        pick(51_200)
        waitFor("refused") { toast() == "图片太大了，请选择50k以内的图片" }
        assertEquals("", AppData.userInfo.img)
        pick(1_000)
        waitFor("uploaded") { AppData.userInfo.img.endsWith("/upload/demo-0.jpg") }
        // The backend holds exactly the 1,000 bytes sent, under the demo-0.jpg path that
        // userInfo.img now ends with.
        assertEquals(1_000, backend.user.files["/upload/demo-0.jpg"]!!.size)

        person.findViewById<android.view.View>(R.id.ll_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The name dialog is the first PersonDialog. The invite dialog found later must be the
        // only one, so the name dialog has been dismissed by then.
        val dialog = person.supportFragmentManager.fragments.filterIsInstance<PersonDialog>().first()
        dialog.requireView().findViewById<EditText>(R.id.edit_comment).setText("Demo Two")
        dialog.requireView().findViewById<TextView>(R.id.tv_sure).performClick()
        waitFor("name") { person.findViewById<TextView>(R.id.tv_name).text.toString() == "Demo Two" }
        person.findViewById<android.view.View>(R.id.ll_inv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val invite = person.supportFragmentManager.fragments.filterIsInstance<PersonDialog>().single()
        // The invite dialog reuses edit_comment with plain text input.
        assertEquals(InputType.TYPE_CLASS_TEXT, invite.requireView().findViewById<EditText>(R.id.edit_comment).inputType)
        invite.dismiss()

        person.findViewById<android.view.View>(R.id.ll_kami).performClick()
        val decor = person.window.decorView
        // The card dialog's views are found through the window's decor view, not through a
        // fragment.
        decor.findViewById<EditText>(R.id.edit_code).setText("VIP30-DEMO")
        decor.findViewById<TextView>(R.id.tv_sure).performClick()
        // vip is in seconds: times 1000 it must exceed now plus 29 days of 86,400,000 ms each.
        waitFor("vip") { (AppData.userInfo.vip.toLongOrNull() ?: 0) * 1000 > System.currentTimeMillis() + 29L * 86_400_000 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        person.findViewById<TextView>(R.id.tv_exit).performClick()
        // Logout resets AppData.userInfo to a default UserInfo and finishes the profile screen.
        assertEquals(UserInfo(), AppData.userInfo)
        assertTrue(person.isFinishing)
    }
}
