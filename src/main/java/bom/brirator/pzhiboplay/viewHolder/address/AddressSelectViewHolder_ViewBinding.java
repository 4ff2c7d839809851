/*
 * Connects an AddressSelectViewHolder to its layout. The constructor finds each required view,
 * puts it into the holder's fields, and wires three row areas to clickItem, editItem and
 * deleteItem. The clickable views are kept in fields so that unbind can remove their listeners.
 * unbind may run only once, and it clears both the holder's references and its own.
 */
package bom.brirator.pzhiboplay.viewHolder.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.R;

public class AddressSelectViewHolder_ViewBinding implements Unbinder {
    private AddressSelectViewHolder target;
    private View view2131296915;
    private View view2131296929;
    private View view2131296926;

    @UiThread
    public AddressSelectViewHolder_ViewBinding(final AddressSelectViewHolder target, View source) {
        this.target = target;

        // tv_name is looked up through the common module's R class, and the other ids through the
        // app's R class, matching the ids in the holder's annotations.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.tv_address, "field 'tv_address'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, com.brirator.pzhiboplay.R.id.radioButton, "field 'radioButton'", RadioButton.class);
        view2131296915 = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_bottom, "method 'clickItem'");
        // DebouncingOnClickListener drops further taps that arrive before the previous one has
        // been handled on the main thread, so a quick double tap does not call the holder twice.
        view2131296915.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
        view2131296929 = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_edit, "method 'editItem'");
        view2131296929.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editItem();
            }
        });
        view2131296926 = Utils.findRequiredView(source, com.brirator.pzhiboplay.R.id.ll_delete, "method 'deleteItem'");
        view2131296926.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSelectViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.radioButton = null;

        // Clearing the listeners drops their references to the holder, so these views no longer
        // call into it after unbinding.
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296929.setOnClickListener(null);
        view2131296929 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
    }
}
