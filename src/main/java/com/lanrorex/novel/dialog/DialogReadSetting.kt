/*
 * Shows a bottom sheet of reader settings: screen brightness, text size, page-turn animation and
 * one of six color themes. initData builds the theme color list and reads saved values from
 * SettingManager's preferences. It then calls initWidget, which pushes those values into the views
 * and the grid before initColor styles everything from the current theme. Each listener in
 * initListener writes its change to preferences at once and, when a PageLoader was passed in,
 * applies it to the reader and refreshes the page view. The theme fields hold color resource ids,
 * while pos indexes colorList, which holds resolved colors.
 */
package com.lanrorex.novel.dialog

import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import core.AppContext
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.LBaseDialogFragment
import com.rnvgnqca.chj.R
import com.lanrorex.novel.bean.ReadColorBean
import com.lanrorex.novel.databinding.DialogReadSettingBinding
import reader.PageLoader
import reader.PageMode
import reader.PageStyle
import setting.SettingManager
import app.binding.ViewStyler
import util.BrightnessUtils

/**
 * mPageLoader may be null, in which case nothing is redrawn. colorCallback receives the three
 * theme resource ids each time initColor runs. dismissCallback is called with true on every
 * dismiss.
 */
class DialogReadSetting(
  val mPageLoader: PageLoader? = null,
  private val colorCallback: (Int, Int, Int) -> Unit = { _, _, _ -> },
  private val dismissCallback: (Boolean) -> Unit = { _ -> }
) : LBaseDialogFragment<DialogReadSettingBinding>(
  R.layout.dialog_read_setting
) {
  // First used by the init block below, so it is created during construction.
  private val mSettingManager by lazy {
    SettingManager.instance()
  }
  // Pixel size of 19 sp on this device; at a scale of 3.0 it is 57, which makes the font range 24
  // to 77.
  private val mDefaultFontSize = com.blankj.utilcode.util.ConvertUtils.sp2px(DEFAULT_TEXT_SIZE.toFloat())
  private var mIsBrightnessAuto = false
  private var mBrightness = 0
  private var mTextSize = 0 //当前字体大小
  private var isTextDefault = false
  // Index of the active theme, taken from the PageStyle ordinal; the same number indexes colorList
  // and PageStyle.values(), so both must keep the same order.
  var pos = 0
  // Color resource ids, not resolved colors; initColor resolves them where a view needs an actual
  // color.
  private var backColor: Int = 0
  var menuColor: Int = 0
  var menuFontColor: Int = 0
  var tipFontColor: Int = 0
  var selFontColor: Int = 0
  // Ordinal of the theme shown as selected; the grid click handler ignores taps on this position.
  var currentChecked = 0
  private var colorList: MutableList<ReadColorBean> = ArrayList()
  private lateinit var mPageMode: PageMode
  lateinit var mPageStyle: PageStyle

  // Runs at construction, before any view exists, so it only copies the saved theme into the
  // fields.
  init {
    backColor = mSettingManager.pageStyle().backColor
    menuColor = mSettingManager.pageStyle().menuColor
    menuFontColor = mSettingManager.pageStyle().menuFontColor
    tipFontColor = mSettingManager.pageStyle().tipFontColor
    selFontColor = mSettingManager.pageStyle().selFontColor
    pos = mSettingManager.pageStyle().ordinal
  }

  // Needs the fragment attached, because requireContext throws otherwise.
  private fun getColorId(id: Int): Int {
    return ContextCompat.getColor(requireContext(), id)
  }


  /**
   * 初始化界面
   */
  internal fun initColor() {
    // Called at setup and again on every theme tap, so every view here must be restyled from the
    // current fields and nothing may assume an earlier style.
    colorCallback(backColor, menuColor, menuFontColor)
    ImmersionBar.with(this).navigationBarColor(menuColor).init()
    mBinding.readSettingLLMenu.setBackgroundColor(
      ContextCompat.getColor(mBinding.readSettingLLMenu.context, menuColor)
    )
    ViewStyler.setTextColorRes(mBinding.mTvFont, menuFontColor)
    ViewStyler.setTextColorRes(mBinding.mTvFont, menuFontColor)
    ViewStyler.setTextViewColors(mBinding.mTvFontDefault, tipFontColor, menuFontColor)
    ViewStyler.setTextColorRes(mBinding.fontStyle, tipFontColor)
    ViewStyler.setTextColorRes(mBinding.readPage, tipFontColor)
    ViewStyler.setTextColorRes(mBinding.readTheme, tipFontColor)
    ViewStyler.setImageViewColors(mBinding.mTvFontMinus, menuFontColor, selFontColor)
    ViewStyler.setImageViewColors(mBinding.mTvFontPlus, menuFontColor, selFontColor)
    mBinding.mIvBrightnessMinus.setColorFilter(
      ContextCompat.getColor(requireContext(), menuFontColor)
    )
    mBinding.mIvBrightnessPlus.setColorFilter(
      ContextCompat.getColor(requireContext(), menuFontColor)
    )
    // colorList entries are already resolved colors. An exception from indexing or styling is
    // caught and ignored, so the buttons after the failing call keep their previous look.
    try {
      ViewStyler.setCheckBoxStyle(
        mBinding.mCbBrightnessAuto,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
      ViewStyler.setRadioButtonStyle(
        mBinding.mRbCover,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
      ViewStyler.setRadioButtonStyle(
        mBinding.mRbNone,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
      ViewStyler.setRadioButtonStyle(
        mBinding.mRbScroll,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
      ViewStyler.setRadioButtonStyle(
        mBinding.mRbSimulation,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
      ViewStyler.setRadioButtonStyle(
        mBinding.mRbSlide,
        colorList[pos].selColor,
        colorList[pos].menuFontColor
      )
    } catch (e: Exception) {
    }
  }

  // Copies the values loaded in initData into the controls; mPageMode must already be assigned, or
  // reading the lateinit throws.
  private fun initPageMode() {
    mBinding.mSbBrightness.progress = mBrightness
    mBinding.mTvFont.text = mTextSize.toString()
    mBinding.mCbBrightnessAuto.isChecked = mIsBrightnessAuto
    mBinding.mTvFontDefault.isEnabled = isTextDefault
    when (mPageMode) {
      PageMode.SIMULATION -> {
        mBinding.mRbSimulation.isChecked = true
      }
      PageMode.COVER -> {
        mBinding.mRbCover.isChecked = true
      }
      PageMode.SLIDE -> {
        mBinding.mRbSlide.isChecked = true
      }
      PageMode.NONE -> {
        mBinding.mRbNone.isChecked = true
      }
      PageMode.SCROLL -> {
        mBinding.mRbScroll.isChecked = true
      }
    }
  }

  // Order matters: setUpAdapter reads mPageStyle, and initColor reads colorList and pos, all of
  // which initData fills before calling this.
  private fun initWidget() {
    //恢复配置
    initPageMode()
    setUpAdapter()
    initColor()
  }

  /**
   * 设置字体大小
   */
  private fun setFont(textSize: Int) {
    // Disables the default button, saves the flag, then re-enables the button only when the new
    // size differs from the default.
    if (mBinding.mTvFontDefault.isEnabled) {
      mBinding.mTvFontDefault.isEnabled = false
    }
    val sharedPreUtils = mSettingManager.sharedPreUtils
    // The flag is true whenever the size differs from mDefaultFontSize, the same test that enables the
    // default button below.
    sharedPreUtils.editor.putBoolean("shared_read_text_default", textSize != mDefaultFontSize)
    sharedPreUtils.editor.commit()
    mBinding.mTvFontDefault.isEnabled = textSize != mDefaultFontSize
    mBinding.mTvFont.text = textSize.toString()
    if (mPageLoader != null) {
      mPageLoader!!.updateTextSize(textSize)
      // After updateTextSize, the loader's own textSize and titleSize are read back into both
      // paints, and the value saved is the loader's, not the argument.
      mPageLoader!!.mTextPaint.textSize = mPageLoader!!.textSize.toFloat()
      mPageLoader!!.mTitlePaint.textSize = mPageLoader!!.titleSize.toFloat()
      mPageLoader!!.mSettingManager.sharedPreUtils.putInt(
        "shared_read_text_size", mPageLoader!!.textSize
      )
      mPageLoader!!.pageBitmap = null
      mPageLoader!!.prevPageBitmap = null
      //如果处于加载完成状态，重新生成当前页面
      if (mPageLoader!!.isPrepared && mPageLoader!!.status == 2) {
        mPageLoader!!.openChapter(mPageLoader!!.currentPos)
        // A larger size yields fewer pages, so the old index is clamped to the last page: position
        // 12 with 10 pages becomes 9.
        if (mPageLoader!!.currentPage!!.position >= mPageLoader!!.pages!!.size) {
          mPageLoader!!.currentPage!!.position = mPageLoader!!.pages!!.size - 1
        }
        mPageLoader!!.currentPage = mPageLoader!!.pages!![mPageLoader!!.currentPage!!.position]
      }
      mPageLoader!!.pageView!!.refresh()
    }
    ViewStyler.setTextViewColors(
      mBinding.mTvFontDefault,
      tipFontColor,
      menuFontColor
    )
  }

  /**
   * 初始化当前选中状态显示
   */
  internal fun setPageStyleChecked(pageStyle: PageStyle?) {
    // pageStyle must be non-null; reassigning the same list to models makes the grid rebind.
    currentChecked = pageStyle!!.ordinal
    mBinding.mRvBg.bindingAdapter.models = colorList
  }

  private fun setUpAdapter() {
    // Five columns, so the six themes fill one row plus one cell of a second row.
    mBinding.mRvBg.grid(5).setup {
      addType<ReadColorBean>(R.layout.item_read_bg)
      onClick(R.id.read_bg_view) {
        if (currentChecked == modelPosition) return@onClick
        // The grid position doubles as the PageStyle ordinal. The menu recolors at once through
        // initColor, while the reader, the selection mark and the saved style follow 100 ms later.
        val pageStyle = PageStyle.values()[modelPosition]
        pos = modelPosition
        backColor = pageStyle.backColor
        menuColor = pageStyle.menuColor
        menuFontColor = pageStyle.menuFontColor
        tipFontColor = pageStyle.tipFontColor
        selFontColor = pageStyle.selFontColor
        initColor()
        mBinding.mRgPageMode.postDelayed({
          mPageLoader?.setPageStyle(pageStyle)
          mPageStyle = pageStyle
          //设置当前
          setPageStyleChecked(pageStyle)
          mSettingManager.setPageStyle(pageStyle)
        }, 100)
      }
      onBind {
      }
    }
    setPageStyleChecked(mPageStyle)
  }

  // Six entries in PageStyle order, the last one for night; each pairs a background, a menu font
  // color and a selection color.
  override fun initData() {
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_1),
        getColorId(R.color.read_menu_font_1),
        getColorId(R.color.read_sel_font_1)
      )
    )
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_2),
        getColorId(R.color.read_menu_font_2),
        getColorId(R.color.read_sel_font_2)
      )
    )
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_3),
        getColorId(R.color.read_menu_font_3),
        getColorId(R.color.read_sel_font_3)
      )
    )
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_4),
        getColorId(R.color.read_menu_font_4),
        getColorId(R.color.read_sel_font_4)
      )
    )
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_5),
        getColorId(R.color.read_menu_font_5),
        getColorId(R.color.read_sel_font_5)
      )
    )
    colorList.add(
      ReadColorBean(
        getColorId(R.color.read_bg_night),
        getColorId(R.color.read_menu_font_night),
        getColorId(R.color.read_sel_font_night)
      )
    )
    //获取屏幕的亮度
    mIsBrightnessAuto =
      mSettingManager.sharedPreUtils.sharedPreferences.getBoolean(
        "shared_read_is_brightness_auto", false
      )
    // Falls back to 40 when no brightness has been saved.
    mBrightness = mSettingManager.sharedPreUtils.sharedPreferences.getInt(
      "shared_read_brightness", 40
    ) //获取配置的亮度
    // Falls back to 19 sp converted to pixels with the application's display metrics.
    mTextSize =
      mSettingManager.sharedPreUtils.sharedPreferences.getInt(
        "shared_read_text_size",
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP,
          DEFAULT_TEXT_SIZE.toFloat(),
          AppContext.getContext().resources.displayMetrics
        ).toInt()
      )
    isTextDefault =
      mSettingManager.sharedPreUtils.sharedPreferences
        .getBoolean("shared_read_text_default", false)
    //获取配的的模式
    mPageMode =
      PageMode.values()[mSettingManager.sharedPreUtils.sharedPreferences.getInt(
        "shared_read_mode", 0
      )]
    //获取配置Pagestyle
    mPageStyle = mSettingManager.pageStyle()
    //初始化参数
    initWidget()
  }

  override fun initListener() {
    with(mBinding) {
      //亮度调节
      mIvBrightnessMinus.setOnClickListener {
        // Unchecking auto fires its listener, which applies the seek bar value first. The step
        // then applies progress minus one, so 40 becomes 39, and it stops at 0.
        if (mCbBrightnessAuto.isChecked) {
          mCbBrightnessAuto.isChecked = false
        }
        val progress: Int = mSbBrightness.progress - 1
        if (progress < 0) return@setOnClickListener
        mSbBrightness.progress = progress
        BrightnessUtils.setBrightness(requireActivity(), progress)
        SettingManager.instance().sharedPreUtils.putInt(
          "shared_read_brightness", progress
        )
      }
      mIvBrightnessPlus.setOnClickListener {
        if (mCbBrightnessAuto.isChecked) {
          mCbBrightnessAuto.isChecked = false
        }
        // Mirrors the minus button but stops at the seek bar's max.
        val progress: Int = mSbBrightness.progress + 1
        if (progress > mSbBrightness.max) return@setOnClickListener
        mSbBrightness.progress = progress
        BrightnessUtils.setBrightness(requireActivity(), progress)
        SettingManager.instance().sharedPreUtils.putInt(
          "shared_read_brightness", progress
        )
      }
      mSbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        // Only the release applies and saves brightness, so dragging changes nothing on screen
        // until the finger lifts.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
          val progress: Int = seekBar.progress
          if (mCbBrightnessAuto.isChecked) {
            mCbBrightnessAuto.isChecked = false
          }
          BrightnessUtils.setBrightness(requireActivity(), progress)
          SettingManager.instance().sharedPreUtils.putInt(
            "shared_read_brightness", progress
          )
        }
      })
      //自动调节亮度
      mCbBrightnessAuto.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          // With auto on, the window gets whatever BrightnessUtils.getBrightness reports for the
          // activity; turning auto off restores the seek bar value. The flag is committed
          // synchronously.
          BrightnessUtils.setBrightness(requireActivity(), BrightnessUtils.getBrightness(requireActivity()))
        } else {
          BrightnessUtils.setBrightness(requireActivity(), mSbBrightness.progress)
        }
        val sharedPreUtils = SettingManager.instance().sharedPreUtils
        sharedPreUtils.editor.putBoolean("shared_read_is_brightness_auto", isChecked)
        sharedPreUtils.editor.commit()
      }
      //字体大小调节
      mTvFontMinus.setOnClickListener {
        // The current size is parsed back from mTvFont, so that text must stay a plain integer or
        // toInt throws. Steps are 1 and the range is 24 to mDefaultFontSize + 20.
        val textSize = mBinding.mTvFont.text.toString().toInt() - 1
        if (textSize < 24) return@setOnClickListener
        setFont(textSize)
      }
      mTvFontPlus.setOnClickListener {
        val textSize = mBinding.mTvFont.text.toString().toInt() + 1
        // With a scale of 3.0 the default is 57, so the plus button stops at 77.
        if (textSize > mDefaultFontSize + 20) return@setOnClickListener
        setFont(textSize)
      }
      mTvFontDefault.setOnClickListener {
        // setFont then disables this button, since the size now equals the default.
        setFont(mDefaultFontSize)
      }
      //翻页效果切换
      mRgPageMode.setOnCheckedChangeListener { _, checkedId ->
        //设置单选按钮选中色
        ViewStyler.setRadioButtonStyle(
          mBinding.mRbCover,
          colorList[pos].selColor,
          colorList[pos].menuFontColor
        )
        ViewStyler.setRadioButtonStyle(
          mBinding.mRbNone,
          colorList[pos].selColor,
          colorList[pos].menuFontColor
        )
        ViewStyler.setRadioButtonStyle(
          mBinding.mRbScroll,
          colorList[pos].selColor,
          colorList[pos].menuFontColor
        )
        ViewStyler.setRadioButtonStyle(
          mBinding.mRbSimulation,
          colorList[pos].selColor,
          colorList[pos].menuFontColor
        )
        ViewStyler.setRadioButtonStyle(
          mBinding.mRbSlide,
          colorList[pos].selColor,
          colorList[pos].menuFontColor
        )
        // All five buttons are restyled first with the current theme's colors; any id not matched
        // here falls back to SIMULATION.
        val pageMode: PageMode = when (checkedId) {
          R.id.mRbCover -> PageMode.COVER
          R.id.mRbSlide -> PageMode.SLIDE
          R.id.mRbScroll -> PageMode.SCROLL
          R.id.mRbNone -> PageMode.NONE
          else -> PageMode.SIMULATION
        }
        // Without a loader the choice is neither applied nor saved, because the preference is
        // written through the loader's SettingManager.
        if (mPageLoader != null) {
          mPageLoader!!.pageMode = pageMode
          mPageLoader!!.pageView!!.setPageMode(mPageLoader!!.pageMode)
          mPageLoader!!.mSettingManager.sharedPreUtils.putInt(
            "shared_read_mode", mPageLoader!!.pageMode.ordinal
          )
          mPageLoader!!.pageView!!.refresh()
        }
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Always passes true, whichever way the dialog was closed.
    dismissCallback(true)
  }

  override fun onStart() {
    super.onStart()
    //设置dialog显示的位置
    val dm = resources.displayMetrics
    val dialog = dialog
    if (dialog != null) {
      val window = dialog.window
      if (window != null) {
        // 添加动画
        window.setWindowAnimations(R.style.ReadSettingDialog)
        // Full screen width and 40% of the height, so a 2400 px tall screen gives 960 px, anchored
        // to the bottom edge.
        window.setLayout(dm.widthPixels, (dm.heightPixels * 0.4).toInt())
        window.setGravity(Gravity.BOTTOM)
      }
    }
  }

  companion object {
    private const val TAG = "DialogReadSetting"
    private const val DEFAULT_TEXT_SIZE = 19 //默认字体大小
  }
}
