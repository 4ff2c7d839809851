/*
 * Shows a single message from an inflated layout as an empty-state view, and a null message is
 * shown as empty text.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirator.pzhiboplay.R;

public class EmptySKUView extends RelativeLayout {
    TextView tv_message;
    String message;

    /**
     * The XML constructors don't call init, so they inflate nothing and leave tv_message null;
     * only the message constructor builds the content.
     */
    public EmptySKUView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptySKUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public EmptySKUView(Context context, String message) {
        super(context);
        this.message = message;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_sku, this);
        tv_message = findViewById(R.id.tv_message);
        tv_message.setText(message == null ? "" : message);
    }
}
