/* Stand-in for the FloatWindow library's IFloatWindow (not served): one floating window. */
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {

    void show();

    void hide();

    boolean isShowing();

    View getView();

    int getY();

    void updateY(int y);
}
