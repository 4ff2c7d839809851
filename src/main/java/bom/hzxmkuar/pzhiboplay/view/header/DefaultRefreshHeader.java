/*
 * Pull-to-refresh header for SmartRefreshLayout that builds on the classic header base and adds a
 * custom layout in its center. Both constructors end in the three-argument one. It inflates the
 * layout with no parent and adds it with wrap-content size and CENTER_IN_PARENT.
 */
package bom.hzxmkuar.pzhiboplay.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class DefaultRefreshHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    /**
     * This constructor delegates to the three-argument constructor, which adds the custom
     * header layout.
     */
    public DefaultRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root drops the layout root's own parameters, so the params built
        // below decide its size and position.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header_publish,null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(header, layoutParams);
    }
}
