package bom.brirator.pzhiboplay.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public abstract class BaseWaterFallViewHolder<T> extends BaseNormalViewHolder<T> {

    public BaseWaterFallViewHolder(Context context, View root, BaseNormalViewHolder.BaseNormalDelegate baseNormalDelegate) {
        super(context, root, baseNormalDelegate);
        waterHeight();
    }

    public abstract View initMeasureView();

    /**
     * 设置瀑布流高度
     */
    protected void waterHeight() {
        // This runs from the constructor, so initMeasureView may only rely on views the base class
        // has already bound. The listener stays registered and copies the height when it changed
        // (setting it unchanged would ask for another layout pass, and so on without end).
        initMeasureView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if (layoutParams.height == initMeasureView().getHeight()) return;
                layoutParams.height = initMeasureView().getHeight();
                itemView.setLayoutParams(layoutParams);
            }
        });
    }
}
