/*
 * Keeps two matrices. user holds the zoom and pan from gestures, and draw is the fit-centre
 * mapping of the drawable into the view followed by user. Gestures change user and then call
 * apply, which rebuilds draw, shifts both matrices so the picture is centred or covers each axis,
 * and switches to the matrix scale type. At a scale of 1 or below, apply resets user and restores
 * the caller's scale type. The internal flag tells the setScaleType override which changes come
 * from apply, so baseType keeps only the caller's choices.
 */
package com.sellalin.mclibrary.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for looking at a picture: pinch to zoom (1x to 4x), drag while zoomed, double tap
 * to zoom to 2x and back. A single tap is a click. At 1x the picture is shown with the scale type
 * the caller set, and a surrounding pager gets the horizontal swipes.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix user = new Matrix();
    private final Matrix draw = new Matrix();
    private final RectF bounds = new RectF();
    /**
     * Scratch array for reading matrix entries without allocating.
     */
    private final float[] values = new float[9];
    private ScaleType baseType = ScaleType.FIT_CENTER;
    private boolean internal;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initialisers run after the super constructor, which may already have applied a
        // scale type from the layout; reading it here puts that choice back into baseType.
        baseType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector follow the gesture, so taps, double
                // taps and scrolls are reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Scales up to 1.01 count as not zoomed, which absorbs float rounding.
                if (currentScale() > 1.01f) {
                    user.reset();
                    apply();
                } else {
                    // From 1x a factor of 2 gives 2x around the tapped point; zoomBy still caps
                    // the result at 4x.
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag is left unhandled, and during a pinch the scale detector owns the
                // movement.
                if (currentScale() <= 1.01f || scaleDetector.isInProgress()) return false;
                // Scroll distances are the old position minus the new one, so they are negated to
                // make the picture follow the finger.
                user.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (!internal) baseType = scaleType;
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageDrawable can run inside the super constructor before user is assigned, hence the
        // null check.
        if (user != null) {
            user.reset();
            apply();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            // While zoomed (or pinching) the picture, not the pager around it, takes the gesture.
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(currentScale() > 1.01f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float currentScale() {
        user.getValues(values);
        // user holds only a pan and a uniform scale, so MSCALE_X is the zoom factor.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = currentScale();
        // The target is clamped to 1..4: at 3x a pinch factor of 1.5 gives 4x, not 4.5x, and the
        // post-scale applies only the ratio, around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        user.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    /**
     * Shows the picture fitted into the view and then transformed by the user's zoom and drag,
     * kept so that it never leaves a gap at an edge it could cover.
     */
    private void apply() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a sized drawable and a laid-out view there is nothing to map, so the view falls
        // back to the caller's scale type.
        if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || currentScale() <= 1f) {
            user.reset();
            internal = true;
            // Setting internal to true keeps the override from storing this as the caller's
            // choice.
            super.setScaleType(baseType);
            internal = false;
            return;
        }
        // Fit centre: a 1000x500 picture in a 400x400 view scales by 0.4 to 400x200 and is placed
        // with its top at 100.
        draw.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        draw.postConcat(user);
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        draw.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        // An axis narrower than the view is centred; a wider one is pushed back so no gap shows at
        // an edge. For example, bounds.left at 50 on an overflowing axis gives dx -50.
        if (bounds.width() <= w) dx = (w - bounds.width()) / 2f - bounds.left;
        else if (bounds.left > 0) dx = -bounds.left;
        else if (bounds.right < w) dx = w - bounds.right;
        if (bounds.height() <= h) dy = (h - bounds.height()) / 2f - bounds.top;
        else if (bounds.top > 0) dy = -bounds.top;
        else if (bounds.bottom < h) dy = h - bounds.bottom;
        // The same shift goes into user, so the next gesture starts from the corrected position.
        user.postTranslate(dx, dy);
        draw.postTranslate(dx, dy);
        internal = true;
        super.setScaleType(ScaleType.MATRIX);
        internal = false;
        setImageMatrix(draw);
    }
}
