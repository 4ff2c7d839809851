/* Stand-in for the payandlogin library's ShareManager (not served): keeps the platform keys. */
package com.xmkj.payandlogin;

public class ShareManager {

    private static ShareConfig config;

    public static void init(ShareConfig shareConfig) {
        config = shareConfig;
    }
}
