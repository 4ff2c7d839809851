package com.brirator.pzhiboplay.fragment.fragment;

import android.view.View;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;

/**
 * "积分明细" page of the points screen. The server sends no point records (the points request
 * returns only the total), so the page says there are none yet.
 */
public class JFOneFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated(View root) {
        TextView empty = (TextView) root.findViewById(R.id.tv_empty);
        empty.setText(getEmptyText());
        empty.setVisibility(View.VISIBLE);
    }

    protected String getEmptyText() {
        return "暂无积分明细";
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
    }
}
