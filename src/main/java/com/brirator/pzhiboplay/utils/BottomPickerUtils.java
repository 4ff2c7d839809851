/*
 * The region tree is read once and kept in a static field, then three NumberPickers are laid side
 * by side in a dialog. Choosing a province reloads the city and district wheels from its first
 * city, and choosing a city reloads the districts. On confirm, the three current positions are
 * turned into CityBean values for the callback. children and setValues tolerate missing levels: an
 * absent node gives an empty array, and an empty array shows one blank row.
 */
package com.brirator.pzhiboplay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.common.retrofit.entity.resultImpl.CityBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown at the bottom of the screen. The regions come from the
 * asset "city.json": an array of {"id", "area", "children"} nested three levels deep. A level
 * without entries is reported as null.
 */
public class BottomPickerUtils {
    private static final String CITY_ASSET = "city.json";
    /**
     * Parsed data kept for later calls; it stays null after a failed load, so the next call tries
     * again.
     */
    private static JSONArray provinces;

    public interface CityOptionPickerCallback {
        void onOptionSelect(CityBean province, CityBean city, CityBean area);
    }

    public static void showCityPicker(final Context context, final CityOptionPickerCallback callback) {
        final JSONArray data = loadRegions(context);
        // An empty array comes back when the asset can't be read or parsed; no dialog is shown and
        // the callback never runs.
        if (data.length() == 0) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker pProvince = newPicker(context, layout);
        final NumberPicker pCity = newPicker(context, layout);
        final NumberPicker pArea = newPicker(context, layout);

        setValues(pProvince, data);
        // The initial wheels follow the first province and that province's first city.
        setValues(pCity, children(data, 0));
        setValues(pArea, children(children(data, 0), 0));
        pProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                JSONArray cities = children(data, newVal);
                setValues(pCity, cities);
                // setValues has just reset the city wheel to 0, so the districts come from city 0
                // and match it.
                setValues(pArea, children(cities, 0));
            }
        });
        pCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province wheel's current value selects the city list that newVal indexes
                // into.
                setValues(pArea, children(children(data, pProvince.getValue()), newVal));
            }
        });

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Recomputed from the wheels' current values. On an empty level the wheel
                        // shows its blank row at 0, optJSONObject(0) on the empty array gives
                        // null, and toBean passes null for that level.
                        JSONArray cities = children(data, pProvince.getValue());
                        JSONArray areas = children(cities, pCity.getValue());
                        callback.onOptionSelect(toBean(data, pProvince.getValue()),
                                toBean(cities, pCity.getValue()), toBean(areas, pArea.getValue()));
                    }
                })
                .show();
    }

    private static NumberPicker newPicker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives each of the three wheels an equal third of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, JSONArray array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            names.add(o == null ? "" : o.optString("area"));
        }
        // A NumberPicker needs at least one value; the blank placeholder keeps min 0 and max 0
        // valid.
        if (names.isEmpty()) {
            names.add(" ");
        }
        // Clears the old names first so the new range is never checked against the previous,
        // possibly shorter, array; for example, going from 3 names to 10 would otherwise set max 9
        // while only 3 names exist.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        // Always back to 0, which the dependent wheels assume when they load children at index 0.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * For example, children(data, 2) is the "children" array of the third province, or an empty
     * array if that entry or its children are missing.
     */
    private static JSONArray children(JSONArray array, int index) {
        JSONObject o = array.optJSONObject(index);
        if (o == null) {
            return new JSONArray();
        }
        JSONArray c = o.optJSONArray("children");
        return c == null ? new JSONArray() : c;
    }

    /**
     * Only id and area are copied, so the nested children never reach Gson; a missing id becomes 0
     * and a missing area becomes "".
     */
    private static CityBean toBean(JSONArray array, int index) {
        JSONObject o = array.optJSONObject(index);
        if (o == null) {
            return null;
        }
        JSONObject plain = new JSONObject();
        try {
            plain.put("id", o.optInt("id"));
            plain.put("area", o.optString("area"));
        } catch (JSONException e) {
            return null;
        }
        return new Gson().fromJson(plain.toString(), CityBean.class);
    }

    /**
     * synchronized so that two first calls don't read and parse the asset twice.
     */
    private static synchronized JSONArray loadRegions(Context context) {
        if (provinces != null) {
            return provinces;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CITY_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, which JSON parsing does not need.
                builder.append(line);
            }
            provinces = new JSONArray(builder.toString());
        } catch (IOException | JSONException e) {
            LogUtils.e("city data: " + e.getMessage());
            // A fresh empty array is returned and nothing is cached, so the read is tried again
            // next time.
            return new JSONArray();
        }
        return provinces;
    }
}
