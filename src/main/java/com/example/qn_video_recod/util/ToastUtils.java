package com.example.qn_video_recod.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that a recording or editing step failed, with the short-video SDK's error code.
 */
public class ToastUtils {

    public static void toastErrorCode(Context context, int errorCode) {
        Toast.makeText(context, "视频处理失败（错误码 " + errorCode + "）", Toast.LENGTH_SHORT).show();
    }
}
