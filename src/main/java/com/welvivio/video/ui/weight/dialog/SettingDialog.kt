/*
 * Builds a side panel of player options: favorite, download, share, background play, screen scale,
 * timed stop, hardware or software decoding, proxy, and how many seconds to skip at the opening
 * and ending. Each option click sends the change to the optional ControlWrapper, stores it in
 * PlayerSettings, and then calls the matching update method. That method reads PlayerSettings
 * again and sets which option views are selected. initData runs every update method once so the
 * panel shows the stored values, and initListener wires throttled clicks, many of them through
 * companion helpers that run inside the dialog. One CountDownTimer shows the time left on the
 * chosen 30, 60 or 90 minute label and clears the stored timed-off value when it ends.
 */
package com.welvivio.video.ui.weight.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.LBaseDialogFragment
import com.rnvgnqca.chj.R
import com.welvivio.video.databinding.DialogSettingBinding
import com.welvivio.video.ui.component.TitleView
import toast.ToastUtils
import player.ControlWrapper
import settings.PlayerSettings
import xyz.doikki.videoplayer.util.PlayerUtils
import app.binding.setTextColorRes
import app.binding.setThrottledClickListener

/**
 * isCollect is a var because onCollectClick flips it, and callback receives the new value after
 * each flip. Every player call uses ?. or a null check, so with no ControlWrapper only
 * PlayerSettings and the views change.
 */
class SettingDialog(
    private val mControlWrapper: ControlWrapper? = null,
    private val titleViewListener: TitleView.TitleViewListener? = null,
    private var isCollect: Boolean = false,
    private val callback: (Boolean) -> Unit = { _ -> }
) : LBaseDialogFragment<DialogSettingBinding>(R.layout.dialog_setting) {
    // Holds at most one countdown. updateTimeOff cancels the old timer before it makes a new one,
    // so two timers never write to the same labels.
    private var timer: CountDownTimer? = null
    // Only the favorite view's selected state shows the favorite status. It is refreshed here
    // after each toggle in onCollectClick.
    private fun updateCollect() {
        mBinding.smallCollect.isSelected = isCollect
    }
    // Time left before playback stops, in milliseconds, for example 1,800,000 for 30 minutes. When
    // it is resumed from the player, the values 1 and 2 keep the count meaning that timedOff uses.
    private var mTimeOff: Long = 0

    // Exactly one of the two decoder options is selected, chosen from the stored boolean.
    private fun updateDecode() {
        mBinding.apply {
            if (PlayerSettings.getHardDecode()) {
                tvPlayHard.isSelected = true
                tvPlaySoft.isSelected = false
            } else {
                tvPlayHard.isSelected = false
                tvPlaySoft.isSelected = true
            }
        }
    }
    // Sets the status label text and color and selects one of the two proxy options, so the label
    // and the options always agree.
    private fun updateProxy() {
        mBinding.apply {
            if (PlayerSettings.getProxyEnabled()) {
                tvProxy.text = "(已开启)"
                tvProxy.setTextColorRes(R.color.theme)

                tvProxyOpen.isSelected = true
                tvProxyClose.isSelected = false
            } else {
                tvProxy.text = "(已关闭)"
                tvProxy.setTextColorRes(R.color.red2)
                tvProxyOpen.isSelected = false
                tvProxyClose.isSelected = true
            }
        }
    }

    // Stored scale types 0 to 5 each select one option and clear the other five. Any other value
    // matches no branch, so the selections stay as they were.
    private fun updateScreen() {
        mBinding.apply {
            when (PlayerSettings.getScreenScaleType()) {
                0 -> {//默认
                    tvDefault.isSelected = true
                    tv169.isSelected = false
                    tv43.isSelected = false
                    tvMatch.isSelected = false
                    tvOriginal.isSelected = false
                    tvCenter.isSelected = false
                }

                1 -> {//16:9
                    tvDefault.isSelected = false
                    tv169.isSelected = true
                    tv43.isSelected = false
                    tvMatch.isSelected = false
                    tvOriginal.isSelected = false
                    tvCenter.isSelected = false
                }

                2 -> {//4:3
                    tvDefault.isSelected = false
                    tv169.isSelected = false
                    tv43.isSelected = true
                    tvMatch.isSelected = false
                    tvOriginal.isSelected = false
                    tvCenter.isSelected = false
                }

                3 -> {//拉伸
                    tvDefault.isSelected = false
                    tv169.isSelected = false
                    tv43.isSelected = false
                    tvMatch.isSelected = true
                    tvOriginal.isSelected = false
                    tvCenter.isSelected = false
                }

                4 -> {//原始
                    tvDefault.isSelected = false
                    tv169.isSelected = false
                    tv43.isSelected = false
                    tvMatch.isSelected = false
                    tvOriginal.isSelected = true
                    tvCenter.isSelected = false
                }

                5 -> {//剪切
                    tvDefault.isSelected = false
                    tv169.isSelected = false
                    tv43.isSelected = false
                    tvMatch.isSelected = false
                    tvOriginal.isSelected = false
                    tvCenter.isSelected = true
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSkipBars() {
        mBinding.apply {
            // Integer division turns stored milliseconds into whole seconds. For example, 15,500
            // becomes 15, the label shows "15s", and moving the bar later stores 15,000.
            val skipT = PlayerSettings.getSkipOpeningMillis() / 1000
            val skipW = PlayerSettings.getSkipEndingMillis() / 1000
            tvSkipT.text = "${skipT}s"
            tvSkipW.text = "${skipW}s"
            // The listeners are attached after the initial setProgress calls, so setting the start
            // position does not write back to PlayerSettings.
            seekT.setProgress(skipT)
            seekW.setProgress(skipW)
            seekT.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Every progress change, whether from a drag or from code, is stored at once as
                // seconds times 1000. No separate save step is needed when tracking stops.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    PlayerSettings.setSkipOpening(progress * 1000)
                    tvSkipT.text = "${progress}s"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            seekW.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    PlayerSettings.setSkipEnding(progress * 1000)
                    tvSkipW.text = "${progress}s"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    // Runs after every timed-off change and when a countdown finishes, so the selection always
    // follows the stored minutes.
    private fun updateClose() {
        mBinding.apply {
            // The countdown writes over these labels; they are set back before each selection.
            tvPlay30.text = "30分钟"
            tvPlay60.text = "60分钟"
            tvPlay90.text = "90分钟"
            // Stored values 0, 1, 2, 30, 60 and 90 each select one option. Any other value clears
            // no selection, though the three labels are still reset.
            when (PlayerSettings.getTimedOffMinutes()) {
                0L -> {
                    tvNoClose.isSelected = true
                    tvPlayNow.isSelected = false
                    tvPlayTwo.isSelected = false
                    tvPlay30.isSelected = false
                    tvPlay60.isSelected = false
                    tvPlay90.isSelected = false
                }

                1L -> {
                    tvNoClose.isSelected = false
                    tvPlayNow.isSelected = true
                    tvPlayTwo.isSelected = false
                    tvPlay30.isSelected = false
                    tvPlay60.isSelected = false
                    tvPlay90.isSelected = false
                }

                2L -> {
                    tvNoClose.isSelected = false
                    tvPlayNow.isSelected = false
                    tvPlayTwo.isSelected = true
                    tvPlay30.isSelected = false
                    tvPlay60.isSelected = false
                    tvPlay90.isSelected = false
                }

                30L -> {
                    tvNoClose.isSelected = false
                    tvPlayNow.isSelected = false
                    tvPlayTwo.isSelected = false
                    tvPlay30.isSelected = true
                    tvPlay60.isSelected = false
                    tvPlay90.isSelected = false
                }

                60L -> {
                    tvNoClose.isSelected = false
                    tvPlayNow.isSelected = false
                    tvPlayTwo.isSelected = false
                    tvPlay30.isSelected = false
                    tvPlay60.isSelected = true
                    tvPlay90.isSelected = false
                }

                90L -> {
                    tvNoClose.isSelected = false
                    tvPlayNow.isSelected = false
                    tvPlayTwo.isSelected = false
                    tvPlay30.isSelected = false
                    tvPlay60.isSelected = false
                    tvPlay90.isSelected = true
                }
            }
        }
    }

    // The caller must set mTimeOff first and, for 30, 60 or 90, must call updateClose before this.
    // onTick only writes to the label that is already selected.
    private fun updateTimeOff() {
        mBinding.apply {
            // Gives the player the full duration in milliseconds. The dialog's timer only mirrors
            // it for display.
            mControlWrapper?.timedOff = mTimeOff
            timer?.cancel()
            // Ticks every 1000 ms over mTimeOff. The tick and finish callbacks use the binding, so
            // the timer is cancelled in onDestroyView.
            timer = object : CountDownTimer(mTimeOff, 1000) {
                override fun onFinish() {
                    // When the countdown ends, the player's value and the stored minutes go back
                    // to 0 and the options show the no-stop choice.
                    mControlWrapper?.timedOff = 0
                    PlayerSettings.setTimedOffMinutes(0)
                    updateClose()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // millisUntilFinished fits in an Int here, since the longest choice is 90 × 60
                    // × 1000 = 5,400,000 ms.
                    val time = PlayerUtils.stringForTime(millisUntilFinished.toInt())
                    if (tvPlay30.isSelected) {
                        tvPlay30.text = time
                    } else if (tvPlay60.isSelected) {
                        tvPlay60.text = time
                    } else if (tvPlay90.isSelected) {
                        tvPlay90.text = time
                    }
                }
            }
            timer?.start()
        }
    }

    override fun createView() {
        // Hides the system bars for this dialog through ImmersionBar, tagged so the setting can be
        // found by that name.
        val immersionBar = ImmersionBar.with(this)
        immersionBar
            .addTag("SettingDialog")
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // The window is made non-focusable first. The flag is cleared in a post, so it is cleared
        // only after the view has been laid out.
        dialog?.window?.let { window ->
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )

            // Make the window focusable again once the decor view has been laid out
            window.decorView.post {
                // setFlags keeps (flags & ~mask) | (value & mask). The inverted value has the
                // NOT_FOCUSABLE bit off, so only that bit is cleared and every other window flag
                // stays as it was.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
        }
    }

    // The update methods depend only on PlayerSettings and isCollect, so their order does not
    // matter. The countdown step must come after updateClose because onTick relies on the
    // selection.
    override fun initData() {
        updateCollect()
        updateScreen()
        updateClose()
        updateDecode()
        updateProxy()
        // Resumes from what is left of the player's timedOff, or 0 when there is no player. 1 and 2
        // count episodes, not milliseconds, so they start no countdown.
        mTimeOff = mControlWrapper?.timeOffLeft() ?: 0L
        // When the value is 0, the timer has zero length. CountDownTimer.start calls onFinish
        // right away in that case, so the stored minutes become 0 and updateClose runs again.
        if (mTimeOff !in 1..2) updateTimeOff()
        updateSkipBars()
    }

    override fun initListener() {
        mBinding.apply {
            llCollect.setThrottledClickListener { onCollectClick(this@SettingDialog, it) }
            // Does nothing without a player. For a live stream it shows a toast; otherwise the
            // listener starts the download.
            llDown.setThrottledClickListener {
                if (mControlWrapper != null) {
                    if (mControlWrapper.isLive()) {
                        ToastUtils.show("直播视频不支持下载")
                    } else {
                        titleViewListener?.startDownload()
                    }
                }
            }
            llTp.setThrottledClickListener { onShareOptionClick(this@SettingDialog, it) }
            llWindow.setThrottledClickListener { onBackgroundPlayOptionClick(this@SettingDialog, it) }

            tvDefault.setThrottledClickListener { selectDefaultScreen(this@SettingDialog, it) }
            // Like the companion screen helpers: the player first, then storage, then the views.
            tv169.setThrottledClickListener {
                mControlWrapper?.setScreenScaleType(1)
                PlayerSettings.setScreenScaleType(1)
                updateScreen()
            }
            tv43.setThrottledClickListener {
                mControlWrapper?.setScreenScaleType(2)
                PlayerSettings.setScreenScaleType(2)
                updateScreen()
            }
            tvMatch.setThrottledClickListener { selectMatchScreen(this@SettingDialog, it) }
            tvOriginal.setThrottledClickListener { selectOriginalScreen(this@SettingDialog, it) }
            tvCenter.setThrottledClickListener {
                mControlWrapper?.setScreenScaleType(5)
                PlayerSettings.setScreenScaleType(5)
                updateScreen()
            }
            tvNoClose.setThrottledClickListener { selectTimeOffNone(this@SettingDialog, it) }
            tvPlayNow.setThrottledClickListener { selectTimeOffPlayNow(this@SettingDialog, it) }
            tvPlayTwo.setThrottledClickListener { selectTimeOff2(this@SettingDialog, it) }
            tvPlay30.setThrottledClickListener { selectTimeOff30(this@SettingDialog, it) }
            tvPlay60.setThrottledClickListener { selectTimeOff60(this@SettingDialog, it) }
            // The steps run in the same order as selectTimeOff30: store the minutes, select the
            // label, then start 90 × 60 × 1000 = 5,400,000 ms.
            tvPlay90.setThrottledClickListener {
                PlayerSettings.setTimedOffMinutes(90)
                updateClose()
                mTimeOff = 90 * 60 * 1000L
                updateTimeOff()
            }

            tvPlayHard.setThrottledClickListener { selectHardDecode(this@SettingDialog, it) }
            // Writes false to the player and to storage, then calls updateDecode, which selects
            // the software option and clears the hardware one.
            tvPlaySoft.setThrottledClickListener {
                mControlWrapper?.setHardwareDecoder(false)
                PlayerSettings.setHardDecode(false)
                updateDecode()
            }
            tvProxyOpen.setThrottledClickListener { enableProxy(this@SettingDialog, it) }
            // Once the proxy is off, updateProxy shows the closed label in red2 and selects the
            // close option.
            tvProxyClose.setThrottledClickListener {
                mControlWrapper?.setEnableProxy(false)
                PlayerSettings.setProxyEnabled(false)
                updateProxy()
            }
        }
    }

    override fun onDestroyView() {
        // The player keeps its own timer; the countdown only drives these views.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Gives the window 35 percent of the screen width and the full height, on the end side.
        // For example, a 1080 px wide screen gives 378 px.
        val displayMetrics = resources.displayMetrics
        dialog?.window?.apply {
            setWindowAnimations(R.style.Dialog_Right_Anim)
            setGravity(Gravity.END)
            setLayout((displayMetrics.widthPixels * 0.35).toInt(), displayMetrics.heightPixels)
        }

    }

    companion object {
        private const val TAG = "SettingDialog"
        /**
         * Builds the dialog with the given values. showNow adds it to the FragmentManager at once
         * rather than scheduling the commit.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, controlWrapper: ControlWrapper?, titleViewListener: TitleView.TitleViewListener?, isCollect: Boolean, callback: (Boolean) -> Unit) {
            SettingDialog(
                controlWrapper,
                titleViewListener,
                isCollect,
                callback
            ).showNow(fragmentManager, TAG)
        }

        @JvmStatic
        fun onCollectClick(dialog: SettingDialog, view: View) = dialog.run {
            if (mControlWrapper != null) {
                if (mControlWrapper.isLive()) {
                    ToastUtils.show("直播视频暂无法收藏")
                } else {
                    isCollect = !isCollect
                    updateCollect()
                    callback.invoke(isCollect)
                    titleViewListener?.onCollectChanged()
                }
            }
        }

        @JvmStatic
        fun onShareOptionClick(dialog: SettingDialog, view: View) = dialog.run {
            titleViewListener?.onShare()
        }

        @JvmStatic
        fun onBackgroundPlayOptionClick(dialog: SettingDialog, view: View) = dialog.run {
            titleViewListener?.onBackgroundPlay()
            dismiss()
        }

        @JvmStatic
        fun selectDefaultScreen(dialog: SettingDialog, view: View) = dialog.run {
            mControlWrapper?.setScreenScaleType(0)
            PlayerSettings.setScreenScaleType(0)
            updateScreen()
        }

        @JvmStatic
        fun selectMatchScreen(dialog: SettingDialog, view: View) = dialog.run {
            mControlWrapper?.setScreenScaleType(3)
            PlayerSettings.setScreenScaleType(3)
            updateScreen()
        }

        @JvmStatic
        fun selectOriginalScreen(dialog: SettingDialog, view: View) = dialog.run {
            mControlWrapper?.setScreenScaleType(4)
            PlayerSettings.setScreenScaleType(4)
            updateScreen()
        }

        @JvmStatic
        fun selectTimeOffNone(dialog: SettingDialog, view: View) = dialog.run {
            PlayerSettings.setTimedOffMinutes(0)
            mControlWrapper?.timedOff = 0
            timer?.cancel()
            updateClose()
        }

        @JvmStatic
        fun selectTimeOffPlayNow(dialog: SettingDialog, view: View) = dialog.run {
            PlayerSettings.setTimedOffMinutes(1)
            mControlWrapper?.timedOff = 1
            timer?.cancel()
            updateClose()
        }

        @JvmStatic
        fun selectTimeOff2(dialog: SettingDialog, view: View) = dialog.run {
            PlayerSettings.setTimedOffMinutes(2)
            mControlWrapper?.timedOff = 2
            timer?.cancel()
            updateClose()
        }

        @JvmStatic
        fun selectTimeOff30(dialog: SettingDialog, view: View) = dialog.run {
            PlayerSettings.setTimedOffMinutes(30)
            updateClose()
            mTimeOff = 30 * 60 * 1000L
            updateTimeOff()
        }

        @JvmStatic
        fun selectTimeOff60(dialog: SettingDialog, view: View) = dialog.run {
            PlayerSettings.setTimedOffMinutes(60)
            updateClose()
            mTimeOff = 60 * 60 * 1000L
            updateTimeOff()
        }

        @JvmStatic
        fun selectHardDecode(dialog: SettingDialog, view: View) = dialog.run {
            mControlWrapper?.setHardwareDecoder(true)
            PlayerSettings.setHardDecode(true)
            updateDecode()
        }

        @JvmStatic
        fun enableProxy(dialog: SettingDialog, view: View) = dialog.run {
            mControlWrapper?.setEnableProxy(true)
            PlayerSettings.setProxyEnabled(true)
            updateProxy()
        }
    }
}
