/*
 * A full-area error view that inflates its layout into itself, underlines the reload label and
 * passes taps on the reload row to whichever NetErrorDelegate the host installed.
 */
package bom.hzxmkuar.pzhiboplay.weight.error;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirator.pzhiboplay.R;

/**
 * 通用的网络异常的View
 */

public class NetErrorView extends RelativeLayout {

    @BindView(R.id.tv_reload)
    TextView tv_reload;

    /**
     * Null until setNetErrorDelegate is called, and reload() ignores taps until then.
     */
    NetErrorDelegate netErrorDelegate;

    public NetErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_view_net_error,this);
        ButterKnife.bind(this);
        // Draws the reload label underlined.
        tv_reload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
    }

    @OnClick(R.id.ll_reload)
    public void reload(){
        if(netErrorDelegate!=null){
            netErrorDelegate.reload();
        }
    }

    public interface NetErrorDelegate{
        void reload();
    }

    public void setNetErrorDelegate(NetErrorDelegate netErrorDelegate){
        this.netErrorDelegate = netErrorDelegate;
    }

    /**
     * 放开拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches keep flowing to the children, so the reload row still
        // receives its click.
        return false;
    }
}
