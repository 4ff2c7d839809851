/*
 * Shows an in-app push banner with a title, a message and an optional row of two buttons. The
 * constructor inflates the notification layout and binds its views through ButterKnife, then fills
 * them through bindData, which also keeps the MessageExtra for later clicks. Tapping the first
 * button only dismisses the banner. Tapping the second button, the title or the message dismisses
 * it and, when an extra is present, jumps to the target given by the extra's id, type and url.
 */
package bom.brirator.pzhiboplay.weight.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.util.PushUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.MessageExtra;
import com.easeui.R;

public class InnerPushView extends RelativeLayout {


    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.ll_button)
    View ll_button;


    MessageExtra messageExtra;


    public InnerPushView(Context context, String title, String message, MessageExtra messageExtra) {
        super(context);

        View view = LayoutInflater.from(context).inflate(com.brirator.pzhiboplay.R.layout.layout_custom_notification, this, false);
        // Binding has to run before bindData, because bindData writes straight into the bound
        // views.
        ButterKnife.bind(this, view);

        addView(view);
        bindData(title, message, messageExtra);
    }


    public void bindData(String title, String message, MessageExtra messageExtra) {
        this.messageExtra = messageExtra;
        tv_title.setText(title);
        tv_message.setText(message);
        if (messageExtra != null) {
            // The button row shows only when msg_style is 2; a style of 1, or a null extra, hides
            // it.
            ll_button.setVisibility(messageExtra.getMsg_style() == 2 ? VISIBLE : GONE);
        } else {
            ll_button.setVisibility(GONE);

        }


    }


    @OnClick({com.brirator.pzhiboplay.R.id.tv_first})
    public void clickFirst() {
        PushUtils.missInnerNotification();


    }


    @OnClick({com.brirator.pzhiboplay.R.id.tv_second, R.id.tv_message, com.example.live.R.id.tv_title})
    public void clickSecond() {
        PushUtils.missInnerNotification();
        if (messageExtra != null) {

            JumpUtils.parseIntentAndJump(this.getContext(), messageExtra.getId(),messageExtra.getType(),
            messageExtra.getUrl(),"");

        }
    }


}
