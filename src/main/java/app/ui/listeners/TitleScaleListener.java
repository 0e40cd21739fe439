/*
 * Callback taking an Integer and applying it as the screen scale type on the TitleView's control
 * wrapper; it returns null.
 */
package app.ui.listeners;

import com.welvivio.video.ui.component.TitleView;

public final class TitleScaleListener implements kotlin.jvm.functions.Function1<Object, Object> {

    public final TitleView titleView;

    public TitleScaleListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final Object invoke(Object obj) {
        TitleView titleView = this.titleView;
        // A non-Integer argument throws ClassCastException.
        Integer num = (Integer) obj;
        titleView.controlWrapper.setScreenScaleType(num);
        return null;
    }
}
