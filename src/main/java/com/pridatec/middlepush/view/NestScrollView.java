/*
 * A NestedScrollView that forwards each scroll change to one optional listener, after the
 * superclass has handled it.
 */
package com.pridatec.middlepush.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestScrollView extends NestedScrollView {

    /**
     * Holds one listener; a new call replaces it, and null turns forwarding off.
     */
    private ScrollViewListener scrollViewListener = null;

    public NestScrollView(Context context) {
        super(context);
    }

    public NestScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;

    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the listener sees the change only after the view's own
        // handling.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
    /**
     * Gets the view plus its new and old scroll offsets in pixels.
     */
    public interface ScrollViewListener {

        void onScrollChanged(NestScrollView scrollView,

                             int x, int y, int oldx, int oldy);

    }

}
