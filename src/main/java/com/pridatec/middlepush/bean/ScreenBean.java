/*
 * Turns one screen message into styled text. getStyle picks a layout by type, reading content as
 * plain text or, for type 1, as a ChatResultBean parsed from JSON. The type 1 path also overwrites
 * userBean and drawable, so those fields reflect the last such call.
 */
package com.pridatec.middlepush.bean;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.pridatec.middlepush.utils.UserClickSpan;

public class ScreenBean {
    /*
    *消息类型 1.打赏 2.系统 3.普通
     */
    int type;
    /*
    内容
     */
    String content;
    /**
     * Starts null; getStyle for type 1 replaces it with a new BitmapDrawable on every call,
     * dropping any drawable set beforehand.
     */
    Drawable drawable = null;
    UserBean userBean;

    public ScreenBean( int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Returns null for any type other than 1, 2 or 3, because no branch then builds a builder.
     */
    public SpannableStringBuilder getStyle() {
        SpannableStringBuilder style = null;
        if (type == 1){
            drawable = new BitmapDrawable();
            ChatResultBean chatResultBean = (ChatResultBean) JsonPraise.jsonToObj(content, ChatResultBean.class);
            userBean = chatResultBean.getUser();
            // The two leading characters are a placeholder under the image span; for example,
            // nickname Tom and message hi give 图片Tom：hi, with Tom at 2 to 5 and the colon at 5.
            style = new SpannableStringBuilder("图片"+chatResultBean.getUser().getNickname()+"："+chatResultBean.getContent());
            style.setSpan(new ImageSpan(drawable),0,2, 1);
            // The end index, nickname length plus 3, takes in the colon: for Tom the click span,
            // built from the user id as a string, covers 2 to 6, that is Tom：.
            style.setSpan(new UserClickSpan(userBean.getId()+""),2,chatResultBean.getUser().getNickname().length()+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#6FD8FF")), 2, chatResultBean.getUser().getNickname().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体着色
            // From that same end index to the full length, the message text after the colon gets
            // #FFFFFF.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), chatResultBean.getUser().getNickname().length()+3, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体着色
        }
        if (type == 2){
            style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#6FD8FF")), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体着色

        }
        // Types 2 and 3 get the same whole-text #6FD8FF span; only type 1 differs.
        if (type == 3){
            style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#6FD8FF")), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体着色
        }

        return style;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
