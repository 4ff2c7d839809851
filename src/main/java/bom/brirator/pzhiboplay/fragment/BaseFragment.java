/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, and then
 * calls the subclass's onViewCreated(View) followed by doLogicFunc. A lazyLoad hook fires only the
 * first time the fragment is made visible to the user. On destroy it clears RxManager
 * subscriptions, the image memory cache and the activity's child views, and then releases the view
 * bindings. Helpers cover paging state, reading EditText text and starting activities.
 */
package bom.brirator.pzhiboplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.rxbus.RxManager;
import com.common.utils.EmptyUtils;
import com.common.utils.ViewUtils;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected RxManager rxManager;
    private Unbinder unbinder;
    /**
     * Guards lazyLoad so it runs at most once per fragment instance, however often the visible
     * hint toggles.
     */
    boolean hasInit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for starting activities and clearing image
        // memory; onCreateView assigns it again.
        context = getActivity();
        this.rxManager = new RxManager();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (!hasInit) {
                // The flag is set before the call, so every later visible hint skips lazyLoad.
                hasInit = true;
                lazyLoad();
            }
        }
    }

    protected void lazyLoad() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder stored here is what onDestroy releases, so onDestroy depends on
        // onCreateView having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass view setup runs before business logic, so doLogicFunc can use whatever
        // onViewCreated prepared.
        onViewCreated(view);
        doLogicFunc();
    }

    protected void enableRefresh(@NonNull SmartRefreshLayout smartRefreshLayout, BaseEmptyAdapter emptyAdapter, int page, int pageSize, int total) {
        // Same rule as the activity base: load-more stays enabled only while page * pageSize is
        // below total.
        if (page * pageSize >= total) {
            smartRefreshLayout.setEnableLoadMore(false);
            emptyAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            emptyAdapter.setNoMore(false);
        }
    }

    protected abstract void onViewCreated(View view);

    /**
     * 这里是处理业务逻辑地方
     */
    protected abstract void doLogicFunc();

    protected abstract int getLayoutId();

    /**
     * Returns an empty string instead of failing when the view reference is absent, so callers get
     * text in either case.
     */
    protected String getEditTextStr(EditText editText) {
        if (EmptyUtils.isNotNull(editText)) {
            String content = editText.getText().toString();
            return content;
        } else {
            return "";
        }
    }

    /**
     * 跳转Activty
     *
     * @param clzz 需要前往的Activity
     */
    public void gotoActivity(Class<?> clzz) {

        gotoActivity(clzz, null);
    }


    public void gotoActivity(Class<?> clzz, Bundle bundle) {
        // A null target class is silently ignored and nothing is started.
        if (clzz == null) return;
        Intent intent = new Intent();
        intent.setClass(context, clzz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 清除订阅、图片内存缓存和子视图
     */
    protected void clearMemory() {
        if (rxManager != null)
            rxManager.clear();
        ImageLoaderUtils.cleanMemory(context);
        ViewUtils.clearAllChildViews(getActivity());
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy and before unbinding, while the context and the
        // views are still reachable.
        clearMemory();
        super.onDestroy();
        unbinder.unbind();
    }

}
