/*
 * Holds the colours and view builders that the code-made dialogs share, so their rows, lines,
 * rounded backgrounds and window placement match. Sizes are given in dp and turned into pixels
 * with Utils.dp2Px, while rounded takes its radius already in pixels.
 */
package com.sellalin.mclibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.utils.currency.Utils;

/**
 * Small builders shared by the library's dialogs, whose views are made in code.
 */
class DialogViews {

    /**
     * Shared text and divider colours; LINE colours both the row separators and the button divider
     * in the prompt dialog.
     */
    static final int TEXT_DARK = Color.parseColor("#333333");
    static final int TEXT_GRAY = Color.parseColor("#999999");
    static final int LINE = Color.parseColor("#EEEEEE");

    static GradientDrawable rounded(int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    static int primary(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * The size is set in sp so text follows the user's font scale, and the text is centred in
     * whatever box the caller's layout params give.
     */
    static TextView text(Context context, String text, float sp, int color, boolean bold) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**
     * A full-width row of the bottom dialogs: a 50dp tall centred label.
     */
    static TextView row(Context context, String text, int color) {
        TextView tv = text(context, text, 16, color, false);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2Px(context, 50)));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    static View line(Context context, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(LINE);
        // Math.max keeps the line at least 1px high, so it cannot vanish if dp2Px returns 0 on a
        // low-density screen.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Utils.dp2Px(context, heightDp))));
        return view;
    }

    /**
     * Puts the window at the given gravity with the given width (or MATCH_PARENT).
     */
    static void window(Window window, int gravity, int width) {
        if (window == null) return;
        window.setGravity(gravity);
        // Height is always WRAP_CONTENT, so the window fits its content; callers choose only
        // gravity and width, for example MATCH_PARENT at the bottom or four fifths of the screen
        // in the centre.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
