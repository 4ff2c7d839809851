/*
 * Shows goods categories in a ListView. onViewCreated sets up an empty adapter and calls
 * categoryPage; the response replaces mFristLists and refreshes the adapter. The adapter shows a
 * fixed "为您推荐" row first and then one row per first-level category title. Tapping a row does
 * nothing.
 */
package com.brirator.pzhiboplay.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.FLBean;
import com.common.retrofit.methods.Goods_categoryMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class Classify_Activity extends BaseMvpActivity {
    Goodify goodify;
    ListView lv;
    FrameLayout layout;
    /**
     * First-level categories. The whole list is replaced on each response, and the adapter reads
     * this field directly.
     */
    private List<FLBean.FristListsBean> mFristLists;
    private String mSex;

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cassify_activity;
    }

    @Override
    protected void onViewCreated() {
        lv = (ListView) findViewById(R.id.classify_item_lv);
        layout = (FrameLayout) findViewById(R.id.classify_layout);
        // Starts empty, so the list shows no rows until data arrives.
        mFristLists = new ArrayList<>();
        goodify = new Goodify();
        lv.setAdapter(goodify);
        // The request is sent from onViewCreated; doLogicFunc does nothing.
        goToHttpReq();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    protected void doLogicFunc() {

    }

    @Override
    protected void startbar() {
        super.startbar();
    }

    class Goodify extends BaseAdapter {
        /**
         * Adds one row for the fixed first entry only when categories exist. For example, 3
         * categories give 4 rows, and 0 categories give 0 rows, not a lone "为您推荐" row.
         */
        @Override
        public int getCount() {
            // 第0项为“为您推荐”，其余各项对应一级分类
            return mFristLists.size() == 0 ? 0 : mFristLists.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mFristLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Classify_ViewHolder holder;
            // Standard holder reuse: a new row is inflated only when no recycled view is given.
            if (convertView == null) {
                holder = new Classify_ViewHolder();
                convertView = View.inflate(Classify_Activity.this, R.layout.item_classify, null);
                holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
                convertView.setTag(holder);
            } else {
                holder = (Classify_ViewHolder) convertView.getTag();
            }
            // Category rows are shifted by one because of the fixed first row. For example,
            // position 2 shows mFristLists.get(1).
            if (position == 0)
                holder.tv.setText("为您推荐");
            else
                holder.tv.setText(mFristLists.get(position - 1).getTitle());
            return convertView;
        }

        class Classify_ViewHolder {
            TextView tv;
        }
    }


    /**
     * 获取数据
     */
    private void goToHttpReq() {
        CommonSubscriber<FLBean> subscriber = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object bean) {
                statusContent();

                FLBean flBean = (FLBean) bean;

                flBean.getRecommend().getLists();

                // Assigning the field and then notifying is enough, because getCount and getView
                // read mFristLists each time.
                mFristLists = flBean.getFristLists();
                goodify.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg, int code) {
                // On failure the page switches to its error state and shows the message.
                statusError();
                showToastMsg(msg);
            }
        });
        // Requests the current mPageIndex with an empty string as the second argument.
        Goods_categoryMethods.getInstance().categoryPage(subscriber, mPageIndex, "");
        rxManager.add(subscriber);
    }
}
