/*
 * Measures five 18 dp stars with 6 dp gaps, but draws them in five equal cells across whatever
 * width it gets, each star sized to its cell and to the height. rating holds a whole number from 0
 * to 5, drawn as that many coloured stars from the left. setStar rounds and clamps the value, and
 * touches go through the same method.
 */
package com.sellalin.mclibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a score from 0 to 5 in whole stars. When clickable (the default), touching
 * or dragging across the stars sets the score (at least one star).
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private static final int ON = Color.parseColor("#FFB400");
    private static final int OFF = Color.parseColor("#E0E0E0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * After setStar this is a whole number from 0 to 5, though its type is float.
     */
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable unless the layout says android:clickable="false".
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable});
        setClickable(a.getBoolean(0, true));
        a.recycle();
    }

    public void setStar(float star) {
        // Math.round gives 3 for 2.5f and 2 for 2.4f, then the clamp turns 7 into 5 and -1 into 0.
        rating = Math.max(0, Math.min(COUNT, Math.round(star)));
        invalidate();
    }

    public float getRatingCount() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (18 * density);
        int gap = (int) (6 * density);
        // At density 2 the stars are 36 px and the gaps 12 px, so the width is 5*36+4*12 = 228
        // plus padding; resolveSize lets the parent's spec override it.
        int width = getPaddingLeft() + getPaddingRight() + COUNT * size + (COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Width of one star cell, the stars filling the width between the paddings.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star spans 80% of its cell, or the full height if that is smaller: a 60 px cell and
        // a 40 px height give an outer radius of 20.
        float outer = Math.min(cell * 0.8f, h) / 2f;
        if (outer <= 0) return;
        // Inner points at 0.4 of the outer radius set how deep the star's notches are.
        float inner = outer * 0.4f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate
                // between outer tips and inner notches.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? outer : inner;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (k == 0) star.moveTo(px, py);
                else star.lineTo(px, py);
            }
            star.close();
            // With rating 3, stars 0 to 2 are coloured.
            paint.setColor(i < rating ? ON : OFF);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a non-clickable or disabled bar pass touches on to its parent.
        if (!isClickable() || !isEnabled()) return false;
        float cell = cellWidth();
        if (cell > 0 && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            // The count is the ceiling of position over cell width: with cells 40 wide, x 41 gives
            // 2; x 0 gives 0, which is raised to 1; x past the last cell is capped at 5.
            int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            setStar(Math.max(1, Math.min(COUNT, count)));
        }
        // Click listeners fire once, on release, after the rating has changed.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        // Consuming the down event keeps the move and up events coming.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
