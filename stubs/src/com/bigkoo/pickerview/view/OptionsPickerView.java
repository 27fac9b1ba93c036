/*
 * Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels (built in code from
 * android.widget.NumberPicker) inside the caller's button layout (in its "optionspicker" group, or
 * below the layout), shown over a dimmed background in the builder's decor view. The second wheel lists options2Items[first], the third
 * options3Items[first][second]; a wheel with no list or no rows is hidden. returnData hands the
 * chosen rows to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows and dismisses the picker by adding and removing the root view at once, without the
 * library's slide-in and slide-out animations, and builds its wheels from NumberPicker instead of
 * the library's WheelView.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout root;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /** The rows of the wheels above that wheel2 / wheel3 were last filled for. */
    private int wheel2For = -1;
    private int wheel3For1 = -1;
    private int wheel3For2 = -1;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> {
            if (builder.outSideCancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.bgColor);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The wheels go into the caller layout's "optionspicker" group if it has one, else below it.
        ViewGroup wheelsParent = panel;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, panel, false);
            panel.addView(custom);
            int slotId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View slot = slotId == 0 ? null : custom.findViewById(slotId);
            if (slot instanceof ViewGroup) {
                wheelsParent = (ViewGroup) slot;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        wheelsParent.addView(wheels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel1 = newWheel(context, wheels);
        wheel2 = newWheel(context, wheels);
        wheel3 = newWheel(context, wheels);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshWheel2());
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshWheel3());
    }

    private NumberPicker newWheel(Context context, LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has no setTextSize below API 29, so the builder's contentTextSize is
        // ignored there, while the library applies it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /**
     * options2Items / options3Items may be null for fewer wheels.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items, 0);
        refreshWheel2();
    }

    private void refreshWheel2() {
        int first = wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0;
        wheel2For = first;
        List<T> items = options2Items != null && first < options2Items.size() ? options2Items.get(first) : null;
        fill(wheel2, items, builder.restoreItem ? 0 : wheel2.getValue());
        refreshWheel3();
    }

    private void refreshWheel3() {
        int first = wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0;
        int second = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        wheel3For1 = first;
        wheel3For2 = second;
        List<T> items = null;
        if (options3Items != null && first < options3Items.size() && second < options3Items.get(first).size()) {
            items = options3Items.get(first).get(second);
        }
        fill(wheel3, items, builder.restoreItem ? 0 : wheel3.getValue());
    }

    private void fill(NumberPicker wheel, List<T> items, int value) {
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(Math.max(value, 0), texts.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    public void show() {
        if (root.getParent() != null) {
            return;
        }
        ViewGroup parent = builder.decorView;
        if (parent == null && builder.context instanceof Activity) {
            parent = ((Activity) builder.context).findViewById(android.R.id.content);
        }
        if (parent != null) {
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * Reports the current row of each wheel (0 for a hidden wheel) to the select listener.
     */
    public void returnData() {
        // A wheel set without a swipe (setValue) has not refreshed the wheels below it yet.
        if (wheel1.getValue() != wheel2For) {
            refreshWheel2();
        } else if (wheel1.getValue() != wheel3For1 || wheel2.getValue() != wheel3For2) {
            refreshWheel3();
        }
        if (builder.selectListener != null) {
            // Passes the picker's root view as v, where the library passes the view given to
            // show(View), or null after a plain show().
            builder.selectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), root);
        }
    }
}
