/*
 * Drives the seller's group-buy form end to end, then saves and checks the stored goods. The form
 * steps are photos and video, prices, group sizes, stock, an end date and services. The first test
 * then reopens the goods from its row and edits the group price. The second builds a video from
 * two picked images. Form steps come from GoodsFormTest, while nextYear() and wheels() reach the
 * date picker's NumberPicker.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.pickImages;
import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.addPhotosAndVideo;
import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.setStock;
import static com.brirator.pzhiboplay.Activity.productionManager.GoodsFormTest.tapAddCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirator.pzhiboplay.AppDriver;
import com.example.qn_video_recod.EditActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The seller's group-buy goods: adding one through the form, finding it in its tab and editing it; a video made from photos. */
@RunWith(RobolectricTestRunner.class)
public class GroupGoodsTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /** Turns the year wheel of the open date picker one step up, as a swipe on it does. */
    static void nextYear(AppDriver app) {
        // Gathers every shown NumberPicker from all roots, so the picker is found whatever window
        // holds it.
        List<NumberPicker> wheels = new ArrayList<>();
        for (View root : app.roots()) {
            wheels(root, wheels);
        }
        try {
            // setValue would not tell listeners; the private setValueInternal with true as its
            // second argument does, as a swipe would.
            Method step = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            step.setAccessible(true);
            // The first shown picker in tree order is taken as the year wheel; with none shown,
            // get(0) throws IndexOutOfBoundsException.
            step.invoke(wheels.get(0), wheels.get(0).getValue() + 1, true);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        app.settle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        // A shown picker is added without looking inside it; a hidden one is not added, but as a
        // ViewGroup its children are still searched.
        if (view instanceof NumberPicker && view.isShown()) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void sellerAddsAGroupGoodsItemAndEditsItFromItsTab() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.tap("ll_group_goods");
        assertTrue(app.top() instanceof GroupGoodsManagerActivity);
        app.tap("add_shop");
        assertTrue(app.top() instanceof GroupGoodsEditActivity);
        addPhotosAndVideo(app, "front");
        app.type("name", "拼团真丝衬衫");
        app.type("bankid", "PT-001");
        app.type("phone", "299");
        app.type("id_card", "180");
        app.type("et_pf_number", "3");
        // Prices are typed as whole numbers and stored with two decimals, 199 becoming 199.00.
        app.type("et_group_money_1", "199");
        app.type("et_group_money_2", "150");
        app.type("et_group_number", "4");
        app.type("et_group_member_number", "3");
        app.swipeTo("tv_sold_status");
        app.tap("tv_sold_status");
        setStock(app, 20, "红色", "M", "纯棉");
        app.tap("保存");
        app.tap("choose");
        app.tap("确定");
        app.tap("ll_group_end_time");
        // One step up the year wheel, then 完成 confirms the date.
        nextYear(app);
        app.tap("完成");
        app.swipeTo("ll_choose_service");
        app.tap("ll_choose_service");
        app.tap("运费险");
        app.tap("tv_confirm");
        app.tap("next");
        assertEquals("添加成功", app.lastToast());
        JsonObject goods = app.backend.store().find("goods", "title", "拼团真丝衬衫");
        assertEquals(1, goods.get("is_group").getAsInt());
        assertEquals("199.00", goods.get("group_retail_price").getAsString());
        assertEquals(3, goods.get("group_number").getAsInt());
        assertTrue(app.top() instanceof GroupGoodsManagerActivity);

        View row = app.find("拼团真丝衬衫");
        // Climbs from the goods title to the row holding tv_redact, whose click opens the edit
        // form as asserted next.
        while (row.findViewById(id("tv_redact")) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id("tv_redact")).performClick();
        app.settle();
        assertTrue(app.top() instanceof GroupGoodsEditActivity);
        assertEquals("拼团真丝衬衫", ((TextView) app.find("name")).getText().toString());
        assertEquals("199.00", ((TextView) app.find("et_group_money_1")).getText().toString());
        app.type("et_group_money_1", "209");
        app.tap("next");
        assertEquals("编辑成功", app.lastToast());
        // The edit is read back from the row saved first, found by its id.
        assertEquals("209.00", app.backend.store().byId("goods", goods.get("id").getAsLong()).get("group_retail_price").getAsString());
    }

    private int id(String name) {
        // Resolves an id name in the app's package; getIdentifier returns 0 for an unknown name.
        return app.app.getResources().getIdentifier(name, "id", app.app.getPackageName());
    }

    @Test
    public void sellerMakesAVideoFromPhotos() {
        app = AppDriver.launch();
        app.logIn("13800138001");
        app.swipeTo("wddp");
        app.tap("wddp");
        app.tap("ll_group_goods");
        app.tap("add_shop");
        tapAddCell(app, "rv_production_video");
        app.tap("照片合成视频");
        pickImages(app, "first", "second");
        assertTrue(app.top() instanceof PhotoMergeActivity);
        // The preview label counts the two picked images.
        assertTrue(app.find("预览(2)") != null);
        app.tap("tv_start_merge");
        assertEquals("合成成功", app.lastToast());
        assertTrue(app.top() instanceof EditActivity);
        File video = new File(app.top().getIntent().getStringExtra("video"));
        // File.length() is 0 for a missing file, so this needs the merged file to exist and have
        // content.
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
    }
}
