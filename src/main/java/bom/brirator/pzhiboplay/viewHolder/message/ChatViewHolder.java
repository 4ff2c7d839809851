/*
 * Renders one row of a conversation list from a Hyphenate EMConversation: an unread badge, the
 * sender's avatar and nickname, a preview of the last message and its time. Avatar and nickname
 * are read from string attributes on the last message. When either is empty, the delegate gets the
 * hx user name, the image and title views, and a callback whose result replaces avatarAndNickName.
 * bindData must run before any tap, because both taps pass the key, conversation and
 * avatar/nickname pair that bindData stored to ChatViewDelegate.
 */
package bom.brirator.pzhiboplay.viewHolder.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.brirator.pzhiboplay.utils.DateUtils;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class ChatViewHolder extends BaseViewHolder {
    Context c;
    ChatViewDelegate chatViewDelegate;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(com.common.R.id.tv_time)
    TextView tv_time;
    @BindView(com.brirator.pzhiboplay.R.id.tv_detail)
    TextView tv_detail;
    @BindView(com.brirator.pzhiboplay.R.id.tv_message_count)
    View tv_message_count;
    /**
     * Avatar URL at index 0 and nickname at index 1. It holds whatever was assigned last: the
     * message attributes, or the array from the delegate's callback once that runs.
     */
    String[] avatarAndNickName;
    String key;
    EMConversation emConversation;
    String hxUserName;

    public ChatViewHolder(Context context, View itemView, ChatViewDelegate chatViewDelegate) {
        super(itemView);
        c = context;
        this.chatViewDelegate = chatViewDelegate;
        ButterKnife.bind(this, itemView);
    }


    public void bindData(String key, EMConversation emConversation) {
        this.key = key;
        this.emConversation = emConversation;
        // The badge shows for any unread count above zero. It is GONE otherwise, so a recycled row
        // does not keep an old badge or its space.
        tv_message_count.setVisibility(emConversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        hxUserName = emConversation.getLastMessage().getUserName();
        // Missing attributes default to "", so the emptiness check below treats them the same as
        // blank values.
        avatarAndNickName = new String[]{emConversation.getLastMessage().getStringAttribute("userAvatar", ""), emConversation.getLastMessage().getStringAttribute("nickname", "")};
        // If either value is empty, the lookup is handed to the delegate. Only when both are
        // present are they shown directly, with the avatar cropped to a circle.
        if (avatarAndNickName == null || TextUtils.isEmpty(avatarAndNickName[0]) || TextUtils.isEmpty(avatarAndNickName[1])) {
            if (chatViewDelegate != null) {
                chatViewDelegate.initAvatarAndNickNameFromServer(hxUserName, iv_pic, tv_title, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The callback stores msg.obj as the new pair, so a later tap passes the
                        // looked-up values instead of the empty ones.
                        avatarAndNickName = (String[]) msg.obj;
                        return false;
                    }
                });
            }
        } else {
            ImageLoaderUtils.displayCircle(iv_pic, avatarAndNickName[0]);
            tv_title.setText(avatarAndNickName[1]);
        }

        EMMessage message = emConversation.getLastMessage();
        // The preview depends on the message type. Text goes through EaseSmileUtils so emoji codes
        // become spans. Image and voice get fixed bracketed labels. Any other type clears the
        // text, so a recycled row never shows an older preview.
        switch (message.getType()) {
            case TXT:
                String s = ((EMTextMessageBody) emConversation.getLastMessage().getBody()).getMessage();
                Spannable span = EaseSmileUtils.getSmiledText(c, s);
                tv_detail.setText(span, TextView.BufferType.SPANNABLE);
                break;
            case IMAGE:
                tv_detail.setText("[图片]");
                break;
            case VOICE:
                tv_detail.setText("[语音]");
                break;
            default:
                tv_detail.setText("");
                break;
        }
        // The last message's timestamp is formatted by DateUtils.timedate for the time column.
        long time = emConversation.getLastMessage().getMsgTime();
        tv_time.setText(DateUtils.timedate(time));
    }

    /**
     * A tap on the whole row opens the chat with the stored conversation and avatar/nickname pair.
     * Nothing happens when no delegate was given.
     */
    @OnClick(com.brirator.pzhiboplay.R.id.ll_item)
    public void clickItem() {
        if (chatViewDelegate != null)
            chatViewDelegate.toChat(emConversation, avatarAndNickName);
    }

    /**
     * The key is passed with the conversation so the delegate can find the entry this row was
     * bound from.
     */
    @OnClick(R.id.tv_delete)
    public void delete() {
        if (chatViewDelegate != null)
            chatViewDelegate.deleteItem(key, emConversation);
    }

    /**
     * Callbacks the list owner supplies: open a chat, delete a row, and fetch a missing avatar and
     * nickname into the given views.
     */
    public interface ChatViewDelegate {
        void toChat(EMConversation messageChildModule, String[] avatarAndNickName);

        void deleteItem(String key, EMConversation messageChildModule);

        void initAvatarAndNickNameFromServer(final String hxUserName, ImageView iv_pic, TextView tv_title, Handler.Callback callback);

    }
}
