package com.sellalin.mclibrary.views.shape;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout on a rounded, filled and outlined background (attributes mc_radius,
 * mc_solid_color, mc_stroke_color, mc_stroke_width); the colours can be changed at run time.
 */
public class ShapeConstraintLayout extends ConstraintLayout {

    private final ShapeHelper shape;

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape = new ShapeHelper(this, context, attrs);
    }

    /**
     * The fill as colour text, for example "#FAF5EF".
     */
    public void setSolidColor(String color) {
        shape.setSolidColor(Color.parseColor(color));
    }

    public void setStrokeColor(String color) {
        shape.setStrokeColor(Color.parseColor(color));
    }
}
