/*
 * Shows a one-column wheel picker over a list of strings and reports the chosen index and string
 * to a callback. The picker is built once, on the first show(), and later calls reuse it. It uses
 * a custom layout whose confirm and cancel labels drive selection and dismissal.
 */
package com.pridatec.middlepush.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pridatec.middlepush.R;

import java.util.List;

public class SelectWheelUtil {
    /**
     * Null until init() runs, and reused by every later show().
     */
    OptionsPickerView genderPickerView;
    SinglePickerListener singlePickerListener;
    Activity activity;
    List<String> options1Items;

    public SelectWheelUtil(Activity activity,List<String>options1Items,SinglePickerListener singlePickerListener) {
        this.activity = activity;
        this.options1Items = options1Items;
        this.singlePickerListener = singlePickerListener;
    }

    public void show() {
        if (genderPickerView == null) {
            init();
        }
        genderPickerView.show();
    }

    /**
     * The guard lets init() be called directly without rebuilding an existing picker.
     */
    void init() {
        if (genderPickerView == null) {
            genderPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The options1 index is used to read the same list given to setPicker, so the
                    // index and item stay in step.
                    singlePickerListener.confirm(options1, options1Items.get(options1));
                }
            })
                    .setLayoutRes(R.layout.layout_pickerview, v -> {
                        // These click handlers read genderPickerView only when clicked, after
                        // build() has already assigned the field.
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData() triggers onOptionsSelect, so the listener fires
                                // only on confirm. Cancel just dismisses.
                                genderPickerView.returnData();
                                genderPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                            genderPickerView.dismiss();
                        });
                    })
                    .setContentTextSize(14)
                    .setItemVisibleCount(3)
                    .setLineSpacingMultiplier(3.5f)
                    .setOutSideCancelable(false)
                    .isRestoreItem(true)
                    .setDividerColor(0XFFEDEDED)
                    .setBgColor(0XFFFFFFFF)
                    .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            // Passing null for the second and third levels leaves a single wheel column.
            genderPickerView.setPicker(options1Items, null, null);
        }
    }

    public interface SinglePickerListener {
        void confirm(int position, String item);
    }
}
