/*
 * Shows the text returned by McApp.getbug and copies it to the clipboard on a long press,
 * confirming with a toast.
 */
package com.sellalin.mclibrary.activity;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.app.McApp;
import com.sellalin.mclibrary.basic.McBaseActivity;

/**
 * 用户反馈异常界面
 */

public class BugAboutActivity extends McBaseActivity {

    TextView tvBug;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug);
        tvBug = (TextView) findViewById(R.id.tv_bug);

        tvBug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the android.text ClipboardManager, whose setText accepts the TextView's
                // CharSequence directly.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvBug.getText());
                toastMsg("复制成功");
                // Returns false, so the long click is reported as not consumed.
                return false;
            }
        });

        tvBug.setText(McApp.getbug());
    }

}
