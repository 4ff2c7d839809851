/*
 * Shows a bottom-anchored dialog that lists service options in a three-column grid, lets the user
 * toggle each one, and returns the chosen ids as a comma-joined string. setView builds the adapter
 * and layout, shows a progress spinner and fetches the list from the "goods" service. The response
 * is pre-marked from the "select" argument before it fills the adapter. Each toggle writes
 * is_default on the module itself and re-counts the selection, which enables the confirm button
 * once three or more are chosen. Confirming reads the flags back out of the adapter data and
 * passes the id string to the delegate.
 */
package bom.brirator.pzhiboplay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.server_select.ServerSelectViewHolder;

import com.common.module.server_select.ServerSelectModule;
import com.common.mvp.BaseDialogFragment;
import com.common.mvp.BasePresenter;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerSelectDialog extends BaseDialogFragment {
    View iv_close;
    RecyclerView recyclerView;
    /**
     * Always true in this class, so tapping outside dismisses the dialog and the back-key blocker
     * in initView is never installed.
     */
    private boolean outSidedismiss = true;
    TextView tv_confirm;
    ServerSelectDialogDelegate serverSelectDialogDelegate;

    BaseEmptyAdapter baseEmptyAdapter;

    /**
     * Receives the comma-joined id list built by getSelectModuleListStr, which is an empty string
     * when nothing is selected.
     */
    public interface ServerSelectDialogDelegate {
        void okSelect(String ids);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server_select;
    }


    @Override
    protected void bindView(View view) {
        super.bindView(view);

        iv_close=dialog.findViewById(R.id.iv_close);
        recyclerView = dialog.findViewById(com.example.live.R.id.recyclerView);
        tv_confirm = dialog.findViewById(com.easeui.R.id.tv_confirm);
        // Confirm sends the selection and closes; the close icon only dismisses, so the delegate
        // is not called from it.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Swaps between two drawables so the enabled and disabled states look different; the pressed
     * drawable is the one used while enabled.
     */
    private void changeConfirmEnable(boolean canSelect) {
        tv_confirm.setEnabled(canSelect);
        tv_confirm.setBackground(canSelect ? getResources().getDrawable(R.drawable.pressed_yellow_solid_cornor_100) : getResources().getDrawable(R.drawable.bg_yellow_solid_cornor_100));
    }

    public void setServerSelectDialogDelegate(ServerSelectDialogDelegate serverSelectDialogDelegate) {
        this.serverSelectDialogDelegate = serverSelectDialogDelegate;
    }

    @Override
    protected void setView() {
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder reports each toggle together with the module it shows. The flag is
                // stored on that same module object, so judgeAndControlSubmit and
                // getSelectModuleListStr both read the state the user set.
                return new ServerSelectViewHolder(context, LayoutInflater.from(context).inflate(R.layout.viewholder_server_select, parent, false), new ServerSelectViewHolder.ServerSelectDelegate() {
                    @Override
                    public void selectItem(ServerSelectModule module, boolean isSelect) {
                        module.setIs_default(isSelect ? 1 : 0);
                        judgeAndControlSubmit(baseEmptyAdapter.getData());
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ServerSelectViewHolder) holder).bindData((ServerSelectModule) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        recyclerView.setAdapter(baseEmptyAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // A module with a non-empty description spans the full row, a plain module takes one
        // column, and any non-module item also takes the full row. For example, items [plain,
        // plain, described] lay out as two cells on one row and the described item alone on the
        // next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (baseEmptyAdapter.getItem(position) instanceof ServerSelectModule)
                    if (isMutiModule((ServerSelectModule) baseEmptyAdapter.getItem(position)))
                        return 3;
                    else
                        return 1;
                return 3;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1-pixel gap above every item.
                outRect.top = 1;
            }
        });

        // The spinner is shown before the request and is hidden in both onNext and onError.
        ProgressUtil.showCircleProgress(getActivity());
        initDataFromServer();
    }

    private void initDataFromServer() {
        CommonSubscriber<List<ServerSelectModule>> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<List<ServerSelectModule>>() {
            @Override
            public void onNext(List<ServerSelectModule> module) {
                ProgressUtil.missCircleProgress();

                // "select" is a comma-separated id list such as "2,5". When present, it overrides
                // the server's is_default flags, so only modules with id 2 or 5 start selected.
                // When absent, the server's flags are kept.
                String selectIds = getArguments().getString("select");
                if (selectIds != null) {
                    List<String> selectIdList = Arrays.asList(selectIds.split(","));
                    for (ServerSelectModule goodsDetailServerSelectModule : module) {
                        goodsDetailServerSelectModule.setIs_default(0);
                        // Ids are compared as strings, so " 5" or "05" in the argument would not
                        // match id 5.
                        if (selectIdList.contains(String.valueOf(goodsDetailServerSelectModule.getId()))) {
                            goodsDetailServerSelectModule.setIs_default(1);
                        }
                    }
                }

                // Clearing first makes a repeated load replace the list rather than append to it.
                baseEmptyAdapter.clear();
                baseEmptyAdapter.addAll(module);
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        NormalMethods.getInstance("goods").serviceDescription(commonSubscriber);
    }

    @Override
    protected void initView(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(outSidedismiss);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // When outside taps are not allowed, the back key is also consumed, so the dialog can
        // close only through its own buttons.
        if (!outSidedismiss) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int setThemeRes() {
        return com.common.R.style.DialogFragmentDark;
    }

    /**
     * True when the description is non-empty; only the grid span depends on this.
     */
    private boolean isMutiModule(ServerSelectModule module) {
        if (TextUtils.isEmpty(module.getDescription())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Disables the button first and re-enables it only once a third selected module is found,
     * stopping there. For example, flags [1,0,1] leave it disabled, while [1,1,0,1] enable it at
     * the fourth item. An empty list leaves it disabled.
     */
    protected void judgeAndControlSubmit(List<ServerSelectModule> goodsDetailServerSelectModuleList) {
        int selectCount = 0;
        changeConfirmEnable(false);
        for (ServerSelectModule module : goodsDetailServerSelectModuleList) {
            if (module.getIs_default() == 1) {
                selectCount++;
            }
            if (selectCount >= 3) {
                changeConfirmEnable(true);
                break;
            }
        }
    }

    /**
     * Joins the ids of the selected modules in adapter order, using commas with no spaces:
     * selecting ids 4, 7 and 9 gives "4,7,9", and selecting none gives "".
     */
    public String getSelectModuleListStr() {
        StringBuilder sb = new StringBuilder();
        List<ServerSelectModule> selectedModuleList = new ArrayList<>();
        List<ServerSelectModule> goodsDetailServerSelectModuleList = baseEmptyAdapter.getData();
        for (ServerSelectModule goodsDetailServerSelectModule : goodsDetailServerSelectModuleList) {
            if (goodsDetailServerSelectModule.getIs_default() == 1) {
                selectedModuleList.add(goodsDetailServerSelectModule);
            }
        }
        for (int i = 0; i < selectedModuleList.size(); i++) {
            ServerSelectModule module = selectedModuleList.get(i);
            if (i != 0) {
                sb.append(",");
            }
            if (module.getIs_default() == 1) {
                sb.append(module.getId());
            }
            if (i == selectedModuleList.size() - 1) {

            }
        }
        return sb.toString();
    }

    /**
     * The delegate is optional, and the dialog is dismissed whether or not one is set.
     */
    public void confirm() {
        String selectListStr = getSelectModuleListStr();
        if (serverSelectDialogDelegate != null) {
            serverSelectDialogDelegate.okSelect(selectListStr);
        }
        dismiss();
    }
}
