/*
 * Clips the ordinary ImageView drawing to a path that is rebuilt on each draw. The path is a
 * circle on the shorter side when circle is set, and otherwise a rounded rectangle over the whole
 * view. The settings are read from the styled attributes at construction, and setType can replace
 * them.
 */
package com.sellalin.mclibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sellalin.mclibrary.R;

/**
 * An ImageView cut to rounded corners (radius in pixels) or to a circle. In a layout:
 * mc_radius and mc_circle.
 */
public class RoundImageView extends AppCompatImageView {

    private boolean circle;
    private float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mc_RoundImageView);
        // getDimension turns the XML value into pixels, so 8dp becomes 24 px on a 3.0-density
        // screen.
        radius = a.getDimension(R.styleable.mc_RoundImageView_mc_radius, 0);
        circle = a.getBoolean(R.styleable.mc_RoundImageView_mc_circle, false);
        a.recycle();
    }

    /**
     * circle true cuts to a circle; otherwise the corners get radius pixels.
     */
    public void setType(boolean circle, int radius) {
        this.circle = circle;
        // This radius is taken as pixels, unlike the XML value, which is converted from its unit.
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The view is drawn without a clip when it has no size yet or when square corners are
        // asked for.
        if (w <= 0 || h <= 0 || (!circle && radius <= 0)) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        if (circle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            // The rectangle is the whole view, padding included, so the corners are cut at the
            // view's own edge.
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Restoring to the saved count ends the clip once the image is drawn.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
