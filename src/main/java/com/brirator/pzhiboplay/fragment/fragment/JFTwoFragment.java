package com.brirator.pzhiboplay.fragment.fragment;

/**
 * "兑换明细" page of the points screen; like JFOneFragment, there are no records to list.
 */
public class JFTwoFragment extends JFOneFragment {

    @Override
    protected String getEmptyText() {
        return "暂无兑换明细";
    }
}
