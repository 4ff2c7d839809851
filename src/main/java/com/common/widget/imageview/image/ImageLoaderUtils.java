/*
 * Every public loader first gets a Glide RequestManager for the view's context through with, and
 * does nothing when that fails; otherwise it chains its options and loads into the view. Plain
 * loads use a light grey placeholder without animation, and small photos add a 30% thumbnail and a
 * cross-fade. Circle and blur loads apply the two BitmapTransformation subclasses at the end of
 * the file. getOriginImg and cleanMemory are separate helpers for URLs and for Glide's memory
 * cache.
 */
package com.common.widget.imageview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images (URLs or drawable ids) into ImageViews through Glide.
 */
public class ImageLoaderUtils {

    /**
     * Light grey shown while an image loads.
     */
    private static final int PLACEHOLDER = Color.parseColor("#EEEEEE");

    public static void display(ImageView view, String url) {
        RequestManager rm = with(view);
        if (rm != null) {
            // dontAnimate swaps the placeholder for the image without a fade.
            rm.load(url).placeholder(new ColorDrawable(PLACEHOLDER)).dontAnimate().into(view);
        }
    }

    public static void displaySmallPhoto(ImageView view, String url) {
        RequestManager rm = with(view);
        if (rm != null) {
            small(rm.load(url), view);
        }
    }

    public static void displaySmallPhoto(ImageView view, int resId) {
        RequestManager rm = with(view);
        if (rm != null) {
            small(rm.load(resId), view);
        }
    }

    public static void displayCircle(ImageView view, String url) {
        RequestManager rm = with(view);
        if (rm != null) {
            rm.load(url).transform(new CircleTransform(view.getContext())).dontAnimate().into(view);
        }
    }

    public static void displayCircle(ImageView view, int resId) {
        RequestManager rm = with(view);
        if (rm != null) {
            rm.load(resId).transform(new CircleTransform(view.getContext())).dontAnimate().into(view);
        }
    }

    public static void displayBlur(ImageView view, String url, int radius) {
        RequestManager rm = with(view);
        if (rm != null) {
            rm.load(url).transform(new BlurTransform(view.getContext(), radius)).dontAnimate().into(view);
        }
    }

    /** Drops the image-processing suffix (thumbnail parameters) so the original picture is loaded. */
    public static String getOriginImg(String url) {
        // Null and empty URLs are returned as they are.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Cuts at the first image-processing query, so any parameters after it are dropped as
        // well: "a.jpg?imageView2/1/w/200" becomes "a.jpg", and a URL with neither marker comes
        // back unchanged.
        int cut = url.indexOf("?imageView2");
        if (cut < 0) {
            cut = url.indexOf("?imageMogr2");
        }
        return cut < 0 ? url : url.substring(0, cut);
    }

    public static void cleanMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    private static void small(DrawableRequestBuilder<?> request, ImageView view) {
        // thumbnail(0.3f) first shows a version at 30% of the target size, and crossFade then
        // blends in the full image.
        request.placeholder(new ColorDrawable(PLACEHOLDER)).thumbnail(0.3f).crossFade().into(view);
    }

    /** Null when the view's activity is already destroyed (Glide refuses to load then). */
    private static RequestManager with(ImageView view) {
        if (view == null) {
            return null;
        }
        try {
            return Glide.with(view.getContext());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The square's side is the shorter edge: a 400x300 bitmap gives a 300x300 result, with
            // the shader shifted left by (400-300)/2 = 50 px so the middle is drawn. The requested
            // outWidth and outHeight are not used.
            int size = Math.min(source.getWidth(), source.getHeight());
            // The result is a new bitmap rather than one taken from the pool, and it stays
            // transparent outside the circle.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix m = new android.graphics.Matrix();
            m.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(m);
            paint.setShader(shader);
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys; every circle transform shares it because they
            // all produce the same output for the same source.
            return "ImageLoaderUtils.circle";
        }
    }

    /** Scales the picture down 4 times and runs a box blur of the given radius over it. */
    private static class BlurTransform extends BitmapTransformation {
        private final int radius;

        BlurTransform(Context context, int radius) {
            super(context);
            // The radius is divided by 4 to match the 4x downscale, with a floor of 1: radius 25
            // becomes 6, and radius 2 becomes 1.
            this.radius = Math.max(1, radius / 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Each side becomes a quarter but at least 1 pixel, so a 3x3 source still gives a 1x1
            // bitmap.
            int w = Math.max(1, source.getWidth() / 4);
            int h = Math.max(1, source.getHeight() / 4);
            // copy gives a mutable ARGB_8888 bitmap, which setPixels requires.
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] px = new int[w * h];
            small.getPixels(px, 0, w, 0, 0, w, h);
            // A horizontal pass and then a vertical pass approximate a square box blur at far
            // lower cost than summing the whole square for every pixel.
            boxBlur(px, w, h, true);
            boxBlur(px, w, h, false);
            small.setPixels(px, 0, w, 0, 0, w, h);
            return small;
        }

        private void boxBlur(int[] px, int w, int h, boolean horizontal) {
            // Horizontal passes walk the h rows of length w; vertical passes walk the w columns of
            // length h, reading px with stride w.
            int lines = horizontal ? h : w;
            int len = horizontal ? w : h;
            // Each row or column is copied out first, so the averages read only unblurred values
            // while the results are written back into px.
            int[] line = new int[len];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < len; i++) {
                    line[i] = px[horizontal ? l * w + i : i * w + l];
                }
                for (int i = 0; i < len; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is cut at the ends, so edge pixels average fewer neighbours: with
                    // radius 2, pixel 0 averages pixels 0 to 2, giving n = 3.
                    for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                        int c = line[k];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Each channel, alpha included, is averaged separately and packed back into
                    // ARGB; alpha is read with an unsigned shift so that opaque pixels add a
                    // positive value to the sum.
                    px[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }

        @Override
        public String getId() {
            // The id includes the scaled radius, so results for different radii are cached apart,
            // while radii that scale to the same value, such as 24 and 27 (both 6), share one
            // entry.
            return "ImageLoaderUtils.blur" + radius;
        }
    }
}
