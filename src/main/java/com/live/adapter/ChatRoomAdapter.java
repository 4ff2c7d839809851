/*
 * A ListView adapter that turns each RoomChatContentInfo into a single TextView line,
 * "name：content", and colours the two parts with spans. The adapter keeps the list reference it
 * was given, so changes to that list show after notifyDataSetChanged.
 */
package com.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.entity.RoomChatContentInfo;

import java.util.List;

/**
 * Chat lines of a live room: the sender's name in yellow, then the text (join notices in grey).
 */
public class ChatRoomAdapter extends BaseAdapter {
    private final List<RoomChatContentInfo> list;
    private final Context context;

    public ChatRoomAdapter(List<RoomChatContentInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView. Padding and text size are set again
        // every time.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 3 dp, converted for screen density, is used as vertical padding and doubled for
        // horizontal padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RoomChatContentInfo info = list.get(position);
        String name = info.getUserName() == null ? "" : info.getUserName();
        String content = info.getContent() == null ? "" : info.getContent();
        // A null name or content becomes an empty string, so the span indexes below stay valid.
        // With name "ab" and content "hello", the text is "ab：hello".
        SpannableString text = new SpannableString(name + "：" + content);
        // The first span covers the name plus the full-width colon, indexes 0 up to name.length()
        // + 1 exclusive; for "ab：hello" that is 0 to 3.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD200")), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The rest, from after the colon to the end, is grey for message type 2 and white
        // otherwise. An empty name still colours the colon on its own.
        text.setSpan(new ForegroundColorSpan(info.getMessageType() == 2 ? Color.LTGRAY : Color.WHITE),
                name.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        return textView;
    }
}
