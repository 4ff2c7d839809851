/*
 * Shows the user's usable coupons in a bottom sheet and reports the one picked. setView builds the
 * adapter, whose holders all get the order total, and then initDataFromServer fetches one page of
 * coupons. The reply rebuilds the list as a "no coupon" row followed by the coupons, and marks as
 * selected the item whose id matches the "module" argument. A tap in any holder flags only that
 * item as selected, passes it to the delegate if one is set, and dismisses. A null or absent
 * current coupon counts as id 0, which selects the "no coupon" row.
 */
package bom.brirator.pzhiboplay.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.coupon.CouponSelectViewHolder;

import com.common.module.CouponChildModule;
import com.common.module.CouponModule;
import com.common.mvp.BaseDialogFragment;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

/**
 * Bottom dialog for picking the coupon of an order. Arguments: "totalMoney" (double, the amount a
 * coupon's threshold is checked against) and "module" (the CouponChildModule now applied). The
 * first row is "不使用优惠"; a pick closes the dialog and goes to the delegate.
 */
public class CouponSelectDialog extends BaseDialogFragment {
    /**
     * Status filter sent as the first query argument of getCouponList.
     */
    private static final int STATUS_USABLE = 1;
    /**
     * Only page 1 is requested, so the list shows at most the first 100 coupons the server
     * returns.
     */
    private static final int PAGE_SIZE = 100;

    RecyclerView recyclerView;
    BaseEmptyAdapter baseEmptyAdapter;
    /**
     * Optional listener; when it is null a pick still updates the selection and closes the dialog.
     */
    CouponSelectDialogDelegate couponSelectDialogDelegate;

    public interface CouponSelectDialogDelegate {
        void select(CouponChildModule couponChildModule);
    }

    public void setCouponSelectDialogDelegate(CouponSelectDialogDelegate couponSelectDialogDelegate) {
        this.couponSelectDialogDelegate = couponSelectDialogDelegate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_select;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        recyclerView = dialog.findViewById(com.example.live.R.id.recyclerView);
        // The close icon only dismisses and the delegate is not told, so the caller keeps the
        // coupon it already had.
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView(Dialog dialog) {
        showAtBottom(dialog);
    }

    @Override
    protected void setView() {
        // A missing argument reads as 0; the same total is handed to every holder the adapter
        // creates.
        final double totalMoney = getArguments().getDouble("totalMoney", 0);
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CouponSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_coupon_select, parent, false), totalMoney, new CouponSelectViewHolder.CouponSelectDelegate() {
                    @Override
                    public void select(CouponChildModule couponChildModule) {
                        // Every row's flag is rewritten, so only the tapped item ends up marked;
                        // the comparison is by identity, so two distinct objects with the same
                        // content are still told apart.
                        for (Object item : baseEmptyAdapter.getData()) {
                            ((CouponChildModule) item).setSelect(item == couponChildModule);
                        }
                        if (couponSelectDialogDelegate != null) {
                            couponSelectDialogDelegate.select(couponChildModule);
                        }
                        // Closes after notifying, whether or not a delegate is set.
                        dismiss();
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((CouponSelectViewHolder) holder).bindData((CouponChildModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // A single view type: every row, the "no coupon" row included, uses
                // CouponSelectViewHolder.
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
        // Loading starts only after the adapter exists and is attached, because the reply writes
        // into baseEmptyAdapter.
        initDataFromServer();
    }

    private void initDataFromServer() {
        // The spinner is hidden in both onNext and onError, so each reply path clears it.
        ProgressUtil.showCircleProgress(getActivity());
        CommonSubscriber<CouponModule> subscriber = new CommonSubscriber<>(new SubscriberListener<CouponModule>() {
            @Override
            public void onNext(CouponModule couponModule) {
                ProgressUtil.missCircleProgress();
                CouponChildModule current = getArguments().getParcelable("module");
                // Example: with no "module" argument currentId is 0, so the "no coupon" row is
                // selected and every coupon is left unselected; with a current id of 7, the
                // placeholder is unselected and only a coupon with id 7 is flagged.
                long currentId = current == null ? 0 : current.getId();
                CouponChildModule none = new CouponChildModule();
                none.setTitle("不使用优惠");
                none.setSelect(currentId == 0);
                // Clearing before adding keeps a repeated load from duplicating rows, and the
                // placeholder always sits at position 0.
                baseEmptyAdapter.clear();
                baseEmptyAdapter.add(none);
                // A null list leaves just the placeholder row.
                if (couponModule.getLists() != null) {
                    for (CouponChildModule coupon : couponModule.getLists()) {
                        // The currentId != 0 guard keeps a coupon whose id is 0 from being flagged
                        // together with the placeholder.
                        coupon.setSelect(currentId != 0 && coupon.getId() == currentId);
                    }
                    baseEmptyAdapter.addAll(couponModule.getLists());
                }
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        // Asks for page 1 with the usable status through the NormalMethods instance keyed
        // "coupon".
        NormalMethods.getInstance("coupon").getCouponList(subscriber, STATUS_USABLE, 1, PAGE_SIZE);
        // The subscriber is handed to rxManager so it is tracked with the dialog's other
        // subscriptions.
        rxManager.add(subscriber);
    }

    @Override
    public int setThemeRes() {
        return com.common.R.style.DialogFragmentDark;
    }
}
