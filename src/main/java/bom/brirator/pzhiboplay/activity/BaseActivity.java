/*
 * Base activity that binds ButterKnife views and then status content after the parent's bindSelf
 * runs, supplies no presenter of its own, and offers a helper that turns load-more paging on or
 * off from page counts.
 */
package bom.brirator.pzhiboplay.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;

import butterknife.ButterKnife;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseActivity extends BaseMvpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindSelf() {
        super.bindSelf();
        // Binding happens after the parent's bindSelf and before statusContent, so the injected
        // fields are already set when statusContent runs.
        ButterKnife.bind(this);
        statusContent();
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // The base supplies no presenter, so a subclass that needs one must override this.
        return null;
    }

    protected void enableRefresh(@NonNull SmartRefreshLayout smartRefreshLayout, BaseEmptyAdapter emptyAdapter, int page, int pageSize, int total) {
        // page * pageSize is the number of items loaded so far. For example, page 2 with size 10
        // gives 20: a total of 20 turns load-more off and marks the adapter as having no more,
        // while a total of 21 keeps it on.
        if (page * pageSize >= total) {
            smartRefreshLayout.setEnableLoadMore(false);
            emptyAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            emptyAdapter.setNoMore(false);
        }
    }
}
