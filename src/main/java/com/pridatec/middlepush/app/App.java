/*
 * App is the application class that sets up third-party SDKs and keeps the signed-in session.
 * onCreate silences Logger, stores the singleton and fills sample image lists. It then runs the
 * setup that needs no consent: screen adaptation, toasts, Umeng pre-init and the JXImManager
 * client. The SDKs that must wait for the stored agreement flag (Umeng full init, OpenInstall,
 * RongCloud, JPush) start in initAgreement. The login token, Rong token and user id are cached in
 * fields and saved through SPUtils, and each setter updates both. Setting the Rong token connects
 * or disconnects the RongCore client. A RongCore listener turns each RCNoticationMessage into a
 * system notification that opens a course, offline course or live page.
 */
package com.pridatec.middlepush.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.sellalin.mclibrary.app.McApp;
import com.sellalin.mclibrary.utils.currency.SPUtils;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.fm.openinstall.OpenInstall;
import com.hjq.toast.ToastUtils;
import com.jxccp.im.chat.manager.JXImManager;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.mine.message.MyConversationActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.bean.UserBean;
import com.pridatec.middlepush.dialog.GetBeansDialog;
import com.pridatec.middlepush.dialog.OtherLoginEvent;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.message.RCChatroomBarrage;
import com.pridatec.middlepush.message.RCChatroomEnterMsg;
import com.pridatec.middlepush.message.RCNoticationMessage;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.ut.device.UTDevice;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

public class App extends McApp {
    public final static String TAG = App.class.getSimpleName();

    /**
     * Sample image lists filled by initTestData, each holding the number of entries its suffix
     * names except listTest10, which holds three per loop pass.
     */
    public List<String> listTest2;
    public List<String> listTest3;
    public List<String> listTest4;
    public List<String> listTest10;
    public List<String> listTest8;
    public List<String> listTest9;
    public String imageUrl;
    /**
     * Each of these caches a value saved in SPUtils; the getters reread the saved value whenever
     * the field is null or empty.
     */
    private String token;
    private String rongToken;
    private String userId;
    /**
     * Filled lazily by getMid from the device utdid.
     */
    private String mid;
    private static App instance = null;
    /**
     * Kept only in memory, so it is false again after every process restart.
     */
    private Boolean isExamModel = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // isLoggable always returns false, so Logger.d calls such as the token log below print
        // nothing.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        MultiDex.install(this);
        // Must be set before initTestData, init and initAgreement run, because they reach the
        // application through instance or getInstance().
        instance = this;

        initTestData();
        init();
        // Consent-gated SDKs start here only if the user agreed in an earlier session; otherwise
        // initAgreement must be called once the user agrees.
        if (getInstance().getUseAgreementStatus())
            initAgreement();
        Logger.d("token:" + getToken());
    }

    public Boolean getExamModel() {
        return isExamModel;
    }

    public void setExamModel(Boolean examModel) {
        isExamModel = examModel;
    }

    private void initJIAXIN(){
        // Set up in init, before any agreement check.
        JXImManager.getInstance().init(getApplicationContext(),AccountConstant.JIAXIN_APPKEY);
        JXImManager.getInstance().setDebugMode(false);
    }

    private void initRongCloud() {

        // Process-name check: the SDKs below are set up only in the process named after the
        // package, and any other process of the app returns here.
        String process = Utils.getCurrentProcessName(instance);
        if (!getPackageName().equals(process)) return;
        Log.d(TAG, "initLiveRoom:process : " + process);
        RongIM.init(this, AccountConstant.RONG_APPKEY, true);

        //注册自定义消息

        List<Class<? extends MessageContent>> messageContents = new ArrayList<>();
        // The custom content classes must be registered before messages of these types arrive, or
        // the listener below could not match RCNoticationMessage by class.
        messageContents.add(RCChatroomBarrage.class);
        messageContents.add(RCChatroomEnterMsg.class);
        messageContents.add(RCNoticationMessage.class);
        RongIMClient.registerMessageType(messageContents);


        // Conversation screens opened through RouteUtils will use MyConversationActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);


        //设置用户信息提供者。
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The lookup is asynchronous. This method returns null at once, and the name and
                // avatar reach Rong only later, through refreshUserInfoCache, when the request
                // succeeds and the response code is 0.
                Map map = new HashMap();
                map.put("id", userId);
                Observable<BaseModel<UserBean>> baseModelObservable = RtRxOkHttp.getApiService().getUserBaseInfo(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(baseModelObservable, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                        if(!isSuccess) return;
                        BaseModel<UserBean>  bean = (BaseModel<UserBean> ) response;
                        if(bean.code==0){
                            UserInfo info = new UserInfo(userId, bean.data.getNickname(), Uri.parse(bean.data.getHead_img()));
                            RongUserInfoManager.getInstance().refreshUserInfoCache(info);
                        }

                    }
                },1);
                return null;
            }
        }, true);
        // Every received message passes through here, but only RCNoticationMessage content
        // produces a notification; all other content is only logged.
        RongCoreClient.addOnReceiveMessageListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
                Class<?> aClass = message.getContent().getClass();
                Log.e("qyh","收到消息");
                if (RCNoticationMessage.class.equals(aClass)) {
                    RCNoticationMessage msg = (RCNoticationMessage) message.getContent();
                    Log.e("qyh","收到消息==RCNoticationMessage");
                    pushNotice(msg);
                }
            }
        });
    }

    /***
     * 弹出通知栏
     * @param msg
     */
    private void pushNotice(RCNoticationMessage msg){
        Log.e("qyh","data==="+ JsonPraise.objToJson(msg));
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From Android O a notification needs a channel. Creating the "notice" channel again with
        // the same id on every message does not add a second channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("notice",
                    "简介",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);

            builder=new NotificationCompat.Builder(this,"notice");
        }else {
            builder=new NotificationCompat.Builder(this);
        }
        builder.setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg.getContent())
                .setTicker("中推消息")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)//设置此通知的优先级
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.logo);

        // A message type other than "1", "2" or "3" leaves this component-less intent with an
        // empty bundle.
        Intent intent=new Intent();
        Bundle bundle = new Bundle();
        if(msg.getType().equals("1")){//在线课程
            intent=new Intent(this, CourseDetailsActivity.class);
            bundle.putString("courseId", msg.getValue());

        }else if(msg.getType().equals("2")){//线下课
            intent=new Intent(this, CourseOfflineDetailsActivity.class);
            // The offline page takes an int id, so a value that is not a number makes parseInt
            // throw NumberFormatException before any notification is shown.
            bundle.putInt("id", Integer.parseInt(msg.getValue()));

        }else if(msg.getType().equals("3")){//讲座
            intent=new Intent(this, LiveDescActivity.class);
            bundle.putString("roomId", msg.getValue());

        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps its extras,
        // so the newest message decides where a tap leads.
        PendingIntent contextIntent=PendingIntent.getActivity(this,0,intent.putExtras(bundle),PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contextIntent);//设置点击通知时的" 响应事件"
        Notification notification=builder.build();
        notification.flags= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 means each new notice replaces the previous one in the shade rather than
        // stacking.
        notificationManager.notify(1,notification);
    }

    private void rongLogin() {

        // Reads the Rong token through getRMToken, so setRMToken must store the field before
        // calling this.
        RongCoreClient.connect(getRMToken(), new IRongCoreCallback.ConnectCallback(){
            @Override
            public void onSuccess(String s) {
                Log.e("qyh","connect success");
            }

            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode connectionErrorCode) {
                Log.e("ConnectActivity", "connect fail：\n【" + connectionErrorCode.getValue() + "】" + connectionErrorCode.name());
                Log.e("qyh","connect 连接失败");
                // For error value 31004 the session is cleared through logout, and an
                // OtherLoginEvent with code 444 is posted for screens to react to. Other error
                // codes are only logged.
                if (connectionErrorCode.getValue() == 31004) {
                    logout();
                    EventBus.getDefault().post(new OtherLoginEvent(444, "token错误"));
                }
            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    private void init() {
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        initUM();
        ToastUtils.init(this);
        // Before each activity is adapted, the current screen size is read again and the design
        // size is swapped. Landscape uses 640x360 dp and portrait uses 360x640 dp, so a rotation
        // keeps the same scale along each physical side.
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                //使用以下代码, 可以解决横竖屏切换时的布局问题
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);

                Configuration configuration = activity.getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏时需要设置的值
                    AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });

        HttpUtils.getNetworkTime();

        initJIAXIN();
    }

    private void initUM() {
        // Only pre-initialises Umeng here; full init with the same key and channel waits for
        // initAgreement.
        UMConfigure.preInit(instance, AccountConstant.UM_APPKEY, "Umeng");//appkey渠道名称
        UMConfigure.setLogEnabled(true);//日志
        PlatformConfig.setWeixin(AccountConstant.WECHAT_APPID, AccountConstant.WECHAT_APPKEY);


    }

    /**
     * 初始化友盟、OpenInstall、融云和极光推送
     * 需在用户同意app隐私政策后执行
     */
    public void initAgreement() {

        // UM_APPKEY and the "Umeng" channel must match the values given to preInit in initUM.
        UMConfigure.init(getInstance(), AccountConstant.UM_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWXFileProvider(getPackageName() + ".FileProvider");

        if (isMainProcess()) {
            // 仅需要在主进程初始化即可
            OpenInstall.init(this);
        }
        // The Rong connection is attempted only when both the Rong token and the login token are
        // saved. A first launch with no saved session skips it until setLoginSuccess stores the
        // tokens.
        initRongCloud();
        if (!TextUtils.isEmpty(getRMToken()) && !TextUtils.isEmpty(getToken())) {
            rongLogin();
        }

        //极光推送
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(this);            // 初始化 JPush
    }

    /**
     * Finds the entry for this process's pid among the running processes and checks that its name
     * equals the package name. It returns false when no entry matches.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String packageName = getApplicationInfo().packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid) {
                return packageName.equals(info.processName);
            }
        }
        return false;
    }

    private void initTestData() {
        imageUrl = "http://img.zcool.cn/community/011f5458269f6ca84a0e282bae06ba.jpg@900w_1l_2o_100sh.jpg";
        listTest2 = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            listTest2.add(imageUrl);
        }

        listTest3 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            listTest3.add(imageUrl);
        }

        listTest4 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            listTest4.add(imageUrl);
        }

        // Ten passes adding three URLs each gives 30 entries, in a repeating order of three.
        listTest10 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listTest10.add("http://image1.rp2rp.com/uploads/allimg/181008/8-1Q00Q55600196.jpg");
            listTest10.add("http://img0.pcgames.com.cn/pcgames/1512/09/5800523_2_thumb.jpg");
            listTest10.add("http://00cdc5c2e0ddc.cdn.sohucs.com/c_cut,x_0,y_166,w_637,h_637,c_fit,w_200,h_200/cs201908/1566376232673.jpg");
        }

        listTest8 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            listTest8.add(imageUrl);
        }

        listTest9 = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            listTest9.add(imageUrl);
        }
    }

    /**
     * Reads the same "agreement" key as getUseAgreementStatus, so the two getters and the two
     * setters are interchangeable.
     */
    public Boolean getAgree() {
        return SPUtils.getBoolean(this, "agreement", false);
    }

    public void setAgree(Boolean agree) {
        SPUtils.saveBoolean(this, "agreement", agree);
    }

    /**
     * Returns the object stored in onCreate. Called before that, it creates and keeps a plain new
     * App.
     */
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public String getMid()  {
        if (TextUtils.isEmpty(mid)) {
            try {
                mid = UTDevice.getUtdid(this);
            }catch (Exception e){
                // The fallback is returned without being stored in mid, so the next call tries
                // getUtdid again.
                return "123456";
            }
        }
        return mid;
    }

    public boolean getUseAgreementStatus() {
        return SPUtils.getBoolean(this, "agreement", false);
    }

    public void setUseAgreementStatus(boolean b) {
        SPUtils.saveBoolean(this, "agreement", b);
    }

    public void logout() {
        // setRMToken(null) below also disconnects RongCore, so the disconnect at the end runs a
        // second time.
        setToken(null);
        setUserId(null);
        setRMToken(null);
        // A null alias with sequence 1 detaches this device from the user id set at login.
        JPushInterface.setAlias(this, 1, null);
        RongCoreClient.getInstance().disconnect();
    }

    //登录
    public void login() {


    }
    public String getToken() {

        // An empty string saved in prefs makes every call reread SPUtils, because the empty check
        // also matches "".
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getString(this, "token", "");
        }
        return token;
    }

    //保存Token
    public void setToken(String token) {
        SPUtils.saveString(this, "token", token);
        this.token = token;
    }

    //融云Token
    public String getRMToken() {

        if (TextUtils.isEmpty(rongToken)) {
            rongToken = SPUtils.getString(this, "rm_token", "");
        }
        return rongToken;
    }

    //保存融云Token
    public void setRMToken(String token) {
        SPUtils.saveString(this, "rm_token", token);
        rongToken = token;
        // Storing a token has side effects: null disconnects RongCore, and any non-null value,
        // even an empty string, starts a new connect.
        if (token == null) {
            RongCoreClient.getInstance().disconnect();
        } else {
            rongLogin();
        }
    }
    //获取用户id
    public String getUserId_2() {
        if (TextUtils.isEmpty(userId)) {
            userId = SPUtils.getString(this, "user_id", "");
        }
        return userId;
    }


    public void setUserId(String userId) {
        SPUtils.saveString(this, "user_id", userId);
        this.userId = userId;
    }


    /**
     * 设置登录成功信息
     * @param activity
     * @param loginEntity
     */
    public void setLoginSuccess(Activity activity, LoginBean loginEntity){
        // The order matters here. The login token and user id are saved first. setRMToken then
        // starts the Rong connection, and the LoginSuccessEvent is posted only after all three
        // values are stored.
        ToastUtils.show("登录成功");
        setToken(loginEntity.getToken());
        setUserId(loginEntity.getUser_id());
        setRMToken(loginEntity.getR_token());
        // Binds the JPush alias to the user id so pushes can target this user; logout clears it
        // with the same sequence 1.
        JPushInterface.setAlias(this, 1, loginEntity.getUser_id());
        EventBus.getDefault().post(new LoginSuccessEvent());
        //判断是否是新人注册
        if (loginEntity.getReceive_tuidou()==0) {
            //不是新人
            activity.finish();
        }else {
            //显示新人礼物弹窗
            showGetBeansDialog(activity);
        }

    }

    public void showGetBeansDialog(Activity activity){
        // The login activity is finished only when the dialog is dismissed, so it stays under the
        // dialog while it shows. For example, receive_tuidou 1 leads here, and receive_tuidou 0
        // finishes the activity at once.
        GetBeansDialog dialog=new GetBeansDialog(activity);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.finish();
            }
        });
    }
}
