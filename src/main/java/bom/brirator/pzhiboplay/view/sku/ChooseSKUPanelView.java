/*
 * Lays out a list of SKU combination rows, one ChooseSKUPanelSingleView per SelectSKUModule,
 * inside ll_contain. Building the panel, at construction or in publishSKUModule, does four things:
 * it forms the cross product of every attribute's chosen values, appends each combination that
 * selectSKUModuleList does not already cover, adds a row per entry and then adds one extra blank
 * row. selectSKUModuleList and chooseSKUPanelSingleViewList are filled and trimmed together.
 * Callers read the filled rows through getSelectSKUModuleList. delete asks for confirmation before
 * clearing everything and calling ChooseSKUPanelDelegate.deleteAll.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.utils.DialogUtils;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSKUPanelView extends RelativeLayout {

    /**
     * Holds one row view per entry; publishPanel empties it before rebuilding.
     */
    @BindView(R.id.ll_contain)
    LinearLayout ll_contain;

    /**
     * Entries behind the rows. The caller's list is kept by reference and is added to, removed
     * from and cleared here, unless it was null and publishPanel replaced it.
     */
    List<SelectSKUModule> selectSKUModuleList;
    /**
     * Attribute definitions: a title, options and the chosen values in getUseElementList.
     * getAllAutoList and addCurPanel iterate it, so it must be non-null before the constructor
     * runs init.
     */
    List<SKUModule> skuModuleList;
    @BindView(R.id.rl_delete)
    View rl_delete;

    /**
     * Called only after the user confirms the clear-all dialog in delete, before the local list is
     * cleared.
     */
    public interface ChooseSKUPanelDelegate {
        void deleteAll();
    }

    ChooseSKUPanelDelegate skuPanelDelegate;

    /**
     * The panel is built at the end of construction, so both lists and the delegate must be set
     * before init runs.
     */
    public ChooseSKUPanelView(Context context, List<SKUModule> skuModuleList, List<SelectSKUModule> selectSKUModuleList, ChooseSKUPanelDelegate skuPanelDelegate) {
        super(context);
        this.skuModuleList = skuModuleList;
        this.selectSKUModuleList = selectSKUModuleList;

        this.skuPanelDelegate = skuPanelDelegate;

        init();
    }

    /**
     * Row views in the same order as selectSKUModuleList; removeNonePanel pairs row i with entry
     * i.
     */
    List<ChooseSKUPanelSingleView> chooseSKUPanelSingleViewList;

    /**
     * Turns the attributes into every combination of their chosen values, one SelectSKUModule
     * each. For Color with chosen [Red, Blue] and Size with [S, M, L], firstList is [[Red, Blue],
     * [S, M, L]]. The result holds 2 x 3 = 6 combinations in the order Red-S, Red-M, Red-L,
     * Blue-S, Blue-M, Blue-L. An empty skuModuleList gives an empty result.
     */
    private List<SelectSKUModule> getAllAutoList() {
        List<SelectSKUModule> result = new ArrayList<>();

        List<List<SKUModule>> firstList = new ArrayList<>();
        for (SKUModule skuModule : skuModuleList) {
            List<SKUModule> curList = new ArrayList<>();
            // An attribute that is null or has no chosen values enters as one unchanged entry, so
            // it adds a column to each combination without multiplying their count.
            if (skuModule != null && skuModule.getUseElementList() != null && skuModule.getUseElementList().size() > 0)
                for (String s : skuModule.getUseElementList()) {
                    curList.add(new SKUModule(skuModule.getTitle(), skuModule.getList(), s));
                }
            else
                curList.add(skuModule);
            firstList.add(curList);
        }

        List<List<SKUModule>> secondList = new ArrayList<>();
        // The first two attributes are paired by addSecondListToFirst, and each later attribute is
        // crossed onto the running result. A third attribute with two values turns 6 combinations
        // into 12.
        if (firstList.size() > 1)
            for (int i = 0; i < firstList.size() - 1; i++) {
                if (i == 0) {
                    secondList = addSecondListToFirst(firstList.get(i), firstList.get(i + 1));
                } else {
                    secondList = addSKUListToDoubleList(secondList, firstList.get(i + 1));
                }
            }
        else if (firstList.size() == 1) {
            for (SKUModule skuModule : firstList.get(0)) {
                List<SKUModule> skuModules = new ArrayList<>();
                skuModules.add(skuModule);
                secondList.add(skuModules);
            }
        }

        // This loop variable hides the field of the same name; here it is one combination.
        for (List<SKUModule> skuModuleList : secondList) {
            SelectSKUModule temp = new SelectSKUModule();
            temp.setList(skuModuleList);
            result.add(temp);
        }

        return result;

    }

    /**
     * 将 secondSKUList 中的每个元素分别追加到 doubleList 的每个组合之后
     */
    private List<List<SKUModule>> addSKUListToDoubleList(List<List<SKUModule>> doubleList, List<SKUModule> secondSKUList) {
        List<List<SKUModule>> result = new ArrayList<>();

        if (doubleList != null && doubleList.size() != 0) {
            for (List<SKUModule> skuModules : doubleList) {
                result.addAll(addSecondListToDoubleList(skuModules, secondSKUList));
            }
        } else {
            result.addAll(addSecondListToDoubleList(null, secondSKUList));
        }

        return result;
    }

    /**
     * Extends one combination by each entry of secondSKUList, copying firstSKUList each time so
     * the new combinations do not share a list. If secondSKUList is null or empty, the same
     * firstSKUList instance is returned unextended. If firstSKUList is empty, each entry starts
     * its own list, and if both are absent the result is empty.
     */
    private List<List<SKUModule>> addSecondListToDoubleList(List<SKUModule> firstSKUList, List<SKUModule> secondSKUList) {
        List<List<SKUModule>> result = new ArrayList<>();

        if (firstSKUList != null && firstSKUList.size() != 0) {
            if (secondSKUList != null && secondSKUList.size() != 0) {
                for (SKUModule skuModule : secondSKUList) {
                    List<SKUModule> curList = new ArrayList<>(firstSKUList);
                    curList.add(skuModule);
                    result.add(curList);
                }
            } else {
                result.add(firstSKUList);
            }
        } else {
            if (secondSKUList != null) {
                for (SKUModule skuModule : secondSKUList) {
                    List<SKUModule> skuModules = new ArrayList<>();
                    skuModules.add(skuModule);
                    result.add(skuModules);
                }
            }
        }

        return result;
    }

    /**
     * Builds the two-attribute cross product: [A, B] and [1, 2] give A-1, A-2, B-1, B-2. When one
     * side is null or empty, each entry of the other side becomes a one-element list, and two
     * empty sides give an empty result.
     */
    private List<List<SKUModule>> addSecondListToFirst(List<SKUModule> skuModuleList1, List<SKUModule> skuModuleList2) {
        List<List<SKUModule>> result = new ArrayList<>();
        if (skuModuleList1 != null && skuModuleList1.size() != 0) {
            for (SKUModule skuModule1 : skuModuleList1) {
                if (skuModuleList2 != null && skuModuleList2.size() != 0) {
                    for (SKUModule skuModule2 : skuModuleList2) {
                        List<SKUModule> skuModules = new ArrayList<>();
                        skuModules.add(skuModule1);
                        skuModules.add(skuModule2);
                        result.add(skuModules);
                    }
                } else {
                    List<SKUModule> skuModules = new ArrayList<>();
                    skuModules.add(skuModule1);
                    result.add(skuModules);
                }
            }
        } else {
            if (skuModuleList2 != null && skuModuleList2.size() != 0) {
                for (SKUModule skuModule2 : skuModuleList2) {
                    List<SKUModule> skuModules = new ArrayList<>();
                    skuModules.add(skuModule2);
                    result.add(skuModules);
                }
            }
        }

        return result;
    }

    /**
     * Decides whether a generated combination should be skipped. With no existing entries, only
     * combinations that carry at least one non-empty select value are added, because an unused one
     * counts as present. Otherwise, any existing entry that covers it per judgeListEquals counts.
     */
    private boolean hasInSelectSkuModuleList(SelectSKUModule selectSKUModule) {
        if (selectSKUModuleList.size() == 0) {//都没有的话
            return !isUsageModule(selectSKUModule);
        }

        for (SelectSKUModule curSelectSKUModule : selectSKUModuleList) {
            if (judgeListEquals(curSelectSKUModule, selectSKUModule))//只要相同就可以了
                return true;
        }
        return false;
    }

    /**
     * 判断list相同
     * group中每个SKUModule都要相同，否则返回false
     */
    private boolean judgeListEquals(SelectSKUModule source, SelectSKUModule group) {
        for (SKUModule skuModule : group.getList()) {
            if (!judgeSKUModuleInSelectSKUModule(source, skuModule))
                return false;
        }

        return true;
    }

    /**
     * A child matches when its title equals the module's title and either the module has no select
     * value, which acts as a wildcard, or both select values are equal. Titles are compared with
     * equals on child.getTitle, so child titles must be non-null.
     */
    private boolean judgeSKUModuleInSelectSKUModule(SelectSKUModule group, SKUModule skuModule) {
        for (SKUModule child : group.getList()) {
            if (child.getTitle().equals(skuModule.getTitle())) {
                if (TextUtils.isEmpty(getSelectValue(skuModule)) || getSelectValue(child).equals(getSelectValue(skuModule)))
                    return true;
            }
        }
        return false;
    }

    /**
     * Maps a null select value to an empty string so the isEmpty and equals checks above never see
     * null.
     */
    private String getSelectValue(SKUModule skuModule) {
        return skuModule.getSelectValue() == null ? "" : skuModule.getSelectValue();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflates the layout into this view and binds ll_contain and rl_delete before anything
        // uses them. publishPanel must come last because it adds rows to ll_contain.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_sku_panel, this);
        ButterKnife.bind(this);

        rl_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button passes no callback, so only the delegate call and the rebuild
                // follow the confirmation.
                delete(null);
            }
        });

        publishPanel();
    }


    /**
     * Rebuilds all rows from selectSKUModuleList: clears both view holders, tops the list up with
     * missing auto combinations, adds a row per entry and ends with a blank row.
     */
    private void publishPanel() {
        if (chooseSKUPanelSingleViewList == null)
            chooseSKUPanelSingleViewList = new ArrayList<>();
        else
            chooseSKUPanelSingleViewList.clear();
        ll_contain.removeAllViews();
        // A null list is replaced with a new one here, after which changes no longer reach the
        // caller's list.
        if (selectSKUModuleList == null)
            selectSKUModuleList = new ArrayList<>();
        // Runs before the row loop so newly generated combinations get rows in this same pass.
        autoSetSelectSKUModuleList();

        if (selectSKUModuleList.size() != 0) {
            for (SelectSKUModule selectSKUModule : selectSKUModuleList) {
                ChooseSKUPanelSingleView chooseSKUPanelSingleView = new ChooseSKUPanelSingleView(getContext(), selectSKUModule, initChooseSKUPanelSingleDelegate());
                // Rows for existing entries get setReduce(true); the trailing blank row from
                // addCurPanel does not.
                chooseSKUPanelSingleView.setReduce(true);
                chooseSKUPanelSingleViewList.add(chooseSKUPanelSingleView);
                ll_contain.addView(chooseSKUPanelSingleView);
            }
        }

        // After every rebuild, one blank entry and row are appended at the end.
        addCurPanel();
    }

    /**
     * containNone is true when any row returned no SelectSKUModule.
     */
    public interface GetSelectPanel {
        void containNoneElementPanel(boolean containNone, List<SelectSKUModule> selectSKUModuleList);
    }

    /**
     * Collects, in row order, the selections whose number is above zero and reports them through
     * the callback at once, on the calling thread. Rows with a number of zero or less are dropped,
     * and a row returning null only sets the flag. A null callback makes the call do nothing
     * visible.
     */
    public void getSelectSKUModuleList(GetSelectPanel getSelectPanel) {
        List<SelectSKUModule> result = new ArrayList<>();
        boolean isContain = false;
        for (ChooseSKUPanelSingleView chooseSKUPanelSingleView : chooseSKUPanelSingleViewList) {
            SelectSKUModule selectSKUModule = chooseSKUPanelSingleView.getSelectSKUModule();
            if (selectSKUModule == null) {
                isContain = true;
            } else {
                if (selectSKUModule.getNumber() > 0) {
                    result.add(selectSKUModule);
                }
            }
        }

        if (getSelectPanel != null) {
            getSelectPanel.containNoneElementPanel(isContain, result);
        }
    }

    /**
     * Appends each generated combination not already covered to the end of selectSKUModuleList,
     * leaving existing entries and their order untouched.
     */
    private void autoSetSelectSKUModuleList() {
        List<SelectSKUModule> allSelectList = getAllAutoList();

        for (SelectSKUModule allSelect : allSelectList) {
            if (!hasInSelectSkuModuleList(allSelect))
                selectSKUModuleList.add(allSelect);
        }
    }

    /**
     * True when at least one module in the combination has a non-empty select value; a null or
     * empty list gives false.
     */
    boolean isUsageModule(SelectSKUModule selectSKUModule) {
        List<SKUModule> skuModuleList = selectSKUModule.getList();
        if (skuModuleList != null && skuModuleList.size() > 0) {
            for (SKUModule skuModule : skuModuleList) {
                if (!TextUtils.isEmpty(skuModule.getSelectValue()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Appends the same SKUModule instance to every entry's list without touching the rows; call
     * publishSKUModule afterwards to show it.
     */
    public void addSKUModule(SKUModule skuModule) {
        for (SelectSKUModule selectSKUModule : selectSKUModuleList)
            selectSKUModule.getList().add(skuModule);
    }

    /**
     * Public entry for a full rebuild, for example after addSKUModule or removeNonePanel.
     */
    public void publishSKUModule() {
        publishPanel();
    }

    /**
     * Removes from selectSKUModuleList the entries whose row returns null or has a number of zero,
     * pairing row i with entry i. Rows and views are left in place, so the two lists are out of
     * step until publishSKUModule rebuilds them.
     */
    public void removeNonePanel() {
        List<SelectSKUModule> delete = new ArrayList<>();
        for (int i=0;i<chooseSKUPanelSingleViewList.size();i++) {
            ChooseSKUPanelSingleView chooseSKUPanelSingleView = chooseSKUPanelSingleViewList.get(i);
            SelectSKUModule selectSKUModule = chooseSKUPanelSingleView.getSelectSKUModule();
            if (selectSKUModule == null ||
                    selectSKUModule.getNumber() == 0) {
                delete.add(selectSKUModuleList.get(i));
            }
        }
        // removeAll drops every element equal to a collected entry. It runs after the loop so
        // indices stay valid during it.
        selectSKUModuleList.removeAll(delete);
    }

    /**
     * Shows a confirmation dialog; the context must be an Activity because of the cast. Nothing
     * changes until the user confirms.
     */
    public void delete(Handler.Callback callback) {
        DialogUtils.showDialog((Activity) getContext(), "清除所有库存", "您是否要清除所有库存？清除后将无法恢复。",
                new DialogUtils.DialogButtonModule("确定", new DialogUtils.DialogClickDelegate() {
                    @Override
                    public void click(DialogUtils.DialogButtonModule dialogButtonModule) {
                        if (skuPanelDelegate != null) {
                            skuPanelDelegate.deleteAll();
                        }

                        if (selectSKUModuleList != null && selectSKUModuleList.size() > 0) {
                            selectSKUModuleList.clear();
                            publishPanel();
                        }

                        // The callback receives a null Message, so it cannot rely on its contents.
                        if (callback != null)
                            callback.handleMessage(null);
                    }
                }));
    }

    /**
     * Each row gets its own delegate. addPanel appends a blank row. releasePanel removes the row
     * view, its holder entry and its SelectSKUModule together so both lists stay aligned, then
     * shows a short toast.
     */
    private ChooseSKUPanelSingleView.ChooseSKUPanelSingleDelegate initChooseSKUPanelSingleDelegate() {
        return new ChooseSKUPanelSingleView.ChooseSKUPanelSingleDelegate() {
            @Override
            public void addPanel() {
                addCurPanel();
            }

            @Override
            public void releasePanel(ChooseSKUPanelSingleView presentChooseSKUView, SelectSKUModule selectSKUModule) {
                chooseSKUPanelSingleViewList.remove(presentChooseSKUView);
                ll_contain.removeView(presentChooseSKUView);
                selectSKUModuleList.remove(selectSKUModule);
                ToastManager.showShortToast("删除成功");
            }
        };
    }

    /**
     * Builds a blank entry from every attribute's title, options and isHasChoose flag, with no
     * chosen value passed. It adds the entry to selectSKUModuleList and its row to both view
     * holders in the same step. Each element of skuModuleList is dereferenced, so each must be
     * non-null here.
     */
    private void addCurPanel() {
        SelectSKUModule temp = new SelectSKUModule();

        List<SKUModule> skuModuleList = new ArrayList<>();
        //从skuList中拿集合
        for (SKUModule skuModule : this.skuModuleList) {
            SKUModule skuModule1 = new SKUModule(skuModule.getTitle(), skuModule.getList(), skuModule.isHasChoose());
            skuModuleList.add(skuModule1);
        }

        temp.setList(skuModuleList);
        selectSKUModuleList.add(temp);

        ChooseSKUPanelSingleView chooseSKUPanelSingleView =
                new ChooseSKUPanelSingleView(getContext(), temp, initChooseSKUPanelSingleDelegate());
        chooseSKUPanelSingleViewList.add(chooseSKUPanelSingleView);
        ll_contain.addView(chooseSKUPanelSingleView);
    }

}
