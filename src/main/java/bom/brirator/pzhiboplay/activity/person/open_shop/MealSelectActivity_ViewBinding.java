/*
 * Wires MealSelectActivity to its layout. It fills the three radio-button fields and the two row
 * containers, and attaches click listeners that call the activity's selection, tip, back and
 * confirm methods. Views that only take a click are kept in private fields solely so unbind() can
 * detach their listeners. unbind() nulls the activity's fields and removes every listener, and it
 * may run only once.
 */
package bom.brirator.pzhiboplay.activity.person.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class MealSelectActivity_ViewBinding implements Unbinder {
  private MealSelectActivity target;

  /**
   * One field per clickable view, eight in all, each kept so unbind() can remove its listener.
   */
  private View vipCheckView;

  private View freeCheckView;

  private View sampleCoatCheckView;

  private View vipTipView;

  private View freeTipView;

  private View sampleCoatTipView;

  private View backView;

  private View confirmView;

  @UiThread
  public MealSelectActivity_ViewBinding(MealSelectActivity target) {
    // Uses the window's decor view as the lookup root; every lookup below is required and throws
    // if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealSelectActivity_ViewBinding(final MealSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each radio button is both stored in the activity and given a listener, so a tap runs the
    // matching check method, which unchecks the other two.
    view = Utils.findRequiredView(source, R.id.rb_vip, "field 'rb_vip' and method 'checkVip'");
    target.rb_vip = Utils.castView(view, R.id.rb_vip, "field 'rb_vip'", RadioButton.class);
    vipCheckView = view;
    // Debouncing listeners ignore a click arriving before the previous click's reset has run, so
    // one tap cannot trigger its action twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_free, "field 'rb_free' and method 'checkFree'");
    target.rb_free = Utils.castView(view, R.id.rb_free, "field 'rb_free'", RadioButton.class);
    freeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkFree();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sample_coat, "field 'rb_sample_coat' and method 'checkSampleCoat'");
    target.rb_sample_coat = Utils.castView(view, R.id.rb_sample_coat, "field 'rb_sample_coat'", RadioButton.class);
    sampleCoatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkSampleCoat();
      }
    });
    // The two row containers take no clicks; the activity only toggles their visibility.
    target.fl_free = Utils.findRequiredView(source, R.id.fl_free, "field 'fl_free'");
    target.fl_sample = Utils.findRequiredView(source, R.id.fl_sample, "field 'fl_sample'");
    // The info icons have no field in the activity; only their listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'tipVip'");
    vipTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free, "method 'tipFree'");
    freeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipFree();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sample_coat, "method 'tipSampleCoat'");
    sampleCoatTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipSampleCoat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The confirm id comes from the com.easeui resources, matching the activity's @OnClick.
    view = Utils.findRequiredView(source, com.easeui.R.id.tv_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealSelectActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_vip = null;
    target.rb_free = null;
    target.rb_sample_coat = null;
    target.fl_free = null;
    target.fl_sample = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into an unbound activity.
    vipCheckView.setOnClickListener(null);
    vipCheckView = null;
    freeCheckView.setOnClickListener(null);
    freeCheckView = null;
    sampleCoatCheckView.setOnClickListener(null);
    sampleCoatCheckView = null;
    vipTipView.setOnClickListener(null);
    vipTipView = null;
    freeTipView.setOnClickListener(null);
    freeTipView = null;
    sampleCoatTipView.setOnClickListener(null);
    sampleCoatTipView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
