/* Stand-in for the FloatWindow library's ViewStateListener (not served): what happens to a floating window. */
package com.yhao.floatwindow;

public interface ViewStateListener {

    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
