/* Stand-in for the PLDroid short-video SDK's PLFocusListener (not served): camera focus events. */
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {

    void onAutoFocusStart();

    void onAutoFocusStop();

    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();
}
