/*
 * Shows one marquee headline made of an avatar and a single line that joins the name, the
 * formatted create time and the info. Taps on the bottom row go to a delegate along with the
 * module currently shown. bindData can be called again to swap in a new module without rebuilding
 * the view.
 */
package bom.hzxmkuar.pzhiboplay.weight.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;
import bom.hzxmkuar.pzhiboplay.weight.MarqueBaseView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.group.GroupListScrollModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;

public class MarqueGroupListTopView extends MarqueBaseView {

    @BindView(R.id.iv_top_avatar)
    ImageView iv_top_avatar;

    @BindView(R.id.tv_top_info)
    TextView tv_top_info;

    MarqueGroupListTopDelegate marqueGroupListTopDelegate;
    /**
     * Kept so that a click hands back whichever module was bound last.
     */
    GroupListScrollModule groupListScrollModule;

    public MarqueGroupListTopView(Context context, GroupListScrollModule groupListScrollModule, MarqueGroupListTopDelegate marqueGroupListTopDelegate){
        super(context);
        this.marqueGroupListTopDelegate = marqueGroupListTopDelegate;
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_marque_group_list_top,this);
        ButterKnife.bind(this,parent);
        bindData(groupListScrollModule);
    }

    public void bindData(GroupListScrollModule groupListScrollModule){
        this.groupListScrollModule = groupListScrollModule;
        // The avatar value goes to the loader as it is, without the getOriginImg step used by the
        // detail item view.
        ImageLoaderUtils.displayCircle(iv_top_avatar,groupListScrollModule.getAvatar());
        tv_top_info.setText(getTopInfo(groupListScrollModule));
    }

    private String getTopInfo(GroupListScrollModule groupListScrollModule){
        // A space separates the name from the time, but the time and the info are joined directly.
        // For example, name A, time text T and info x give "A Tx".
        return groupListScrollModule.getName()+" "+ DateStringUtils.getNormalString2(groupListScrollModule.getCreate_time())+groupListScrollModule.getInfo();
    }

    @OnClick(R.id.ll_bottom)
    public void clickItem(){
        // Taps are dropped when no delegate was passed.
        if(marqueGroupListTopDelegate!=null){
            marqueGroupListTopDelegate.clickItem(groupListScrollModule);
        }
    }

    public interface MarqueGroupListTopDelegate{
        void clickItem(GroupListScrollModule groupListScrollModule);
    }
}
