/* Stand-in for the Hyphenate chat SDK's EMMessageListener (not served): told of messages that arrive.
   The in-memory stand-in has no server, so nothing arrives and no listener is ever called. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
