/*
 * Binds PhotoMergeActivity to its layout: it fills recyclerView and sends clicks on the
 * start-merge view to startMerge, and unbind undoes both.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.live.R;

public class PhotoMergeActivity_ViewBinding implements Unbinder {
  private PhotoMergeActivity target;

  private View view2131297753;

  @UiThread
  public PhotoMergeActivity_ViewBinding(PhotoMergeActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoMergeActivity_ViewBinding(final PhotoMergeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is missing or of the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.tv_start_merge, "method 'startMerge'");
    view2131297753 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start two merges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMerge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoMergeActivity target = this.target;
    // A second unbind fails at once, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131297753.setOnClickListener(null);
    view2131297753 = null;
  }
}
