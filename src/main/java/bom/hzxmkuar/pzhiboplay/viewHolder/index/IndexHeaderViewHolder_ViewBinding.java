/*
 * Connects IndexHeaderViewHolder to the views of the index page header: a PagerContainer, banner,
 * live and special lists, group and section layouts, and nine tap targets each routed to its own
 * method. The constructor looks up each required view in turn, stores nine of them in fields on
 * the holder, and attaches a debouncing listener to each tap target. Seven tap targets have no
 * field on the holder, so this binding keeps its own reference to every tap target. unbind clears
 * the nine fields and the nine listeners, and a second call throws.
 */
package bom.hzxmkuar.pzhiboplay.viewHolder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class IndexHeaderViewHolder_ViewBinding implements Unbinder {
  private IndexHeaderViewHolder target;

  /**
   * Each of these nine fields holds a tap target so unbind can remove its listener; for the seven
   * targets with no holder field this is the only reference kept.
   */
  private View rlMoreShortVideoView;

  private View ivGroupEnterView;

  private View rlMoreSpecialView;

  private View rlClothView;

  private View rlMianliaoView;

  private View rlFuliaoView;

  private View rlGongchangView;

  private View rlShejiView;

  private View rlMoreLiveView;

  @UiThread
  public IndexHeaderViewHolder_ViewBinding(final IndexHeaderViewHolder target, View source) {
    this.target = target;

    // Reused for each tap target in turn; the private fields keep the individual views.
    View view;
    // findRequiredViewAsType both finds and casts; a missing id or wrong type throws with the
    // given description.
    target.pager_container = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pager_container'", PagerContainer.class);
    target.banner_rv = Utils.findRequiredViewAsType(source, R.id.banner_rv, "field 'banner_rv'", RecyclerView.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
    target.ll_live = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live'");
    view = Utils.findRequiredView(source, R.id.rl_more_short_video, "field 'rl_more_short_video' and method 'more_short_video'");
    // The field is a plain View, so no cast is needed before storing it.
    target.rl_more_short_video = view;
    rlMoreShortVideoView = view;
    // Each listener only forwards to the named holder method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more_short_video();
      }
    });
    target.rv_special = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'rv_special'", RecyclerView.class);
    target.ll_special = Utils.findRequiredView(source, R.id.ll_special, "field 'll_special'");
    view = Utils.findRequiredView(source, R.id.iv_group_enter, "field 'iv_group_enter' and method 'enterGroup'");
    // Here the field is an ImageView, so the found view is cast before it is stored.
    target.iv_group_enter = Utils.castView(view, R.id.iv_group_enter, "field 'iv_group_enter'", ImageView.class);
    ivGroupEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterGroup();
      }
    });
    target.rl_group = Utils.findRequiredView(source, R.id.rl_group, "field 'rl_group'");
    // The description names only a method, matching that the holder has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_more_special, "method 'moreSpecial'");
    rlMoreSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreSpecial();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cloth, "method 'cloth'");
    rlClothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cloth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mianliao, "method 'mianliao'");
    rlMianliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mianliao();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fuliao, "method 'fuliao'");
    rlFuliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fuliao();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gongchang, "method 'gongchang'");
    rlGongchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gongchang();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sheji, "method 'sheji'");
    rlShejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sheji();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_live, "method 'more_live'");
    rlMoreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more_live();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    // Only the nine holder fields set in the constructor are cleared here.
    target.pager_container = null;
    target.banner_rv = null;
    target.rv_live = null;
    target.ll_live = null;
    target.rl_more_short_video = null;
    target.rv_special = null;
    target.ll_special = null;
    target.iv_group_enter = null;
    target.rl_group = null;

    // Listeners are removed through the private references, which still exist after the holder
    // fields are nulled.
    rlMoreShortVideoView.setOnClickListener(null);
    rlMoreShortVideoView = null;
    ivGroupEnterView.setOnClickListener(null);
    ivGroupEnterView = null;
    rlMoreSpecialView.setOnClickListener(null);
    rlMoreSpecialView = null;
    rlClothView.setOnClickListener(null);
    rlClothView = null;
    rlMianliaoView.setOnClickListener(null);
    rlMianliaoView = null;
    rlFuliaoView.setOnClickListener(null);
    rlFuliaoView = null;
    rlGongchangView.setOnClickListener(null);
    rlGongchangView = null;
    rlShejiView.setOnClickListener(null);
    rlShejiView = null;
    rlMoreLiveView.setOnClickListener(null);
    rlMoreLiveView = null;
  }
}
