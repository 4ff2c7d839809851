/* Stand-in for the multi-image-selector library (not served): opens MultiImageSelectorActivity, which
   returns the chosen image paths as the string list extra "select_result". */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the picker intent. It has no origin() for paths ticked beforehand, unlike the library, so
 * each picker session here starts with nothing selected.
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private int count = 9;
    private boolean multi = true;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        this.showCamera = show;
        return this;
    }

    /** Most images in multi mode. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        this.multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        this.multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, multi ? Math.max(1, count) : 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
