/* Stand-in for the PLDroid player SDK's PLOnCompletionListener (not served). */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
