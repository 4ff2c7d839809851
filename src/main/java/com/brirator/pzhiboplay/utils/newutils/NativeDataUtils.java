/*
 * Wraps the private SharedPreferences file "saveInfo" for reading and writing string values by
 * key. Here it stores the camera file path.
 */
package com.brirator.pzhiboplay.utils.newutils;

import android.app.Activity;
import android.content.SharedPreferences;

public class NativeDataUtils {
    private SharedPreferences sharedPreferences;

    public NativeDataUtils(Activity activity) {
        sharedPreferences = activity.getSharedPreferences("saveInfo",Activity.MODE_PRIVATE);
    }

    /**
     * A new wrapper is made on every call, but each one opens the same preferences file.
     */
    public static NativeDataUtils getInstance(Activity activity){
        return new NativeDataUtils(activity);
    }


    public void saveString(String key, String value){
        SharedPreferences.Editor editor =sharedPreferences.edit();
        editor.putString(key,value);
        // apply() saves to disk in the background, while getString sees the new value straight
        // away.
        editor.apply();
    }
    public String getString(String key){
        return sharedPreferences.getString(key,"");
    }


}
