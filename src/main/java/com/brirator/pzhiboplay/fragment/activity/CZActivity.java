/*
 * Reads the amount field. When the amount parses as a positive number, it opens the payment screen
 * with the text as typed and a recharge tag, then closes itself. No presenter is used.
 */
package com.brirator.pzhiboplay.fragment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;

/**
 * Top up the balance: the amount is typed here and paid on the payment screen.
 */
public class CZActivity extends BaseMvpActivity {
    private EditText et_money;
    private TextView tv_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cz;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("充值");
    }

    @Override
    protected void onViewCreated() {
        et_money = findViewById(R.id.et_cz_money);
        tv_confirm = findViewById(R.id.tv_cz_confirm);
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        attachClickListener(tv_confirm);
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.tv_cz_confirm) {
            // The trimmed text is what gets parsed and also what is passed on.
            String money = getEditTextStr(et_money).trim();
            double amount;
            try {
                amount = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // Unparseable text counts as 0, so it gets the same prompt as an empty or zero
                // amount.
                amount = 0;
            }
            // For example, "0", "" and "abc" all show the prompt, while "50" passes.
            if (amount <= 0) {
                showToastMsg("请输入充值金额");
                return;
            }
            // The text is passed rather than the parsed number, so "050" goes on as "050" with the
            // tag "recharge_050".
            startActivity(new Intent(this, TopaysssActivity.class)
                    .putExtra("money", money)
                    .putExtra("tag", "recharge_" + money));
            // The activity finishes itself, so going back from payment skips this screen.
            finish();
        }
    }
}
