/*
 * Connects SystemSetActivity to its layout through ButterKnife. The constructor looks up the
 * system number text and three clickable views by id. It stores each clickable view in a field and
 * attaches listeners that call toAbout, toSetPush and logOut on the activity. unbind reverses this
 * by nulling the activity's field and detaching each listener, and it may run only once per
 * binding.
 */
package bom.brirator.pzhiboplay.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private SystemSetActivity target;

  private View view2131296908;

  private View view2131296971;

  private View view2131297643;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source; the quoted string names the
    // member in that error.
    target.tv_system_number = Utils.findRequiredViewAsType(source, R.id.tv_system_number, "field 'tv_system_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'toAbout'");
    view2131296908 = view;
    // The debouncing listener forwards a tap to doClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'toSetPush'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toSetPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'logOut'");
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetActivity target = this.target;
    // A second unbind fails here instead of reaching the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_system_number = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous class that captures the activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
  }
}
