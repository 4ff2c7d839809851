/*
 * Test screen that lays a network-error view over the default content container and removes it
 * when the view's reload callback fires. ButterKnife fills the container field through the
 * matching binding class.
 */
package com.brirator.pzhiboplay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.weight.error.NetErrorView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RecodeTestActivity extends AppCompatActivity {

    @BindView(R.id.vg_content_default)
    ViewGroup vg_content_default;

    NetErrorView netErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_view_test);
        // Binding must follow setContentView, since the lookup needs the inflated layout; without
        // it vg_content_default stays null.
        ButterKnife.bind(this);

        netErrorView = new NetErrorView(this);
        // Setting elevation one unit below the top-element dimension keeps the error view beneath
        // views raised to that level.
        netErrorView.setElevation(getResources().getDimension(R.dimen.view_top_element) - 1);
        netErrorView.setNetErrorDelegate(new NetErrorView.NetErrorDelegate() {
            @Override
            public void reload() {
                vg_content_default.removeView(netErrorView);
            }
        });

        vg_content_default.addView(netErrorView);

    }
}
