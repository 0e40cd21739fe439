/*
 * Shows an app-update dialog that renders the UpdateBean notes as Markdown and has one action
 * button whose label decides what a click does. onCreate picks that label (open a link, install a
 * file already downloaded, or download) and keeps the binding. downApp downloads through Net into
 * UpdateUtil's directory and file name, shows progress, then installs the file or shows a retry
 * label.
 */
package com.welvivio.core.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import util.ClickUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.welvivio.core.R
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.databinding.DialogUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import java.io.File
import markdown.CustomMarkwonPlugin
import update.UpdateUtil

/**
 * The lint check is suppressed because this view's constructor takes an UpdateBean as well as the
 * Context.
 */
@SuppressLint("ViewConstructor")
class UpdatePopup(
    context: Context,
    val updateBean: UpdateBean = UpdateBean()
) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_update
    /**
     * Assigned at the end of onCreate; downApp returns early while it is still null.
     */
    private var mBinding: DialogUpdateBinding? = null

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUpdateBinding.bind(popupImplView).apply {
            bean = updateBean
        }

        when {
            // Branch order matters: when gxfs equals "1" the user goes to the link even if a
            // downloaded file already exists.
            updateBean.gxfs == "1" -> {
                binding.tvUpdate.text = "跳转升级"
            }

            // A file already at the download location skips straight to install, so the bar is
            // shown full.
            UpdateUtil.hasUpdateFile(updateBean) -> {
                binding.progress.progress = 100
                binding.tvUpdate.text = "安装"
            }

            else -> {
                binding.tvUpdate.text = "立即升级"
            }
        }
        val markwon = Markwon.builder(context)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(GlideImagesPlugin.create(context))
            .usePlugin(TablePlugin.create(context))
            .usePlugin(CustomMarkwonPlugin())
            .build()

        // 创建 TextView 并设置 Markdown 内容
        val textView = TextView(context).apply {
            // LinkMovementMethod lets links in the rendered Markdown respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.frWeb.addView(textView)
        markwon.setMarkdown(textView, updateBean.content)

        binding.tvUpdate.isEnabled = true
        binding.tvUpdate.isSelected = true

        ClickUtils.setOnClick({ _ ->
            dismiss()
        }, binding.ivClose)
        ClickUtils.setOnClick({
            // The label set earlier chooses the action, so these strings must match the ones
            // assigned in onCreate; any other text, including labels loaded from resources, starts
            // a download.
            when (binding.tvUpdate.text) {
                "跳转升级" -> {
                    // 指定要跳转的 URL
                    val url = updateBean.updateUrl
                    val uri = Uri.parse(url)
                    // 创建 Intent
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = uri
                    }
                    // 启动 Activity
                    activity.startActivity(intent)
                }

                "安装" -> {
                    UpdateUtil.installApp(
                        activity.applicationContext,
                        UpdateUtil.downloadFile(updateBean)
                    )
                }

                else -> {
                    downApp()
                }
            }
        }, binding.tvUpdate)
        mBinding = binding
    }


    /**
     * 下载app
     */
    private fun downApp() {
        val binding = mBinding ?: return
        // The button is disabled during the download so repeated taps cannot start a second
        // request.
        binding.tvUpdate.isEnabled = false
        binding.tvUpdate.isSelected = false
        binding.tvUpdate.text = resources.getString(R.string.update_down)

        // scopeNetLife runs the request in a coroutine scope bound to this view; catch re-enables
        // the button with a retry label when the download fails.
        scopeNetLife {
            val file = Get<File>(updateBean.updateUrl) {
                setDownloadDir(UpdateUtil.downloadDir(updateBean))
                setDownloadFileName(UpdateUtil.downloadFileName(updateBean))
                addDownloadListener(DownloadProgressListener(binding))
            }.await()
            // Installation starts as soon as the file arrives, and the button then switches to the
            // install label.
            UpdateUtil.installApp(activity, file)
            binding.tvUpdate.isEnabled = true
            binding.tvUpdate.isSelected = true
            binding.tvUpdate.text = resources.getString(R.string.update_install)
        }.catch {
            binding.tvUpdate.text = resources.getString(R.string.update_retry)
            binding.tvUpdate.isEnabled = true
            binding.tvUpdate.isSelected = true
        }
    }
}
