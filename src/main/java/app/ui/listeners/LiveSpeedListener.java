/*
 * Callback taking a speed string and passing it to LiveControlView.setSpeed; it always returns
 * null, as the Function1 result carries nothing.
 */
package app.ui.listeners;

import com.welvivio.video.ui.component.LiveControlView;

public final class LiveSpeedListener implements kotlin.jvm.functions.Function1<Object, Object> {

    public final LiveControlView liveControlView;

    public LiveSpeedListener(LiveControlView liveControlView) {
        this.liveControlView = liveControlView;
    }

    @Override
    public final Object invoke(Object obj) {
        LiveControlView liveControlView = this.liveControlView;
        // Any non-String argument fails here with ClassCastException.
        String str = (String) obj;
        liveControlView.setSpeed(str);
        return null;
    }
}
