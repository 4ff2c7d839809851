/* Stand-in for the Android-PickerView library's TimePickerView (not served). The app only declares fields
   of this type and never builds one (its time pickers are CustomTimePickerView, on WheelView), so it has
   no members. */
package com.bigkoo.pickerview;

public class TimePickerView {

    private TimePickerView() {
    }
}
