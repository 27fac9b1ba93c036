/*
 * Builds the loading box in code: a centred vertical layout with a 40dp spinner and a message
 * line, on a rounded, partly transparent dark background. The message starts hidden and only
 * setText shows it, so without text the box holds just the spinner.
 */
package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.utils.currency.Utils;

/**
 * The spinner shown while a request runs, with an optional line of text under it.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.mc_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Utils.dp2Px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        // The 100dp minimums keep the box roughly square when the message is hidden or short;
        // longer text widens it.
        layout.setMinimumWidth(Utils.dp2Px(context, 100));
        layout.setMinimumHeight(Utils.dp2Px(context, 100));
        layout.setBackground(DialogViews.rounded(Color.parseColor("#CC000000"), Utils.dp2Px(context, 8)));

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(Utils.dp2Px(context, 40), Utils.dp2Px(context, 40)));

        tvMsg = DialogViews.text(context, "", 13, Color.WHITE, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Utils.dp2Px(context, 10);
        layout.addView(tvMsg, lp);
        tvMsg.setVisibility(View.GONE);

        setContentView(layout);
        // Taps outside do not close it, but back still can, since cancelable keeps the Dialog
        // default of true.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the text under the spinner; null or empty hides the line.
     */
    public void setText(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
