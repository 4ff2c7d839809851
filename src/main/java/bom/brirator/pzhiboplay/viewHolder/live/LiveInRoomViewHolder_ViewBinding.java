/*
 * Wires a LiveInRoomViewHolder to its layout for ButterKnife. The constructor looks up each
 * required child of source and stores it in the holder's matching field. It also attaches click
 * listeners that forward to the holder's methods, such as focus, buy, like, sendContent and
 * closeRecord. Each view that carries a listener is also kept in a private field here, because
 * unbind needs it to detach the listener after the holder's fields are nulled. Construction is
 * marked for the UI thread, and unbind works once; a second call throws.
 */
package bom.brirator.pzhiboplay.viewHolder.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.live.view.CircleButtonView;
import com.pili.pldroid.player.widget.PLVideoView;
import com.widget.heartview.HeartLayout;

public class LiveInRoomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private LiveInRoomViewHolder target;

  /**
   * Each of these private view fields keeps a view that was given a click listener, including
   * views with no field on the holder, so unbind can remove the listener later.
   */
  private View tvFocusView;

  private View ivBuyView;

  private View ivLikeView;

  private View btnSendContentView;

  private View ivAnchorChatView;

  private View ivRecodeView;

  private View ivSharesView;

  private View ivAgainRecordView;

  private View ivRecordCloseView;

  @UiThread
  public LiveInRoomViewHolder_ViewBinding(final LiveInRoomViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same lookup can be stored in the holder field and
    // given a listener.
    View view;
    // Each findRequired lookup throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view has the wrong type. A layout change therefore fails here at
    // bind time, not later as a NullPointerException.
    target.plv_live = Utils.findRequiredViewAsType(source, R.id.plv_live, "field 'plv_live'", PLVideoView.class);
    target.rl_operator_bottom = Utils.findRequiredView(source, R.id.rl_operator_bottom, "field 'rl_operator_bottom'");
    target.bt_recode = Utils.findRequiredViewAsType(source, R.id.bt_recode, "field 'bt_recode'", CircleButtonView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'focus'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    tvFocusView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its pending
    // re-enable, so a quick double tap calls focus once. The anonymous listener captures target,
    // which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focus();
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.lv_chat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lv_chat'", ListView.class);
    target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", EditText.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.rl_recode = Utils.findRequiredView(source, R.id.rl_recode, "field 'rl_recode'");
    target.rl_controls = Utils.findRequiredView(source, R.id.rl_controls, "field 'rl_controls'");
    target.ll_recode_time = Utils.findRequiredView(source, R.id.ll_recode_time, "field 'll_recode_time'");
    target.rl_record_operator = Utils.findRequiredView(source, R.id.rl_record_operator, "field 'rl_record_operator'");
    target.rl_heartLayout = Utils.findRequiredViewAsType(source, R.id.rl_heartLayout, "field 'rl_heartLayout'", HeartLayout.class);
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.rl_contain_chat = Utils.findRequiredView(source, R.id.rl_contain_chat, "field 'rl_contain_chat'");
    target.cover_image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'cover_image'", ImageView.class);
    target.bt_stop_record = Utils.findRequiredViewAsType(source, R.id.bt_stop_record, "field 'bt_stop_record'", CircleButtonView.class);
    // iv_buy is stored as a plain View with no cast, so the layout may use any view type for it.
    view = Utils.findRequiredView(source, R.id.iv_buy, "field 'iv_buy' and method 'buy'");
    target.iv_buy = view;
    ivBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'like'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    // From here on, the views get only a click listener and the holder gets no field for them;
    // only the private fields of this class refer to them.
    view = Utils.findRequiredView(source, R.id.btn_send_content, "method 'sendContent'");
    btnSendContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_anchor_chat, "method 'chat'");
    ivAnchorChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recode, "method 'recode'");
    ivRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shares, "method 'share'");
    ivSharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_again_record, "method 'againRecord'");
    ivAgainRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.againRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_close, "method 'closeRecord'");
    ivRecordCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields means a second unbind
    // hits the null check and throws instead of touching the fields again.
    LiveInRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view references lets the views be collected once nothing else refers to
    // them, even while the holder object lives on.
    target.plv_live = null;
    target.rl_operator_bottom = null;
    target.bt_recode = null;
    target.iv_pic = null;
    target.tv_shop_name = null;
    target.tv_focus = null;
    target.tv_num = null;
    target.money = null;
    target.lv_chat = null;
    target.et_input_content = null;
    target.timer = null;
    target.rl_recode = null;
    target.rl_controls = null;
    target.ll_recode_time = null;
    target.rl_record_operator = null;
    target.rl_heartLayout = null;
    target.loading_view = null;
    target.rl_contain_chat = null;
    target.cover_image = null;
    target.bt_stop_record = null;
    target.iv_buy = null;
    target.iv_like = null;

    // Removing each listener drops its captured reference to the holder, and then the private
    // field is nulled too. The constructor set each of these fields, so none is null on the first
    // unbind.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivBuyView.setOnClickListener(null);
    ivBuyView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    btnSendContentView.setOnClickListener(null);
    btnSendContentView = null;
    ivAnchorChatView.setOnClickListener(null);
    ivAnchorChatView = null;
    ivRecodeView.setOnClickListener(null);
    ivRecodeView = null;
    ivSharesView.setOnClickListener(null);
    ivSharesView = null;
    ivAgainRecordView.setOnClickListener(null);
    ivAgainRecordView = null;
    ivRecordCloseView.setOnClickListener(null);
    ivRecordCloseView = null;
  }
}
