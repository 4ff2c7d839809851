/*
 * Connects InnerPushView's fields and click handlers to views found inside a source view. The
 * constructor looks up each required view and assigns the title, message and button-row fields. It
 * attaches debouncing click listeners that call clickSecond for the title, message and second
 * button, and clickFirst for the first button. Each clickable view is kept in a field so unbind
 * can later detach its listener. unbind clears the target's fields and all four listeners, and a
 * second call throws IllegalStateException.
 */
package bom.brirator.pzhiboplay.weight.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class InnerPushView_ViewBinding implements Unbinder {
  private InnerPushView target;

  private View view2131297777;

  private View view2131297645;

  private View view2131297599;

  private View view2131297720;

  @UiThread
  public InnerPushView_ViewBinding(InnerPushView target) {
    // Uses the target itself as the view to search, for a view that already holds its own
    // children.
    this(target, target);
  }

  @UiThread
  public InnerPushView_ViewBinding(final InnerPushView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the source view, so the inflated layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'clickSecond'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecond();
      }
    });
    view = Utils.findRequiredView(source, com.easeui.R.id.tv_message, "field 'tv_message' and method 'clickSecond'");
    target.tv_message = Utils.castView(view, com.easeui.R.id.tv_message, "field 'tv_message'", TextView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecond();
      }
    });
    // ll_button only has its visibility toggled, so it gets no listener and no stored reference.
    target.ll_button = Utils.findRequiredView(source, com.easeui.R.id.ll_button, "field 'll_button'");
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_first, "method 'clickFirst'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFirst();
      }
    });
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_second, "method 'clickSecond'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSecond();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerPushView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail at the check above
    // instead of dereferencing views that are already null.
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
    target.ll_button = null;

    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
  }
}
