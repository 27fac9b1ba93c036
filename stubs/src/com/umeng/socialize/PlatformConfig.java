// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig): the WeChat app id / key and file
// provider the app registers, kept here.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinAppKey;
    static String wxFileProvider;

    public static void setWeixin(String appId, String appKey) {
        weixinAppId = appId;
        weixinAppKey = appKey;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
