/*
 * Test fragment that only inflates a fixed layout; passing false keeps the view detached so the
 * fragment manager can attach it.
 */
package com.brirator.pzhiboplay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_test, container, false);
        return view;
    }
}
