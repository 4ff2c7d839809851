/*
 * Row holder for a payment option list. setData fills the title, amount and card background from a
 * PaySelectModule, shows the quantity picker only for the "frequency" tag, and wires the quantity
 * field so each edit writes the parsed number back into the module. Tapping the picker opens a
 * SpinnerPopWindow listing the module's preset numbers, placed above the picker when there is too
 * little room below. Choosing an entry writes it into the field, which in turn updates the module.
 * Tapping the card passes the module to the delegate.
 */
package bom.brirator.pzhiboplay.viewHolder;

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
    Context context;
    PaySelectItemDelegate paySelectItemDelegate;
    PaySelectModule paySelectModule;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Preset quantities as strings; setData rebuilds this list and the spinner popup shares it.
     */
    List<String> stringList;
    /**
     * Kept so the listener from an earlier bind can be removed when the holder is reused for
     * another row.
     */
    TextWatcher numberWatcher;

    public PaySelectItemViewHolder(Context context, View itemView, PaySelectItemDelegate paySelectItemDelegate) {
        super(itemView);
        this.context = context;
        this.paySelectItemDelegate = paySelectItemDelegate;
        stringList = new ArrayList<>();
        ButterKnife.bind(this, itemView);
    }

    public void setData(PaySelectModule module) {
        paySelectModule = module;
        // Cleared first so a recycled holder does not keep the previous row's presets; a null list
        // from the module leaves it empty.
        stringList.clear();
        if (module.getList() != null) {
            for (Integer num : module.getList()) {
                stringList.add(num + "");
            }
        }
        tv_type.setText(module.getTitle());
        tv_money.setText(module.getMoney());
        // Only modules tagged "frequency" show the quantity picker; all others hide it so it takes
        // no space.
        rl_select.setVisibility(module.getTag().equals("frequency") ? View.VISIBLE : View.GONE);

        ll_bottom.setBackground(ContextCompat.getDrawable(context, paySelectModule.isSelect() ? R.drawable.card_select : R.drawable.bg_select_pay_cornor_5));
        // Without this removal, a reused holder would keep writing edits into the module it showed
        // earlier as well as into the new one.
        if (numberWatcher != null) {
            et_number.removeTextChangedListener(numberWatcher);
        }
        numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0; for example, text "12" sets the module's number to
                // 12.
                int num = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                module.setNumber(num);
            }
        };
        et_number.addTextChangedListener(numberWatcher);

        // A new popup is created on every bind, capturing this holder's field and its preset list.
        spinnerPopWindow = new SpinnerPopWindow(context, new SpinnerPopWindow.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Positions past the end of the current list are ignored.
                if (stringList != null && stringList.size() > pos) {
                    et_number.setText(stringList.get(pos));
                }
            }
        });

    }

    @OnClick(R.id.rl_end)
    public void selectNumber() {
        // The popup width is set to the picker's measured width.
        spinnerPopWindow.setWidth(rl_select.getMeasuredWidth());
        spinnerPopWindow.setData(stringList);
        int[] location = new int[2];
        rl_select.getLocationOnScreen(location);
        // 下方空间不足时在控件上方弹出
        int last = ScreenUtils.getScreenHeight(context) - location[1] - rl_select.getHeight() - spinnerPopWindow.getHeight();
        // The room left below is screen height minus the picker's top, its height and the popup
        // height. For example, 1920 - 1700 - 100 - 300 = -180, so the popup opens above, at y 1700
        // - 300 = 1400.
        if (last < 0) {
            spinnerPopWindow.showAtLocation(rl_select, Gravity.NO_GRAVITY, location[0], location[1] - spinnerPopWindow.getHeight());
        } else {
            spinnerPopWindow.showAsDropDown(rl_select);
        }
    }

    @OnClick(R.id.ll_bottom)
    public void select() {
        if (paySelectItemDelegate != null) {
            // Passes the module from the last setData; before any bind, this is null.
            paySelectItemDelegate.select(paySelectModule);
        }
    }

    public interface PaySelectItemDelegate {
        void select(PaySelectModule module);
    }
}
