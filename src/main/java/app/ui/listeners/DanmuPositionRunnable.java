/*
 * Marks a DanmuView as started and, if its control wrapper reports playing, seeks the danmu to the
 * wrapper's current position.
 */
package app.ui.listeners;

import com.welvivio.video.ui.component.DanmuView;

import player.ControlWrapper;

public final class DanmuPositionRunnable implements Runnable {

    public final DanmuView danmuView;

    public DanmuPositionRunnable(DanmuView danmuView) {
        this.danmuView = danmuView;
    }

    @Override
    public final void run() {
        DanmuView danmuView = this.danmuView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(danmuView, "this$0");
        // Set before the playing check, so the view counts as started even when playback is
        // paused.
        danmuView.isStarted = true;
        ControlWrapper controlWrapper = danmuView.mControlWrapper;
        if (controlWrapper == null) {
            // mControlWrapper must be set before this runs; otherwise an uninitialized-property
            // exception is thrown.
            kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("mControlWrapper");
            throw null;
        }
        if (controlWrapper.isPlaying()) {
            ControlWrapper controlWrapper2 = danmuView.mControlWrapper;
            if (controlWrapper2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedProperty("mControlWrapper");
                throw null;
            }
            danmuView.seekDanmu(controlWrapper2.getCurrentPosition());
        }
    }
}
