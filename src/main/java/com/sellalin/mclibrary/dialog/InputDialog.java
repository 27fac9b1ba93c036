/*
 * Builds an input bar in code: a rounded EditText that takes the spare width, with a fixed-size
 * send button beside it. The button and the keyboard's send action both go through send, which
 * trims and checks the text before calling the listener. Sending neither closes the dialog nor
 * clears the field.
 */
package com.sellalin.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.ToastUtils;

/**
 * A text field with a send button at the bottom of the screen, for comments and chat. The hint
 * is shown in the empty field. Send hands the trimmed text to the listener; empty text is
 * refused. The caller closes the dialog with dismissView.
 */
public class InputDialog extends Dialog {

    public interface InputListener {
        void send(String content);
    }

    private final EditText etContent;
    private InputListener inputListener;

    public InputDialog(Context context, String hint) {
        super(context, R.style.mc_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = Utils.dp2Px(context, 10);
        layout.setPadding(padding, padding, padding, padding);

        etContent = new EditText(context);
        etContent.setHint(hint);
        etContent.setTextSize(14);
        etContent.setTextColor(DialogViews.TEXT_DARK);
        etContent.setHintTextColor(DialogViews.TEXT_GRAY);
        etContent.setMaxLines(4);
        // Vertical padding is half the side padding: 5dp against 10dp.
        etContent.setPadding(padding, padding / 2, padding, padding / 2);
        etContent.setBackground(DialogViews.rounded(Color.parseColor("#F5F5F5"), Utils.dp2Px(context, 16)));
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Width 0 with weight 1 lets the field fill what the 60dp button and its margin leave.
        layout.addView(etContent, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView tvSend = DialogViews.text(context, "发送", 14, Color.WHITE, false);
        tvSend.setBackground(DialogViews.rounded(DialogViews.primary(context), Utils.dp2Px(context, 16)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2Px(context, 60), Utils.dp2Px(context, 32));
        lp.leftMargin = padding;
        layout.addView(tvSend, lp);

        tvSend.setOnClickListener(v -> send());
        // Only IME_ACTION_SEND is consumed; other actions return false and get the default
        // handling.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });

        setContentView(layout);
        DialogViews.window(getWindow(), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
        // Asks for the keyboard when the window is shown and resizes the window above the
        // keyboard, so the bar sits on top of it.
        if (getWindow() != null)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void send() {
        // Trimming makes text of only spaces count as empty; "  hi " is sent as "hi".
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showShort(getContext(), "请输入内容");
            return;
        }
        // With no listener set, valid text is dropped.
        if (inputListener != null) inputListener.send(content);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Shows the dialog with the field focused.
     */
    public void showDialog() {
        show();
        // Focus is requested after show, so the now visible field receives the keyboard that the
        // soft-input mode asks for.
        etContent.requestFocus();
    }

    /**
     * Hides the keyboard and closes the dialog.
     */
    public void dismissView() {
        // The keyboard is hidden through the field's window token while the field is still
        // attached; the isShowing check makes a second call harmless.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        if (isShowing()) dismiss();
    }
}
