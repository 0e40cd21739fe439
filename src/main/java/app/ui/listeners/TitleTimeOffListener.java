/*
 * Callback that pauses playback through the TitleView's control wrapper and then shows a
 * TimeOffPopup built on the TitleView's context.
 */
package app.ui.listeners;

import com.welvivio.video.ui.component.TitleView;
import com.welvivio.video.ui.weight.dialog.TimeOffPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class TitleTimeOffListener implements kotlin.jvm.functions.Function0<Object> {

    public final TitleView titleView;

    public TitleTimeOffListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final Object invoke() {
        TitleView titleView = this.titleView;
        titleView.controlWrapper.pause();
        PopupInfo popupInfo = new PopupInfo();
        // Back press, outside touch and auto dismiss are all turned off, so none of those three
        // paths closes the popup.
        Boolean bool = Boolean.FALSE;
        popupInfo.isDismissOnBackPressed = bool;
        popupInfo.isDismissOnTouchOutside = bool;
        popupInfo.autoDismiss = bool;
        BasePopupView popupView = new TimeOffPopup(titleView.getContext());
        popupView.popupInfo = popupInfo;
        popupView.show();
        return null;
    }
}
