/*
 * Builds tab label TextViews and a tab-selection listener that keep one highlighted tab color in
 * step with a ViewPager. getTabView makes a grey, single-line, centered label. The listener from
 * initTabSelectListener moves the pager when a tab is selected and swaps the label between blue
 * and grey. It casts each tab's custom view to TextView, so tabs should carry views such as those
 * made by getTabView.
 */
package bom.hzxmkuar.pzhiboplay.util.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.view.tablayout.CustomTabLayout;

public class TabChildUtil {
    public static TextView getTabView(Context context, int position,String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#9a9fb4"));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(text);
        // Position 0 starts in the selected blue, so the first tab looks selected before any
        // selection callback has fired.
        if (position == 0) {
            textView.setTextColor(Color.parseColor("#4d79f8"));
        }
        return textView;
    }

    public static CustomTabLayout.OnTabSelectedListener initTabSelectListener(ViewPager mViewPager){
      return  new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                // The pager jumps to the tab's index, so tab positions must line up with page
                // indices.
                mViewPager.setCurrentItem(tab.getPosition());
                if ((TextView) tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#4d79f8"));
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
                // Resets to the same grey that getTabView gives unselected labels.
                if ((TextView) tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#9a9fb4"));
                }
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {
            }
        };
    }
}
