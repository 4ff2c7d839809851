/* Stand-in for the PLDroid player SDK's PLOnInfoListener (not served). {@code what} 3 means the first
   frame is shown; 701/702 mean buffering started/ended. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
