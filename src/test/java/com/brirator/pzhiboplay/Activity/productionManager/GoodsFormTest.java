/*
 * Walks a seller from the shop to the add form, fills photos, video, fields, stock, category and
 * services, and checks the goods record the backend stores. The static helpers play the picker and
 * drop-down parts, and other tests reuse collect and id through static imports.
 */
package com.brirator.pzhiboplay.Activity.productionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.activity.sku.SKU_Stock_Manager_Activity;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Adding and editing a goods item: photos, video, cover, prices, stock by SKU, category, services. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFormTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** A file on the device, as the gallery or the camera leaves it. */
    public static File deviceFile(AppDriver app, String name) {
        // The file goes in the app's cache directory; a 4×4 PNG is enough to be a readable image.
        File file = new File(app.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Taps the add cell (the last one) of a photo row. */
    public static void tapAddCell(AppDriver app, String row) {
        // getChildAt counts only the attached children, so the add cell is the last laid-out one,
        // and its click target is the child with id face.
        RecyclerView list = (RecyclerView) app.find(row);
        View last = list.getChildAt(list.getChildCount() - 1);
        last.findViewById(app.app.getResources().getIdentifier("face", "id", app.app.getPackageName())).performClick();
        // settle lets the chooser the cell opens appear before the next tap.
        app.settle();
    }

    /** The image picker's part: the person ticks these images and taps done. */
    public static void pickImages(AppDriver app, String... names) {
        Activity picker = app.top();
        // The top screen must be the selector that the gallery choice started; otherwise the
        // result below would go to the wrong screen.
        assertTrue(picker instanceof MultiImageSelectorActivity);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(deviceFile(app, name + ".png").getAbsolutePath());
        }
        // The paths go back under select_result as absolute paths of freshly written files. After
        // finish, settle lets AppDriver pass this result to the form that asked for it.
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        picker.finish();
        app.settle();
    }

    /** On a goods form: picks the photos, a detail photo, the video (the gallery stand-in answers) and its cover from the gallery. */
    public static void addPhotosAndVideo(AppDriver app, String... photos) {
        tapAddCell(app, "rv_production_photo");
        app.tap("从相册选择");
        pickImages(app, photos);
        tapAddCell(app, "rv_production_detail_photo");
        app.tap("从相册选择");
        pickImages(app, "detail");
        // The video row has no pickImages step; only the photo rows and the cover go through the
        // selector.
        tapAddCell(app, "rv_production_video");
        app.tap("从相册选择");
        tapAddCell(app, "rv_production_video_topPhoto");
        app.tap("从相册选择");
        pickImages(app, "cover");
    }

    @Test
    public void sellerAddsAGoodsItemWithPhotosVideoStockAndServices() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.swipeTo("商品管理");
        app.tap("商品管理");
        app.tap("tv_add_goods");
        assertTrue(app.top() instanceof AddSPActivity);
        // Two photos, which the assertion on goods_imgs later counts.
        addPhotosAndVideo(app, "front", "back");
        app.type("name", "真丝衬衫");
        app.type("bankid", "SC-001");
        // The fields are found by their id names as they stand, with text typed into each.
        app.type("phone", "299");
        app.type("id_card", "180");
        app.type("et_pf_number", "3");
        app.swipeTo("tv_sold_status");
        app.tap("tv_sold_status");
        assertTrue(app.top() instanceof SKU_Stock_Manager_Activity);
        // Three values, one per attribute select in the stock row, then a count of 12.
        setStock(app, 12, "红色", "M", "纯棉");
        app.tap("保存");
        assertTrue(app.top() instanceof AddSPActivity);
        // The count set on the stock screen comes back to the form's tv_sold_status once saved.
        assertEquals("12", ((TextView) app.find("tv_sold_status")).getText().toString());
        // choose and its 确定 pick the category stored later as category_id 2.
        app.tap("choose");
        app.tap("确定");
        app.tap("tv_goodsType");
        app.tap("运费险");
        app.tap("tv_confirm");
        assertEquals("已选择", ((TextView) app.find("tv_service")).getText().toString());
        app.tap("next");
        assertEquals("添加成功", app.lastToast());
        JsonObject goods = app.backend.store().find("goods", "title", "真丝衬衫");
        assertEquals("12", goods.get("goods_num").getAsString());
        assertEquals("2", goods.get("category_id").getAsString());
        assertEquals("1,2,3,4", goods.get("service_description").getAsString());
        // front and back give two comma-separated entries.
        assertEquals(2, goods.get("goods_imgs").getAsString().split(",").length);
        assertTrue(goods.get("video_url").getAsString().contains("/qiniu/"));
        assertTrue(app.top() instanceof Goods_Manage_Activity);
    }

    /** On the stock screen: picks one value per attribute in the stock row and types the count. */
    public static void setStock(AppDriver app, int count, String... values) {
        // Shown rl_select views of the top window, in tree order. The i-th value goes to the i-th
        // select, so a values list longer than the selects found throws IndexOutOfBoundsException.
        List<View> selects = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), id(app, "rl_select"), selects);
        for (int i = 0; i < values.length; i++) {
            // Each click opens the drop-down, and settle lets it show before the row is looked up.
            selects.get(i).performClick();
            app.settle();
            pickFromList(app, values[i]);
        }
        app.type("et_number", String.valueOf(count));
    }

    /** Taps a row of the drop-down list that is open. */
    public static void pickFromList(AppDriver app, String text) {
        View row = app.find(text);
        // The row's parent must be an AdapterView, or the cast throws.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick with the row's position and id runs the list's item listener as a tap
        // would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    public static int id(AppDriver app, String name) {
        // Returns 0 when no id has this name, and no view matches 0 unless it has that id.
        return app.app.getResources().getIdentifier(name, "id", app.app.getPackageName());
    }

    /**
     * Depth-first, parent before children, so out holds matches in tree order; only shown views
     * are added, yet hidden groups are still searched.
     */
    public static void collect(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
