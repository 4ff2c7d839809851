/*
 * Shows an empty-state placeholder made of an image above a message, inflated from a layout into
 * this RelativeLayout. The code constructors take the message, and optionally the image resource,
 * as arguments; the single-message one falls back to the default image. The XML constructors
 * instead read both values from styled attributes inside init. Every constructor sets its fields
 * before calling init, because init is where they are applied to the views.
 */
package bom.hzxmkuar.pzhiboplay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;

public class NormalEmptyView extends RelativeLayout {
    int emptyImageRes;
    String message;
    ImageView iv_empty;
    TextView tv_message;
    /**
     * Image used when none is passed and when the XML attribute is absent.
     */
    final int defaultEmptyImageRes = R.mipmap.img_qs;

    public NormalEmptyView(Context context, String message) {
        super(context);
        this.message = message;
        emptyImageRes = defaultEmptyImageRes;
        init(null);
    }

    public NormalEmptyView(Context context, String message, int emptyImageRes) {
        super(context);
        this.emptyImageRes = emptyImageRes;
        this.message = message;
        init(null);
    }

    public NormalEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NormalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(com.example.live.R.layout.view_normal_empty, this);
        tv_message = (TextView) findViewById(com.easeui.R.id.tv_message);
        iv_empty = (ImageView) findViewById(com.easeui.R.id.iv_empty);
        // Only XML-built instances reach this block, and it overrides both fields: index 1 gives
        // the message and index 0 gives the image, with the default image when that attribute is
        // missing.
        if (attrs != null) {
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.NormalEmptyView);
            message = typeArray.getString(1);
            emptyImageRes = typeArray.getResourceId(0, defaultEmptyImageRes);
            typeArray.recycle();
        }

        iv_empty.setImageResource(emptyImageRes);
        // A null message, for example from an XML use with no message attribute, is shown as empty
        // text.
        tv_message.setText(message == null ? "" : message);
    }

}
