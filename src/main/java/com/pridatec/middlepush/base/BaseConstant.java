/*
 * Holds shared string keys, an HTML viewport tag and integer request codes for other code to use.
 * ACTIVITY_REQUEST_CODE_LOGIN is what isLogin passes to startActivityForResult, so result handlers
 * compare against it.
 */
package com.pridatec.middlepush.base;

public class BaseConstant {
    public static final String SP_LOGIN_SHARE_DATA = "sp_login_share_data";
    public static final String USER_INFO = "user_info";
    public static final String FILE_MUSIC = "music";
    public static final String FILE_CACHE = "cache";

    public static final String H5_VIEWPORT = "<meta name=\"viewport\" content=\"width=32,maximum-scale=1.001,user-scalable=no\">";


    public static final String ALIPAY = "alipay";
    public static final String RMTOKEN = "rm_token";
    public static final String USER_ID = "user_id";
    public static final String AGREEMENT = "agreement";
    public static final String TOKEN = "token";
    public static final String ACCOUNT = "account";               // 账号
    public static final String PASSWORD = "password";             // 密码
    public static final String GUIDE_VIDEO = "guide_video";       // 引导页视频

    public static final int ACTIVITY_REQUEST_CODE_1 = 1;
    public static final int ACTIVITY_REQUEST_CODE_2 = 2;
    public static final int ACTIVITY_REQUEST_CODE_3 = 3;
    public static final int ACTIVITY_REQUEST_CODE_SCAN = 151;
    public static final int ACTIVITY_REQUEST_CODE_PAY = 152;
    /**
     * Must stay distinct from the other request codes so a result handler can tell the login
     * return apart.
     */
    public static final int ACTIVITY_REQUEST_CODE_LOGIN = 153;

}
