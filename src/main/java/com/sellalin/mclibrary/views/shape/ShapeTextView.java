package com.sellalin.mclibrary.views.shape;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView on a rounded, filled and outlined background (attributes mc_radius, mc_solid_color,
 * mc_stroke_color, mc_stroke_width); the colours can be changed at run time.
 */
public class ShapeTextView extends AppCompatTextView {

    private final ShapeHelper shape;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape = new ShapeHelper(this, context, attrs);
    }

    public void setSolidColor(int color) {
        shape.setSolidColor(color);
    }

    /**
     * The fill as colour text, for example "#FFF5F3".
     */
    public void setSolidColor(String color) {
        shape.setSolidColor(Color.parseColor(color));
    }

    public void setStokeColor(int color) {
        shape.setStrokeColor(color);
    }
}
