/*
 * Renders one notification row from a MessageChildModule: a circular icon chosen by message type,
 * an unread badge, title, body text and creation time. bindData keeps the module so the row and
 * delete taps can pass it to MessageViewDelegate. bindData must therefore run before either tap.
 */
package bom.brirator.pzhiboplay.viewHolder.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.util.MessageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.MessageChildModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class MessageViewHolder extends BaseViewHolder {
    Context c;
    MessageViewDelegate messageViewDelegate;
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
    MessageChildModule messageChildModule;

    public MessageViewHolder(Context context, View itemView, MessageViewDelegate messageViewDelegate) {
        super(itemView);
        c = context;
        this.messageViewDelegate = messageViewDelegate;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(MessageChildModule messageChildModule) {
        this.messageChildModule = messageChildModule;
        //设置类型
        int drawableRes = MessageUtils.getTypeDrawableRes(messageChildModule.getType());
        // MessageUtils maps the type to a drawable resource id, and that id is loaded as a
        // circular image instead of a URL.
        ImageLoaderUtils.displayCircle(iv_pic, drawableRes);
        // Only status 0 shows the badge. Any other value, such as 1, hides it with GONE.
        tv_message_count.setVisibility(messageChildModule.getStatus() == 0 ? View.VISIBLE : View.GONE);
        tv_title.setText(messageChildModule.getTitle());
        tv_detail.setText(messageChildModule.getMsg());
        // create_time is shown exactly as the module supplies it, with no formatting here.
        tv_time.setText(messageChildModule.getCreate_time());
    }

    /**
     * A row tap sends the bound module to the delegate. It is ignored when no delegate was given.
     */
    @OnClick(com.brirator.pzhiboplay.R.id.ll_item)
    public void clickItem() {
        if (messageViewDelegate != null)
            messageViewDelegate.clickItem(messageChildModule);
    }

    /**
     * The delete tap passes the same bound module so the delegate can remove that entry.
     */
    @OnClick(R.id.tv_delete)
    public void delete() {
        if (messageViewDelegate != null)
            messageViewDelegate.delete(messageChildModule);
    }

    /**
     * Callbacks the list owner supplies for opening and deleting a notification.
     */
    public interface MessageViewDelegate {
        void clickItem(MessageChildModule messageChildModule);

        void delete(MessageChildModule messageChildModule);
    }
}
