/*
 * Holds an immutable snapshot of a window's orientation and its system bar, toolbar and screen
 * heights in pixels, as measured by DeviceInfoProvider.
 */
package screen

import android.view.Window

data class DeviceInfo(
    val window: Window?,
    /**是否是竖屏*/
    val isPortrait: Boolean,
    /**状态栏高度*/
    val statusBarH: Int,
    /** 导航栏高度*/
    val navigationBarH: Int,
    /** actionBar高度*/
    val toolbarH: Int,
    /**屏幕真实高度，包括状态栏与导航栏*/
    val screenH: Int,
    /**去除状态栏与导航栏后的可见高度*/
    val screenWithoutSystemUiH: Int,
    /**去除导航栏后的屏幕高度*/
    val screenWithoutNavigationH: Int)
