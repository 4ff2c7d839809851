/*
 * Shows one search tag as a tappable text chip and reports the trimmed tag text to a delegate when
 * it is clicked. The layout is inflated and bound by hand in the constructor. A touch listener
 * changes the chip's colors while it is pressed, and the generated binding class routes clicks to
 * clickItem.
 */
package bom.brirator.pzhiboplay.view.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;

public class SearchItemView extends RelativeLayout {
    /**
     * Gets the chip's current text with surrounding whitespace trimmed, not the raw tag passed to
     * the constructor.
     */
    public interface SearchItemDelegate {
        void clickItem(String tag);
    }

    SearchItemDelegate searchItemDelegate;
    @BindView(R.id.textView)
    TextView textView;

    public SearchItemView(Context context, String tag, SearchItemDelegate searchItemDelegate) {
        super(context);
        // The layout is inflated without attaching, so the binding targets the inflated root and
        // the root is then added as this view's only child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_search_item, this, false);
        ButterKnife.bind(this, inflate);

        addView(inflate);

        this.searchItemDelegate = searchItemDelegate;

        textView.setText(tag);
        // Returning false leaves the event unconsumed, so the click listener on the same TextView
        // still fires after the pressed colors are applied.
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setBackground(context.getDrawable(R.drawable.bg_search_item_pressed));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setBackground(context.getDrawable(R.drawable.bg_search_item_default));
                        break;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.textView)
    public void clickItem() {
        // A null delegate makes the click do nothing.
        if (searchItemDelegate != null) {
            searchItemDelegate.clickItem(textView.getText().toString().trim());
        }
    }
}
