/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: receives the chosen row of each wheel
 * (0 for a wheel that has no rows) when the picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
