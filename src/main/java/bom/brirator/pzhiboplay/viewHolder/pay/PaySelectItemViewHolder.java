/*
 * Binds one payment option card. setData copies a PaySelectModule's title, money and selected
 * state into the views, shows the quantity selector only for the "frequency" tag, and keeps the
 * module's number in step with the quantity field. Tapping the selector end opens a
 * SpinnerPopWindow that lists the module's integer options. Picking an option writes it into the
 * field, and the field's watcher then stores it on the module. Tapping the card bottom hands the
 * module to the delegate. setData must run before any tap, because it sets the module and creates
 * the popup.
 */
package bom.brirator.pzhiboplay.viewHolder.pay;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.PaySelectModule;
import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.SpinnerPopWindow;
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PaySelectItemViewHolder extends BaseViewHolder {
    Context context;
    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    PaySelectItemDelegate paySelectItemDelegate;
    PaySelectModule paySelectModule;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Text form of the module's option list. It is rebuilt on every setData and shared by the
     * popup and its selection callback.
     */
    List<String> stringList;
    /**
     * Kept so the next setData can remove the old watcher before adding a new one; otherwise a
     * reused holder would keep watchers that write into earlier modules.
     */
    TextWatcher numberWatcher;

    public PaySelectItemViewHolder(Context context, View itemView, PaySelectItemDelegate paySelectItemDelegate) {
        super(itemView);
        this.context =context;
        this.paySelectItemDelegate = paySelectItemDelegate;
        stringList = new ArrayList<>();
        ButterKnife.bind(this,itemView);
    }

    public void setData(PaySelectModule paySelectModule) {
        this.paySelectModule = paySelectModule;
        // Cleared first because the holder is reused for different modules; a null option list
        // leaves it empty.
        stringList.clear();
        if (paySelectModule.getList() != null) {
            for (Integer i : paySelectModule.getList()) {
                stringList.add(i + "");
            }
        }
        tv_type.setText(paySelectModule.getTitle());
        tv_money.setText(paySelectModule.getMoney());
        rl_select.setVisibility(paySelectModule.getTag().equals("frequency") ? View.VISIBLE : View.GONE);
        // Selected cards get the card_select drawable; other cards get the rounded default.
        ll_bottom.setBackground(ContextCompat.getDrawable(context, paySelectModule.isSelect() ? R.drawable.card_select : R.drawable.bg_select_pay_cornor_5));
        et_number.removeTextChangedListener(numberWatcher);
        et_number.addTextChangedListener(numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores 0 on the module, so deleting every digit sets the number
                // to 0.
                int i = 0;
                if (!TextUtils.isEmpty(s)) {
                    i = Integer.parseInt(s.toString());
                }
                paySelectModule.setNumber(i);
            }
        });

        spinnerPopWindow = new SpinnerPopWindow(context, new SpinnerPopWindow.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores a position past the end of the list.
                if (stringList != null&&stringList.size()>pos) {
                    et_number.setText(stringList.get(pos));
                }
            }
        });
    }

    @OnClick(R.id.rl_end)
    public void selectNumber() {
        // Makes the popup as wide as the selector row, using the width measured at layout.
        spinnerPopWindow.setWidth(rl_select.getMeasuredWidth());
        spinnerPopWindow.setData(stringList);

        int[] location = new int[2];
        rl_select.getLocationOnScreen(location);

        // Show above the anchor when there is not enough room below it
        int size = ScreenUtils.getScreenHeight(context) - location[1] - rl_select.getHeight() - spinnerPopWindow.getHeight();
        // Example: screen 1920, anchor top 1500, anchor height 100 and popup height 400 give -80,
        // so the popup opens at y = 1100, above the anchor. With anchor top 1000 the room is 420,
        // and the popup drops down below it.
        if (size < 0)
            spinnerPopWindow.showAtLocation(rl_select, Gravity.NO_GRAVITY, location[0], location[1] - spinnerPopWindow.getHeight());
        else
            spinnerPopWindow.showAsDropDown(rl_select);
    }

    @OnClick(R.id.ll_bottom)
    public void select() {
        // With a null delegate, taps do nothing.
        if (paySelectItemDelegate != null) {
            paySelectItemDelegate.select(paySelectModule);
        }
    }

    /**
     * Receives the module whose card was tapped; this holder does not change isSelect itself.
     */
    public interface PaySelectItemDelegate {
        void select(PaySelectModule paySelectModule);
    }

}
