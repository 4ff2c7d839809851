/*
 * Connects LiveBackFragment's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each view by id, casting it where the field has a specific type, and
 * routes clicks on seven views to the fragment's focus, toBuy, share, record, close, againRecord
 * and closeRecord methods. unbind clears those fields and listeners so that the views and the
 * fragment no longer reference each other. It may run only once per binding.
 */
package bom.hzxmkuar.pzhiboplay.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.live.view.CircleButtonView;
import com.pili.pldroid.player.widget.PLVideoView;

public class LiveBackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * cleared.
   */
  private LiveBackFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewFocus;

  private View viewClose;

  private View viewCar;

  private View viewRecord;

  private View viewShare;

  private View viewRecordClose;

  private View viewAgainRecord;

  @UiThread
  public LiveBackFragment_ViewBinding(final LiveBackFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws if the id is absent, naming the field in the message, so a
    // layout missing any of these views fails when binding.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoView'", PLVideoView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, com.example.live.R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    // tv_focus is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'focus'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    viewFocus = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, which guards against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.rl_controls = Utils.findRequiredView(source, R.id.rl_controls, "field 'rl_controls'");
    target.bt_recode = Utils.findRequiredViewAsType(source, R.id.bt_recode, "field 'bt_recode'", CircleButtonView.class);
    target.timer = Utils.findRequiredViewAsType(source, com.example.live.R.id.timer, "field 'timer'", Chronometer.class);
    target.rl_recode = Utils.findRequiredView(source, R.id.rl_recode, "field 'rl_recode'");
    target.rl_other = Utils.findRequiredViewAsType(source, com.example.live.R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
    target.bt_stop_record = Utils.findRequiredViewAsType(source, R.id.bt_stop_record, "field 'bt_stop_record'", CircleButtonView.class);
    // This view has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'toBuy'");
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    view = Utils.findRequiredView(source, com.example.live.R.id.shares, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'record'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_again_record, "method 'againRecord'");
    viewAgainRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_close, "method 'closeRecord'");
    viewRecordClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBackFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the binding stops referencing the fragment and any later unbind call
    // is rejected.
    this.target = null;

    target.videoView = null;
    target.coverImage = null;
    target.iv_pic = null;
    target.tv_shopName = null;
    target.tv_focus = null;
    target.loadingView = null;
    target.rl_controls = null;
    target.bt_recode = null;
    target.timer = null;
    target.rl_recode = null;
    target.rl_other = null;
    target.bt_stop_record = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAgainRecord.setOnClickListener(null);
    viewAgainRecord = null;
    viewRecordClose.setOnClickListener(null);
    viewRecordClose = null;
  }
}
