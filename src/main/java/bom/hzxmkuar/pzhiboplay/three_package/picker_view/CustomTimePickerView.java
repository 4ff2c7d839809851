/*
 * Builds a dialog anchored to the bottom of the screen. It holds the caller's inflated layout, a
 * one-pixel divider and one NumberPicker per field of the chosen Type, and it keeps one Calendar,
 * current, as the picked time. Each wheel change writes its field into current through setField.
 * refreshWheels then re-bounds every wheel, top field first, against start and end, so the lower
 * wheels shrink or grow as the higher ones move. returnData copies only the type's fields out of
 * current for the listener.
 */
package bom.hzxmkuar.pzhiboplay.three_package.picker_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date/time picker in the style of the bigkoo TimePickerView: the caller's layout (with its
 * own confirm and cancel buttons, wired in CustomListener.customLayout) sits above a row of
 * wheels, one per field of the chosen {@link Type}, limited to the range given to the builder.
 * returnData hands the picked time to the OnTimeSelectListener; fields the type does not show are
 * zero.
 */
public class CustomTimePickerView {

    /**
     * Fields run from the largest unit to the smallest. refreshWheels relies on this order, since
     * each field's bounds depend on the values of the fields before it.
     */
    public enum Type {
        YEAR_MONTH_DAY(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH),
        YEAR_MONTH_DAY_HOUR_MIN(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

        final int[] fields;

        Type(int... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener onTimeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        /**
         * Defaults: a wheel for every field, unit labels hidden and a light gray divider. While
         * start and end are null, the constructor uses 100 years either side of now, and a null
         * date means now.
         */
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private boolean centerLabel = true;
        private int dividerColor = Color.LTGRAY;

        public Builder(Context context, OnTimeSelectListener onTimeSelectListener) {
            this.context = context;
            this.onTimeSelectListener = onTimeSelectListener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * customListener.customLayout gets the inflated view once, during build, to wire its own
         * buttons. A layoutRes of 0 shows no custom part.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * true: no unit after the numbers; false: each value carries its unit (年, 月, 日, 时, 分).
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public CustomTimePickerView build() {
            return new CustomTimePickerView(this);
        }
    }

    /**
     * Parallel to LABELS: the unit for ALL_FIELDS[i] is LABELS[i], found through indexOf.
     */
    private static final int[] ALL_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final Dialog dialog;
    private final OnTimeSelectListener onTimeSelectListener;
    private final Type type;
    private final boolean centerLabel;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels;

    private CustomTimePickerView(Builder builder) {
        Context context = builder.context;
        onTimeSelectListener = builder.onTimeSelectListener;
        type = builder.type;
        centerLabel = builder.centerLabel;
        start = builder.startDate != null ? builder.startDate : yearsFromNow(-100);
        end = builder.endDate != null ? builder.endDate : yearsFromNow(100);
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        // No wheel shows seconds or milliseconds, so they are zeroed and returnData never carries
        // them.
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            // The view is inflated with content as its parent but not attached, so its root layout
            // parameters are read as LinearLayout ones before it is added above the wheels.
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new NumberPicker[type.fields.length];
        // One listener serves every wheel. It finds the wheel's index to learn which field
        // changed, then refreshes all wheels, because a new year or month can change the valid
        // range of every field below it.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < wheels.length; i++) {
                    if (wheels[i] == picker) {
                        setField(type.fields[i], newVal);
                    }
                }
                refreshWheels();
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Wrapping is off, so scrolling past the last value does not jump to the first.
            // Descendant focus is blocked so the picker's text field does not open a keyboard.
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(changeListener);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Gives each wheel its range and value before the dialog exists, clamping current into the
        // bounds.
        refreshWheels();

        dialog = new Dialog(context);
        // The platform requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar yearsFromNow(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /**
     * Limits each wheel to the range left by the fields above it (for example, only the months
     * from the start month on while the start year is picked) and keeps the current time inside.
     */
    private void refreshWheels() {
        // atStart stays true while every field so far equals the same field of start, and only
        // then is the next field's minimum raised to start's. atEnd does the same for the maximum.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < type.fields.length; i++) {
            int field = type.fields[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                // Bounds for fields other than the year come from current itself, so the day wheel
                // ends at 28, 29, 30 or 31 for the month already set above it.
                min = current.getActualMinimum(field);
                max = current.getActualMaximum(field);
            }
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            // Keeps one value when start is later than end.
            if (max < min) {
                max = min;
            }
            // Worked case: start 2023-05-20 10:30, end 2024-02-10, current 2024-06-15. The year
            // range 2023..2024 keeps 2024, which matches end only. The month maximum becomes
            // February, so June clamps to February. The day maximum becomes min(29, 10) = 10, so
            // 15 clamps to 10.
            int value = Math.min(Math.max(current.get(field), min), max);
            // Written back before the next field is bounded, because that field's actual maximum
            // and the atStart and atEnd checks both read current.
            setField(field, value);
            setRange(wheels[i], field, min, max, value);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    /**
     * Sets one field without a longer day of month rolling the date over (31 January to February).
     */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            // Example: 31 January with the month set to February. The day first goes to 1, the
            // month to February, then the day to min(31, 28) = 28 in a common year.
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
    }

    private void setRange(NumberPicker wheel, int field, int min, int max, int value) {
        String[] names = new String[max - min + 1];
        String label = centerLabel ? "" : LABELS[indexOf(field)];
        for (int v = min; v <= max; v++) {
            // Calendar.MONTH counts from 0, so value 0 shows as 01. Years are plain digits and
            // other fields two digits, so 5 becomes 05, or 05月 with labels.
            int shown = field == Calendar.MONTH ? v + 1 : v;
            names[v - min] = (field == Calendar.YEAR ? String.valueOf(shown) : String.format("%02d", shown)) + label;
        }
        // The displayed values are cleared before min and max change, so the picker never holds
        // labels sized for the old range while the bounds move.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }

    private static int indexOf(int field) {
        for (int i = 0; i < ALL_FIELDS.length; i++) {
            if (ALL_FIELDS[i] == field) {
                return i;
            }
        }
        return 0;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hands the picked time to the listener; the picker stays open until the caller dismisses it.
     */
    public void returnData() {
        // Cleared first so no part of the present moment carries into the result; the time is read
        // in the default time zone.
        Calendar picked = Calendar.getInstance();
        picked.clear();
        for (int field : type.fields) {
            picked.set(field, current.get(field));
        }
        // No view is passed; the listener receives null for v.
        onTimeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
