package app.ui.listeners;

import com.welvivio.video.ui.component.TitleView;
import com.welvivio.video.ui.weight.dialog.TimeOffPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Pauses playback first, then shows the time-off popup. Back press, outside touch and auto-dismiss
 * are all disabled, so none of them closes it.
 */
public final class TitleTimeOffListener implements kotlin.jvm.functions.Function0<Object> {

    public final TitleView titleView;

    public TitleTimeOffListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final Object invoke() {
        TitleView titleView = this.titleView;
        titleView.controlWrapper.pause();
        titleView.getContext();
        com.lxj.xpopup.core.PopupInfo n = new com.lxj.xpopup.core.PopupInfo();
        Boolean bool = Boolean.FALSE;
        n.isDismissOnBackPressed = bool;
        n.isDismissOnTouchOutside = bool;
        n.autoDismiss = bool;
        BasePopupView popupView = new TimeOffPopup(titleView.getContext());
        popupView.popupInfo = n;
        popupView.show();
        return null;
    }
}
