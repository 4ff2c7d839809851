/* Stand-in for the PLDroid streaming SDK's StreamingStateChangedListener (not served). */
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
