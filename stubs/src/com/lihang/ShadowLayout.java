/*
 * Stand-in for ShadowLayout's ShadowLayout: a FrameLayout that holds its child; the layout's
 * shadow attributes are not drawn.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
