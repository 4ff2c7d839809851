/* Part of the payandlogin stand-in (not served): names of the platform numbers the app passes. */
package com.xmkj.payandlogin;

final class Platforms {

    private Platforms() {
    }

    static String name(int platform) {
        switch (platform) {
            case 1:
            case 2:
                return "QQ";
            case 3:
            case 4:
                return "微信";
            case 5:
                return "微博";
            default:
                return "第三方";
        }
    }
}
