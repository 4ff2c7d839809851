/*
 * Hosts a single LiveBackFragment in the view_contain container and passes the "liveModule" extra
 * on as its argument. onViewCreated reuses a fragment the FragmentManager already holds, as after
 * recreation, and adds a new one only otherwise. onActivityResult forwards results to that
 * fragment.
 */
package bom.hzxmkuar.pzhiboplay.activity.live;

import android.content.Intent;
import android.os.Bundle;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.fragment.live.LiveBackFragment;

import com.brirator.pzhiboplay.R;

/**
 * Replay of a live room (extra "liveModule" = LiveModule) shown by LiveBackFragment.
 */
public class LiveBackActivity extends BaseActivity {
    LiveBackFragment liveBackFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_contain_fragment;
    }

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void initDataFromServer(boolean isScrollToTop) {
    }

    @Override
    protected void onViewCreated() {
        // After recreation the restored fragment is found here, so a second one is not stacked on
        // top of it.
        liveBackFragment = (LiveBackFragment) getSupportFragmentManager().findFragmentById(R.id.view_contain);
        if (liveBackFragment != null) {
            return;
        }
        liveBackFragment = new LiveBackFragment();
        Bundle args = new Bundle();
        args.putParcelable("liveModule", getIntent().getParcelableExtra("liveModule"));
        liveBackFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.view_contain, liveBackFragment).commit();
    }

    @Override
    protected void doLogicFunc() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (liveBackFragment != null) {
            // Every result is forwarded, with no filtering by request code.
            liveBackFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
