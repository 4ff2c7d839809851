/*
 * Builds a discovery screen with two pages, a shop list and a factory list, shown in a ViewPager
 * under tabs, plus a side drawer that holds a search box and a two-column grid of category tags.
 * Categories are fetched when the base class runs doLogicFunc, and they fill TagAdapter, which
 * remembers one selected tag. The drawer's confirm button and the city picker both push the same
 * tag id, search text and city id to every page through publish, so the pages share one filter.
 * The fragments list is the only route to the pages, and the pager adapter keeps it pointing at
 * the instances actually shown.
 */
package bom.hzxmkuar.pzhiboplay.fragment.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.fragment.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.retrofit.entity.result.ThreeBean;
import com.common.retrofit.entity.resultImpl.CityBean;
import com.common.retrofit.methods.HomeMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.BottomPickerUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.drawlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tab)
    View tag_contain_layout;
    @BindView(R.id.recyclerviews)
    RecyclerView rv_tags;
    @BindView(R.id.key)
    DeleteEditText et_search_key;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.goodshop_vp)
    ViewPager vp_bottom;
    @BindView(R.id.dw)
    TextView tv_location;

    /**
     * Holds the category grid data and the selected tag id, which the filter calls read back.
     */
    TagAdapter tagAdapter;
    FragmentManager fragmentManager;
    /**
     * Index order matches titles: 0 is the shop list and 1 the factory list.
     * VpAdapter.instantiateItem swaps entries for the live instances.
     */
    List<BaseFindFragment> fragments;
    List<String> titles;

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initDataFromServer(boolean showMissCircleProgress) {

    }

    @Override
    protected void onViewCreated(View v) {
        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new ShopListFragment());
        // The factory page is given type 0 as an argument before it is attached.
        FactoryFragment factoryFragment = new FactoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        factoryFragment.setArguments(bundle);
        fragments.add(factoryFragment);

        titles = new ArrayList<>();
        titles.add("好店");
        titles.add("好厂");
        // The tabs take their labels from the adapter's getPageTitle, one for each entry of
        // titles.
        tab_layout.setupWithViewPager(vp_bottom);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        vp_bottom.setAdapter(new VpAdapter(fragmentManager));

        tagAdapter = new TagAdapter(context);
        // Two columns, filled row by row from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_tags.setLayoutManager(gridLayoutManager);
        rv_tags.setAdapter(tagAdapter);
    }

    /**
     * Serves pages from the fragments list through the child fragment manager.
     */
    class VpAdapter extends FragmentPagerAdapter {

        VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * When the pager re-attaches a page the manager already holds, the superclass returns that
         * existing fragment instead of calling getItem. Writing it back into fragments keeps
         * publish aimed at the page on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFindFragment fragment = (BaseFindFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void doLogicFunc() {
        initCategoryDataFromService();
    }

    /**
     * Calls HomeMethods.factory with 0 and two nulls and keeps only the category list from the
     * ThreeBean reply. The subscriber is handed to rxManager from the base class.
     */
    public void initCategoryDataFromService() {
        CommonSubscriber<ThreeBean> subscriber = new CommonSubscriber<ThreeBean>(new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                List<ThreeBean.CategoryBean> data = ((ThreeBean) o).getCategory();
                // setmDatas already notifies the adapter, and the grid is then given the adapter
                // again.
                tagAdapter.setmDatas(data);
                rv_tags.setAdapter(tagAdapter);
            }

            @Override
            public void onError(String code, int errorCode) {
                // The error text passed in code is shown as it is.
                ToastManager.showShortToast(code);

            }
        });
        HomeMethods.getInstance().factory(subscriber, 0, null, null);
        rxManager.add(subscriber);
    }

    /**
     * Holds the single label of a category cell, looked up by id in the inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(com.common.R.id.name);
        }
    }


    /**
     * City id sent with every publish until the picker sets it. It starts equal to
     * ShopListFragment's default city.
     */
    int cityId = 934;

    /**
     * Four clickable views share this handler, which picks its action by view id.
     */
    @OnClick({R.id.dw, R.id.sx, R.id.tv_reset, com.easeui.R.id.tv_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Closes the drawer first so the city picker is not shown behind it.
            case R.id.dw:
                if (drawerLayout.isDrawerOpen(tag_contain_layout)) {
                    drawerLayout.closeDrawer(tag_contain_layout);
                }
                showCicy();
                break;
            case R.id.sx:
                if (drawerLayout.isDrawerOpen(tag_contain_layout)) {
                    drawerLayout.closeDrawer(tag_contain_layout);
                } else {
                    drawerLayout.openDrawer(tag_contain_layout);
                }
                break;
            // Clears only the search text and the tag selection. The city stays, and nothing is
            // published until confirm.
            case R.id.tv_reset:
                et_search_key.setText("");
                tagAdapter.clearPosition();
                break;
            // Applies the drawer filters. With no tag chosen, selectTagId is 0, so the pages
            // receive "0" as the category.
            case com.easeui.R.id.tv_confirm:
                drawerLayout.closeDrawer(tag_contain_layout);
                for (BaseFindFragment fragment : fragments) {
                    fragment.publish(String.valueOf(tagAdapter.getSelectTagId()), getEditTextStr(et_search_key), String.valueOf(cityId));
                }
                break;
        }
    }

    /**
     * Only the second picker level is used. If it comes back null, cityId becomes 0 and the label
     * is blank, and city "0" is still published to every page at once.
     */
    private void showCicy() {
        BottomPickerUtils.showCityPicker(context, new BottomPickerUtils.CityOptionPickerCallback() {
            @Override
            public void onOptionSelect(CityBean option1Bean, CityBean option2Bean, CityBean option3Bean) {
                cityId = option2Bean != null ? option2Bean.getId() : 0;
                String city = option2Bean != null ? option2Bean.getArea() : "";
                tv_location.setText(String.format("  %s", city));
                for (BaseFindFragment fragment : fragments) {
                    fragment.publish(String.valueOf(tagAdapter.getSelectTagId()), getEditTextStr(et_search_key), String.valueOf(cityId));
                }
            }
        });
    }

    /**
     * Shows categories as tags with at most one selected. position is the selected row and
     * selectTagId its category id, and both are cleared together.
     */
    class TagAdapter extends RecyclerView.Adapter<ViewHolder> {
        private LayoutInflater mInflater;
        private List<ThreeBean.CategoryBean> mDatas;
        int selectTagId;
        private Context mContext;

        public TagAdapter(Context mContext) {
            this.mInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
        }

        public void setmDatas(List<ThreeBean.CategoryBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        public int getSelectTagId() {
            return selectTagId;
        }

        /**
         * -1 matches no row, so every cell is drawn unselected after the refresh.
         */
        public void clearPosition() {
            position = -1;
            selectTagId = 0;
            notifyDataSetChanged();
        }

        /**
         * -1 means no tag is selected.
         */
        int position = -1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_two_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.name.setText(mDatas.get(position).getTitle());
            // The selected row gets white text on the selected background. Every other row is
            // drawn black on gray, which also clears an old highlight when a holder is reused.
            if (this.position == position) {
                holder.name.setTextColor(Color.WHITE);
                holder.name.setBackgroundResource(com.example.live.R.drawable.shape_corcer);
            } else {
                holder.name.setTextColor(Color.BLACK);
                holder.name.setBackgroundResource(R.drawable.gray_fill);
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tapped row's category id and index, then redraws every row so
                    // the old highlight goes away. Nothing is published until confirm.
                    selectTagId = mDatas.get(position).getCategory_id();
                    TagAdapter.this.position = position;
                    TagAdapter.this.notifyDataSetChanged();
                }
            });
        }


    }
}
