/*
 * Draws a horizontal bar inside the padding: a full-width rounded track, then on top of it a
 * rounded fill from the left edge whose width is the stored fraction of the track width.
 * setPercent clamps the fraction and asks for a redraw, and onDraw reads it.
 */
package com.sellalin.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sellalin.mclibrary.R;

/**
 * A flat rounded progress bar: a grey track filled from the left in the primary colour.
 */
public class CustomProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fraction filled, kept within 0..1 by setPercent; it starts at 0, so a new bar shows only the
     * track.
     */
    private double percent;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        // The fill colour comes from the library's colorPrimary resource, read once at
        // construction.
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * The filled part, from 0 to 1 (values outside are clamped).
     */
    public void setPercent(double percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        // A corner radius of half the height gives the bar rounded pill-shaped ends.
        float r = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // At zero no fill is drawn over the track.
        if (percent > 0) {
            // Only the right edge moves: a track 300 wide with percent 0.25 gives a fill ending 75
            // px right of the left padding.
            rect.right = getPaddingLeft() + (float) (w * percent);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
