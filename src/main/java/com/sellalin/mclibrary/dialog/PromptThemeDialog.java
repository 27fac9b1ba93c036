/*
 * Builds a centred confirm box in code: a bold title, an optional grey content line, a 25dp gap, a
 * divider and two equal-width buttons split by a line at least 1px wide. The short constructor
 * calls the full one with no content. Each button dismisses the dialog before calling the
 * listener.
 */
package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.sellalin.mclibrary.utils.currency.Utils;

/**
 * A question with a cancel and a confirm button. The confirm button calls onSure, the cancel
 * button (and cancelling with back, when the dialog is cancelable) calls onClose; both close the
 * dialog.
 */
public class PromptThemeDialog extends Dialog {

    public interface PromptClickSureListener {
        void onSure();

        void onClose();
    }

    private final PromptClickSureListener listener;

    /**
     * Only the question, with the buttons "取消" and "确定".
     */
    public PromptThemeDialog(Context context, String title, PromptClickSureListener listener) {
        this(context, title, null, "取消", "确定", listener);
    }

    /**
     * A title, a line of content under it (hidden when empty) and the two button labels.
     */
    public PromptThemeDialog(Context context, String title, String content, String cancelText, String sureText, PromptClickSureListener listener) {
        super(context, R.style.mc_dialog);
        // The listener may be null; each place that calls it checks first.
        this.listener = listener;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(DialogViews.rounded(Color.WHITE, Utils.dp2Px(context, 10)));

        int padding = Utils.dp2Px(context, 20);
        TextView tvTitle = DialogViews.text(context, title, 16, DialogViews.TEXT_DARK, true);
        tvTitle.setPadding(padding, Utils.dp2Px(context, 25), padding, 0);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = DialogViews.text(context, content, 14, DialogViews.TEXT_GRAY, false);
        tvContent.setPadding(padding, Utils.dp2Px(context, 10), padding, 0);
        // Null or empty content hides the line, which the short constructor relies on when it
        // passes null.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        layout.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This empty 1px-wide view only adds 25dp of height between the text and the buttons.
        View space = new View(context);
        layout.addView(space, new LinearLayout.LayoutParams(1, Utils.dp2Px(context, 25)));
        layout.addView(DialogViews.line(context, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = DialogViews.text(context, cancelText, 15, DialogViews.TEXT_GRAY, false);
        TextView tvSure = DialogViews.text(context, sureText, 15, DialogViews.primary(context), false);
        int height = Utils.dp2Px(context, 48);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, height, 1));
        View divider = new View(context);
        divider.setBackgroundColor(DialogViews.LINE);
        // Both buttons have width 0 and weight 1, so they split evenly the width the divider
        // leaves.
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, Utils.dp2Px(context, 1)), height));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, height, 1));
        layout.addView(buttons);

        tvCancel.setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so a tap on cancel reports onClose once,
            // not twice.
            dismiss();
            if (this.listener != null) this.listener.onClose();
        });
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) this.listener.onSure();
        });
        // Runs only when the dialog is cancelled, such as by back;
        // setCanceledOnTouchOutside(false) keeps outside taps from reaching it.
        setOnCancelListener(dialog -> {
            if (this.listener != null) this.listener.onClose();
        });

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // Width is four fifths of the screen: 1080px gives 1080 * 4 / 5 = 864px, and multiplying
        // before dividing keeps integer rounding to a single step.
        DialogViews.window(getWindow(), Gravity.CENTER, ScreenUtils.getScreenWidth(context) * 4 / 5);
    }
}
