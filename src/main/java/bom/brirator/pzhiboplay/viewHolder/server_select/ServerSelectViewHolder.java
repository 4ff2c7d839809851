/*
 * Renders a selectable service row with a checkbox and reports each check change to a delegate.
 * bindData stores the module, sets the checkbox from the module's is_default flag and reattaches
 * this holder as the listener. Tapping the bottom container flips the checkbox, which fires
 * onCheckedChanged and so the delegate, with the currently bound module.
 */
package bom.brirator.pzhiboplay.viewHolder.server_select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.R;
import com.common.module.server_select.ServerSelectModule;
import com.beldavio.tou.viewholder.BaseViewHolder;

/**
 * 选择服务
 */

public class ServerSelectViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {
    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;
    @BindView(com.easeui.R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Set on each bindData; onCheckedChanged reports this module, so it is null until the first
     * bind.
     */
    ServerSelectModule serverSelectModule;
    Context mContext;
    ServerSelectDelegate serverSelectDelegate;

    public ServerSelectViewHolder(Context context, View itemView, ServerSelectDelegate serverSelectDelegate) {
        super(itemView);
        this.mContext = context;
        this.serverSelectDelegate = serverSelectDelegate;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ServerSelectModule serverSelectModule) {
        this.serverSelectModule = serverSelectModule;
        // The listener is removed before setChecked so that restoring the default state while
        // rebinding a recycled row does not report a spurious selection to the delegate; it is
        // reattached right after.
        checkbox.setOnCheckedChangeListener(null);
        // Only is_default == 1 counts as checked; 0 or any other value leaves the box unchecked.
        checkbox.setChecked(serverSelectModule.getIs_default() == 1);
        checkbox.setOnCheckedChangeListener(this);

        tv_title.setText(serverSelectModule.getTitle());
        tv_message.setText(serverSelectModule.getDescription());
        tv_message.setVisibility(TextUtils.isEmpty(serverSelectModule.getDescription()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem() {
        // Toggling through setChecked instead of calling the delegate directly keeps one path: the
        // checkbox listener fires and reports the new state.
        checkbox.setChecked(!checkbox.isChecked());
    }

    public interface ServerSelectDelegate {
        void selectItem(ServerSelectModule serverSelectModule, boolean isCheck);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The delegate may be null, in which case changes only update the checkbox.
        if (serverSelectDelegate != null) {
            serverSelectDelegate.selectItem(serverSelectModule, isChecked);
        }
    }
}
