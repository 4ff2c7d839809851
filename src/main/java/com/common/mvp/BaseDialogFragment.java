package com.common.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.rxbus.RxManager;

import butterknife.ButterKnife;

/**
 * Base of the app's dialog fragments. The dialog uses setThemeRes and shows getLayoutId; once it
 * exists, bindView, initView and setView run in that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Dialog dialog;
    protected Context context;
    protected RxManager rxManager;

    private BasePresenter presenter;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxManager = new RxManager();
        presenter = createPresenterInstance();
        if (presenter != null) {
            presenter.mView = this;
            presenter.context = context;
            presenter.rxManager = rxManager;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), setThemeRes());
        rootView = LayoutInflater.from(dialog.getContext()).inflate(getLayoutId(), null);
        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rootView == null) {
            return;
        }
        bindView(rootView);
        initView(dialog);
        setView();
    }

    protected abstract int getLayoutId();

    /** The dialog's presenter, or null when it has none. */
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    /** Finds the views of the dialog's layout. */
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /** Window setup: size, gravity, outside touches. */
    protected abstract void initView(Dialog dialog);

    /** Window setup of a bottom sheet: full width at the bottom; a touch outside closes it. */
    protected void showAtBottom(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /** Fills the views with data. */
    protected abstract void setView();

    /** Theme of the dialog window; 0 for the default dialog theme. */
    public int setThemeRes() {
        return 0;
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    public void onDestroy() {
        rxManager.clear();
        if (presenter != null) {
            presenter.mView = null;
        }
        super.onDestroy();
    }
}
