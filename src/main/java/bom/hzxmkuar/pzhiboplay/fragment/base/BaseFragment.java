package bom.hzxmkuar.pzhiboplay.fragment.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bom.hzxmkuar.pzhiboplay.receiver.NetBroadCastReceiver;
import bom.hzxmkuar.pzhiboplay.weight.error.NetErrorView;

import com.common.utils.NetworkUtils;
import com.common.widget.toast.ToastManager;

/**
 * Fragment base with the network error handling of the activity base: when offline, a subclass
 * that returns true from isWantControlNetError shows a full-size error view over its layout, and
 * going online again (or tapping reload) fetches the first page again.
 */
public abstract class BaseFragment extends bom.brirator.pzhiboplay.fragment.BaseFragment implements NetBroadCastReceiver.NetChangeDelegate {

    private boolean isDisconnect;
    private NetBroadCastReceiver netBroadCastReceiver;
    private NetErrorView netErrorView;
    private FrameLayout errorContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!isWantControlNetError()) {
            return view;
        }
        // The layout is wrapped so the error view can cover it whatever the layout's root is.
        errorContainer = new FrameLayout(inflater.getContext());
        errorContainer.addView(view);
        netErrorView = new NetErrorView(inflater.getContext());
        netErrorView.setElevation(getResources().getDimension(com.common.R.dimen.view_top_element) - 1);
        netErrorView.setNetErrorDelegate(new NetErrorView.NetErrorDelegate() {
            @Override
            public void reload() {
                removeNetErrorView();
                reloadAndControlNet();
            }
        });
        return errorContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isWantControlNetError()) {
            return;
        }
        netBroadCastReceiver = new NetBroadCastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netBroadCastReceiver, intentFilter);
        if (!NetworkUtils.isAvailable(context)) {
            disconnectNet();
        }
    }

    protected void addNetErrorView() {
        if (errorContainer != null) {
            errorContainer.addView(netErrorView);
        }
    }

    protected void removeNetErrorView() {
        if (errorContainer != null) {
            errorContainer.removeView(netErrorView);
        }
    }

    /**
     * Return false to never show the error view; a reconnect then never reloads.
     */
    protected abstract boolean isWantControlNetError();

    /**
     * isScrollToTop true means load page 1 and replace the list; false means append the next page.
     */
    protected abstract void initDataFromServer(boolean isScrollToTop);

    private void reloadAndControlNet() {
        if (!NetworkUtils.isAvailable(context)) {
            ToastManager.showShortToast("无网络");
            disconnectNet();
        } else {
            initDataFromServer(true);
        }
    }

    @Override
    public void connectNet(boolean isConnect, boolean isWiFi) {
        if (isDisconnect && isAdded()) {
            isDisconnect = false;
            removeNetErrorView();
            reloadAndControlNet();
        }
    }

    @Override
    public void disconnectNet() {
        if (isWantControlNetError() && netErrorView != null && netErrorView.getParent() == null) {
            isDisconnect = true;
            addNetErrorView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers connectivity coming back while the screen was away.
        if (isDisconnect && NetworkUtils.isAvailable(context)) {
            isDisconnect = false;
            removeNetErrorView();
            reloadAndControlNet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (netBroadCastReceiver != null) {
            getActivity().unregisterReceiver(netBroadCastReceiver);
            netBroadCastReceiver = null;
        }
        errorContainer = null;
    }
}
