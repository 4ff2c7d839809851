/*
 * Static Application setup. init registers screen adaptation with base dimensions 750 and 1334.
 */
package com.beldavio.tou.application;

import android.app.Application;

/**
 * 所有application内特殊的功能放在这里
 */

public class ApplicationUtil {

    /**
     * 初始化适配方法
     */
    public static void init(Application application){
        new ScreenAdaptation(application, 750, 1334).register();
    }
}
