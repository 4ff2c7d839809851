/*
 * Shows a bottom-anchored sharing panel built from a ShareBean and dims the host Activity's window
 * while it is up. Construction does all the work: it configures the share library, normalizes the
 * bean's fields, wires the six option views and shows the popup at once. A click dismisses the
 * popup, restoring the window alpha. It then either hands the title, content, image and a
 * uid-tagged link to ShareUtil.shareMedia with a per-option integer code, or copies that link to
 * the clipboard. Failures and cancellations surface as short toasts.
 */
package com.brirator.pzhiboplay.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.common.retrofit.entity.result.ShareBean;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.PopAnimUtil;
import com.xmkj.payandlogin.ShareConfig;
import com.xmkj.payandlogin.ShareManager;
import com.xmkj.payandlogin.ShareUtil;
import com.xmkj.payandlogin.share.ShareListener;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private String content = "";
    /**
     * Held as Object and cast back to ShareBean in initView; a null bean skips all setup there.
     */
    private Object shareBean;
    private View parent;
    private String img = "";
    private String title = "";
    private String url = "";
    private final String shareErrorMessage = "分享失败";
    private final String shareCancelMessage = "取消分享";
    private android.widget.LinearLayout ll_share_qq;
    private android.widget.LinearLayout ll_share_wb;
    private android.widget.LinearLayout ll_share_weichat;
    private android.widget.LinearLayout ll_share_wxcircle;
    private android.widget.LinearLayout ll_share_qqkj;
    private android.widget.LinearLayout ll_share_copy;
    /**
     * Copied from the bean and appended to every shared or copied link as the uid query parameter.
     */
    int uid;
    public final View shareView;
    private Animation dissmissAnimation;

    /**
     * mContext must be an Activity, since showAtLocation and dismiss cast it to reach the window;
     * any other Context throws ClassCastException as soon as the constructor shows the popup.
     */
    public SharePopupWindow(Context mContext, View parent, ShareBean shareBean) {
        super(mContext);
        this.mContext = mContext;
        this.parent = parent;
        this.shareBean = shareBean;
        shareView = View.inflate(mContext, R.layout.dialog_share_platform, null);
        // Runs before setContentView and showAtLocation, so the field values and listeners are in
        // place before the panel is visible.
        initView(shareView);
        this.setAnimationStyle(R.style.CustomDialog);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Gives the popup a non-null background, which PopupWindow needs on older platform
        // versions for outside taps and the back key to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(shareView);
        // Goes through the overridden showAtLocation, so the host window is dimmed as soon as the
        // object is constructed.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dissmissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pophidden_anim);
        PopAnimUtil.dopPpDissmissAinm(mContext, shareView, this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Drops the host window to 0.7 alpha; dismiss sets it back to 1.0, so the two overrides
        // must stay paired.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void initView(View view) {
        // Configures the share library with app IDs, redirect URL, scope and secret on every
        // construction. This happens before the bean is checked, so it runs even when there is
        // nothing to share.
        ShareManager.init(ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WX_APP_ID")
                .weiboId("YOUR_WEIBO_APP_ID")
                .weiboRedirectUrl("http://www.sina.com")
                .weiboScope("YOUR_WEIBO_SCOPE")
                .wxSecret("YOUR_WX_SECRET")
        );
        ShareBean shareModel = (ShareBean) shareBean;
        // With no bean, a toast is shown and the method returns early, leaving the option views
        // without click listeners and the string fields at their empty defaults.
        if (shareModel == null) {
            ToastManager.showShortToast("暂无分享");
            return;
        }
        content = shareModel.getContent();
        uid = shareModel.getUid();
        img = shareModel.getImg();
        title = shareModel.getTitle();
        url = shareModel.getUrl();
        // Null becomes an empty string and backslashes become forward slashes, so a\b\c.png turns
        // into a/b/c.png.
        url = url == null ? "" : url.replace("\\", "/");
        img = img == null ? "" : img.replace("\\", "/");
        ll_share_qq = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_qq);
        ll_share_wb = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_wb);
        ll_share_weichat = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_weichat);
        ll_share_wxcircle = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_wxcircle);
        ll_share_qqkj = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_qqkj);
        ll_share_copy = (android.widget.LinearLayout) view.findViewById(R.id.ll_share_copy);
        initListener();
    }

    private void initListener() {
        ll_share_qq.setOnClickListener(this);
        ll_share_wb.setOnClickListener(this);
        ll_share_weichat.setOnClickListener(this);
        ll_share_wxcircle.setOnClickListener(this);
        ll_share_qqkj.setOnClickListener(this);
        ll_share_copy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissed before branching, so the window alpha is restored even for the copy option or
        // an unrecognized id.
        dismiss();
        // Built once for every branch by plain concatenation: url a?id=7 with uid 42 gives
        // a?id=7&uid=42.
        String shareUrl = url + "&uid=" + uid;
        switch (view.getId()) {
            case R.id.ll_share_qq: {
                // The integer argument is the only thing that distinguishes the share targets;
                // each option passes its own code (1, 3, 4, 5 and 2 in order below) with identical
                // text, link and image.
                ShareUtil.shareMedia(mContext, 1, title, content, shareUrl, img, new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        // Toast text is the option's label followed by the shared failure suffix;
                        // the exception itself is discarded, and success shows nothing.
                        ToastManager.showShortToast("QQ" + shareErrorMessage);
                    }

                    @Override
                    public void shareCancel() {
                        ToastManager.showShortToast("QQ" + shareCancelMessage);
                    }
                });
            }
            break;
            case R.id.ll_share_weichat: {
                ShareUtil.shareMedia(mContext, 3, title, content, shareUrl, img, new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastManager.showShortToast("微信" + shareErrorMessage);
                    }

                    @Override
                    public void shareCancel() {
                        ToastManager.showShortToast("微信" + shareCancelMessage);
                    }
                });
            }
            break;
            case R.id.ll_share_wxcircle: {
                ShareUtil.shareMedia(mContext, 4, title, content, shareUrl, img, new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastManager.showShortToast("微信朋友圈" + shareErrorMessage);
                    }

                    @Override
                    public void shareCancel() {
                        ToastManager.showShortToast("微信朋友圈" + shareCancelMessage);
                    }
                });
            }
            break;
            case R.id.ll_share_wb: {
                ShareUtil.shareMedia(mContext, 5, title, content, shareUrl, img, new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastManager.showShortToast("微博" + shareErrorMessage);
                    }

                    @Override
                    public void shareCancel() {
                        ToastManager.showShortToast("微博" + shareCancelMessage);
                    }
                });
            }
            break;
            case R.id.ll_share_qqkj: {
                ShareUtil.shareMedia(mContext, 2, title, content, shareUrl, img, new ShareListener() {
                    @Override
                    public void shareSuccess() {
                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastManager.showShortToast("QQ空间" + shareErrorMessage);
                    }

                    @Override
                    public void shareCancel() {
                        ToastManager.showShortToast("QQ空间" + shareCancelMessage);
                    }
                });
            }
            break;
            case R.id.ll_share_copy: {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the uid-tagged link, not the raw url, under the fixed label "Label"; no
                // toast confirms it.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
            }
            break;
        }

    }
}
