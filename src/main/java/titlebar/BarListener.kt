package titlebar

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The taps on a title bar's left, title and right views, without the bar. */
interface BarListener : OnTitleBarListener {
    fun onLeftClick()

    fun onTitleClick()

    fun onRightClick()

    override fun onLeftClick(titleBar: TitleBar) = onLeftClick()

    override fun onTitleClick(titleBar: TitleBar) = onTitleClick()

    override fun onRightClick(titleBar: TitleBar) = onRightClick()
}
