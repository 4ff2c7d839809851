/*
 * Lists service descriptions in a read-only bottom sheet. setView builds an adapter with one row
 * type, ServerInfoViewHolder, attaches it with a vertical LinearLayoutManager, and fills it at
 * once from the "module" argument list, with no network call. The close icon is the only control,
 * and each row is told whether it is the last one.
 */
package bom.brirator.pzhiboplay.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.server_select.ServerInfoViewHolder;

import com.common.module.server_select.ServerSelectModule;
import com.common.mvp.BaseDialogFragment;
import com.brirator.pzhiboplay.R;

import java.util.List;

/**
 * Bottom dialog describing the services of a goods item or a group buy. The arguments hold the
 * items under "module" (a Parcelable ArrayList of ServerSelectModule).
 */
public class ServerInfoDialog extends BaseDialogFragment {
    /**
     * Found in bindView and given its layout manager and adapter in setView.
     */
    RecyclerView recyclerView;
    BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server_info;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        recyclerView = dialog.findViewById(com.example.live.R.id.recyclerView);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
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
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ServerInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.viewholder_server_info, parent, false));
            }

            // Example: with 3 items, size - 1 is 2, so only the row at position 2 gets true.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The last row has no divider under it.
                ((ServerInfoViewHolder) holder).bindData((ServerSelectModule) baseEmptyAdapter.getItem(position),
                        position == baseEmptyAdapter.getData().size() - 1);
            }

            @Override
            public int getItemViewType(int position) {
                // One view type, since every row is a ServerInfoViewHolder.
                return 0;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
        // Items come only from the arguments, so nothing in this class reloads or changes the list
        // after it is shown.
        List<ServerSelectModule> modules = getArguments() == null ? null : getArguments().<ServerSelectModule>getParcelableArrayList("module");
        baseEmptyAdapter.addAll(modules);
    }

    @Override
    public int setThemeRes() {
        return com.common.R.style.DialogFragmentDark;
    }
}
