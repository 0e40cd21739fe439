// Stand-in for GroMore mediation (not served): playback reports of an ad video that the app plays itself.
package com.bytedance.sdk.openadsdk.mediation.bridge;

public interface IMediationCustomizeVideo {
    String getVideoUrl();

    void reportVideoStart();

    void reportVideoAutoStart();

    void reportVideoPause(long position);

    void reportVideoContinue(long position);

    void reportVideoBreak(long position);

    void reportVideoFinish();

    void reportVideoError(long position, int errorCode, int extraCode);

    void reportVideoStartError(int errorCode, int extraCode);
}
