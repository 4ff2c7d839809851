/* Stand-in for the payandlogin library's ShareListener (not served): outcome of a share. */
package com.xmkj.payandlogin.share;

public interface ShareListener {

    void shareSuccess();

    void shareFailure(Exception e);

    void shareCancel();
}
