package listener

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The title bar's taps without the bar. */
interface TitleBarCallback : OnTitleBarListener {
    fun onLeftClick()
    fun onTitleClick()
    fun onRightClick()

    override fun onLeftClick(titleBar: TitleBar) = onLeftClick()
    override fun onTitleClick(titleBar: TitleBar) = onTitleClick()
    override fun onRightClick(titleBar: TitleBar) = onRightClick()
}
