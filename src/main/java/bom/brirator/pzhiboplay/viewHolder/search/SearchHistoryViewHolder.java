/*
 * Fills two flow layouts, one of hot searches and one of search history, with one SearchItemView
 * per string, and acts as the callback for those items. A tap on an item passes its text through
 * clickItem to the SearchHistoryDelegate, and a tap on the delete view calls deleteHistory. Each
 * bindData rebuilds both layouts from scratch.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import bom.brirator.pzhiboplay.view.search.SearchItemView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.XCFlowLayout;
import com.beldavio.tou.viewholder.BaseViewHolder;

import java.util.List;

public class SearchHistoryViewHolder extends BaseViewHolder implements SearchItemView.SearchItemDelegate{
    Context context;
    @BindView(R.id.search_hot)
    XCFlowLayout search_hot;
    @BindView(R.id.search_history)
    XCFlowLayout search_history;

    SearchHistoryDelegate searchHistoryDelegate;

    /**
     * The delegate is marked NonNull and used without checks in both callbacks.
     */
    public SearchHistoryViewHolder(Context context, View itemView, @NonNull SearchHistoryDelegate searchHistoryDelegate) {
        super(itemView);
        this.context = context;
        this.searchHistoryDelegate = searchHistoryDelegate;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(List<String> hotHistory,List<String> searchHistory) {
        // If either list is null, nothing changes and both layouts keep their previous items.
        if(hotHistory==null||searchHistory==null)
            return;
        // Both layouts are emptied first so a rebind does not append; binding three hot terms
        // twice still shows three.
        search_hot.removeAllViews();
        search_history.removeAllViews();
        for (String s: hotHistory) {
            SearchItemView searchItemView = new SearchItemView(context, s, this);
            // Each item wraps its content inside MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            search_hot.addView(searchItemView,lp);
        }
        for (String s: searchHistory) {
            SearchItemView searchItemView = new SearchItemView(context, s, this);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            search_history.addView(searchItemView,lp);
        }
    }

    @OnClick(R.id.search_delete)
    public void deleteHistory() {
         searchHistoryDelegate.deleteHistory();
    }

    /**
     * Each SearchItemView in either list calls this with its own text.
     */
    @Override
    public void clickItem(String content) {
        searchHistoryDelegate.clickItem(content);
    }

    public interface SearchHistoryDelegate {
        void deleteHistory();
        void clickItem(String content);
    }
}
