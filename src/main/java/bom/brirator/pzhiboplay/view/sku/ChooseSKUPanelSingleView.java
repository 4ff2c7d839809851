/*
 * Builds a panel that shows one selector row per SKUModule in a SelectSKUModule, plus a quantity
 * field and an add/remove button. publishPanel fills the rows from the module given at
 * construction, and addSkuModule appends more rows. getSelectSKUModule reads the choices and the
 * quantity back into a new module. The button asks the delegate either to add another panel or to
 * release this one, depending on isReduce.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description:选择面板式SKU面板
 */

public class ChooseSKUPanelSingleView extends RelativeLayout {

    public interface ChooseSKUPanelSingleDelegate {
        void addPanel();

        /**
         * Receives this panel and the module it was constructed with, not the selection currently
         * shown.
         */
        void releasePanel(ChooseSKUPanelSingleView view, SelectSKUModule selectSKUModule);
    }

    ChooseSKUPanelSingleDelegate chooseSKUPanelSingleDelegate;
    @BindView(R.id.ll_contain)
    LinearLayout ll_contain;
    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.iv_operator)
    ImageView iv_operator;

    /**
     * After publishPanel, this may be the list returned by selectSKUModule.getList() rather than
     * one created here.
     */
    List<SKUModule> skuModuleList;
    List<ElementSelectSingleView> elementSelectSingleViewList;

    /**
     * When true, the button shows the reduce icon and a click releases this panel. When false, a
     * click asks for a new panel.
     */
    boolean isReduce;
    SelectSKUModule selectSKUModule;

    /**
     * Updates only the flag and the icon. No delegate method is called.
     */
    public void setReduce(boolean reduce) {
        isReduce = reduce;
        iv_operator.setImageBitmap(isReduce ?
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_areduce) :
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add03));
    }

    public ChooseSKUPanelSingleView(Context context, SelectSKUModule selectSKUModule, ChooseSKUPanelSingleDelegate chooseSKUPanelSingleDelegate) {
        super(context);
        this.chooseSKUPanelSingleDelegate = chooseSKUPanelSingleDelegate;
        this.selectSKUModule = selectSKUModule;
        init();
    }

    private void init() {
        // The layout attaches directly to this view, so the binding targets this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_sku_panel_single, this);
        ButterKnife.bind(this);

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshIV();
            }
        });
        // Runs after binding because publishPanel uses ll_contain and et_number.
        publishPanel();
    }

    private void refreshIV() {

    }

    /**
     * 此方法如果没有加载启动时数据，外部可调用此方法，新数据自动覆盖旧数据
     */
    public void publishPanel() {
        // Existing rows and tracked row views are cleared first, so calling this again replaces
        // rows rather than adding to them.
        ll_contain.removeAllViews();
        if (skuModuleList == null) {
            skuModuleList = new ArrayList<>();
        } else {
            skuModuleList.clear();
        }
        // With a null module, the list stays empty and no rows are built.
        if (selectSKUModule != null) {
            skuModuleList = selectSKUModule.getList();
        }
        if (elementSelectSingleViewList == null) {
            elementSelectSingleViewList = new ArrayList<>();
        } else {
            elementSelectSingleViewList.clear();
        }
        // A quantity of zero or less leaves the field's text unchanged.
        if (selectSKUModule != null && selectSKUModule.getNumber() > 0) {
            et_number.setText(selectSKUModule.getNumber() + "");
        }
        for (SKUModule skuModule : skuModuleList) {
            ElementSelectSingleView elementSelectSingleView = new ElementSelectSingleView(getContext(), skuModule, new ElementSelectSingleView.ElementSelectSingleDelegate() {
                @Override
                public void select(SKUModule skuModule) {
                    refreshIV();
                }
            });
            elementSelectSingleViewList.add(elementSelectSingleView);
            ll_contain.addView(elementSelectSingleView);
        }
    }

    public void addSkuModule(SKUModule skuModule) {
        // The list skips a module already present by equals, while a row view is added on every
        // call. Both lists must exist, which publishPanel in the constructor ensures.
        if (!skuModuleList.contains(skuModule)) {
            skuModuleList.add(skuModule);
        }
        ElementSelectSingleView elementSelectSingleView = new ElementSelectSingleView(getContext(), skuModule, new ElementSelectSingleView.ElementSelectSingleDelegate() {
            @Override
            public void select(SKUModule skuModule) {
                refreshIV();
            }
        });
        elementSelectSingleViewList.add(elementSelectSingleView);
        ll_contain.addView(elementSelectSingleView);
    }

    /**
     * Returns one of three results. If every row has a choice, there is at least one row, and the
     * quantity is non-empty and not "0", it returns a new module with those choices and the parsed
     * number. If any row lacks a choice, it returns an empty SelectSKUModule. In every other case,
     * such as no rows or an empty or "0" quantity, it returns null. Example: two chosen rows and
     * quantity "3" give a list of 2 with number 3.
     */
    public SelectSKUModule getSelectSKUModule() {
        List<SKUModule> skuModuleList = new ArrayList<>();
        for (ElementSelectSingleView elementSelectSingleView : elementSelectSingleViewList) {
            if (elementSelectSingleView.getSkuModule() == null) {
                skuModuleList = null;
                break;
            } else {
                skuModuleList.add(elementSelectSingleView.getSkuModule());
            }
        }

        String numberStr = et_number.getText().toString().trim();
        if (skuModuleList != null && skuModuleList.size() > 0 && numberStr.length() > 0 && !numberStr.trim().equals("0")) {
            SelectSKUModule selectSKUModule = new SelectSKUModule();
            selectSKUModule.setList(skuModuleList);
            selectSKUModule.setNumber(Integer.parseInt(numberStr));
            return selectSKUModule;
        } else if (skuModuleList == null) {
            return new SelectSKUModule();
        } else {
            return null;
        }
    }

    @OnClick(R.id.rl_operator)
    public void clickOperator() {
        // The delegate is called before the icon changes, and the flag flips after both branches.
        // Repeated clicks therefore alternate between release and add.
        if (isReduce) {
            if (chooseSKUPanelSingleDelegate != null) {
                chooseSKUPanelSingleDelegate.releasePanel(this, selectSKUModule);
            }
            iv_operator.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_add03));
        } else {
            if (chooseSKUPanelSingleDelegate != null) {
                chooseSKUPanelSingleDelegate.addPanel();
            }
            iv_operator.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_areduce));
        }
        isReduce = !isReduce;
    }
}
