/*
 * One records list is shared by the load callback and the inner adapter. Each successful response
 * replaces the contents of that list, toggles the empty label and tells the adapter to redraw.
 * Loading starts from doLogicFunc and again from setUserVisibleHint whenever the tab becomes
 * visible, but only after the views exist. Subclasses change only the empty text and the record
 * type sent with the request.
 */
package com.brirator.pzhiboplay.fragment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;
import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.JFBean;
import com.common.retrofit.methods.SignMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;

import java.util.ArrayList;
import java.util.List;

/**
 * "积分明细" page of the points screen: the points the user got (record type 1). The page loads
 * when it is made and again each time its tab is chosen.
 */
public class JFOneFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;
    private TextView empty;
    /**
     * Final and changed only in place, because RecordAdapter reads this exact list for counts and
     * binding.
     */
    private final List<JFBean.ListBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void onViewCreated(View root) {
        empty = root.findViewById(R.id.tv_empty);
        // Goes through the hook so a subclass shows its own empty text.
        empty.setText(getEmptyText());
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created once; later loads only notify it rather than replacing it.
        recyclerView.setAdapter(new RecordAdapter());
    }

    protected String getEmptyText() {
        return "暂无积分明细";
    }

    /** The record type listed here: 1 income, 2 spending. */
    protected int getType() {
        return 1;
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onViewCreated, while recyclerView is still null; the
        // check skips loading then, because the callback writes to empty and recyclerView.
        if (isVisibleToUser && recyclerView != null) {
            load();
        }
    }

    private void load() {
        CommonSubscriber<JFBean> subscriber = new CommonSubscriber<>(new SubscriberListener<JFBean>() {
            @Override
            public void onNext(JFBean bean) {
                // Clearing before addAll replaces the records, so loading again on each tab
                // selection never duplicates rows; a null list leaves the page empty and shows the
                // label.
                records.clear();
                if (bean.getList() != null) {
                    records.addAll(bean.getList());
                }
                empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        rxManager.add(subscriber);
        // 1 is passed as given, and getType() picks the income or spending records.
        SignMethods.getInstance().listdata(subscriber, 1, getType());
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jf_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below records.size(), which getItemCount reports.
            JFBean.ListBean record = records.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(record.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(record.getCreate_time());
            ((TextView) holder.itemView.findViewById(R.id.tv_score)).setText(record.getScore());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
