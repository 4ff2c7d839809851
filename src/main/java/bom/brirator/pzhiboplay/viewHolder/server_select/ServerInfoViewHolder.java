/*
 * Shows one read-only service entry: bindData copies a ServerSelectModule's title and description
 * into the row and shows or hides the divider line from the caller's flag.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.server_select.ServerSelectModule;
import com.easeui.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

/**
 * 服务详情
 */

public class ServerInfoViewHolder extends BaseViewHolder {
    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;
    @BindView(com.example.live.R.id.view_line)
    View view_line;
    @BindView(R.id.tv_message)
    TextView tv_message;

    public ServerInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindData(ServerSelectModule mModule, boolean isGone) {
        // GONE removes the divider's space from the layout rather than leaving a blank gap.
        view_line.setVisibility(isGone ? View.GONE : View.VISIBLE);
        tv_title.setText(mModule.getTitle());
        tv_message.setText(mModule.getDescription());
        // An empty or null description collapses the message view so no blank line remains under
        // the title.
        tv_message.setVisibility(TextUtils.isEmpty(mModule.getDescription()) ? View.GONE : View.VISIBLE);
    }
}
