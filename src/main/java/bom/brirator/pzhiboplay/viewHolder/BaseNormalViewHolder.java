/*
 * Base for list-item holders: it keeps a context and a delegate, binds the annotated views of the
 * subclass in the constructor, and leaves each subclass to fill the item from one object of type
 * T.
 */
package bom.brirator.pzhiboplay.viewHolder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.beldavio.tou.viewholder.BaseViewHolder;

public abstract class BaseNormalViewHolder<T> extends BaseViewHolder {
    protected Context context;
    protected BaseNormalDelegate baseNormalDelegate;

    public BaseNormalViewHolder(Context context, View root, BaseNormalDelegate baseNormalDelegate) {
        super(root);
        this.context = context;
        this.baseNormalDelegate = baseNormalDelegate;
        ButterKnife.bind(this, root);
    }

    public interface BaseNormalDelegate {

    }

    public abstract void bindData(T t);
}
