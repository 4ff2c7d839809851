package com.brirator.pzhiboplay.fragment.activity;

import android.os.Bundle;

/**
 * Payment screen for an order or a paid live room: extra "data" is the pay sn / order id that is
 * paid, "money" the amount shown. The pay-type choice, the payment request and the hand-off to
 * Alipay, WeChat Pay or the balance are those of TopaysssActivity, with "data" as what is paid for.
 */
public class TopayActivity extends TopaysssActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String data = getIntent().getStringExtra("data");
        if (data == null || data.isEmpty()) {
            data = getIntent().getStringExtra("name");
        }
        getIntent().putExtra("tag", data);
        super.onCreate(savedInstanceState);
    }
}
