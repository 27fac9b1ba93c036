/*
 * Wraps a few server calls for the UI: praise and follow toggles, fetching server time and
 * fetching H5 page URLs. Each method builds a JSON body through RequestBodyUtil, gets an
 * Observable from RtRxOkHttp's API service, and passes it to createRtRx with a listener lambda.
 * The praise and follow methods first check the app token. If the token is empty they open the
 * login screen for a result instead of sending anything. On a success reply they post an EventBus
 * event so subscribers can update the same item, then pass the returned status to the optional
 * RequestCallBack.
 */
package com.pridatec.middlepush.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.sellalin.mclibrary.utils.currency.DateUtils;
import com.hjq.toast.ToastUtils;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.PraiseBean;
import com.pridatec.middlepush.bean.UrlBean;
import com.pridatec.middlepush.event.AttenChangeEvent;
import com.pridatec.middlepush.event.PraiseChangeEvent;
import com.pridatec.middlepush.utils.TimeUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 配合eventBus统一刷新点赞、关注等状态
 */
public class HttpUtils {

    /**
     * @param context 当前activity
     * @param status  0取消 1点赞
     * @param source  1-课程,2-商品,3-文章
     * @param id      ID
     */
    public static void addPraise(final Context context, int status, final int source, final int id, RequestCallBack requestCallBack) {
        // With no token the request is never sent. Here context must be an Activity or the cast
        // throws ClassCastException, and the login result returns to that Activity with request
        // code REQUEST_LOGIN.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            Intent intent = new Intent(context, LoginSelectActivity.class);
            ((Activity) context).startActivityForResult(intent, Constant.REQUEST_LOGIN);
            return;
        }
        Map map = new HashMap();
        map.put("source", source);
        map.put("relation_id", id);
        map.put("status", status);
        // Gson turns the map into a body such as {"source":2,"relation_id":15,"status":1}; HashMap
        // gives no fixed key order.
        Observable<BaseModel<PraiseBean>> addPraise = RtRxOkHttp.getApiService().changePraise(RequestBodyUtil.createRequestBody(map));
        // Only the praise and follow calls pass the extra argument 3; the other methods here use
        // the two-argument form of createRtRx.
        RtRxOkHttp.getInstance().createRtRx(addPraise, (response, isSuccuse, requrstStatus) -> {
            if (isSuccuse) {
                BaseModel<PraiseBean> model = (BaseModel<PraiseBean>) response;
                // The event needs both code 0 and data.action 1. Any other reply, including code 0
                // with another action, shows the server msg as a toast. A request that failed
                // outright shows nothing here.
                if (model.code == Constant.HTTP_SUCCESS_CODE && model.data.action == 1) {
                    // The event carries the status that was sent, while the callback gets the
                    // status the server returned.
                    EventBus.getDefault().post(new PraiseChangeEvent(source, id, status));
                    if (requestCallBack != null)
                        requestCallBack.success(model.data.status);
                } else {
                    Toast.makeText(context, model.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, 3);
    }

    /**
     * @param context 当前activity
     * @param status  0取消 1关注
     * @param id      ID
     */
    public static void addAtten(final Context context, int status, final int id, RequestCallBack requestCallBack) {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            Intent intent = new Intent(context, LoginSelectActivity.class);
            ((Activity) context).startActivityForResult(intent, Constant.REQUEST_LOGIN);
            return;
        }
        Map map = new HashMap();
        map.put("follow_id", id);
        map.put("status", status);
        Observable<BaseModel<PraiseBean>> addAtten = RtRxOkHttp.getApiService().addAtten(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(addAtten, (response, isSuccuse, requrstStatus) -> {
            if (isSuccuse) {
                BaseModel<PraiseBean> model = (BaseModel<PraiseBean>) response;
                if (model.code == Constant.HTTP_SUCCESS_CODE && model.data.action == 1) {
                    // Unlike addPraise, the event carries the status returned by the server, not
                    // the one sent.
                    EventBus.getDefault().post(new AttenChangeEvent(id, model.data.status));
                    if (requestCallBack != null)
                        requestCallBack.success(model.data.status);
                } else {
                    Toast.makeText(context, model.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, 3);
    }

    /**
     * 获取网络时间
     * 网络时间与本地时间的差值存放到TimeUtil中
     */
    public static void getNetworkTime() {
        Observable<BaseModel<Long>> networkTime = RtRxOkHttp.getApiService().getNetworkTime();
        RtRxOkHttp.getInstance().createRtRx(networkTime, (response, isSuccuse, requrstStatus) -> {
            if (isSuccuse) {
                BaseModel<Long> model = (BaseModel<Long>) response;
                if (model.code == Constant.HTTP_SUCCESS_CODE) {
                    // Stores server time minus local time. For example, a server value of 1000500
                    // and a local value of 1000000 store 500. A failed call or a non-zero code
                    // keeps the previous gap.
                    TimeUtil.timegap = model.data - DateUtils.getTime();
                }
            }
        });
    }

    /**
     * 获取h5链接
     *
     * @param mark         code
     * @param requestCallBack
     */
    public static void getH5Url(String mark, RequestCallBack requestCallBack) {
        // Posts {"mark": mark}. On code 0 the callback gets only the URL string from data.
        // Otherwise the message is shown through ToastUtils, which takes no Context.
        Map<String, String> map = new HashMap();
        map.put("mark", mark);
        Observable<BaseModel<UrlBean>> observable = RtRxOkHttp.getApiService().getH5Url(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccuse, requrstStatus) -> {
            if (isSuccuse) {
                BaseModel<UrlBean> model = (BaseModel<UrlBean>) response;
                if (model.code == Constant.HTTP_SUCCESS_CODE) {
                    if (requestCallBack != null) {
                        requestCallBack.success(model.data.getUrl());
                    }
                } else {
                    ToastUtils.show(model.msg);
                }
            }
        });
    }


    /**
     * 获取h5链接
     *
     * @param type         code
     * @param requestCallBack
     */
    public static void getH5UrlIndex(String type, RequestCallBack requestCallBack) {
        Map<String, String> map = new HashMap();
        map.put("type", type);
        // Same flow as getH5Url, but it posts "type" to the getH5UrlIndex endpoint instead of "mark".
        Observable<BaseModel<UrlBean>> observable = RtRxOkHttp.getApiService().getH5UrlIndex(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccuse, requrstStatus) -> {
            if (isSuccuse) {
                BaseModel<UrlBean> model = (BaseModel<UrlBean>) response;
                if (model.code == Constant.HTTP_SUCCESS_CODE) {
                    if (requestCallBack != null) {
                        requestCallBack.success(model.data.getUrl());
                    }
                } else {
                    ToastUtils.show(model.msg);
                }
            }
        });
    }


    /**
     * The value passed to success depends on the caller. It is the server status for the praise
     * and follow calls and a URL String for the H5 calls, so receivers cast it accordingly.
     */
    public interface RequestCallBack {
        /**
         * @param statusKey 请求返回的结果
         */
        void success(Object statusKey);
    }

}
