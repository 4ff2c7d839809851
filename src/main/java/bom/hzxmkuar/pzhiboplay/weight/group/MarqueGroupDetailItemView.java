/*
 * Shows one group entry in a scrolling marquee: the avatar, the name, how many people are still
 * needed and a live countdown. Taps on the enter button go to a delegate. bindData fills the views
 * and calls onResume, which starts a Timer. Each second the Timer thread posts a message to a
 * Handler, which recomputes the countdown from the current time and the module's update_time.
 * onPause, or a new start, cancels the Timer. groupListScrollModule is shared by binding, ticking
 * and clicking.
 */
package bom.hzxmkuar.pzhiboplay.weight.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import java.util.Timer;
import java.util.TimerTask;

public class MarqueGroupDetailItemView extends MarqueBaseView {

    @BindView(R.id.iv_group_avatar)
    ImageView iv_group_avatar;

    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    @BindView(R.id.tv_group_less_number)
    TextView tv_group_less_number;

    @BindView(R.id.tv_group_less_time)
    TextView tv_group_less_time;

    @BindView(R.id.tv_enter_group)
    TextView tv_enter_group;

    /**
     * Set by bindData and read on every countdown tick and every enter tap, so rebinding retargets
     * both.
     */
    GroupListScrollModule groupListScrollModule;
    MarqueGroupDetailDelegate marqueGroupDetailDelegate;

    /** 倒计时刷新的定时器 **/
    private Timer mTimer;

    public MarqueGroupDetailItemView(Context context, GroupListScrollModule module, MarqueGroupDetailDelegate delegate){
        super(context);
        this.marqueGroupDetailDelegate = delegate;
        // Inflates with this view as the root, so the layout's children are added directly to it
        // before binding.
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_marque_group_detail_item,this);
        ButterKnife.bind(this,parent);
        bindData(module);
    }

    /**
     * Can be called again to rebind a recycled view, and it restarts the countdown through
     * onResume.
     */
    public void bindData(GroupListScrollModule groupListScrollModule){
        this.groupListScrollModule = groupListScrollModule;
        ImageLoaderUtils.displayCircle(iv_group_avatar,ImageLoaderUtils.getOriginImg(groupListScrollModule.getAvatar()));
        tv_group_name.setText(groupListScrollModule.getName());
        tv_group_less_number.setText("还差"+groupListScrollModule.getPeople()+"人成团");
        // update_time is multiplied by 1000L to match the millisecond clock, so 90 becomes 90000.
        // The long literal keeps the product from overflowing int.
        resetLessTime(DateStringUtils.getCountDownStr(System.currentTimeMillis(),groupListScrollModule.getUpdate_time()*1000L));
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoPlay();
    }

    /** 开始每秒刷新倒计时 **/
    private void startAutoPlay() {
        // Cancelling any existing Timer first means repeated resumes or rebinds never leave two
        // timers ticking.
        stopAutoPlay();
        // 启动计时器
        mTimer = new Timer();
        // The first tick comes after one second, then one follows every second; bindData already
        // drew the value at time zero.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // A TimerTask runs on the Timer's own thread, so the view update is handed to the
                // handler instead of being done here.
                handler.sendMessage(message);
            }
        }, 1000L, 1000L);
    }

    /** 停止刷新倒计时 **/
    public void stopAutoPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // The value is recomputed from the live clock on each tick rather than counted
                    // down, so late or missed ticks cause no drift.
                    resetLessTime(DateStringUtils.getCountDownStr(System.currentTimeMillis(),groupListScrollModule.getUpdate_time()*1000L));
                    break;
            }
        }
    };

    private void resetLessTime(String lessTime){
        // A null countdown string counts as ended: the label shows the closed text and entering is
        // disabled until a later non-null value turns it back on.
        if(lessTime == null){
            tv_group_less_time.setText("已截止");
            tv_enter_group.setEnabled(false);
        }else {
            tv_group_less_time.setText("剩余"+lessTime);
            tv_enter_group.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_enter_group)
    public void enterGroup(){
        // Without a delegate the tap is ignored.
        if(marqueGroupDetailDelegate != null){
            marqueGroupDetailDelegate.enterGroup(groupListScrollModule);
        }
    }

    public interface MarqueGroupDetailDelegate{
        void enterGroup(GroupListScrollModule groupListScrollModule);
    }
}
