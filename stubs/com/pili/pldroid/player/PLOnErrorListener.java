/* Stand-in for the PLDroid player SDK's PLOnErrorListener (not served). Returns true when handled. */
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    boolean onError(int errorCode);
}
