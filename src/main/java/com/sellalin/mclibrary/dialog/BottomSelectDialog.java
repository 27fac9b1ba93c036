/*
 * Builds the sheet in code from DialogViews parts: one row per item, 1dp lines between rows, then
 * an 8dp gap and a cancel row. Each row's listener captures its own index, so the listener
 * receives the item's position in items.
 */
package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel row. Tapping a choice closes the
 * dialog and hands its position in the list to the listener.
 */
public class BottomSelectDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public BottomSelectDialog(Context context, List<String> items, OnSelectListener listener) {
        super(context, R.style.mc_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // Lines go only between rows, so three items get two lines and none sits above the
            // first.
            if (i > 0) layout.addView(DialogViews.line(context, 1));
            TextView row = DialogViews.row(context, items.get(i), DialogViews.TEXT_DARK);
            row.setOnClickListener(v -> {
                // The dialog is already closed when onSelect runs; a null listener just closes it.
                dismiss();
                if (listener != null) listener.onSelect(position);
            });
            layout.addView(row);
        }
        layout.addView(DialogViews.line(context, 8));
        TextView cancel = DialogViews.row(context, "取消", DialogViews.TEXT_GRAY);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        layout.setBackgroundColor(Color.WHITE);

        setContentView(layout);
        DialogViews.window(getWindow(), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
