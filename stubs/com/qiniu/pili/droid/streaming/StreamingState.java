/* Stand-in for the PLDroid streaming SDK's StreamingState (not served): the states a streaming manager
   reports to its StreamingStateChangedListener. */
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, PREPARING, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, DISCONNECTED
}
