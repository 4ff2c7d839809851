/*
 * Shows one SKUElementModule value as a tappable tag inside a wrap-content container. Its look
 * comes from two inputs, the module's selected flag and canChoose, giving selected, choosable and
 * gray styles. A tap on a choosable tag flips the module's selected flag, restyles the tag and
 * reports through change. A tap on any other tag only calls selectSKUItem.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;

public class ElementItemView extends RelativeLayout {
    /**
     * change receives the module after its selected flag was flipped; selectSKUItem signals a tap
     * on a tag that cannot be chosen.
     */
    public interface ElementItemDelegate {
        void selectSKUItem();

        void change(SKUElementModule skuElementModule);
    }

    public ElementItemView(Context context, SKUElementModule skuElementModule, boolean canChoose, ElementItemDelegate elementItemDelegate) {
        super(context);
        String element = skuElementModule.getValue();

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(DpUtil.px2dip(context, 48), DpUtil.px2dip(context, 24), DpUtil.px2dip(context, 48), DpUtil.px2dip(context, 24));


        TextView text = new TextView(context);
        text.setText(element);
        // Selection takes precedence: a selected module gets the selected style even when
        // canChoose is false.
        text.setBackground(ContextCompat.getDrawable(getContext(), skuElementModule.isSelected() ? R.drawable.bg_edit_select_cornor :
                canChoose ? R.drawable.bg_tag_canselect_cornor : R.drawable.bg_edit_gray_cornor));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor(skuElementModule.isSelected() ? "#ffffff" :
                canChoose ? "#D8B056" : "#666666"));
        RelativeLayout.LayoutParams lp_text = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setPadding(DpUtil.px2dip(context, 21), DpUtil.px2dip(context, 6), DpUtil.px2dip(context, 21), DpUtil.px2dip(context, 6));
        text.setLayoutParams(lp_text);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // canChoose is fixed at construction, so a tag never switches between toggling and
                // non-toggling behaviour.
                if (canChoose) {
                    // The module passed in is changed in place, so the caller sees the new flag
                    // through its own reference.
                    skuElementModule.setSelected(!skuElementModule.isSelected());
                    text.setBackground(ContextCompat.getDrawable(getContext(), skuElementModule.isSelected() ? R.drawable.bg_edit_select_cornor : R.drawable.bg_tag_canselect_cornor));
                    text.setTextColor(Color.parseColor(skuElementModule.isSelected() ? "#ffffff" : "#D8B056"));
                    if (elementItemDelegate != null)
                        elementItemDelegate.change(skuElementModule);
                } else {
                    if(elementItemDelegate!=null){
                        elementItemDelegate.selectSKUItem();
                    }
                }
            }
        });
        addView(text);
    }

}
