/*
 * Handles taps on JPush notifications by reading jump_type and jump_value from the notification's
 * extras JSON and opening the matching screen with jump_value as its extra. Every launch sets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-activity
 * context. Each launch also sets CLEAR_TOP. Type 4 first checks for a stored token and sends users
 * without one to the login selection screen instead.
 */
package com.pridatec.middlepush.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;

public class XReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("qyh","通知点击");
        String notificationExtras = notificationMessage.notificationExtras;
        // Without extras there is nothing to route, so the method returns before any JSON parsing.
        if (TextUtils.isEmpty(notificationExtras)){
            return;
        }
        String jumpType = JsonPraise.optCode(notificationExtras, "jump_type");
        String jumpValue = JsonPraise.optCode(notificationExtras, "jump_value");
        //1 网页 2 视频详情课程 3 商品详情 4直播详情 5 企业动态详情 6 线下课详情 7 活动详情
        if (jumpType.equals("1")){
            context.startActivity(new Intent(context, WebActivity.class).putExtra("url", jumpValue).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));

        }else if (jumpType.equals("2")){
            Intent intent = new Intent(context, CourseDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The course id is passed as a string, whereas types 5 to 7 pass a parsed int.
            intent.putExtra("courseId",jumpValue);
            context.startActivity(intent);

        }else if (jumpType.equals("3")){
            context.startActivity(new Intent(context, GoodDetailsActivity.class).putExtra("id",jumpValue).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));

        }else if (jumpType.equals("4")){
            // A null or empty token counts as logged out.
            if (!TextUtils.isEmpty(App.getInstance().getToken())){
                context.startActivity(new Intent(context, LiveDescActivity.class).putExtra("roomId",jumpValue).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }else {
                context.startActivity(new Intent(context, LoginSelectActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }else if (jumpType.equals("5")){
            // jump_value must be decimal integer text such as "42"; other text makes
            // Integer.parseInt throw NumberFormatException.
            context.startActivity(new Intent(context, IndustryDynamicDetailsActivity.class).putExtra("id",Integer.parseInt(jumpValue)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));

        }else if (jumpType.equals("6")){
            context.startActivity(new Intent(context, CourseOfflineDetailsActivity.class).putExtra("id",Integer.parseInt(jumpValue)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));

        }else if (jumpType.equals("7")){
            // Type 7 opens the same offline course detail screen as type 6, keyed by the same int
            // id.
            context.startActivity(new Intent(context, CourseOfflineDetailsActivity.class).putExtra("id",Integer.parseInt(jumpValue)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));

        }
    }
}
