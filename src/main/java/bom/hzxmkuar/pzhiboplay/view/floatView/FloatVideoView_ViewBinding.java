/*
 * Binder for FloatVideoView. The constructor looks up the player and the loading view into the
 * target's fields, then puts a debounced click listener on iv_close that calls close. Each lookup
 * is required and fails if the id is missing from the source view. unbind clears those fields and
 * the listener, and it can succeed only once.
 */
package bom.hzxmkuar.pzhiboplay.view.floatView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirator.pzhiboplay.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FloatVideoView_ViewBinding implements Unbinder {
    private FloatVideoView target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View ivClose;

    @UiThread
    public FloatVideoView_ViewBinding(FloatVideoView target) {
        // The target view serves as its own root for the lookups.
        this(target, target);
    }

    @UiThread
    public FloatVideoView_ViewBinding(final FloatVideoView target, View source) {
        this.target = target;

        View view;
        target.play_video = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'play_video'", PLVideoTextureView.class);
        target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatVideoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call throws on the check above.
        this.target = null;

        target.play_video = null;
        target.loading_view = null;

        ivClose.setOnClickListener(null);
        ivClose = null;

    }
}
