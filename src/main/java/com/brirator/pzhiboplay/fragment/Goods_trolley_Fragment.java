/*
 * Fragment for a shopping cart screen: it binds its views with ButterKnife, then fetches one page
 * of cart data and appends the returned shops to lists. Trolley_Adapter reads lists by position to
 * fill one row per shop, each with its own nested XRecyclerView, and Order_Adapter inflates a
 * per-item row whose fourteen views are bound by its holder. View binding must come first, since
 * doLogicFunc uses recyclerview and onDestroyView calls unbind on the stored Unbinder.
 */
package com.brirator.pzhiboplay.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.module.ShopInfoModule;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.ShopCarBean;
import com.common.retrofit.methods.Shop_carMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.recyclerview.refresh.recycleview.XRecyclerView;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class Goods_trolley_Fragment extends BaseMvpFragment {


    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.checkboxs)
    CheckBox checkboxs;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Returned by ButterKnife.bind in onViewCreated and null until then, so onDestroyView depends
     * on onViewCreated having run.
     */
    Unbinder unbinder;
    @BindView(R.id.t_name)
    TextView tName;
    @BindView(R.id.youhui)
    TextView youhui;
    /**
     * Shop rows accumulated from each successful cart response; Trolley_Adapter indexes into it by
     * row position.
     */
    private List<ShopInfoModule> lists = new ArrayList<>();
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void onViewCreated(View root) throws IllegalAccessException {
        unbinder = ButterKnife.bind(this, root);

    }

    @Override
    protected void doLogicFunc() {
        // The request is only started here; the adapter set below reads lists when the
        // RecyclerView asks it for rows.
        goToHttpReq();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(new Trolley_Adapter());
    }

    private void goToHttpReq() {
        CommonSubscriber<ShopCarBean> map = new CommonSubscriber<>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                // statusContent runs in both callbacks, so the screen leaves its loading state
                // whichever way the request ends.
                statusContent();
                ShopCarBean shopCarBean = (ShopCarBean) o;
                lists.addAll(shopCarBean.getLists());


            }

            @Override
            public void onError(String message, int code) {

                statusContent();
            }
        });
        // Requests page mPageIndex of the cart list; the answer arrives in onNext above as a
        // ShopCarBean.
        Shop_carMethods.getInstance().listdata(map, mPageIndex, "");
        rxManager.add(map);
    }

    /**
     * Called by the debouncing click listeners that Goods_trolley_Fragment_ViewBinding attaches to
     * icon_back, msg and pay; the clicked view's id selects the case.
     */
    @Override
    @OnClick({R.id.icon_back, R.id.msg, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                break;
            case R.id.msg:
                break;
            case R.id.pay:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and removes the three click listeners; calling it twice
        // throws IllegalStateException.
        unbinder.unbind();
    }


    /**
     * One row per shop, inflated from item_m_f_item into a Trolley_Holder.
     */
    class Trolley_Adapter extends RecyclerView.Adapter<Trolley_Adapter.Trolley_Holder> {

        @Override
        public Trolley_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_m_f_item, parent, false);
            return new Trolley_Holder(view);
        }

        @Override
        public void onBindViewHolder(Trolley_Holder holder, int position) {
            // position indexes lists directly, so lists must hold at least position + 1 entries or
            // get throws IndexOutOfBoundsException.
            holder.name.setText(lists.get(position).getShop_name());
            // Each bind gives the nested list a fresh vertical LinearLayoutManager, replacing the
            // one set by an earlier bind of the recycled holder.
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        class Trolley_Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkbox2)
            CheckBox checkbox2;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.recyclerview)
            XRecyclerView recyclerview;

            public Trolley_Holder(View inflate) {
                super(inflate);
                // Binds through Trolley_Holder_ViewBinding; the returned Unbinder is not kept, so
                // these fields stay set for the holder's lifetime.
                ButterKnife.bind(this, inflate);
            }
        }
    }

    /**
     * Row adapter for single cart items, inflating item_main_four into an Order_Holder.
     */
    class Order_Adapter extends RecyclerView.Adapter<Order_Adapter.Order_Holder> {

        @Override
        public Order_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_four, parent, false);
            return new Order_Holder(view);
        }

        @Override
        public void onBindViewHolder(Order_Holder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }

        class Order_Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.del)
            TextView del;
            @BindView(R.id.mLlDelete)
            LinearLayout mLlDelete;
            @BindView(R.id.checkbox)
            CheckBox checkbox;
            @BindView(R.id.face)
            ImageView face;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.ones)
            ImageView ones;
            @BindView(R.id.twos)
            TextView twos;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.one)
            TextView one;
            @BindView(R.id.jian)
            ImageView jian;
            @BindView(R.id.num)
            TextView num;
            @BindView(R.id.jia)
            ImageView jia;
            @BindView(R.id.two)
            LinearLayout two;
            @BindView(R.id.price)
            TextView price;

            public Order_Holder(View inflate) {
                super(inflate);
                // Binds the fourteen fields through Order_Holder_ViewBinding; that lookup fails if
                // item_main_four lacks any of their ids.
                ButterKnife.bind(this, inflate);
            }
        }
    }
}
