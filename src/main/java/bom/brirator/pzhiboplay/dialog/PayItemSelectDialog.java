/*
 * Shows a bottom sheet of three payout account kinds and forwards the tap to an optional delegate.
 * bindView wires four views on the dialog. Each of the three kind rows dismisses first and then
 * calls its own delegate method, while cancel only dismisses. setView has nothing to fill, because
 * the choices are fixed in the layout.
 */
package bom.brirator.pzhiboplay.dialog;

import android.app.Dialog;
import android.view.View;

import com.common.mvp.BaseDialogFragment;
import com.brirator.pzhiboplay.R;

/**
 * Bottom dialog offering the three kinds of payout account (Alipay, WeChat, bank card). A choice
 * closes the dialog and tells the delegate, which opens the matching account form.
 */
public class PayItemSelectDialog extends BaseDialogFragment {
    /**
     * May stay null; the rows then only close the dialog.
     */
    PaySelectDelegate paySelectDelegate;

    public interface PaySelectDelegate {
        void selectZFB();

        void selectWX();

        void selectBank();
    }

    public void setPaySelectDelegate(PaySelectDelegate paySelectDelegate) {
        this.paySelectDelegate = paySelectDelegate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_item_select;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        dialog.findViewById(R.id.tv_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback, so the delegate runs after the sheet has been
                // asked to close; the WeChat and bank rows keep the same order.
                dismiss();
                if (paySelectDelegate != null) {
                    paySelectDelegate.selectZFB();
                }
            }
        });
        dialog.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (paySelectDelegate != null) {
                    paySelectDelegate.selectWX();
                }
            }
        });
        dialog.findViewById(R.id.tv_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (paySelectDelegate != null) {
                    paySelectDelegate.selectBank();
                }
            }
        });
        // Cancel uses an id from the com.easeui resources and tells the delegate nothing.
        dialog.findViewById(com.easeui.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView(Dialog dialog) {
        showAtBottom(dialog);
    }

    @Override
    protected void setView() {
    }

    @Override
    public int setThemeRes() {
        return com.common.R.style.DialogFragmentDark;
    }
}
