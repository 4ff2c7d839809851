/*
 * Shows a single service title and forwards taps on the bottom container to a delegate. The
 * callback carries no data, so no module or position reaches the delegate through it.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.server_select.ServerSelectModule;
import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

/**
 * 简单选择服务
 */

public class ServerSimpleViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    ServerSimpleDelegate serverSimpleDelegate;

    public ServerSimpleViewHolder(View itemView, ServerSimpleDelegate serverSimpleDelegate) {
        super(itemView);
        this.serverSimpleDelegate = serverSimpleDelegate;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the title is shown; the module's description and default flag are ignored here.
     */
    public void bindData(ServerSelectModule serverSelectModule) {
        tv_title.setText(serverSelectModule.getTitle());
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem() {
        // A null delegate makes taps do nothing.
        if (serverSimpleDelegate != null) {
            serverSimpleDelegate.clickItem();
        }
    }

    public interface ServerSimpleDelegate {
        void clickItem();
    }
}
