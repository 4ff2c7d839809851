/*
 * Both entry points drop null or empty input and pass a list to one shared builder. The builder
 * puts a ViewPager with one image page per url into a full-screen dialog. Pages are plain
 * ImageViews, created as the pager asks for them and removed when it lets them go, and a click on
 * any page closes the whole dialog.
 */
package com.brirator.pzhiboplay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.common.widget.imageview.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows pictures full screen on black, one page each; a tap closes the viewer.
 */
public class MaxImageView {

    public static void maxImageView(Activity activity, List<String> urls) {
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        // A copy, so later changes to the caller's list can't change the page count the pager
        // already reported.
        show(activity, new ArrayList<>(urls));
    }

    public static void SingleImageView(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A one-element list, giving a single page.
        show(activity, Collections.singletonList(url));
    }

    private static void show(Activity activity, final List<String> urls) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so identity is the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The url is handed to the image loader as given.
                ImageLoaderUtils.display(imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is captured from show, so a tap on any page closes the
                        // viewer.
                        dialog.dismiss();
                    }
                });
                // Added to the container before returning, as PagerAdapter requires of the object
                // it returns.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the ImageView that instantiateItem returned as this page's object.
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        if (dialog.getWindow() != null) {
            // Guarded because getWindow may return null; the window behind the pager is also made
            // black.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
    }
}
