/*
 * Stand-in for Android-PickerView's CustomListener: lets the caller wire the buttons of the layout
 * it gave to OptionsPickerBuilder.setLayoutRes, once that layout is inflated.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
