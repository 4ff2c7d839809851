/*
 * Shows one LiveModule as a row with its title, start time, price and image. Taps on the delete
 * icon and on the row container go to SetLiveListItemDelegate, together with the module from the
 * latest bindData.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.LiveModule;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.brirator.pzhiboplay.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class SetLiveListItemViewHolder extends BaseViewHolder {



    Context context;
    LiveModule liveModule;

    /**
     * May be null; then both taps are ignored.
     */
    SetLiveListItemDelegate setLiveListItemDelegate;

    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.des)
    TextView des;

    public SetLiveListItemViewHolder(Context context, View view,SetLiveListItemDelegate setLiveListItemDelegate) {
        super(view);
        this.context = context;
        this.setLiveListItemDelegate = setLiveListItemDelegate;
        ButterKnife.bind(this, view);
    }

    /**
     * The price is shown as "¥" plus the raw price string, for example "¥9.90". The module is kept
     * for the click handlers.
     */
    public void bindData(LiveModule liveModule) {
        this.liveModule = liveModule;
        name.setText(liveModule.getTitle());
        time.setText(liveModule.getStart_time());
        des.setText("¥" + liveModule.getLive_price());
        ImageLoaderUtils.displaySmallPhoto(iv_picture,liveModule.getLive_img());
    }

    @OnClick(R.id.iv_delete)
    public void delete(){
        // Before any bindData, liveModule is still null and is passed on as null.
        if(setLiveListItemDelegate != null){
            setLiveListItemDelegate.delete(liveModule);
        }
    }

    @OnClick(R.id.ll_contain)
    public void toDetail(){
        if(setLiveListItemDelegate != null){
            setLiveListItemDelegate.toOpenLive(liveModule);
        }

    }


    /**
     * Receives the bound module; what toOpenLive does is up to the implementer.
     */
    public interface SetLiveListItemDelegate{
        void delete(LiveModule liveModule);

        void toOpenLive(LiveModule liveModule);
    }

}
