/*
 * Callback taking a speed string and passing it to VodControlView.setSpeed; the return value is
 * always null.
 */
package app.ui.listeners;

import com.welvivio.video.ui.component.VodControlView;

public final class VodSpeedListener implements kotlin.jvm.functions.Function1<Object, Object> {

    public final VodControlView vodControlView;

    public VodSpeedListener(VodControlView vodControlView) {
        this.vodControlView = vodControlView;
    }

    @Override
    public final Object invoke(Object obj) {
        VodControlView vodControlView = this.vodControlView;
        // The cast fails with ClassCastException for a non-String argument.
        String str = (String) obj;
        vodControlView.setSpeed(str);
        return null;
    }
}
