package com.pridatec.middlepush.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseDialog;

/**
 * Shown after a successful daily check-in with the beans that a check-in earns.
 */
public class SignInSuccessDialog extends BaseDialog {

    private TextView tvBeans;
    /**
     * Kept so a number set before the views exist is still shown.
     */
    private String beansText;

    public SignInSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        setWindowData(Gravity.CENTER, false);
        tvBeans = findViewById(R.id.tv_sign_success_beans);
        findViewById(R.id.tv_sign_success_confirm).setOnClickListener(v -> dismiss());
        showBeans();
    }

    public void setBeansNum(int num) {
        beansText = String.format("+%d 推豆", num);
        showBeans();
    }

    private void showBeans() {
        if (tvBeans != null && beansText != null)
            tvBeans.setText(beansText);
    }
}
