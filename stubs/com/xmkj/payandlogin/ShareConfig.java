/* Stand-in for the payandlogin library's ShareConfig (not served): the app keys of the QQ, WeChat and
   Weibo platforms. */
package com.xmkj.payandlogin;

public class ShareConfig {

    /**
     * These keys are only stored here; the real library hands them to the QQ, WeChat and Weibo
     * SDKs.
     */
    private String qqId;
    private String wxId;
    private String wxSecret;
    private String weiboId;
    private String weiboRedirectUrl;
    private String weiboScope;

    private ShareConfig() {
    }

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        this.qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        this.wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        this.wxSecret = secret;
        return this;
    }

    public ShareConfig weiboId(String id) {
        this.weiboId = id;
        return this;
    }

    public ShareConfig weiboRedirectUrl(String url) {
        this.weiboRedirectUrl = url;
        return this;
    }

    public ShareConfig weiboScope(String scope) {
        this.weiboScope = scope;
        return this;
    }
}
