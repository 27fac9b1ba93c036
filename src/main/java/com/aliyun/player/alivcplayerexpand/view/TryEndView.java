/*
 * Overlay shown when a trial playback ends. It inflates layout_try_end into itself and forwards
 * taps on its two buttons to an OnTryEndViewClickListener. The host sets the listener, fills the
 * message with setTryTime and toggles the overlay with show and hideAll.
 */
package com.aliyun.player.alivcplayerexpand.view;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.player.alivcplayerexpand.R;
import com.sellalin.mclibrary.views.shape.ShapeTextView;

public class TryEndView extends RelativeLayout {

    TextView tvTryInfo;
    ShapeTextView tvOpenVip;
    /**
     * Kept so setTryTime can resolve colors after construction.
     */
    private Context mContext;
    OnTryEndViewClickListener onTryEndViewClickListener;

    public TryEndView(Context context) {
        super(context);
        init(context);
    }

    public TryEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_try_end, this);
        tvOpenVip = (ShapeTextView) findViewById(R.id.tv_open_vip);
        tvTryInfo = (TextView) findViewById(R.id.tv_try_info);

        tvOpenVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored rather than throwing.
                if (onTryEndViewClickListener != null)
                    onTryEndViewClickListener.onOpenVip();
            }
        });

        findViewById(R.id.tv_course_buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTryEndViewClickListener != null)
                    onTryEndViewClickListener.onBuyCourse();
            }
        });

        // Consumes every touch on the overlay, so while it is visible nothing beneath it receives
        // touches.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    public void hideAll() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOnTryEndViewClickListener(OnTryEndViewClickListener listener) {
        this.onTryEndViewClickListener = listener;
    }

    /**
     * tryTime is divided by 60 with integer division and shown as minutes, so 90 becomes 1 and 59
     * becomes 0. Only the first segment, the trial-length part, is colored white. The appended
     * VIP/purchase text keeps the TextView's own color.
     */
    public void setTryTime(int tryTime) {
        String s = String.format("试看%s分钟，", tryTime / 60);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        String s2 = "开通VIP/付费解锁完整版";
        builder.append(s2);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(colorSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTryInfo.setText(builder);

    }

    public interface OnTryEndViewClickListener {
        void onOpenVip();

        void onBuyCourse();
    }
}
