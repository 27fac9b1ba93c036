/*
 * Builds a vertical LinearLayout in code that holds one centred TextView with placeholder text;
 * setEmptyText replaces that text.
 */
package com.sellalin.mclibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What an empty list shows: a line of grey text, "暂无数据" unless set otherwise.
 */
public class EmptyView extends LinearLayout {

    private final TextView tvEmpty;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Density turns dp into pixels: 60 dp of top and bottom padding is 180 px on a 3.0-density
        // screen, and the cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (60 * density);
        setPadding(0, padding, 0, padding);
        // Full width and wrapped height, set in advance for when the view is added to a parent
        // without layout params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvEmpty = new TextView(context);
        tvEmpty.setText("暂无数据");
        // The size is in sp, so it follows the user's font scale.
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setGravity(Gravity.CENTER);
        addView(tvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the text changes; its size, colour and the padding stay.
     */
    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }
}
