/*
 * Shows one search suggestion row and hides the divider on the last row. It reports the row's text
 * to the delegate: the select icon calls selectItem, and the row body calls clickItem.
 */
package bom.brirator.pzhiboplay.viewHolder.search;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.live.R;
import com.beldavio.tou.viewholder.BaseViewHolder;

public class SearchAssociationViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Text from the last bindData, passed back on either tap.
     */
    String  content;
    SearchAssociationDelegate searchAssociationDelegate;

    public SearchAssociationViewHolder(View itemView,SearchAssociationDelegate searchAssociationDelegate) {
        super(itemView);
        this.searchAssociationDelegate = searchAssociationDelegate;
        ButterKnife.bind(this,itemView);
    }

    /**
     * With isLast true, view_line is hidden, so the final suggestion has no divider below it.
     */
    public void bindData( String content,boolean isLast) {
        this.content= content;
        view_line.setVisibility(isLast?View.GONE:View.VISIBLE);
        tv_title.setText(content);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.iv_select)
    public void selectItem() {
         // The delegate is used without a null check, so the constructor must receive one.
         searchAssociationDelegate.selectItem(content);
    }

    @OnClick(com.brirator.pzhiboplay.R.id.ll_bottom)
    public void clickItem() {
        searchAssociationDelegate.clickItem(content);
    }

    public interface SearchAssociationDelegate {
        void selectItem(String content);
        void clickItem(String content);
    }
}
