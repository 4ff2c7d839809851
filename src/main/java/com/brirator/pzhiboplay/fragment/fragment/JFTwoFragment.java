package com.brirator.pzhiboplay.fragment.fragment;

/**
 * "兑换明细" page of the points screen: the points the user spent (record type 2).
 */
public class JFTwoFragment extends JFOneFragment {

    @Override
    protected String getEmptyText() {
        return "暂无兑换明细";
    }

    @Override
    protected int getType() {
        return 2;
    }
}
