/*
 * Holder for one shop's block on the order confirmation list. bindData shows the shop name and
 * totals the goods count, paid money and discount over the shop's goods. It keeps the buyer
 * message for each shop in sync with the bound bean and builds a nested list of
 * OrderGoodsViewHolder rows. textWatcher and boundBean are shared across binds: the watcher is
 * created once and writes into whichever bean was bound last.
 */
package bom.brirator.pzhiboplay.viewHolder.order.confirm;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.GoodsModule;
import com.common.retrofit.entity.result.QRDDBean;
import com.common.widget.editview.DeleteEditText;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.math.BigDecimal;

public class OrderShopViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_shopName)
    TextView tv_shopName;

    @BindView(com.example.live.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_message)
    DeleteEditText et_message;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(com.example.live.R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;

    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;

    Context context;

    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Created lazily in the first bind and then kept for the life of this holder.
     */
    TextWatcher textWatcher;

    /**
     * The bean from the latest bindData, read by the watcher on every text change.
     */
    QRDDBean.GoodsListBean boundBean;

    public OrderShopViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final QRDDBean.GoodsListBean goodsListBean) {
        boundBean = goodsListBean;
        tv_shopName.setText(goodsListBean.getShop_name());


        // bigDecimal accumulates the discount as retail_price times num minus money for each item.
        // Example: price 10, num 3 and money 25 add 5.
        BigDecimal bigDecimal = new BigDecimal(0);
        // money sums each item's money after StringUtils.judgeStringAndConvertToJinDu with scale
        // 2, and num sums the quantities.
        BigDecimal money = new BigDecimal(0);
        int num = 0;
        // getLists() must be non-null. An empty list leaves all three totals at zero, so the count
        // shows 0 and the discount row is hidden.
        for (GoodsModule goodsModule : goodsListBean.getLists()) {
            BigDecimal price = new BigDecimal(goodsModule.getRetail_price());
            BigDecimal number = new BigDecimal(goodsModule.getNum());
            BigDecimal pay = new BigDecimal(goodsModule.getMoney());
            bigDecimal = bigDecimal.add((price.multiply(number)).subtract(pay));

            money = money.add(new BigDecimal(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getMoney(), 2)));
            num += goodsModule.getNum();
        }

        tv_number.setText("共" + num + "件商品");
        tv_money.setText("¥" + StringUtils.judgeStringAndConvertToJinDu(money, 2));
        tv_discount_money.setText("¥" + StringUtils.judgeStringAndConvertToJinDu(bigDecimal, 2));

        // The discount row is shown only for a total above zero. A zero or negative total, where
        // money exceeds retail price times num, hides it.
        if (bigDecimal.compareTo(new BigDecimal(0)) <= 0) {
            ll_discount.setVisibility(View.GONE);
        } else {
            ll_discount.setVisibility(View.VISIBLE);
        }

        // The watcher is created on the first bind and reused on later binds of this holder; it
        // writes into the bean of the latest bind.
        if(textWatcher == null){
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads boundBean when the text changes, not the bean of the first bind, so
                    // edits land in the current shop's bean.
                    boundBean.setMessage(s.toString());
                }
            };
        }

        // The listener is detached around setText so that filling the field here does not call
        // setMessage. For example, a null message is not turned into an empty string just by being
        // shown.
        et_message.removeTextChangedListener(textWatcher);
        et_message.setText(goodsListBean.getMessage() ==null?"":goodsListBean.getMessage());
        et_message.addTextChangedListener(textWatcher);

        // A new adapter is built on every bind and replaces the old one, so goods from an earlier
        // shop are not carried over. Its onBindViewHolder reads items through this field, which
        // holds the adapter created here.
        baseEmptyAdapter = new BaseEmptyAdapter(context, new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderGoodsViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_order_goods, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((OrderGoodsViewHolder) holder).bindData((GoodsModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // A single view type, so every row is an OrderGoodsViewHolder.
                return 0;
            }
        });

        // The layout manager is also replaced on each bind, together with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(baseEmptyAdapter);

        // The goods are added last, after the adapter is attached to the RecyclerView.
        baseEmptyAdapter.addAll(goodsListBean.getLists());
    }
}
