/*
 * Base screen that watches connectivity and, for subclasses whose isWantControlNetError returns
 * true, lays a NetErrorView over the content view (or over vg_specialView when isSpecialTitleView
 * is true) while offline. When the network returns it reloads through initDataFromServer. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, drives connectNet and
 * disconnectNet. onResume and the overlay's reload button run the same recovery. The isDisconnect
 * flag ties these paths together so that one outage leads to one reload.
 */
package bom.hzxmkuar.pzhiboplay.activity.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.hzxmkuar.pzhiboplay.receiver.NetBroadCastReceiver;
import bom.hzxmkuar.pzhiboplay.weight.error.NetErrorView;

import butterknife.ButterKnife;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.NetworkUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseActivity extends BaseMvpActivity implements NetBroadCastReceiver.NetChangeDelegate {
    /**
     * Set only when disconnectNet attaches the overlay. connectNet and onResume reload only while
     * it is true, and they clear it before reloading.
     */
    private boolean isDisconnect;
    NetBroadCastReceiver netBroadCastReceiver;
    NetErrorView netErrorView;
    ViewGroup vg_specialView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听器
        netBroadCastReceiver = new NetBroadCastReceiver(this);
        // Three actions are watched, so one change can arrive as several callbacks. The checks in
        // disconnectNet and connectNet keep repeats from attaching the view twice or reloading
        // twice.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadCastReceiver, intentFilter);
        if (isSpecialTitleView()) {
            // If the id is absent this stays null, and the special branches of addNetErrorView and
            // removeNetErrorView then do nothing.
            vg_specialView = findViewById(R.id.vg_specialView);
        }
        netErrorView = new NetErrorView(BaseActivity.this);
        // getDimension yields pixels. One less keeps the overlay just under elements raised to
        // that dimension.
        netErrorView.setElevation(getResources().getDimension(com.common.R.dimen.view_top_element)-1);
        netErrorView.setNetErrorDelegate(new NetErrorView.NetErrorDelegate() {
            @Override
            public void reload() {
                // Detaching first lets disconnectNet attach the view again if the device is still
                // offline, because it only adds a view that has no parent.
                removeNetErrorView();
                reloadAndControlNet();
            }
        });
        if (!NetworkUtils.isAvailable(this)) {
            disconnectNet();
        }
    }

    protected boolean isSpecialTitleView(){
        return false;
    }
    protected void removeNetErrorView() {
        if (isSpecialTitleView()) {
            if (vg_specialView != null) {
                vg_specialView.removeView(netErrorView);
            }
        } else {
            m_contentView.removeView(netErrorView);
        }
    }

    protected void addNetErrorView() {
        if (isSpecialTitleView()) {
            if (vg_specialView != null) {
                vg_specialView.addView(netErrorView);
            }
        } else {
            m_contentView.addView(netErrorView);
        }
    }

    protected abstract boolean isWantControlNetError();


    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void bindSelf() {
        super.bindSelf();
        ButterKnife.bind(this);
        statusContent();
    }


    /**
     * @param smartRefreshLayout 启用下拉刷新
     * @param baseEmptyAdapter   网络适配器
     * @param index              当前页码
     * @param limit              当前分页大小
     * @param total              总数量
     */
    protected void enableRefresh(@NonNull SmartRefreshLayout smartRefreshLayout, BaseEmptyAdapter baseEmptyAdapter, int index, int limit, int total) {
        // index times limit is the item count covered through this page. Page 2 of 10 with total
        // 20 gives 20 >= 20, so load-more is off. With total 25, 20 < 25 keeps it on. A total of 0
        // always turns it off.
        if ((index) * limit >= total) {
            smartRefreshLayout.setEnableLoadMore(false);
            baseEmptyAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            baseEmptyAdapter.setNoMore(false);
        }
    }

    protected void reloadAndControlNet() {
        if (!NetworkUtils.isAvailable(this)) {
            ToastManager.showShortToast("无网络");
            disconnectNet();
        } else {
            initDataFromServer(true);
        }
    }


    @Override
    public void connectNet(boolean isConnect, boolean isWiFi) {
        if (getActivity() == null) {
            return;
        }
        if (isDisconnect) {
            isDisconnect = false;
            removeNetErrorView();
            reloadAndControlNet();
        }
    }

    @Override
    public void disconnectNet() {
        // The parent check stops a second addView of an already attached view, which Android
        // rejects with an exception.
        if (isWantControlNetError() && (netErrorView.getParent() == null)) {
            isDisconnect = true;
            addNetErrorView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netBroadCastReceiver != null) {
            unregisterReceiver(netBroadCastReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same recovery as connectNet, run on each resume while the network is up and the flag is
        // still set.
        if (NetworkUtils.isAvailable(this)) {
            if (isDisconnect) {
                isDisconnect = false;
                removeNetErrorView();
                reloadAndControlNet();
            }
        }
    }

    /**
     * reloadAndControlNet passes true for a full reload after the network comes back.
     */
    protected abstract void initDataFromServer(boolean isScrollToTop);
}
