/*
 * Wraps a clickable container from a layout and forwards each tap on it to a MyElementDelegate.
 * The delegate is read at tap time, so one set later through the setter takes effect immediately,
 * and a null delegate makes taps do nothing.
 */
package bom.brirator.pzhiboplay.view.sku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brirator.pzhiboplay.R;

public class MyElementView extends RelativeLayout {
    RelativeLayout rl_contain;

    MyElementDelegate myElementDelegate;

    public MyElementView(Context context, MyElementDelegate myElementDelegate) {
        super(context);
        this.myElementDelegate = myElementDelegate;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_element, this);
        rl_contain = findViewById(R.id.rl_contain);
        rl_contain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myElementDelegate!=null){
                    myElementDelegate.click();
                }
            }
        });
    }

    /**
     * The single no-argument callback tells the receiver only that a tap happened.
     */
    public interface MyElementDelegate {
        void click();
    }

    public MyElementDelegate getMyElementDelegate() {
        return myElementDelegate;
    }

    public void setMyElementDelegate(MyElementDelegate myElementDelegate) {
        this.myElementDelegate = myElementDelegate;
    }
}
