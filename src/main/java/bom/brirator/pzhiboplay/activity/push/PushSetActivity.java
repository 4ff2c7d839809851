/*
 * Push settings screen with two switches backed by PushUtils, one for in-app push and one for
 * outer push. A third row opens the system's details page for this app. The initial states are
 * read in onViewCreated, and each toggle writes through to PushUtils right away. The outer-push
 * status text is re-read in onResume so it matches any change made in the system settings. There
 * is no network work: error handling is off and both loading hooks are empty.
 */
package bom.brirator.pzhiboplay.activity.push;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.util.PushUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;
import com.suke.widget.SwitchButton;

public class PushSetActivity extends BaseActivity {
    @BindView(R.id.tv_outer_push_status)
    TextView tv_outer_push_status;
    @BindView(R.id.switch_inner_push)
    SwitchButton switch_inner_push;
    @BindView(R.id.switch_outter_push)
    SwitchButton switch_outter_push;
    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("设置");
        // Each switch is set to its stored state before its listener is attached.
        switch_inner_push.setChecked(PushUtils.isInnerPushOpen(context));
        switch_inner_push.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PushUtils.changeInnerPushOpen(context,isChecked);
            }
        });
        // The text and the switch both come from isOutPushOpen, read separately.
        tv_outer_push_status.setText(PushUtils.isOutPushOpen(context) ? "已开启" : "去开启");
        switch_outter_push.setChecked(PushUtils.isOutPushOpen(context));
        switch_outter_push.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PushUtils.changeOuterPushOpen(context,isChecked);
            }
        });
    }

    @OnClick(R.id.ll_system_push_set)
    public void pushSet(){
        //   推送设置
        Intent intent = new Intent();
        // The package Uri built from this app's own package name makes the system open this app's
        // details page.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the status on each resume so the label is current after returning from system
        // settings; the null check skips this when the field is not bound.
        if (tv_outer_push_status!=null)
            tv_outer_push_status.setText(PushUtils.isOutPushOpen(context) ? "已开启" : "去开启");
    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void initDataFromServer(boolean loadMore) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_set;
    }
}
