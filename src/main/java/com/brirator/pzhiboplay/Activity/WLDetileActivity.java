/*
 * Shows tracking details for the order id taken from the launching intent. doLogicFunc shows a
 * loading state and calls getlogistics; the response fills the tracking code, courier phone,
 * address and goods image. It then flattens each titled group of tracking entries into WLDBean
 * rows for a single-column RecyclerView backed by TwoAdapter. The status text comes from the first
 * group's title. When there are no groups, a placeholder view replaces the list. Tapping the phone
 * number opens the dialer with that number.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.WLDBean;
import com.common.retrofit.entity.result.WLDetilBean;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.imageview.SelectableRoundedImageView;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class WLDetileActivity extends BaseMvpActivity {

    private ImageView mFace;
    private TextView mStatus;
    private TextView mNum;
    private TextView mPhone;
    private TextView mAddress;
    private RecyclerView mRecyclerView;
    /**
     * Placeholder shown instead of mRecyclerView when the response has no tracking groups; the two
     * views are always toggled together.
     */
    View ll_no_wldetail;

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wl_detil;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("物流信息");
    }

    @Override
    protected void onViewCreated() {
        mFace = (ImageView) findViewById(R.id.face);
        mStatus = (TextView) findViewById(R.id.status);
        mNum = (TextView) findViewById(R.id.num);
        mPhone = (TextView) findViewById(R.id.phone);
        mAddress = (TextView) findViewById(R.id.address);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ll_no_wldetail = findViewById(R.id.ll_no_wldetail);
        // 快递电话
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a tel: URI from the number currently displayed. ACTION_DIAL opens the
                // dialer with the number filled in and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void doLogicFunc() {
        // The loading state lasts until onNext or onError switches back to content.
        statusLoading();
        goToHttpReqs();

    }

    /**
     * 物流详情
     */
    private void goToHttpReqs() {
        CommonSubscriber<WLDetilBean> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<WLDetilBean>() {
            @Override
            public void onNext(WLDetilBean bean) {
                // Switched to content before the null check, so loading ends even when the bean is
                // null; in that case the fields keep their previous text.
                statusContent();
                if (bean != null) {
                    mNum.setText("快递单号:" + bean.getCode());
                    // Concatenating with an empty string converts the value to text; a null value
                    // would display as the word null.
                    mPhone.setText(bean.getTel() + "");
                    mAddress.setText(bean.getAddress() + "");
                    ImageLoaderUtils.displaySmallPhoto(mFace, bean.getGoods_img());
                    List<WLDetilBean.ListsBean> lists = bean.getLists();
                    if (lists != null && lists.size() > 0) {
                        List<WLDBean> listdata = new ArrayList<>();
                        // Flattens the groups in order, and each group's title is repeated on
                        // every one of its entries. For example, group A with two entries and
                        // group B with one give rows A, A, B.
                        for (WLDetilBean.ListsBean bea : lists) {
                            String typename = bea.getTitle();
                            // Only the group at position 0 sets the status line.
                            if (lists.indexOf(bea) == 0) {
                                mStatus.setText(typename);
                            }
                            List<WLDetilBean.ListsBean.LogisticsDataBean> logisticsData = bea.getLogisticsData();
                            for (WLDetilBean.ListsBean.LogisticsDataBean beas : logisticsData) {
                                String acceptStation = beas.getAcceptStation();
                                String acceptTime = beas.getAcceptTime();
                                listdata.add(new WLDBean(typename, acceptStation, acceptTime));
                            }
                        }
                        // The list is shown and the placeholder hidden only on this branch, where
                        // at least one group exists.
                        ll_no_wldetail.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        setOneType(listdata);
                    } else {
                        // Clears any status left from earlier so an empty response shows no stale
                        // text.
                        mStatus.setText("");
                        ll_no_wldetail.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                showToastMsg(msg);
            }

        });
        Goods_orderMethods.getInstance().getlogistics(commonSubscriber, getIntent().getStringExtra("id"));
        rxManager.add(commonSubscriber);
    }

    private void setOneType(List<WLDBean> listdata) {
        // A grid with one span lays items out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is created for each response, so rows from an earlier call are replaced
        // rather than appended.
        TwoAdapter mAdapter = new TwoAdapter(context, listdata);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Binds the flattened WLDBean rows to item_wl views. It keeps the list reference it is given
     * and reads it by position.
     */
    class TwoAdapter extends RecyclerView.Adapter<TwoAdapter.ViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<WLDBean> mDatas;

        public TwoAdapter(Context context, List<WLDBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * 创建ViewHolder
         */
        @Override
        public TwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_wl, parent, false);
            TwoAdapter.ViewHolder viewHolder = new TwoAdapter.ViewHolder(view);
            viewHolder.time1 = (TextView) view.findViewById(R.id.time1);
            viewHolder.time2 = (TextView) view.findViewById(R.id.time2);
            viewHolder.ima = (ImageView) view.findViewById(R.id.ima);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.des = (TextView) view.findViewById(R.id.des);
            viewHolder.text = (TextView) view.findViewById(R.id.text);
            return viewHolder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final TwoAdapter.ViewHolder holder, int position) {
            // Row 0 gets the filled circle and the base colour line; every other row gets the
            // plain circle and a grey line.
            if (position == 0) {
                holder.ima.setImageResource(R.drawable.circle);
                holder.text.setBackgroundColor(getResources().getColor(R.color.base_color));
            } else {
                holder.ima.setImageResource(R.drawable.circle_nom);
                holder.text.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }
            // acceptTime must contain a colon and be at least 11 characters long, or these calls
            // throw. For a value shaped like "yyyy-MM-dd HH:mm:ss", times[0] ends with the hour,
            // so time becomes "HH". time2 shows "HH:mm", and time1 shows the first 11 characters,
            // which are the date plus the space.
            String[] times = mDatas.get(position).getAcceptTime().split(":");
            String time = times[0].substring(times[0].length() - 2);
            holder.time1.setText(mDatas.get(position).getAcceptTime().substring(0, 11));
            holder.time2.setText(time + ":" + times[1]);
            holder.name.setText(mDatas.get(position).getTitle());
            holder.des.setText(mDatas.get(position).getAcceptStation());
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView time1;
            TextView time2;
            ImageView ima;
            TextView name;
            TextView des;
            TextView text;
            SelectableRoundedImageView face;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
