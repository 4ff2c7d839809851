/*
 * Shows a search screen with one list. The list shows a panel of hot and history terms while the
 * search box is blank, and server suggestions once text is typed. Text changes, category radio
 * changes and returned results all go through the text watcher or the radio listener into
 * resetDefault or resetAssociation, and each of these clears and refills the shared adapter.
 * getItemViewType reads the search box rather than the item, so the adapter's contents have to be
 * rebuilt whenever the text switches between blank and non-blank. Hot terms come from the server
 * and history from the local store, and resetDefault wraps both into a single row. Submitting a
 * query saves it to history and opens the result screen with the key and the chosen category.
 */
package bom.brirator.pzhiboplay.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.util.DefaultUtil;
import bom.brirator.pzhiboplay.viewHolder.search.SearchAssociationViewHolder;
import bom.brirator.pzhiboplay.viewHolder.search.SearchHistoryViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.ShopInfoModule;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.newutils.ProgressUtil;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.HistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Category code parsed from the checked radio button's tag. It is sent to the suggestion
     * request and to the result screen, and it picks which list resetAssociationType reads.
     */
    int searchType;
    BaseEmptyAdapter baseEmptyAdapter;

    List<String> hotList;//热门搜索
    List<String> historyList;//历史记录
    /**
     * View types are chosen from the search box text, not per item: a blank box gives the single
     * hot/history row, and non-blank text gives suggestion rows.
     */
    private static final int NoSearchType = 0;
    private static final int AssociationType = 1;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected int getLayoutId() {
        // The status bar and theme are set here, before the layout id is returned; context is cast
        // to Activity for the status bar call.
        ScreenUtils.translateStatusBar(((Activity) context));
        setTheme(com.easeui.R.style.TranslucentTheme);
        return R.layout.activity_search;
    }

    @Override
    protected void onViewCreated() {

        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public int getItemViewType(int position) {
                // The type depends only on the current text, so an item left over from the other
                // mode would be bound with the wrong holder. This is why each text change rebuilds
                // the adapter.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    return NoSearchType;
                } else {
                    return AssociationType;
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case NoSearchType:
                        return new SearchHistoryViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_search_history, parent, false), new SearchHistoryViewHolder.SearchHistoryDelegate() {
                            @Override
                            public void deleteHistory() {
                                // Confirming the dialog wipes stored history, reloads it from the
                                // store and rebuilds the default row. initHistoryFromLocal
                                // replaces the historyList field, so resetDefault must run after
                                // it to put the new list into the adapter.
                                DialogUtils.showDialog(getActivity(), "删除", "是否要删除历史记录",
                                        new DialogUtils.DialogButtonModule("确认",
                                                new DialogUtils.DialogClickDelegate() {
                                                    @Override
                                                    public void click(DialogUtils.DialogButtonModule module) {
                                                        HistoryUtils historyUtils = HistoryUtils.getInstance();
                                                        historyUtils.deleteData();
                                                        historyUtils.close();
                                                        initHistoryFromLocal();
                                                        resetDefault();
                                                    }
                                                }
                                        ));
                            }

                            @Override
                            public void clickItem(String data) {
                                gotoResultActivity(data);
                            }
                        });
                    case AssociationType:
                        return new SearchAssociationViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_search_association, parent, false), new SearchAssociationViewHolder.SearchAssociationDelegate() {
                            @Override
                            public void selectItem(String name) {
                                et_search.setText(name);
                            }

                            @Override
                            public void clickItem(String title) {
                                gotoResultActivity(title);
                            }
                        });
                }
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                switch (getItemViewType(position)) {
                    case NoSearchType://历史搜索
                        // The default row's item is the two-element list built in resetDefault:
                        // index 0 is hot terms and index 1 is history.
                        List<List<String>> data = (List<List<String>>) baseEmptyAdapter.getItem(position);
                        List<String> hot = data.get(0);
                        List<String> history = data.get(1);

                        ((SearchHistoryViewHolder) holder).bindData(hot, history);
                        break;
                    case AssociationType://联想提示
                        if (baseEmptyAdapter.getItem(position) instanceof String)
                            ((SearchAssociationViewHolder) holder).bindData((String) baseEmptyAdapter.getItem(position), position == baseEmptyAdapter.getData().size() - 1);
                        break;
                }
            }

        });
        recyclerView.setAdapter(baseEmptyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The raw, untrimmed text is stored
                // in history and used as the key; any other action returns false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = et_search.getText().toString();
                    HistoryUtils historyUtils = HistoryUtils.getInstance();
                    historyUtils.insertData(content);
                    historyUtils.close();
                    gotoResultActivity(content);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as blank. For example, "  " restores the default
                // row, and " tv " requests suggestions for "tv".
                if (s.toString().trim().length() > 0) {
                    resetAssociation(s.toString().trim());
                } else {
                    resetDefault();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked button with no tag falls back to "1", which is SearchConfig.SearchAll;
                // a tag of "2" selects SearchVideo. Checking rb_all below fires this listener once
                // during setup.
                searchType = Integer.parseInt(String.valueOf(findViewById(checkedId).getTag() == null ? "1" : findViewById(checkedId).getTag()));
                if (et_search.getText().toString().trim().length() > 0) {
                    // A spinner is shown only for a category change with text present;
                    // resetAssociation's callbacks dismiss it on success or error.
                    ProgressUtil.showCircleProgress(context);
                    resetAssociation(et_search.getText().toString().trim());
                } else {
                    resetDefault();
                }
            }
        });
        radioGroup.check(R.id.rb_all);
    }

    @Override
    protected void doLogicFunc() {
        // History is read from the local store synchronously, while hot terms arrive later through
        // the server callback.
        initHistoryFromLocal();
        initHotFromServer();
    }

    private void resetDefault() {
        // A fresh outer list is built on each call from the current field values, so lists
        // assigned to the fields after this call reach the adapter only when it is called again.
        baseEmptyAdapter.clear();
        List<List<String>> all = new ArrayList<>();
        all.add(hotList);
        all.add(historyList);
        baseEmptyAdapter.add(all);
    }

    /**
     * Latest suggestion response. It is kept so resetAssociationType can fill the list from it.
     */
    SearchBean searchBean;

    private void resetAssociationType() {
        // Before the first response arrives there is nothing to show, and the adapter keeps its
        // current rows.
        if (searchBean == null) return;
        baseEmptyAdapter.clear();
        // Each known category adds one title string per entry of its list, and a missing list
        // leaves the adapter empty. Any other code adds a single GoodsModule titled with the typed
        // text.
        switch (searchType) {
            case SearchConfig.SearchAll:
                if (searchBean.getGoods() != null) {
                    for (GoodsModule goods : searchBean.getGoods()) {
                        baseEmptyAdapter.add(goods.getTitle());
                    }
                }
                break;
            case SearchConfig.SearchVideo:
                if (searchBean.getVideo() != null) {
                    for (GoodsModule goods : searchBean.getVideo()) {
                        baseEmptyAdapter.add(goods.getTitle());
                    }
                }
                break;
            case SearchConfig.SearchShop:
                if (searchBean.getShop() != null) {
                    for (ShopInfoModule shop : searchBean.getShop()) {
                        baseEmptyAdapter.add(shop.getTitle());
                    }
                }
                break;
            default:
                GoodsModule goods = new GoodsModule();
                goods.setTitle(et_search.getText().toString().trim());
                baseEmptyAdapter.add(goods);
                break;
        }
    }

    private void resetAssociation(String searchKey) {

        CommonSubscriber<SearchBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean searchBean) {
                ProgressUtil.missCircleProgress();
                SearchActivity.this.searchBean = searchBean;
                // The response may arrive after the box was cleared; the check keeps it from
                // replacing the default row that afterTextChanged already restored.
                if (et_search.getText().toString().trim().length() > 0) {
                    resetAssociationType();
                }
            }

            @Override
            public void onError(String msg, int code) {
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        // The category code goes to the server as a string, together with the trimmed key.
        SearchShopMethods.getInstance().SearchShop(commonSubscriber, searchType + "", searchKey, 1);
    }

    //获取热门搜索
    private void initHotFromServer() {
        // The list is created on first use so the default row has a non-null hot list before the
        // server answers.
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        CommonSubscriber<SearchBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean searchBean) {
                // The field is then replaced by the server list with duplicates removed.
                // resetDefault must follow so the adapter holds the new list; while a query is
                // typed, afterTextChanged does it once the text is blank again.
                hotList.clear();
                hotList = searchBean.getHot();
                hotList = DefaultUtil.removeDoubleFromList(hotList);
                // The default row is refreshed only while the box is blank, so suggestions on
                // screen are not replaced.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    resetDefault();
                }
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        // Requests with category 0 and an empty key; only the hot list of the response is used.
        SearchShopMethods.getInstance().SearchShop(commonSubscriber, 0 + "", "", 0);
    }

    //本地记录
    private void initHistoryFromLocal() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Clearing first means repeated calls, such as after a delete, reload the list instead of
        // appending to it.
        historyList.clear();
        HistoryUtils historyUtils = HistoryUtils.getInstance();
        Cursor cursor = historyUtils.queryData();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row's term is read from column index 1; the cursor is closed once all rows
                // are read.
                String data = cursor.getString(1);
                historyList.add(data);
            }
            cursor.close();
        }
        // Duplicate terms are removed and the result replaces the field, which is why callers
        // rebuild the adapter afterwards.
        historyList = DefaultUtil.removeDoubleFromList(historyList);
        historyUtils.close();

    }


    @OnClick(com.easeui.R.id.tv_cancel)
    public void close() {
        finish();
    }

    public void gotoResultActivity(String searchKey) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key", searchKey);
        intent.putExtra("type", searchType);
        // Opens results for a result code, so onActivityResult can put the returned key back in
        // the box.
        startActivityForResult(intent, SearchResultBack);
    }

    final int SearchResultBack = 1293;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SearchResultBack) {
            // A missing "data" extra becomes an empty string. Setting the text fires the watcher,
            // and the cursor is placed after the last character.
            String key = data.getStringExtra("data");
            key = key == null ? "" : key;
            et_search.setText(key);
            et_search.setSelection(key.length());
        }
    }


    @Override
    protected void initDataFromServer(boolean isShowProgress) {
        // Appending a space changes the text without changing its trimmed value, so the watcher
        // re-runs the current mode's refresh: suggestions for non-blank text, or the default row.
        et_search.setText(et_search.getText() + " ");
    }

    /**
     * Both hooks below answer true to the base class, which decides what they enable.
     */
    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }
}
