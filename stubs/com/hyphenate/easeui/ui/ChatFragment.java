/* Stand-in for the app-customised EaseUI kit's ChatFragment (the kit is not served): the chat screen the
   app opens, as the kit's EaseChatFragment. */
package com.hyphenate.easeui.ui;

public class ChatFragment extends EaseChatFragment {
}
