package bom.hzxmkuar.pzhiboplay.fragment.goods_manager.sample_coat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.viewHolder.goodsManger.group_goods.GroupGoodsManagerViewHolder;
import bom.brirator.pzhiboplay.viewHolder.goodsManger.sampleCoat.SameCoatGoodsManagerViewHolder;
import bom.hzxmkuar.pzhiboplay.fragment.goods_manager.group_goods.GroupGoodsFragment;

import com.common.module.GoodsModule;
import com.brirator.pzhiboplay.Activity.productionManager.AddSPActivity;
import com.brirator.pzhiboplay.R;

/**
 * One tab of the seller's sample goods, chosen by the "type" argument (the sample state the server
 * filters by, 1 to 5). Works as the group-buy goods tab does, with the sample list, row and edit
 * screen.
 */
public class SampleCoatFragment extends GroupGoodsFragment {

    @Override
    protected String listName() {
        return "sample_";
    }

    /** Same shelf action as the row holder: type 2 goes up, 3 and 4 go down, the others have none. */
    @Override
    protected boolean hasShelfAction() {
        return type >= 2 && type <= 4;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType, final GroupGoodsManagerViewHolder.GroupGoodsDelegate rowDelegate) {
        return new SameCoatGoodsManagerViewHolder(getActivity(), LayoutInflater.from(context).inflate(R.layout.viewholder_sample_coat_manager_item, parent, false), viewType, new SameCoatGoodsManagerViewHolder.SameCoatGoodsDelegate() {
            @Override
            public void deleteItem(GoodsModule data) {
                rowDelegate.deleteItem(data);
            }

            @Override
            public void editItem(GoodsModule data) {
                rowDelegate.editItem(data);
            }

            @Override
            public void upOrDown(GoodsModule goodsModule, int type) {
                rowDelegate.upOrDown(goodsModule, type);
            }

            @Override
            public void notifySelect(GoodsModule data) {
                rowDelegate.notifySelect(data);
            }
        });
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, GoodsModule module) {
        ((SameCoatGoodsManagerViewHolder) holder).bindData(module);
    }

    @Override
    protected Intent editIntent(GoodsModule data) {
        return new Intent(getContext(), AddSPActivity.class).putExtra("ProductionModule", data.getId()).putExtra("typeGoods", 1);
    }

    public void setSampleCoatFragmentDelegate(SampleCoatFragmentDelegate sampleCoatFragmentDelegate) {
        setGroupGoodsFragmentDelegate(sampleCoatFragmentDelegate);
    }

    public interface SampleCoatFragmentDelegate extends GroupGoodsFragmentDelegate {
    }
}
