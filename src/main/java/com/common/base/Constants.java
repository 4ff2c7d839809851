/*
 * Holds app-wide values: a request signature helper and the base web address, which is read once
 * from a string resource when the class loads.
 */
package com.common.base;

import android.content.Context;

import com.brirator.pzhiboplay.Activity.MainApplication;
import com.brirator.pzhiboplay.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Constants {
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Base of the app's H5 pages: the backend address (string resource base_url), ending with "/".
     */
    public static String BaseWebUrl = readBaseUrl();

    /**
     * Request signature: MD5 of the sorted field names joined with "&" and the sign key.
     */
    public static String getHash(List<String> params) {
        // Copies the names so that sorting leaves the caller's list unchanged; null params yields
        // just the key.
        List<String> names = new ArrayList<>();
        if (params != null) {
            names.addAll(params);
        }
        // Natural String order, so case matters; e.g. b, a becomes a&b& followed by the key.
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(name).append('&');
        }
        sb.append(SIGN_KEY);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(sb.toString().getBytes("UTF-8"))) {
                // Masking makes each byte positive; each byte gives two lowercase hex digits, so
                // the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Wrapped unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static String readBaseUrl() {
        Context context = MainApplication.getAppContext();
        // If no app context exists yet, the URL stays empty, since it is computed only once.
        if (context == null) {
            return "";
        }
        String url = context.getString(R.string.base_url);
        return url.endsWith("/") ? url : url + "/";
    }
}
