/* Stand-in for the Android-PickerView library's CustomListener (not served): called with the inflated
   custom picker layout so the caller can wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
