/*
 * Inflates a one-message layout into itself and shows the styled text held by a ScreenBean, with
 * its spans applied.
 */
package com.pridatec.middlepush.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ScreenBean;

public class UesrEnterView extends LinearLayout {
    private Context mContext;
    private TextView tvMessage;

    public UesrEnterView(Context context) {
        super(context);
        init(context);
    }

    public UesrEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context)
                .inflate(R.layout.recy_live_message, this);
        // The text view is looked up once and cached for setData.
        tvMessage = findViewById(R.id.tv_message);
    }
    public void setData(ScreenBean bean) {
        // bean must be non-null; the builder is passed straight to setText, so its spans are
        // shown.
        SpannableStringBuilder builder = bean.getStyle();
        tvMessage.setText(builder);
    }

}
