package app.click;

import android.os.Bundle;

import com.drake.brv.BindingAdapter;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.Bundleable;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class TrackGroupCodecErrorCallback implements Bundleable.Creator, ListenerSet.Event {
    private final AnalyticsListener.EventTime source;
    private final Exception exception;

    public TrackGroupCodecErrorCallback() {
        this(null, null);
    }

    // Null-checks the holder and returns the model bound to it.
    public static Object getHolderModel(Number number, BindingAdapter.BindingViewHolder holder, String parameterName) {
        // A null number throws NullPointerException here, before the holder is read.
        number.intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, parameterName);
        return holder.getModel();
    }

    // Rebuilds the group array from the bundle; empty when the list is absent.
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return TrackGroupArray.CREATOR.fromBundle(bundle);
    }

    /**
     * obj must be an AnalyticsListener, else ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onVideoCodecError(source, exception);
    }

    public TrackGroupCodecErrorCallback(AnalyticsListener.EventTime source, Exception exception) {
        this.source = source;
        this.exception = exception;
    }
}
