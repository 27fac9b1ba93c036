/*
 * Shows a consent dialog with an HTML title, an HTML body whose links open in-app web pages, an
 * agree button and two ways out. The title, body and button text are given to the constructor and
 * only put into views in onCreate, once the layout exists. The body goes through setTextLink,
 * which turns each link into a ClickableSpan that calls startWeb. startWeb asks HttpUtils.getH5Url
 * for a page address by key and opens WebActivity with it. Agree only calls the listener
 * registered through setOnClickListener; close and cancel dismiss the dialog themselves.
 */
package com.pridatec.middlepush.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.http.HttpUtils;

public class MessageProtectionDialog extends Dialog {
    private TextView tv_title, tv_content,tvCancel;
    private ShapeTextView tv_agree;
    private ImageView iv_close;
    /**
     * Held from construction until onCreate, because the views do not exist before setContentView.
     */
    private String title, content,btn;

    public interface OnItemClikListener {
        void onAgree();
    }
    private OnItemClikListener itemClikListener;

    public MessageProtectionDialog(Context context, String title, String content, String btn) {
        super(context, R.style.MyDilogTheme);
        this.title = title;
        this.content = content;
        this.btn = btn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside do not dismiss, so the user must pick agree, close or cancel (or press
        // back).
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_message_protection);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);
        iv_close = findViewById(R.id.iv_close);

        // The title is parsed as HTML but its links are not rewritten, unlike the body.
        tv_title.setText(Html.fromHtml(title));
        tv_content.setText(setTextLink(content));

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod passes taps on the body to the ClickableSpans from setTextLink; it
        // extends ScrollingMovementMethod, so long text still scrolls.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(btn);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open on agree; dismissing is left to the listener, and with no
                // listener the tap does nothing.
                if (itemClikListener != null) itemClikListener.onAgree();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel dismisses first and then also calls AppManager's finishActivity().
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * Replaces any earlier listener; it must be set before the user taps agree.
     */
    public void setOnClickListener(OnItemClikListener itemClikListener){
        this.itemClikListener = itemClikListener;
    }


    /**
     * Parses HTML in compact mode and swaps each URLSpan for a ClickableSpan over the same range
     * that calls startWeb with the link's href. For example, "<a href='yinsi'>X</a>" shows "X",
     * and tapping it calls startWeb("yinsi"). Text without links is returned as parsed; empty or
     * null input, or a parse result that is not a SpannableStringBuilder, falls back to wrapping
     * the raw source, so tags are not parsed there.
     */
    public SpannableStringBuilder setTextLink(String source){
        if(!TextUtils.isEmpty(source)){
            Spanned spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT);
            if(spanned instanceof SpannableStringBuilder){
                SpannableStringBuilder spannable = (SpannableStringBuilder) spanned;
                Object[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
                if(urlSpans == null || urlSpans.length == 0) return spannable;

                for(Object object : urlSpans){
                    // The range is read before removeSpan, since a detached span no longer reports
                    // its start and end.
                    int spanStart = spannable.getSpanStart(object);
                    int spanEnd = spannable.getSpanEnd(object);
                    if(object instanceof URLSpan){
                        String url = ((URLSpan) object).getURL();
                        // Removing the URLSpan keeps its default click, which opens the href in a
                        // browser, from firing as well.
                        spannable.removeSpan(object);
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                startWeb(url);
                            }
                        }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                return spannable;
            }
        }
        return new SpannableStringBuilder(source);
    }

    /**
     * Only the exact href "yinsi" selects the key "yinsi_xieyi"; every other href, including real
     * web addresses, selects "user_xieyi". The address passed to the callback is cast to String
     * and handed to WebActivity as the "url" extra, together with a fixed title.
     */
    private void startWeb(String url) {
        if (url.equals("yinsi")) {
            HttpUtils.getH5Url("yinsi_xieyi", ( url1) ->
                    getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", (String) url1).putExtra("title", "隐私协议")));
        } else {
            HttpUtils.getH5Url("user_xieyi", (url1) ->
                    getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", (String) url1).putExtra("title", "用户协议"))
            );
        }
    }
}
