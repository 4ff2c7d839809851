/*
 * Shows the H5 page named by the MAIN_URL extra in a BridgeWebView and exposes five named JS
 * bridge handlers to it: close the screen, read user info, share, log out, and open a shop detail.
 * onViewCreated configures the settings and chrome client, registers the handlers, then loads the
 * URL. Pages outside Constants.BaseWebUrl set showNavigation, so the page title becomes the
 * navigation title. JS alert, confirm and prompt become native dialogs, and the back icon shows
 * only alongside the network error view.
 */
package bom.brirator.pzhiboplay.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;

import com.common.base.Constants;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.ShareModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.ShareBean;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.view.SharePopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

//加载外部h5 展示
public class MineWebViewActivity extends BaseActivity {

    /**
     * Intent extra key whose value is the URL loaded in initDataFromServer.
     */
    public static final String MAIN_URL = "MAIN_URL";
    /**
     * HASH_ID, UID, TERMINAL and APIID are the keys of the JSON string the getUserInfo handler
     * returns to the page.
     */
    public static final String HASH_ID = "hashid";
    public static final String UID = "uid";
    public static final String TERMINAL = "terminal";
    public static final String APIID = "apiId";

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.iv_back)
    View iv_back;

    /**
     * Set to true once a URL outside Constants.BaseWebUrl is loaded, and never reset. Only
     * onReceivedTitle reads it.
     */
    boolean showNavigation;
    @Override
    protected boolean isSpecialTitleView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }

    @Override
    protected void addNetErrorView() {
        super.addNetErrorView();
        // The icon is shown together with the error view and hidden again in removeNetErrorView.
        iv_back.setVisibility(View.VISIBLE);

    }

    @Override
    protected void removeNetErrorView() {
        super.removeNetErrorView();
        iv_back.setVisibility(View.GONE);

    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    protected void onViewCreated() {

        initData();
    }

    @Override
    protected void initDataFromServer(boolean showLoading) {

        String url = getIntent().getStringExtra(MAIN_URL);
        webView.loadUrl(url);

        // This is a plain prefix test. A URL starting with Constants.BaseWebUrl keeps
        // showNavigation false, and any other URL sets it to true.
        if(!url.startsWith(Constants.BaseWebUrl)){

            showNavigation = true;
        }
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void doLogicFunc() {
    }

    public void initData() {
        // The settings, chrome client and handlers are in place before initDataFromServer loads
        // the page, so bridge calls from the first page find their handlers.
        initWebView();
        initWebviewListener();
        initDataFromServer(true);
    }

    public void initWebView() {

        // DefaultHandler receives bridge messages sent without a registered handler name.
        webView.setDefaultHandler(new DefaultHandler());
        WebSettings webSetting = webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setBlockNetworkImage(false);

        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, an HTTPS page may load HTTP subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if(showNavigation){

                    setNavigationBack(title);
                }
            }

            // The two- and three-argument openFileChooser forms both delegate to this one-argument
            // form, which is empty.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Returning true tells the WebView the app shows the dialog. The JsResult is then
                // settled by the dialog's buttons or dismissal.
                showTipDialogNoCancel(MineWebViewActivity.this, message, result);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

                showTipDialog(MineWebViewActivity.this, message, result);
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                // A prompt is shown as an OK/Cancel dialog; no text field is offered.
                showTipDialog(MineWebViewActivity.this, message, result);
                return true;
            }
        });
    }

    private SharePopupWindow sharePopupWindow;
    public void initWebviewListener(){

        webView.registerHandler(
                "PGCJSBridge_closeWebview",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                        finish();
                    }
                }
        );

        webView.registerHandler(
                "PGCJSBridge_getUserInfo",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                        // The JSON is built by hand: each pair is appended with a trailing comma,
                        // and the last comma is stripped at the end. On the app's own host the
                        // result has the keys hashid, uid, terminal and apiId; on any other host
                        // it has only terminal and apiId.
                        String callBackJS = "{";

                        // hashid and uid are sent only when the current page is on the base web
                        // host over http or https.
                        if (isAppHostedPage()) {

                            String hash = "\"" + HASH_ID + "\":\"" + DataCenter.HashId + "\"";
                            callBackJS += hash + ",";

                            String uid = "\"" + UID + "\":\"" + DataCenter.UserId + "\"";
                            callBackJS += uid + ",";
                        }

                        callBackJS += "\"" + TERMINAL + "\":\"3\",";
                        callBackJS += "\"" + APIID + "\":\"YOUR_API_ID\",";
                        // The string always ends with the apiId pair, so this removes only that
                        // pair's trailing comma and never touches the opening brace.
                        callBackJS = callBackJS.substring(0, callBackJS.length() - 1) + "}";

                        function.onCallBack(callBackJS);
                    }
                }
        );

        webView.registerHandler(
                "PGCJSBridge_share",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {

                        // The data string is parsed into a ShareModule. Any earlier popup is
                        // dismissed before a new one is built, so at most one is kept in
                        // sharePopupWindow.
                        ShareModule shareModule = new Gson().fromJson(data, ShareModule.class);
                        if (sharePopupWindow != null) {

                            sharePopupWindow.dismiss();
                        }
                        sharePopupWindow = new SharePopupWindow(context, webView,
                                new ShareBean(shareModule.getShare_title(), shareModule.getShare_img(), shareModule.getShare_content(), shareModule.getShare_url(), DataCenter.UserId));
                    }
                }
        );

        webView.registerHandler(
                "PGCJSBridge_logOut",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                        // Logging out clears stored login data, logs out of EMClient, posts a
                        // RANK_RESULT event with 0, then clears the other activities from
                        // ActivityStack.
                        DataCenter.getInstance().deleteLoginDataInfo();
                        EMClient.getInstance().logout(true);
                        RxBus.getDefault().post(new RxKeyEvent("RANK_RESULT", 0));
                        ActivityStack.getInstance().clearOtherActivity();
                    }
                }
        );

        webView.registerHandler(
                "PGCJSBridge_shopDetail",
                new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                        try {
                            // The data must be JSON such as {"id":12,"type":1}. A missing or
                            // malformed field throws JSONException, which is printed, and no
                            // screen opens.
                            JSONObject jsonObject = new JSONObject(data);
                            long id = jsonObject.getLong("id");
                            int type = jsonObject.getInt("type");
                            // "id" goes out as a long, matching the getLongExtra read in
                            // ShopDetailDetailActivity.
                            startActivity(new Intent(MineWebViewActivity.this, ShopDetailDetailActivity.class).putExtra("id", id).putExtra("type", type));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Compares the host of the current page with the host of Constants.BaseWebUrl and requires an
     * http or https scheme. Example: an https URL on that same host gives true. A null URL,
     * another host, or a file scheme gives false. Port and path are not compared.
     */
    private boolean isAppHostedPage() {
        String current = webView.getUrl();
        if (current == null) {
            return false;
        }
        Uri uri = Uri.parse(current);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return host != null && host.equals(Uri.parse(Constants.BaseWebUrl).getHost())
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    /**
     * Alert dialog with only an OK button, which confirms the JsResult.
     */
    public static void showTipDialogNoCancel(Context context, String message, JsResult result) {



        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                result.confirm();
            }
        });
        // Any dismissal, such as back or touching outside, cancels the result, so the page's
        // script is not left blocked waiting on it.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                //不阻塞
                result.cancel();
            }
        });
        builder.show();
    }

    /**
     * Confirm-style dialog: OK confirms the JsResult, while Cancel or any dismissal cancels it. It
     * serves both onJsConfirm and onJsPrompt.
     */
    public static void showTipDialog(Context context, String message, JsResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                result.confirm();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                //不阻塞
                result.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                result.cancel();
            }
        });
        builder.show();
    }
}
