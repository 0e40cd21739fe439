package app.ui.listeners;

import com.welvivio.video.ui.component.TitleView;
import com.welvivio.video.ui.weight.dialog.TimeOffPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Pauses playback first, then shows the time-off popup. Back press, outside touch and auto-dismiss
 * are all disabled, so none of them closes it.
 */
public final class TitleTimeOffListener implements functions.NoArgCallback {

    public final TitleView titleView;

    public TitleTimeOffListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final Object invoke() {
        TitleView titleView = this.titleView;
        titleView.controlWrapper.pause();
        titleView.getContext();
        popup.PopupInfo n = new popup.PopupInfo();
        Boolean bool = Boolean.FALSE;
        n.dismissOnBackPressed = bool;
        n.dismissOnTouchOutside = bool;
        n.autoDismiss = bool;
        BasePopupView popupView = new TimeOffPopup(titleView.getContext());
        popupView.popupInfo = n;
        popupView.show();
        return null;
    }
}
