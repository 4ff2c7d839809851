/* Stand-in for the PLDroid short-video SDK's PLVideoPlayerListener (not served): the editor's preview
   reached the end. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoPlayerListener {

    void onCompletion();
}
