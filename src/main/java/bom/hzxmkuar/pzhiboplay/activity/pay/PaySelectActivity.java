/*
 * Lists the payment options returned by the server in a three-column grid, lets the user select
 * one, and opens PayMoneyActivity with a PayModule built from that choice. Selection is kept as
 * the select flag on each PaySelectModule inside the adapter's list. The row delegate sets that
 * flag, and goPay reads it back. For the "frequency" option the amount sent is price times count;
 * other options pass the server's price through. The screen stays registered on EventBus until
 * destroyed and closes when a successful PayEventModule arrives.
 */
package bom.hzxmkuar.pzhiboplay.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.eventBus.PayEventModule;
import bom.hzxmkuar.pzhiboplay.eventBus.PayFinishEventModule;
import bom.hzxmkuar.pzhiboplay.module.PayModule;
import bom.brirator.pzhiboplay.util.StringUtils;
import bom.brirator.pzhiboplay.viewHolder.pay.PaySelectItemViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.GoodsModule;
import com.common.module.PaySelectModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.common.retrofit.methods.MyGoodsMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.brirator.pzhiboplay.utils.DpUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySelectActivity extends BaseActivity {

    /**
     * Opens this screen only for a non-null goods item whose is_pay is 1 and returns true, so the
     * caller can stop its own flow. Otherwise nothing starts and false is returned.
     */
    public static boolean judgeAndToPaySelectPanel(Context context, GoodsModule goodsModule) {
        if (goodsModule!=null && goodsModule.getIs_pay()==1){
            context.startActivity(new Intent(context,PaySelectActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Same handling as in PayMoneyActivity: a status 0 result re-broadcasts PayFinishEventModule
     * and closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackPay(PayEventModule module) {
        if (module.getStatus() == 0) {
            EventBus.getDefault().post(new PayFinishEventModule(0, 0));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.activity_pay_select;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void onViewCreated() {
        setNavigationBack("支付方式");
        EventBus.getDefault().register(this);
        // Three spans per row; each normal item takes one span.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty-state item spans the whole row
                if (baseEmptyAdapter.getItemViewType(position) == -100) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        baseEmptyAdapter = new BaseEmptyAdapter(this, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PaySelectItemViewHolder holder = new PaySelectItemViewHolder(PaySelectActivity.this, LayoutInflater.from(PaySelectActivity.this).inflate(com.brirator.pzhiboplay.R.layout.holder_pay_select, null), new PaySelectItemViewHolder.PaySelectItemDelegate() {
                    @Override
                    public void select(PaySelectModule module) {
                        // Selection matches by tag, so every row sharing the clicked tag becomes
                        // selected and all others are cleared. notifyDataSetChanged then redraws
                        // every row's state.
                        List<PaySelectModule> data = baseEmptyAdapter.getData();
                        for (PaySelectModule paySelectModule : data) {
                            if (paySelectModule.getTag().equals(module.getTag())) {
                                paySelectModule.setSelect(true);
                            } else {
                                paySelectModule.setSelect(false);
                            }
                        }
                        baseEmptyAdapter.notifyDataSetChanged();
                    }
                });
                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PaySelectItemViewHolder paySelectItemViewHolder = (PaySelectItemViewHolder) holder;
                paySelectItemViewHolder.setData((PaySelectModule) baseEmptyAdapter.getItem(position));
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);

        // Example with space = s: position 4 is in column 4 % 3 = 1 and gets left s and bottom 2s.
        // Position 3 (column 0) gets left 0, and position 5 (column 2) gets right 0, so the grid's
        // outer edges get no extra gap.
        int space = DpUtil.dip2px(this,5);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = space;
                outRect.bottom = space*2;
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    outRect.left = 0;
                }

                if (parent.getChildLayoutPosition(view) % 3 == 2) {
                    outRect.right = 0;
                }
            }
        });
    }


    @Override
    protected void doLogicFunc() {
        // Loads the option list once when the screen's logic starts.
        initDataFromServer(true);
    }

    BaseEmptyAdapter baseEmptyAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initDataFromServer(boolean isFirst) {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener<HttpRespBean<List<PaySelectModule>>>() {
            @Override
            public void onNext(HttpRespBean<List<PaySelectModule>> listHttpRespBean) {
                ProgressUtil.missCircleProgress();
                List<PaySelectModule> data = listHttpRespBean.getData();
                // Clearing before adding replaces the whole list, so a reload drops any earlier
                // selection. The initial selection is whatever the server's data holds.
                baseEmptyAdapter.clear();
                baseEmptyAdapter.addAll(data);
            }

            @Override
            public void onError(String msg, int errorCode) {
                ProgressUtil.missCircleProgress();
                // On failure the list keeps its previous contents and only a toast is shown.
                ToastManager.showShortToast(msg);
            }
        });
        MyGoodsMethods.getInstance().Video_payment_method(subscriber);
        rxManager.add(subscriber);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.tv_go_pay)
    public void goPay() {
        // Takes the first selected option in list order; if none is selected the user is asked to
        // choose.
        List<PaySelectModule> data = baseEmptyAdapter.getData();
        PaySelectModule module = null;
        for (PaySelectModule paySelectModule : data) {
            if (paySelectModule.isSelect()) {
                module = paySelectModule;
                break;
            }
        }
        if (module == null) {
            ToastManager.showShortToast("请选择支付方式");
            return;
        }
        // Example: money "2.50" and number 3 give 7.50, which StringUtils formats to two decimals
        // as the PayModule amount. money must be a valid decimal string, or the BigDecimal
        // constructor throws NumberFormatException.
        if (module.getTag().equals("frequency")) {
            String money = module.getMoney();
            int number = module.getNumber();
            // A count below 1 blocks payment for this option.
            if (number < 1) {
                ToastManager.showShortToast("请填写次数");
                return;
            }
            BigDecimal bigDecimal = new BigDecimal(money).multiply(new BigDecimal(number));
            startActivity(new Intent(PaySelectActivity.this, PayMoneyActivity.class).putExtra("module", new PayModule(module.getTag(), module.getNumber(), StringUtils.judgeStringAndConvertToJinDuDown(bigDecimal,2))));
        } else {
            // Other options forward the server's price string unchanged.
            startActivity(new Intent(PaySelectActivity.this, PayMoneyActivity.class).putExtra("module", new PayModule(module.getTag(), module.getNumber(), module.getMoney())));
        }
        // Logs the analytics event against whichever activity ActivityStack reports on top right
        // after the pay screen was requested.
        MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "factory_video_order");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
