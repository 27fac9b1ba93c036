/*
 * Turns a stretch of text into a link for one user id: a click posts a UserClickEvent carrying
 * that id on the default EventBus, where subscribers handle it.
 */
package com.pridatec.middlepush.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pridatec.middlepush.event.UserClickEvent;

import de.greenrobot.event.EventBus;

//设置文本的点击事件
public class UserClickSpan extends ClickableSpan {

    String uid;

    public UserClickSpan(String uid) {
        this.uid = uid;
    }

    @Override
    public void onClick(View widget) {
        EventBus.getDefault().post(new UserClickEvent(uid));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        /*
        默认情况下, ClickableSpan 文本会显示下划线
        下面的代码隐藏了文本下划线。
        */
        ds.setUnderlineText(false);
    }
}
