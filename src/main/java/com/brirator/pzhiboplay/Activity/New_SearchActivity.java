/*
 * A search screen with two states. While the box is empty it shows the saved history as tappable
 * chips and the hot search terms. Once the box holds text it shows a three-tab pager and a list of
 * quick goods results, with a new SearchShopMethods request sent after every edit. Pressing the
 * keyboard's search action stores the term in history, hides the lists and posts the term as a
 * sticky MessageEvent. doLogicFunc does the setup in a fixed order: listeners, a first request
 * with an empty term, history loading, the pager, then the hot-term list.
 */
package com.brirator.pzhiboplay.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.SearchBean;
import com.common.retrofit.methods.SearchShopMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.DialogUtils;
import com.common.utils.ScreenUtils;
import com.brirator.pzhiboplay.Activity.adapter.Speediness_Adapter;
import com.brirator.pzhiboplay.Adapter.Hot_Search_Adapter;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.fragment.adapter.ViewPager_Adapter;
import com.brirator.pzhiboplay.fragment.fragment.Fragment_AllSearch;
import com.brirator.pzhiboplay.fragment.fragment.Fragment_Search_Shop;
import com.brirator.pzhiboplay.modol.MessageEvent;
import com.brirator.pzhiboplay.utils.HistoryUtils;
import com.brirator.pzhiboplay.utils.LogUtils;
import com.brirator.pzhiboplay.view.FlowLayoutManager;
import com.brirator.pzhiboplay.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */

public class New_SearchActivity extends BaseMvpActivity implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    private EditText mEditText;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TextView mTextView_close;
    private RecyclerView rv_search;
    private Speediness_Adapter speediness_adapter;
    /**
     * Pager pages, matched to titles by index: two Fragment_AllSearch instances for the first two
     * tabs and Fragment_Search_Shop for the third.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    /**
     * Shared history store: a cursor for reading, insertData for adding a term and deleteData for
     * clearing.
     */
    private HistoryUtils historyDao = HistoryUtils.getInstance();
    /**
     * History rows in the order the cursor returned them, duplicates included.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * historyList with repeats removed, keeping each first occurrence; the chips are built from
     * this list.
     */
    private ArrayList<String> distinctList = new ArrayList<>();
    /**
     * The same list object that Hot_Adapter renders, so gotohttps refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<String> HotList = new ArrayList<>();
    private RelativeLayout mRelativeLayout_history;
    private XCFlowLayout mXCFlowLayout;
    private ImageView imageView_delete;//删除历史记录的按钮
    private RelativeLayout hotSearch;//热门搜索
    private RecyclerView hot_search_rv;//热门搜索的内容展示
    private Hot_Search_Adapter Hot_Adapter;
    /**
     * Most recent successful search response.
     */
    private SearchBean bean;

    @Override
    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) context, true);
    }

    @Override
    protected int getLayoutId() {
        // Sets the translucent status bar and theme as side effects, before returning the layout
        // id.
        ScreenUtils.translateStatusBar((Activity) context);
        setTheme(R.style.TranslucentTheme);
        setNavigationType(false);
        return R.layout.activity_new_search;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onViewCreated() {
        mEditText = (EditText) findViewById(R.id.search_edittext);
        mTextView_close = (TextView) findViewById(R.id.search_close);
        mTabLayout = (TabLayout) findViewById(R.id.search_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.search_viewpager);
        rv_search = (RecyclerView) findViewById(R.id.search_rv);
        mRelativeLayout_history = (RelativeLayout) findViewById(R.id.history_search);
        mXCFlowLayout = (XCFlowLayout) findViewById(R.id.search_history);
        hotSearch = (RelativeLayout) findViewById(R.id.hot_search);
        imageView_delete = (ImageView) findViewById(R.id.search_delete);
        imageView_delete.setOnClickListener(this);
        hot_search_rv = (RecyclerView) findViewById(R.id.hot_search_rv);

        // Focuses the box and keeps the keyboard shown, so the user can type as soon as the screen
        // opens.
        showSoftInputFromWindow(this, mEditText);//弹软键盘
        // Three tab labels, in the same order as the fragments that InitFragmentView adds;
        // ViewPager_Adapter receives both lists together.
        titles = new ArrayList();
        fragments = new ArrayList();
        titles.add("全部");
        titles.add("商品");
        titles.add("店铺");

    }

    /**
     * Runs from doLogicFunc, after onViewCreated has created the fragments and titles lists.
     */
    private void InitFragmentView() {
        fragments.add(new Fragment_AllSearch());
        fragments.add(new Fragment_AllSearch());
        fragments.add(new Fragment_Search_Shop());
        // The TabLayout follows the pager, so tabs are built from the adapter's titles once the
        // adapter is set on the next line.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new ViewPager_Adapter(getSupportFragmentManager(), fragments, titles));
        //加载迅速
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        // Holds the quick goods results that gotohttps clears and refills on each response.
        speediness_adapter = new Speediness_Adapter(this);
        rv_search.setAdapter(speediness_adapter);
    }

    @Override
    protected void doLogicFunc() {
        //退出搜索界面
        mTextView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        // Requests with an empty term; the response fills HotList and the quick list.
        getHotSearch("");
        // Reads the stored history and builds the chips before the pager and lists are set up.
        showhistory();

        InitFragmentView();
        inithotRecyclerView();
    }

    /**
     * Lays out the hot terms with FlowLayoutManager, backed directly by HotList.
     */
    private void inithotRecyclerView() {
        FlowLayoutManager manager = new FlowLayoutManager();
        hot_search_rv.setLayoutManager(manager);
        Hot_Adapter = new Hot_Search_Adapter(this,HotList);
        hot_search_rv.setAdapter(Hot_Adapter);
        Hot_Adapter.setItemOnClickListener(new Hot_Search_Adapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Putting a hot term into the box fires afterTextChanged, which switches to the
                // results state and sends a request for that term.
                mEditText.setText(HotList.get(position));
            }
        });
    }

    /**
     * Loads every stored history row into historyList and then builds the chips. A null cursor
     * adds nothing, and the chip row stays empty.
     */
    @SuppressLint("ResourceAsColor")
    private void showhistory() {
        Cursor cursor = historyDao.queryData();
        //将查询出来的历史记录存放到集合
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The term text is read from column 1 of each row.
                String text = cursor.getString(1);
                historyList.add(text);
            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        inithot(historyList, mXCFlowLayout);

    }

    //弹出键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the box focusable in touch mode and gives it focus, so the always-visible soft
        // input mode below has a field to target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only logs the text as it was before the change.
        LogUtils.e("变化前："+mEditText.getText());

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including setText from a chip or a hot term. The current text decides
     * which of the two states is shown.
     */
    @Override
    public void afterTextChanged(Editable mEditable) {
        // Shown by default here; the empty-text branch below hides it again.
        rv_search.setVisibility(View.VISIBLE);
        // Empty text restores history and hot terms and clears the quick results. Any other text
        // shows the pager and the quick list and sends a request. Typing "ab" one letter at a time
        // sends two requests, one for "a" and one for "ab".
        if (mEditText.getText().toString().equals("")) {
            mXCFlowLayout.setVisibility(View.VISIBLE);
            speediness_adapter.clearAll();
            mViewPager.setVisibility(View.GONE);
            mRelativeLayout_history.setVisibility(View.VISIBLE);
            rv_search.setVisibility(View.GONE);
            hotSearch.setVisibility(View.VISIBLE);
            hot_search_rv.setVisibility(View.VISIBLE);
        }
        else {
            mViewPager.setVisibility(View.VISIBLE);
            mRelativeLayout_history.setVisibility(View.GONE);
            mXCFlowLayout.setVisibility(View.GONE);
            hot_search_rv.setVisibility(View.GONE);
            gotohttps(mEditText.getText().toString());

        }


    }

    @Override
    public boolean onEditorAction(TextView mTextView, int mKeyCode, KeyEvent mKeyEvent) {
        // Only the keyboard's search action is handled and consumed. Any other action returns
        // false and keeps its default handling.
        if (mKeyCode == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String edit = mEditText.getText().toString();
            // Stores the term. The chips on screen are not rebuilt here; history is only reloaded
            // by showhistory from doLogicFunc.
            historyDao.insertData(edit);
            mViewPager.setVisibility(View.VISIBLE);
            mRelativeLayout_history.setVisibility(View.GONE);
            rv_search.setVisibility(View.GONE);
            hotSearch.setVisibility(View.GONE);
            hot_search_rv.setVisibility(View.GONE);
            // Sticky, so subscribers that register after this post still receive the latest term.
            EventBus.getDefault().postSticky(new MessageEvent(edit));
            return true;
        }
        return false;
    }

    /**
     * Sends the term to SearchShop. The response replaces the quick results and, when it carries a
     * hot list, the hot terms too. A failure calls statusError and shows the server message.
     */
    public void gotohttps(String str) {
        CommonSubscriber<SearchBean> mCommonSubscriber = new CommonSubscriber<SearchBean>(new SubscriberListener<SearchBean>() {
            @Override
            public void onNext(SearchBean data) {
                bean = data;
                // The old results are cleared first, so a response with no goods leaves the quick
                // list empty.
                speediness_adapter.clearAll();
                List<GoodsModule> goodData = bean.getGoods();
                if (goodData !=null && goodData.size() >0){
                    speediness_adapter.addAll(bean.getGoods());
                }
                // A response with no hot list keeps the previous HotList contents.
                if (bean.getHot() != null){
                    HotList.clear();
                    HotList.addAll(bean.getHot());
                }

                Hot_Adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg, int code) {
                statusError();
                showToastMsg(msg);
            }
        });
        SearchShopMethods.getInstance().SearchShop(mCommonSubscriber, "0",str,0);
    }

    /**
     * Adds one chip per distinct history entry, each with 15-pixel margins on all four sides. For
     * example, history [a, b, a] gives chips a and b.
     */
    private void inithot(List<String> list, XCFlowLayout layout) {

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = 15;
        params.rightMargin = 15;
        params.topMargin = 15;
        params.bottomMargin = 15;
        distinctList = getArrayList(historyList);//历史记录去重
        for (int i = 0; i < distinctList.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setText(distinctList.get(i));
            textView.setTextColor(getResources().getColor(R.color.c_666666));
            textView.setBackgroundResource(R.drawable.textview);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Puts the chip's text into the box, which triggers afterTextChanged and a
                    // search for that term.
                    mEditText.setText("" + textView.getText().toString());
                }
            });
            layout.addView(textView, params);
        }
    }

    /**
     * 全部搜索接口
     *
     * @param str
     */
    public void getHotSearch(String str) {
        // Always requests with an empty term, and its response refreshes HotList and the quick
        // results.
        gotohttps("");
    }

    /**
     * @param EventMessage 方法名自定义
     *             sticky = true :标识这个方法是粘性事件 ,       threadMode = ThreadMode.MAIN表示在主线程回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent EventMessage) {
        // Called on the main thread. It also receives the sticky term when this activity registers
        // after the term was posted.
        com.common.utils.LogUtils.e("EventBus接收的数据" + EventMessage.getTYPE());
        getHotSearch(EventMessage.getTYPE());
    }

    @Override
    public void onClick(View view) {
        // After confirmation the stored history, historyList and the chips are cleared and the
        // row is hidden.
        if (view.getId() == R.id.search_delete) {
            // Only a confirm button is supplied, and nothing is cleared until it is pressed.
            DialogUtils.showDialog(getActivity(), "删除", "是否要删除历史记录", new DialogUtils.DialogButtonModule(
                    "确认", new DialogUtils.DialogClickDelegate() {
                @Override
                public void click(DialogUtils.DialogButtonModule module) {
                    //删除历史记录
                    historyDao.deleteData();
                    historyList.clear();
                    distinctList.clear();
                    mXCFlowLayout.removeAllViews();
                    mXCFlowLayout.setVisibility(View.GONE);
                }
            }));
        }
    }

    /**
     * Returns a new list holding each element once, in order of first occurrence, compared with
     * equals. For example, [a, b, a, c, b] gives [a, b, c]. An empty input gives an empty list,
     * and the input list is left as it is.
     */
    public static ArrayList getArrayList(ArrayList arr) {
        ArrayList newarry = new ArrayList();
        for (Iterator it = arr.iterator(); it.hasNext(); ) {
            Object t = it.next();
            if (!newarry.contains(t))
                newarry.add(t);
        }
        return newarry;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // No presenter; this activity calls its request methods directly.
        return null;
    }


}
