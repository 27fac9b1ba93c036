package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.sellalin.mclibrary.utils.currency.Utils;

/**
 * Announces a new version. The confirm button calls onSure. With setOnlyInfo(true) there is no
 * cancel button and the dialog stays open after onSure (the update is required).
 */
public class UpdateDialog extends Dialog {

    public interface PromptClickSureListener {
        void onSure();
    }

    private final TextView tvCancel;
    private final View divider;
    private boolean onlyInfo;

    public UpdateDialog(Context context, String content, String title, PromptClickSureListener listener) {
        super(context, R.style.mc_dialog);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(DialogViews.rounded(Color.WHITE, Utils.dp2Px(context, 10)));

        int padding = Utils.dp2Px(context, 20);
        TextView tvTitle = DialogViews.text(context, title, 17, DialogViews.TEXT_DARK, true);
        tvTitle.setPadding(padding, Utils.dp2Px(context, 22), padding, 0);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = DialogViews.text(context, content, 14, DialogViews.TEXT_GRAY, false);
        tvContent.setPadding(padding, Utils.dp2Px(context, 12), padding, Utils.dp2Px(context, 22));
        layout.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(DialogViews.line(context, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int height = Utils.dp2Px(context, 48);
        tvCancel = DialogViews.text(context, "以后再说", 15, DialogViews.TEXT_GRAY, false);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, height, 1));
        divider = new View(context);
        divider.setBackgroundColor(DialogViews.LINE);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, Utils.dp2Px(context, 1)), height));
        TextView tvSure = DialogViews.text(context, "立即更新", 15, DialogViews.primary(context), false);
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, height, 1));
        layout.addView(buttons);

        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            if (!onlyInfo) dismiss();
            if (listener != null) listener.onSure();
        });

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        DialogViews.window(getWindow(), Gravity.CENTER, ScreenUtils.getScreenWidth(context) * 4 / 5);
    }

    /**
     * true: only the confirm button is shown.
     */
    public void setOnlyInfo(boolean onlyInfo) {
        this.onlyInfo = onlyInfo;
        tvCancel.setVisibility(onlyInfo ? View.GONE : View.VISIBLE);
        divider.setVisibility(onlyInfo ? View.GONE : View.VISIBLE);
    }
}
