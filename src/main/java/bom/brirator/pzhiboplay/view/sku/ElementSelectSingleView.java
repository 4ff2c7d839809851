/*
 * Shows one attribute as a titled row whose value is picked from a pop-up list of the attribute's
 * options. publishPanel copies the options into stringList and shows the title and current select
 * value. Tapping the row opens SpinnerPopWindow with those options, placed above the row when it
 * would not fit below. Picking an entry writes it into the SKUModule's select value, shows it and
 * passes the module to the delegate. getSkuModule hands the module back only once a value has been
 * chosen.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.SpinnerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class ElementSelectSingleView extends RelativeLayout {

    public interface ElementSelectSingleDelegate {
        void select(SKUModule skuModule);
    }

    ElementSelectSingleDelegate elementSelectSingleDelegate;

    @BindView(R.id.tv_element)
    TextView tv_element;
    @BindView(com.example.live.R.id.tv_title)
    TextView tv_title;

    /**
     * Options as shown in the pop-up; the same list object is cleared and refilled, so the index
     * from onItemClick refers to it.
     */
    List<String> stringList;

    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    SpinnerPopWindow spinnerPopWindow;

    SKUModule skuModule;

    public ElementSelectSingleView(Context context, SKUModule skuModule, ElementSelectSingleDelegate elementSelectSingleDelegate) {
        super(context);
        this.elementSelectSingleDelegate = elementSelectSingleDelegate;
        this.skuModule = skuModule;

        init();
    }

    private void init() {
        // The pop-up is created before the layout is inflated. Its listener reads tv_element and
        // stringList only when an item is clicked, by which time both are set.
        spinnerPopWindow = new SpinnerPopWindow(getContext(), new SpinnerPopWindow.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                tv_element.setText(stringList.get(pos));

                skuModule.setSelectValue(stringList.get(pos));
                if (elementSelectSingleDelegate != null) {
                    elementSelectSingleDelegate.select(skuModule);
                }
            }
        });

        LayoutInflater.from(getContext()).inflate(R.layout.layout_element_select_single, this);
        ButterKnife.bind(this);

        rl_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Width and data are set on every open, so option changes after publishPanel show
                // up the next time.
                spinnerPopWindow.setWidth(v.getMeasuredWidth());
                spinnerPopWindow.setData(stringList);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Opens upward when the space below the row is too small. With a 1920 px screen,
                // row top at 1700, row height 100 and pop-up height 300, 1920 - 1700 - 100 - 300 =
                // -180, so the pop-up is placed at y = 1700 - 300 = 1400.
                boolean isUpShow = ScreenUtils.getScreenHeight(getContext()) -
                        location[1] - v.getHeight() - spinnerPopWindow.getHeight() < 0;
                if (isUpShow) {
                    spinnerPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - spinnerPopWindow.getHeight());
                } else {
                    spinnerPopWindow.showAsDropDown(v);
                }
            }
        });

        publishPanel();
    }

    /**
     * Can be called again to reload the row from skuModule. An empty title shows a fixed
     * placeholder, and a null or empty option list leaves the pop-up empty.
     */
    public void publishPanel() {
        if (stringList == null)
            stringList = new ArrayList<>();
        else
            stringList.clear();

        if (skuModule != null) {
            tv_title.setText(TextUtils.isEmpty(skuModule.getTitle()) ? "未知" : skuModule.getTitle());

            List<String> temp = skuModule.getList();
            if (temp != null && temp.size() > 0) {
                stringList.addAll(temp);
            }

            tv_element.setText(skuModule.getSelectValue());
        }
    }

    /**
     * Returns null while no value is selected, so callers can tell an unfilled row apart;
     * skuModule must be non-null here.
     */
    public SKUModule getSkuModule() {
        if (TextUtils.isEmpty(skuModule.getSelectValue()))
            return null;
        return skuModule;
    }
}
