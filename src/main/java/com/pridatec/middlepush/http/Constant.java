/*
 * Holds app-wide constants: the server base address, response and request codes, source-type ids
 * and page size, plus mutable login fields that act as global state.
 */
package com.pridatec.middlepush.http;

/**
 * 常量
 */
public class Constant {
    /**
     * Read once at class load from the system property middlepush.http, with a built-in fallback.
     * HTTP_IMAGE_CODE is built from it, so a later property change reaches neither.
     */
    public static final String HTTP = System.getProperty("middlepush.http", "https://server.example");
    public static final int HTTP_SUCCESS_CODE = 0;
    public static final String ROOM_PUSH_NAME = "room_push_good";
    public static final int HTTP_USERINFO_CODE = 10001;
    public static final String version = "api";
    //记录登录名称，第三方login_id
    public static String login_name = "";
    public static String login_header_image = "";
    public static String login_open_id = "";
    //分页大小
    public static final int LIST_NUM = 20;

    public static final int REQUEST_LOGIN = 0x0685;
    public static final int RELEASE_CODE = 0x0681;

    public static final int SRC_COURSE = 0x01;//课程
    public static final int SRC_GOODS = 0x02;//商品
    public static final int SRC_ARTICLE = 0x03;//文章
    public static final int SRC_PAGE = 0x04;//个人主页
    public static final int SRC_DYNAMIC = 0x05;//个人动态
    public static final int SRC_FORUM = 0x06;//论坛
    public static final int SRC_OFFLINE_MEETING = 0x07;//线下会议

    //绑定手机号请求code
    public static final int HTTP_BIND_PHONE_CODE = 1000;
    public static final String HTTP_IMAGE_CODE = HTTP + "/api/common/getVerifyCode?device_id=";

}
