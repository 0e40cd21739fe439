/*
 * Shows and edits the signed-in user's profile, with AppData.userInfo as the shared state. Tapping
 * the header opens an album picker, and a chosen image under the size limit is uploaded as
 * multipart form data. On success the stored user gets the new avatar URL and the layout binding
 * is refreshed. The name, invitation and code popups write AppData themselves, and each callback
 * re-reads it into the binding.
 */
package com.lanrorex.lvd.ui.mine.person

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import com.drake.net.NetConfig
import core.AppContext
import app.binding.ViewStyler.throttleClick as setThrottledClickListener
import com.rnvgnqca.chj.R
import com.drake.net.Post
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.UpdateImg
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ActivityPersonBinding
import com.lanrorex.lvd.help.utlis.AlbumSelectContract
import com.lanrorex.lvd.ui.dialog.CodePopup
import com.lanrorex.lvd.ui.dialog.PersonPopup
import dialog.LoadingDialog
import com.drake.net.utils.scopeNetLife
import net.UriRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.lxj.xpopup.core.PopupInfo
import appdata.AppData
import titlebar.BarListener as TitleBarListener
import toast.ToastUtils
import java.io.InputStream

class PersonActivity : LBaseActivity<ActivityPersonBinding>(R.layout.activity_person) {
    /**
     * Read from AppData on every access. initView binds its own separate read.
     */
    val user: UserInfo get() = AppData.userInfo
    /**
     * Only RESULT_OK and RESULT_CANCELED are handled, so any other result code is ignored without
     * a message. An OK result with a null uri shows the failure toast.
     */
    private val albumSelectLauncher: ActivityResultLauncher<Unit?> = registerForActivityResult(AlbumSelectContract()) {
        when (it.code) {
            Activity.RESULT_OK -> {
                it.uri?.let { uri -> uploadUri(uri) } ?: ToastUtils.show("选择失败")
            }

            Activity.RESULT_CANCELED -> ToastUtils.show("取消图片选择")
        }
    }

    /**
     * Lazy, so the dialog is built on the first upload and the same instance is reused after that.
     */
    private val bubbleDialog: LoadingDialog by lazy {
        LoadingDialog(requireActivity(), "上传中...", 4)
    }

    // Upload size limit: 50 KB
    private val max = 1024 * 50

    /**
     * Counts bytes by reading the whole stream into memory. A null stream or any exception yields
     * 0, which is below max, so such a uri still goes on to the upload.
     */
    private fun getFileSize(contentResolver: ContentResolver, uri: Uri): Long {
        var size: Long = 0
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                size = inputStream.readBytes().size.toLong()
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    private fun uploadUri(imageUri: Uri) {
        scopeNetLife {
            bubbleDialog.show()
            // With max = 1024 * 50 = 51200, a file of exactly 51200 bytes is already rejected. The
            // early return still runs the finally block, so the dialog is dismissed.
            if (getFileSize(contentResolver, imageUri) >= max) {
                ToastUtils.show("图片太大了，请选择50k以内的图片")
                return@scopeNetLife
            }
            // The token comes from the stored user at call time. The file name comes from
            // DocumentFile, and the MIME type is looked up from that name's extension. The length
            // is -1 when DocumentFile cannot report one.
            Post<UpdateImg>("/shark/api.php?action=alterpic&type=e4a&token=${user.token}") {
                partBody.addFormDataPart("uploadedfile",
                    DocumentFile.fromSingleUri(AppContext.getContext(), imageUri)?.name,
                    UriRequestBody(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(
                        DocumentFile.fromSingleUri(AppContext.getContext(), imageUri)?.name)
                    )?.toMediaTypeOrNull(), DocumentFile.fromSingleUri(AppContext.getContext(), imageUri)?.length() ?: -1L, AppContext.getContext().contentResolver, imageUri))
            }.await().let {
                // Any other code leaves AppData and the binding unchanged and shows no message.
                if (it.code == 200) {
                    ToastUtils.show(it.msg)
                    // Both uses of user read AppData again, so the binding on the next line
                    // receives the copy that was just stored.
                    AppData.userInfo = user.copy(img = NetConfig.host + it.pic)
                    mBinding.user = user
                }
            }
        }.finally {
            bubbleDialog.dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            user = AppData.userInfo
            titleBar.setOnTitleBarListener(object : TitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {}

                override fun onRightClick() {}
            })

            // The picker contract takes Unit?, so null is the only input passed.
            setThrottledClickListener({
                albumSelectLauncher.launch(null)
            }, llHeader)

            setThrottledClickListener({
                // Replaces the stored user with a default UserInfo before closing the screen.
                AppData.userInfo = UserInfo()
                finish()
            }, tvExit)

            setThrottledClickListener({
                PopupInfo().let {
                    PersonPopup(requireActivity(), 1) {
                        // this@apply targets the binding's user variable, because the activity's
                        // user has only a getter. The refresh depends on the popup having stored
                        // its change in AppData first.
                        this@apply.user = AppData.userInfo
                    }.let { v ->
                        v.popupInfo = it
                        v.show()
                    }
                }
            }, llName)

            setThrottledClickListener({
                PopupInfo().let {
                    // Same popup class as the name row, opened with mode 2.
                    PersonPopup(requireActivity(), 2) {
                        this@apply.user = AppData.userInfo
                    }.let { v ->
                        v.popupInfo = it
                        v.show()
                    }
                }
            }, llInv)

            setThrottledClickListener({
                PopupInfo().let {
                    CodePopup(requireActivity()) {
                        this@apply.user = AppData.userInfo
                    }.let { v ->
                        v.popupInfo = it
                        v.show()
                    }
                }
            }, llKami)
        }
    }
}
