package com.sellalin.mclibrary.views.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.sellalin.mclibrary.R;

/**
 * The background of the shape views: a GradientDrawable with corner radius mc_radius, fill
 * mc_solid_color and an outline of mc_stroke_width (1dp by default) in mc_stroke_color. A view
 * without these attributes keeps the background of its layout; when that is a shape drawable, the
 * colours set in code change it in place, otherwise they replace it.
 */
class ShapeHelper {

    private final View view;
    private GradientDrawable drawable;
    private final int strokeWidth;

    ShapeHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mc_ShapeView);
        strokeWidth = a.getDimensionPixelSize(R.styleable.mc_ShapeView_mc_stroke_width,
                (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        boolean styled = a.hasValue(R.styleable.mc_ShapeView_mc_radius)
                || a.hasValue(R.styleable.mc_ShapeView_mc_solid_color)
                || a.hasValue(R.styleable.mc_ShapeView_mc_stroke_color);
        if (styled) {
            drawable = new GradientDrawable();
            drawable.setCornerRadius(a.getDimension(R.styleable.mc_ShapeView_mc_radius, 0));
            drawable.setColor(a.getColor(R.styleable.mc_ShapeView_mc_solid_color, Color.TRANSPARENT));
            drawable.setStroke(strokeWidth, a.getColor(R.styleable.mc_ShapeView_mc_stroke_color, Color.TRANSPARENT));
            view.setBackground(drawable);
        }
        a.recycle();
    }

    void setSolidColor(int color) {
        target().setColor(color);
        view.invalidate();
    }

    void setStrokeColor(int color) {
        target().setStroke(strokeWidth, color);
        view.invalidate();
    }

    private GradientDrawable target() {
        if (drawable == null) {
            Drawable background = view.getBackground();
            drawable = background instanceof GradientDrawable
                    ? (GradientDrawable) background.mutate() : new GradientDrawable();
            view.setBackground(drawable);
        }
        return drawable;
    }
}
