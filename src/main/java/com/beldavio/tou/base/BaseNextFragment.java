/*
 * Inflates the layout from getResID without attaching it to the container, then binds ButterKnife
 * fields to that view, so subclasses only supply a layout resource.
 */
package com.beldavio.tou.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseNextFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getResID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getResID();
}
