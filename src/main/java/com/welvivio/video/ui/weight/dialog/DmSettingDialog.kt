/*
 * Shows a side panel for danmu display settings and keeps its widgets, the DanmuSettings store and
 * an optional DanmuController in step. initData copies stored values into the seek bars, switches
 * and limit field. initListener wires each control so that a change is written to DanmuSettings
 * first and the matching controller hook is called after, which is skipped when no controller was
 * given. The seek bar listeners are nested classes holding the binding and the dialog, and the
 * companion's filter handlers take both as arguments. onStart sizes and places the window once the
 * dialog exists.
 */
package com.welvivio.video.ui.weight.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.LBaseDialogFragment
import com.rnvgnqca.chj.R
import com.welvivio.video.databinding.DmSettingDialogBinding
import danmu.DanmuSettings
import util.KeyboardUtils
import android.view.View
import player.DanmuController
import app.binding.ViewStyler.setThrottledClickListener

/**
 * controller may be null; every hook is called through ?., so settings are still saved when there
 * is no player to notify.
 */
class DmSettingDialog(private val controller: DanmuController? = null) :
    LBaseDialogFragment<DmSettingDialogBinding>(R.layout.dm_setting_dialog) {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, controller: DanmuController) {
            // showNow commits the transaction at once, so the dialog is attached when this
            // returns; the tag is the same string as TAG.
            DmSettingDialog(controller).showNow(fragmentManager, "DmSettingDialog")
        }

        private const val TAG = "DmSettingDialog"

        /** Shows or hides the keyword filter with the words blocked. */
        @JvmStatic
        fun onFilterOptionClick(binding: DmSettingDialogBinding, dialog: DmSettingDialog, view: View) {
            // The word list is rebuilt from DanmuSettings on every click, whether the panel opens
            // or closes, joined with two spaces.
            binding.llFilter.visibility = if (binding.llFilter.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.tvKeywords.text = DanmuSettings.keywords.joinToString("  ")
        }

        /** Blocks the word typed, or unblocks it when it is blocked already. */
        @JvmStatic
        fun onFilterApplyClick(binding: DmSettingDialogBinding, dialog: DmSettingDialog, view: View) {
            val word = binding.etKeyword.text.toString().trim()
            // Input is trimmed first, so a blank or all-space entry changes nothing.
            if (word.isEmpty()) return
            val words = DanmuSettings.keywords
            // The same word toggles: with keywords a and b, typing " a " leaves only b, while
            // typing c adds it.
            DanmuSettings.keywords = if (word in words) words - word else words + word
            // The field is cleared and the shown list rebuilt before the controller hears of the
            // change.
            binding.etKeyword.setText("")
            binding.tvKeywords.text = DanmuSettings.keywords.joinToString("  ")
            dialog.controller?.onKeywordsChanged()
        }
    }

    /**
     * Line count that DanmuLineListener compares the new value against before saving.
     */
    private var line = 0

    override fun createView() {
        // Hides the system bars for this dialog under its own tag.
        ImmersionBar.with(this).addTag("DmSettingDialog").hideBar(BarHide.FLAG_HIDE_BAR).init()
        dialog?.window?.apply {
            //隐藏虚拟按键
            setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The window starts non-focusable so that showing it keeps the bars hidden. The posted
            // call passes the inverted flag under the same mask, which clears it on a later
            // main-thread pass so the text fields can take focus and the keyboard again.
            decorView.post {
                setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }

    override fun initData() {
        mBinding.run {
            //        用户设置的弹幕大小
            val size = DanmuSettings.danmuSize
            // Size, speed, alpha and stroke are percentages shown as stored. If the seek bar
            // listeners are already attached, setting progress here fires them, and they write the
            // same value back and notify the controller.
            danmuSizeTv.text = "$size%"
            danmuSizeSb.progress = size
            //        用户设置的弹幕运动速度
            val speed = DanmuSettings.danmuSpeed
            danmuSpeedTv.text = "$speed%"
            danmuSpeedSb.progress = speed
            //        用户设置的弹幕透明度
            val alpha = DanmuSettings.danmuAlpha
            danmuAlphaSb.progress = alpha
            danmuAlphaTv.text = "$alpha%"
            //        用户设置的弹幕描边大小
            val stroke = DanmuSettings.danmuStroke
            danmuStokeTv.text = "$stroke%"
            danmuStokeSb.progress = stroke
            //        存储值乘以10作为进度显示
            val danmuLine = DanmuSettings.danmuLine * 10
            // A stored count of 3 shows as 30% with progress 30.
            danmuLineTv.text = "$danmuLine%"
            danmuLineSb.progress = danmuLine
            //        移动端弹幕开关（滚动弹幕）
            mobileDanmuIv.isSelected = !DanmuSettings.mobileDanmu
            //        顶部弹幕开关
            topDanmuIv.isSelected = !DanmuSettings.topDanmu
            //        底部弹幕开关
            bottomDanmuIv.isSelected = !DanmuSettings.bottomDanmu
            //        单屏弹幕数量（0:无限制，-1:自动限制，>0:用户限制）
            updateMaxDanmuNum()
        }
    }

    override fun initListener() {
        mBinding.run {
            // These listeners react to every progress change, user drag or code, because fromUser
            // is never checked.
            danmuSizeSb.setOnSeekBarChangeListener(DanmuSizeListener(this, this@DmSettingDialog))
            danmuSpeedSb.setOnSeekBarChangeListener(DanmuSpeedListener(this, this@DmSettingDialog))
            danmuAlphaSb.setOnSeekBarChangeListener(DanmuAlphaListener(this, this@DmSettingDialog))
            danmuStokeSb.setOnSeekBarChangeListener(DanmuStrokeListener(this, this@DmSettingDialog))
            danmuLineSb.setOnSeekBarChangeListener(DanmuLineListener(this, this@DmSettingDialog))
            setThrottledClickListener({
                // An icon is selected when its layer is off. The setting is inverted, the icon
                // gets the inverse of the new value, and the value is stored before the controller
                // is called, so the controller reads the new state.
                val value = !DanmuSettings.mobileDanmu
                mobileDanmuIv.isSelected = !value
                DanmuSettings.mobileDanmu = value
                controller?.onMobileDanmuChanged()//动态设置滚动弹幕显示和关闭
            }, mobileDanmuIv)
            setThrottledClickListener({
                val value = !DanmuSettings.topDanmu
                topDanmuIv.isSelected = !value
                DanmuSettings.topDanmu = value
                controller?.onTopDanmuChanged()//控制顶部弹幕开关
            }, topDanmuIv)
            setThrottledClickListener({
                val value = !DanmuSettings.bottomDanmu
                bottomDanmuIv.isSelected = !value
                DanmuSettings.bottomDanmu = value
                controller?.onBottomDanmuChanged()//控制底部弹幕开关
            }, bottomDanmuIv)
            //单屏弹幕数量
            setThrottledClickListener({
                // Moving focus to the container and hiding the keyboard ends any edit in the limit
                // field before it is overwritten; 0 means no limit.
                numberLimitRl.requestFocus()
                KeyboardUtils.hideKeyboard(numberInputLimitEt)
                DanmuSettings.maxDanmuNum = 0
                updateMaxDanmuNum()
                controller?.onMaxDanmuNumChanged()
            }, numberNoLimitTv)
            setThrottledClickListener({
                numberLimitRl.requestFocus()
                KeyboardUtils.hideKeyboard(numberInputLimitEt)
                // -1 selects the automatic limit.
                DanmuSettings.maxDanmuNum = -1
                updateMaxDanmuNum()
                controller?.onMaxDanmuNumChanged()
            }, numberAutoLimitTv)
            numberInputLimitEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    numberLimitRl.requestFocus()
                    KeyboardUtils.hideKeyboard(numberInputLimitEt)
                    // Empty or non-numeric input falls back to 0 and so becomes no limit; typing
                    // 50 stores 50, and updateMaxDanmuNum writes it back into the field.
                    val num = numberInputLimitEt.text.toString().toIntOrNull() ?: 0
                    DanmuSettings.maxDanmuNum = num
                    updateMaxDanmuNum()
                    controller?.onMaxDanmuNumChanged()
                    // Returning true consumes the Done action; other actions are left to the
                    // default handling.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            setThrottledClickListener({
                onFilterOptionClick(this, this@DmSettingDialog, keywordBlockTv)
            }, keywordBlockTv)
            setThrottledClickListener({ onFilterApplyClick(this, this@DmSettingDialog, tvFilterApply) }, tvFilterApply)
            //        重置
            setThrottledClickListener({
                // Empties the whole DanmuSettings store, then initData reloads the view from it.
                // Any seek bar whose progress changes fires its listener, which writes the value
                // back and notifies the controller; the switches, the limit and the keywords are
                // told here.
                DanmuSettings.kv.clearAll()
                initData()
                controller?.run {
                    onMobileDanmuChanged()
                    onTopDanmuChanged()
                    onBottomDanmuChanged()
                    onMaxDanmuNumChanged()
                    onKeywordsChanged()
                }
            }, tvResetDm)
        }
    }

    /**
     * Shows the stored limit. -1 selects the auto option, 0 selects no limit, and both clear the
     * field; any other value clears both options and puts the number in the field.
     */
    private fun updateMaxDanmuNum() {
        mBinding.run {
            val maxDanmuNum = DanmuSettings.maxDanmuNum
            when (maxDanmuNum) {
                -1 -> {
                    numberNoLimitTv.isSelected = false
                    numberAutoLimitTv.isSelected = true
                    numberInputLimitEt.setText("")
                }

                0 -> {
                    numberNoLimitTv.isSelected = true
                    numberAutoLimitTv.isSelected = false
                    numberInputLimitEt.setText("")
                }

                else -> {
                    numberNoLimitTv.isSelected = false
                    numberAutoLimitTv.isSelected = false
                    numberInputLimitEt.setText(DanmuSettings.maxDanmuNum.toString())
                }
            }
        }
    }

    /**
     * Sizing is done in onStart because the dialog window exists by then. The panel slides in at
     * the end edge at full height and 40% of screen width, e.g. 960 px on a 2400 px wide display.
     */
    override fun onStart() {
        super.onStart()
        val dm: DisplayMetrics = resources.displayMetrics
        dialog?.window?.let {
            it.setWindowAnimations(com.welvivio.core.R.style.Dialog_Right_Anim)
            it.setGravity(Gravity.END)
            it.setLayout((dm.widthPixels * 0.4).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Each seek bar listener shows the new value as a percentage, stores it and calls the
     * controller's matching hook; the touch tracking callbacks do nothing.
     */
    class DanmuSizeListener(
        private val binding: DmSettingDialogBinding,
        private val dialog: DmSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.danmuSizeTv.text = "$progress%"
            DanmuSettings.danmuSize = progress//动态设置弹幕拉伸
            dialog.controller?.onDanmuSizeChanged()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    class DanmuSpeedListener(
        private val binding: DmSettingDialogBinding,
        private val dialog: DmSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.danmuSpeedTv.text = "$progress%"
            DanmuSettings.danmuSpeed = progress//动态设置弹幕速度
            dialog.controller?.onDanmuSpeedChanged()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    class DanmuAlphaListener(
        private val binding: DmSettingDialogBinding,
        private val dialog: DmSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.danmuAlphaTv.text = "$progress%"
            DanmuSettings.danmuAlpha = progress
            dialog.controller?.onDanmuAlphaChanged()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    class DanmuStrokeListener(
        private val binding: DmSettingDialogBinding,
        private val dialog: DmSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.danmuStokeTv.text = "$progress%"
            DanmuSettings.danmuStroke = progress
            dialog.controller?.onDanmuStrokeChanged()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    class DanmuLineListener(
        private val binding: DmSettingDialogBinding,
        private val dialog: DmSettingDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.danmuLineTv.text = "$progress%"
            // Progress 0 is pushed up to 10, so at least one line is kept. Setting the progress
            // runs this listener again with 10, which stores 1 before this call goes on.
            if (progress == 0) binding.danmuLineSb.progress = 10
            // Integer division turns progress into a line count, e.g. 35 gives 3 and 99 gives 9,
            // while the label still shows the raw progress.
            val line = binding.danmuLineSb.progress / 10
            // The count is stored and the controller notified only when it differs from the
            // dialog's line value.
            if (line != dialog.line) {
                DanmuSettings.danmuLine = line
                dialog.controller?.onDanmuLineChanged()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }
}
