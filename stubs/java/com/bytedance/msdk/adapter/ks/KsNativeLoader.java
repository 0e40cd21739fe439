// Stand-in for the GroMore Kuaishou adapter (not served): results go to the mediation stand-in, which
// shows no ad; a failure is logged.
package com.bytedance.msdk.adapter.ks;

import android.util.Log;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

public class KsNativeLoader {
    public Bridge getGMBridge() {
        return new Bridge() {
            @Override
            public <T> T call(int id, ValueSet values, Class<T> type) {
                return null;
            }
        };
    }

    public void notifyAdSuccess(List<Bridge> ads) {
    }

    public void notifyAdFailed(int code, String message) {
        Log.w("KsNativeLoader", "ad load failed: " + code + " " + message);
    }
}
