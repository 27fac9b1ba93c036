package com.pridatec.middlepush.app;

/**
 * App reads these during startup, so later assignments leave already initialised SDKs unchanged.
 */
public class AccountConstant {

    public static String JIAXIN_APPKEY = "YOUR_JIAXIN_APPKEY";//佳信app key
    public static String RONG_APPKEY = "YOUR_RONG_APPKEY";//融云app key
    public static String UM_APPKEY = "YOUR_UM_APPKEY";//um app key
    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";//微信分享app key
    public static String WECHAT_APPKEY = "YOUR_WECHAT_APPKEY";//微信分享key
}
