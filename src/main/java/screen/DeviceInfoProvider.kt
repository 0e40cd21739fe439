/*
 * Measures a window's status bar, navigation bar, toolbar and screen heights, and caches one
 * DeviceInfo per orientation. The constructor captures orientation, navigation bar presence and
 * the fullscreen flag, and getDeviceInfo re-reads all three on each call. It then either returns
 * the cached snapshot for the current orientation or measures again from system resources, the
 * decor view and the real display metrics. The content view's top is only set once layout has run,
 * so the toolbar height needs a laid-out window.
 */
package screen

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.util.Locale

class DeviceInfoProvider(val context: Context, private val window: Window) {

    /**
     * True for the large and xlarge screen size classes.
     */
    private var isTablet = (context.getResources().getConfiguration().screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    private var isPortrait = context.isPortrait() //是否竖屏

    private var hasNavigationBar = context.hasNavigationBar(window) //是否有导航栏

    private var portraitInfo: DeviceInfo? = null //竖屏设备信息

    private var landscapeInfo: DeviceInfo? = null //横屏设备信息

    /**
     * Public, and rewritten by every getDeviceInfo call, so it holds the flag as of the last call.
     */
    var isFullscreen = ((window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
            WindowManager.LayoutParams.FLAG_FULLSCREEN) //是否全屏

    fun getDeviceInfo(refresh: Boolean): DeviceInfo {
        isPortrait = context.isPortrait()
        hasNavigationBar = context.hasNavigationBar(window)
        isFullscreen = (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        // 为true时优先返回已缓存的当前方向的信息
        if (refresh) {
            if (isPortrait && portraitInfo != null) {
                return portraitInfo!!
            }
            if (!isPortrait && landscapeInfo != null) {
                return landscapeInfo!!
            }
        }
        // Reached when refresh is false or no snapshot exists yet for this orientation. The result
        // below overwrites that orientation's cache.
        val res = context.getResources()
        // The navigation bar height comes from the framework dimen resource, or 0 when the
        // platform does not define it.
        val navBar = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val naviBarHeight =
            if (navBar > 0) res.getDimensionPixelSize(navBar) else 0 // 导航栏高度
        var navigationBarHeight = naviBarHeight
        // 针对三星机型的特殊处理
        if ((Build.MANUFACTURER?.trim { it <= ' ' } ?: "").lowercase(Locale.getDefault()).contains("samsung")) {
            // Applies only on API 28. The stable bottom inset, capped at the resource height,
            // replaces it: with a resource height of 144, an inset of 0 gives 0 and an inset of
            // 200 gives 144.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                var stableBottom = window.decorView.rootWindowInsets.stableInsetBottom
                if (stableBottom >= naviBarHeight) {
                    stableBottom = naviBarHeight
                }
                navigationBarHeight = stableBottom
            }
        }
        val displayFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(displayFrame)
        // The top of the visible frame is taken as the status bar height.
        val statusBarHeight = displayFrame.top
        var toolBarHeight = window.decorView.findViewById<View>(android.R.id.content)
            .top //toolbar的高度  如果有  就等于状态栏+toolbar高度，如果没有就和状态栏一样的值

        // The toolbar height is 0 only when content starts right at the status bar. Otherwise it
        // keeps the status bar included: with status 72 and content top 240, it reports 240, not
        // 168.
        if (toolBarHeight == statusBarHeight) {
            toolBarHeight = 0
        }
        //这个是全屏的高度   它是算上状态栏和导航栏的高度的
        val wm = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        val height = dm.heightPixels
        //getWindowVisibleDisplayFrame这个是减去了导航栏的高度和正常显示的状态栏后剩余的高度
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // For example, a real height of 2400 and a frame from 72 to 2256 give 2184.
        val heightWithoutSystemUi = rect.bottom - rect.top
        //只是减去了导航栏的高度，包括statusBarHeight
        val heightWithoutNavigation = context.getResources().getDisplayMetrics().heightPixels

        val info = DeviceInfo(
            window,
            isPortrait,
            statusBarHeight,
            navigationBarHeight,
            toolBarHeight,
            height, heightWithoutSystemUi, heightWithoutNavigation
        )
        // Cached under the orientation read at the start of this call.
        if (isPortrait) {
            portraitInfo = info
        } else {
            landscapeInfo = info
        }
        return info
    }
}
