package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.R;

/**
 * A bottom dialog of rows, each with its own click listener, and a cancel row. The listeners
 * decide whether the dialog closes.
 */
public class SelectorDialog extends Dialog {

    private final Context context;

    public SelectorDialog(Context context) {
        super(context, R.style.mc_dialog);
        this.context = context;
    }

    /**
     * Shows the first count labels, label i calling listener i.
     */
    public void showSelectDialog(int count, String[] texts, View.OnClickListener[] listeners) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int n = Math.min(count, texts.length);
        for (int i = 0; i < n; i++) {
            if (i > 0) layout.addView(DialogViews.line(context, 1));
            TextView row = DialogViews.row(context, texts[i], DialogViews.TEXT_DARK);
            if (listeners != null && i < listeners.length) row.setOnClickListener(listeners[i]);
            layout.addView(row);
        }
        layout.addView(DialogViews.line(context, 8));
        TextView cancel = DialogViews.row(context, "取消", DialogViews.TEXT_GRAY);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);

        setContentView(layout);
        DialogViews.window(getWindow(), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
        show();
    }
}
