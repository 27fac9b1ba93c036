/*
 * Robolectric tests walk the account flows screen by screen: each starts an activity through
 * AppRunner, types into fields, clicks views, then idles the main looper until a toast, dialog,
 * view text or server record shows the expected result. The server side is read through
 * AppRunner.server(): its request log counts how often an endpoint was hit, and its store gives
 * captcha and SMS codes plus user and address records, with me() finding the logged-in user by the
 * app's token. AppRunner.reset runs before every test, and numbers from newPhone start with 137,
 * apart from the fixed 138 numbers. Tests that fake a WeChat client or an install link set system
 * properties inside try and clear them in finally so later tests run without them.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.MainActivity;
import com.pridatec.middlepush.activity.login.LoginPhoneActivity;
import com.pridatec.middlepush.activity.login.LoginPhoneCodeActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.activity.login.ReceiveBeansActivity;
import com.pridatec.middlepush.activity.mine.SettingActivity;
import com.pridatec.middlepush.activity.mine.UserInfoActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.activity.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import stubserver.Store;

/**
 * Account jobs A1-A15 of JOBS.md: login by phone and by WeChat, binding, agreements, the new-user
 * gift, the profile, the address book, the bound phone, the version check and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Added to the clock in newPhone so two numbers made in the same millisecond still differ.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    @BeforeClass
    public static void server() {
        // Called once for the class, before any test, unlike reset, which runs before each test.
        AppRunner.server();
    }

    @Before
    public void reset() {
        AppRunner.reset();
    }

    // ------------------------------------------------------------------ login (A1-A5)

    /** A1: the mine tab asks for a login; phone, captcha and SMS code log the user in, and mine shows them. */
    @Test
    public void phoneLoginFromMineTab() {
        Activity main = AppRunner.next(AppRunner.launch());
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        Activity select = AppRunner.next(main);
        assertTrue(select instanceof LoginSelectActivity);
        // Counted before the tap that opens the phone screen, so the wait inside requestSms ends
        // only on that screen's own captcha picture.
        int captchas = captchas();
        AppRunner.click(AppRunner.find(select, "手机号登录"));
        Activity phone = AppRunner.next(select);
        assertEquals("手机号登录", text(phone, R.id.tv_title));
        Activity code = requestSms(phone, captchas, "13800000002");
        assertTrue(code instanceof LoginPhoneCodeActivity);
        assertEquals("13800000002", text(code, R.id.tv_phone));
        expectToast("登录成功", () -> enterSms(code, "13800000002"));
        // The code screen and then the select screen finish once the login goes through.
        AppRunner.idleUntil(code::isFinishing);
        assertTrue(select.isFinishing());
        assertEquals("13800000002", me().get("phone").getAsString());

        // Opening the tab again with a token now shows the profile instead of starting the login
        // screen.
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("小周"));
    }

    /** A1 checks: empty phone / captcha, wrong captcha, resend, no consent, short and wrong SMS codes. */
    @Test
    public void phoneLoginMistakes() {
        int captchas = captchas();
        Activity phone = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 1));
        String captcha = awaitCaptcha(captchas);
        int sent = calls("api/index/sendPhoneCode");
        expectToast("请输入手机号", () -> AppRunner.click(phone.findViewById(R.id.tv_code_get)));
        type(phone, R.id.et_phone, "13800000002");
        expectToast("请输入图形验证码", () -> AppRunner.click(phone.findViewById(R.id.tv_code_get)));
        // Neither an empty phone nor an empty captcha sends a request, so the count is unchanged.
        assertEquals(sent, calls("api/index/sendPhoneCode"));
        type(phone, R.id.et_code, wrong(captcha));
        expectToast("图形验证码错误", () -> AppRunner.click(phone.findViewById(R.id.tv_code_get)));
        // A wrong captcha keeps the user on the phone screen.
        assertFalse(phone.isFinishing());

        Activity code = requestSms(phone, captchas, "13800000002");
        // resend: only after the 60 s countdown, with the same captcha
        assertFalse(code.findViewById(R.id.tv_again).isEnabled());
        // Idling one second past the countdown lets the button reset to its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(code, R.id.tv_again));
        int resent = calls("api/index/sendPhoneCode");
        AppRunner.click(code.findViewById(R.id.tv_again));
        // Waits first for the new request, then for the button to disable again as the countdown
        // restarts.
        AppRunner.idleUntil(() -> calls("api/index/sendPhoneCode") > resent);
        AppRunner.idleUntil(() -> !code.findViewById(R.id.tv_again).isEnabled());
        // Read after the resend, so the code typed is the one the store holds now.
        String sms = AppRunner.server().store().smsCode("13800000002");
        type(code, R.id.et_code, sms);
        // Without the agreement box ticked the login is refused even with the right code.
        expectToast("请阅读并同意用户及隐私协议", () -> AppRunner.click(code.findViewById(R.id.tv_login)));
        AppRunner.click(code.findViewById(R.id.cb_agree));
        for (int i = 0; i < 2; i++) deleteDigit(code);
        // An incomplete entry gets the same toast as an empty one.
        expectToast("请输入验证码", () -> AppRunner.click(code.findViewById(R.id.tv_login)));
        type(code, R.id.et_code, wrong(sms).substring(2));
        // The toast is the wrong-code one, so the entry with the shifted tail counts as complete;
        // the token stays empty.
        expectToast("验证码错误", () -> AppRunner.click(code.findViewById(R.id.tv_login)));
        assertEquals("", App.getInstance().getToken());
        // the boxes are full: more digits are dropped until the delete key takes them out
        type(code, R.id.et_code, "9");
        // The delete presses clear the boxes so the right code can go in whole.
        for (int i = 0; i < 4; i++) deleteDigit(code);
        type(code, R.id.et_code, sms);
        expectToast("登录成功", () -> AppRunner.click(code.findViewById(R.id.tv_login)));
        assertEquals("13800000002", me().get("phone").getAsString());
    }

    /** A2: WeChat login (LoginSelect and LoginPhone) needs the client; with it, a bound WeChat account logs straight in. */
    @Test
    public void wechatLogin() {
        Activity select = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginSelectActivity.class));
        Activity phone = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 1));
        // Without the property both WeChat buttons stop at the install prompt and no token is
        // stored.
        expectToast("请安装微信客户端", () -> AppRunner.click(AppRunner.find(select, "微信登录")));
        expectToast("请安装微信客户端", () -> AppRunner.click(phone.findViewById(R.id.iv_wechat_login)));
        assertEquals("", App.getInstance().getToken());
        // Setting the openid makes the WeChat buttons log in; finally clears it so other tests see
        // no client again.
        System.setProperty("middlepush.wechat.openid", "wx-openid-kangning");
        try {
            expectToast("登录成功", () -> AppRunner.click(phone.findViewById(R.id.iv_wechat_login)));
            AppRunner.idleUntil(phone::isFinishing);
            assertTrue(select.isFinishing());
            assertEquals("13800000003", me().get("phone").getAsString());

            // After logout the same openid logs in again at once, landing on the same phone.
            App.getInstance().logout();
            Activity again = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginSelectActivity.class));
            expectToast("登录成功", () -> AppRunner.click(AppRunner.find(again, "微信登录")));
            AppRunner.idleUntil(again::isFinishing);
            assertEquals("13800000003", me().get("phone").getAsString());
        } finally {
            System.clearProperty("middlepush.wechat.openid");
        }
    }

    /** A3: a first-time WeChat account (code 1000) binds a phone; a phone bound to another WeChat is refused. */
    @Test
    public void wechatFirstLoginBindsPhone() {
        // nanoTime makes the openid unseen by the store, so the first-login path runs.
        String openid = "wx-openid-new-" + System.nanoTime();
        String phone = newPhone();
        Activity select = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginSelectActivity.class));
        System.setProperty("middlepush.wechat.openid", openid);
        System.setProperty("middlepush.wechat.name", "微信新人");
        try {
            int captchas = captchas();
            expectToast("请先绑定手机号", () -> AppRunner.click(AppRunner.find(select, "微信登录")));
            Activity bind = AppRunner.next(select);
            assertEquals("绑定手机号", text(bind, R.id.tv_title));
            assertFalse(bind.findViewById(R.id.ll_bottom).isShown());
            Activity code = requestSms(bind, captchas, "13800000003");
            // 13800000003 is the phone that wechatLogin reaches through an existing binding, so it
            // is refused and no token is stored.
            expectToast("该手机号已绑定其他微信", () -> enterSms(code, "13800000003"));
            assertEquals("", App.getInstance().getToken());

            // A fresh count, because the second tap opens a new bind screen with its own captcha.
            int again = captchas();
            expectToast("请先绑定手机号", () -> AppRunner.click(AppRunner.find(select, "微信登录")));
            Activity code2 = requestSms(AppRunner.next(select), again, phone);
            enterSms(code2, phone);
            AppRunner.idleUntil(() -> dialogText().contains("恭喜您获赠 100 推豆"));
        } finally {
            System.clearProperty("middlepush.wechat.openid");
            System.clearProperty("middlepush.wechat.name");
        }
        // Read after finally: the properties are gone but the user record created by the bind
        // stays in the store.
        JsonObject user = me();
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(openid, user.get("openid").getAsString());
        assertEquals("微信新人", user.get("nickname").getAsString());
        assertTrue(select.isFinishing());
    }

    /** A4: the agreement links of the SMS screen open the pages that api/page/get names. */
    @Test
    public void agreementsFromLogin() throws Exception {
        // Started directly with its extras, so no captcha or SMS request precedes it.
        Activity code = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneCodeActivity.class)
                .putExtra("type", 1).putExtra("phone", "13800000002").putExtra("imageCode", "0000"));
        AppRunner.click(AppRunner.find(code, "《用户协议》"));
        Activity web = AppRunner.next(code);
        assertTrue(web instanceof WebActivity);
        assertTrue(AppRunner.screenText(web).contains("用户协议"));
        // read fetches the page over HTTP to check its body, not just the title the activity
        // shows.
        assertTrue(read(web.getIntent().getStringExtra("url")).contains("欢迎使用中推学堂"));
        AppRunner.click(AppRunner.find(code, "《隐私政策》"));
        Activity privacy = AppRunner.next(code);
        assertTrue(AppRunner.screenText(privacy).contains("隐私协议"));
        assertTrue(read(privacy.getIntent().getStringExtra("url")).contains("不会向第三方出售"));
    }

    /** A5: a new phone's first login shows the gift dialog; confirming opens the gift page. */
    @Test
    public void newUserBeanGift() {
        String phone = newPhone();
        int captchas = captchas();
        Activity phoneScreen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 1));
        Activity code = requestSms(phoneScreen, captchas, phone);
        enterSms(code, phone);
        AppRunner.idleUntil(() -> dialogText().contains("恭喜您获赠 100 推豆"));
        // The code screen stays open under the gift dialog and finishes only once the dialog is
        // confirmed.
        assertFalse(code.isFinishing());
        assertEquals(100, me().get("tui_bean").getAsLong());
        AppRunner.click(inDialog("确定"));
        Activity gift = AppRunner.next(code);
        assertTrue(gift instanceof ReceiveBeansActivity);
        assertEquals("恭喜您获赠 100 推豆", text(gift, R.id.tv_receive_beans));
        // The page's WebView is checked through its shadow, which records the last URL passed to
        // it.
        assertTrue(shadowOf((android.webkit.WebView) gift.findViewById(R.id.web_receive_beans)).getLastLoadedUrl().endsWith("/h5/page/tuidou"));
        assertTrue(code.isFinishing());
    }

    /** A1: the share link the app was installed from (OpenInstall's install data) makes its sharer the new user's inviter. */
    @Test
    public void installLinkInvitesTheNewUser() {
        Activity select = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginSelectActivity.class));
        // The sharer logs in first so the share info request returns that user's link.
        String sharer = AppRunner.login(select, "13800000002").getUser_id();
        String url = RtRxOkHttp.getApiService().getShareShareInfo(RequestBodyUtil.createRequestBody(new HashMap<>())).blockingFirst().data.getUrl();
        // Only the data parameter of the share link is kept; Uri.encode escapes it again for the
        // query of the wakeup link.
        System.setProperty("middlepush.install.link", "middlepush://wakeup?data=" + Uri.encode(Uri.parse(url).getQueryParameter("data")));
        try {
            String phone = newPhone();
            int captchas = captchas();
            Activity phoneScreen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 1));
            enterSms(requestSms(phoneScreen, captchas, phone), phone);
            AppRunner.idleUntil(() -> dialogText().contains("恭喜您获赠"));
            assertEquals(phone, me().get("phone").getAsString());
            // The new user's parent_id equals the sharer's user id, showing the install link
            // reached the registration.
            assertEquals(sharer, me().get("parent_id").getAsString());
        } finally {
            System.clearProperty("middlepush.install.link");
        }
    }

    // ------------------------------------------------------------------ profile (A6-A9)

    /** A6: the avatar picked from the album goes up to api/user/saveHeadImg, cut to its centre square. */
    @Test
    public void changeAvatar() throws Exception {
        String phone = loginNewUser();
        Activity info = openUserInfo(phone);
        String before = me().get("head_img").getAsString();
        pickPicture(info, R.id.iv_user, picture(1600, 1200));
        // Waits for head_img to change, which happens only after the upload is saved.
        AppRunner.idleUntil(() -> !before.equals(me().get("head_img").getAsString()));
        assertTrue(me().get("head_img").getAsString().startsWith("/upload/"));
        // The saved path is fetched from the server; 640 by 640 from a 1600 by 1200 picture shows
        // it was cut square and scaled.
        BufferedImage uploaded = ImageIO.read(new URL(AppRunner.server().baseUrl() + me().get("head_img").getAsString()));
        assertEquals(640, uploaded.getWidth());
        assertEquals(640, uploaded.getHeight());
    }

    /** A7: nickname, real name and ID number are edited on their own screen; gender by the wheel. */
    @Test
    public void editProfile() {
        String phone = loginNewUser();
        Activity info = openUserInfo(phone);
        AppRunner.click(info.findViewById(R.id.tv_nickname));
        Activity edit = AppRunner.next(info);
        assertEquals("修改昵称", text(edit, R.id.tv_title));
        // The default nickname ends with the phone's last four digits: substring(7) of 13756789013
        // is 9013.
        assertEquals("用户" + phone.substring(7), text(edit, R.id.et_content));
        type(edit, R.id.et_content, "药学新人");
        expectToast("修改成功", () -> AppRunner.click(edit.findViewById(R.id.tv_right)));
        assertTrue(edit.isFinishing());

        AppRunner.click(info.findViewById(R.id.tv_card_id));
        Activity card = AppRunner.next(info);
        assertEquals("修改身份证号", text(card, R.id.tv_title));
        type(card, R.id.et_content, "37010219900101123X");
        expectToast("修改成功", () -> AppRunner.click(card.findViewById(R.id.tv_right)));

        AppRunner.click(info.findViewById(R.id.tv_sex));
        // Turning the first wheel to row 1 picks the second gender; the server stores it as 2.
        swipe(wheels(info).get(0), 1);
        AppRunner.click(info.findViewById(R.id.tv_confirm));
        assertEquals("女", text(info, R.id.tv_sex));
        AppRunner.idleUntil(() -> me().get("sex").getAsInt() == 2);

        // A new profile screen reads the values back from the server rather than from the edited
        // one.
        Activity back = openUserInfo(phone);
        assertEquals("药学新人", text(back, R.id.tv_nickname));
        assertEquals("37010219900101123X", text(back, R.id.tv_card_id));
        assertEquals("女", text(back, R.id.tv_sex));
    }

    /** A7 checks: an empty field sends nothing; a malformed ID number is refused by the server. */
    @Test
    public void editProfileMistakes() {
        String phone = loginNewUser();
        Activity info = openUserInfo(phone);
        AppRunner.click(info.findViewById(R.id.tv_name));
        Activity edit = AppRunner.next(info);
        int saves = calls("api/user/save");
        // An empty field is refused on the client; the count checked below shows no save request
        // went out.
        type(edit, R.id.et_content, "");
        expectToast("请输入姓名", () -> AppRunner.click(edit.findViewById(R.id.tv_right)));
        assertEquals(saves, calls("api/user/save"));
        AppRunner.click(info.findViewById(R.id.tv_card_id));
        Activity card = AppRunner.next(info);
        type(card, R.id.et_content, "12345");
        expectToast("身份证号格式不正确", () -> AppRunner.click(card.findViewById(R.id.tv_right)));
        assertFalse(card.isFinishing());
        // The server rejects the ID number without storing an id_card field.
        assertFalse(me().has("id_card"));
    }

    /** A8: the ID photo picked from the album goes up to api/common/ossUpload and is saved as id_photo. */
    @Test
    public void uploadIdPhoto() throws Exception {
        String phone = loginNewUser();
        Activity info = openUserInfo(phone);
        // The placeholder ll_photo shows until a photo exists, then iv_photo takes its place.
        assertTrue(info.findViewById(R.id.ll_photo).isShown());
        File photo = picture(300, 200);
        expectToast("修改成功", () -> pickPicture(info, R.id.ll_photo, photo));
        assertTrue(me().get("id_photo").getAsString().contains("/upload/"));
        assertTrue(info.findViewById(R.id.iv_photo).isShown());
        assertFalse(info.findViewById(R.id.ll_photo).isShown());
        Activity back = openUserInfo(phone);
        assertTrue(back.findViewById(R.id.iv_photo).isShown());
    }

    /** A9: the resident address is picked from the address book. */
    @Test
    public void residentAddressFromBook() {
        String phone = loginNewUser();
        addAddress("张三", "13811112222", "370000", "370100", "370102", "经十路1号", 1);
        addAddress("李四", "13811113333", "110000", "110100", "110105", "建国路8号", 0);
        Activity info = openUserInfo(phone);
        AppRunner.click(info.findViewById(R.id.tv_address));
        // Robolectric records the started intent instead of launching it, so the test starts the
        // book and later feeds its result back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        Activity book = AppRunner.start(pick.intent);
        AppRunner.idleUntil(() -> rows(book) == 2);
        AppRunner.click(row(book, 1));
        // Opened for a result, the book finishes on a row tap, unlike the one opened from Setting
        // in manageAddressBook.
        assertTrue(book.isFinishing());
        expectToast("修改成功", () -> shadowOf(info).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent()));
        // The shown address joins the region names with the street, and the server keeps the
        // picked row's region_id and street.
        assertEquals("北京市北京市朝阳区建国路8号", text(info, R.id.tv_address));
        JsonObject me = me();
        assertEquals("110105", me.get("region_id").getAsString());
        assertEquals("建国路8号", me.get("address").getAsString());
    }

    // ------------------------------------------------------------------ address book (A10, A11)

    /** A10: Setting -> address book: two addresses, move the default, delete one. */
    @Test
    public void manageAddressBook() {
        loginNewUser();
        addAddress("张三", "13811112222", "370000", "370100", "370102", "经十路1号", 1);
        addAddress("李四", "13811113333", "110000", "110100", "110105", "建国路8号", 0);
        Activity book = openAddressBook();
        AppRunner.idleUntil(() -> rows(book) == 2);
        // The first row, added with is_default 1, carries the default label.
        assertEquals("默认地址", text(row(book, 0), R.id.cb_default));
        assertEquals("设为默认", text(row(book, 1), R.id.cb_default));
        AppRunner.click(row(book, 1));
        // Opened from Setting the book is not a picker, so a row tap leaves it open.
        assertFalse(book.isFinishing());

        AppRunner.click(row(book, 1).findViewById(R.id.cb_default));
        // Ticking row 1's box moves the default, so row 0 loses its label and the store's default
        // becomes the second address.
        AppRunner.idleUntil(() -> "默认地址".equals(text(row(book, 1), R.id.cb_default)));
        assertEquals("设为默认", text(row(book, 0), R.id.cb_default));
        assertEquals("李四", defaultAddress().get("name").getAsString());

        AppRunner.click(row(book, 0).findViewById(R.id.tv_delete));
        // Delete asks first; only after the dialog is confirmed does the list shrink.
        AppRunner.click(inDialog("确定"));
        AppRunner.idleUntil(() -> rows(book) == 1);
        assertTrue(text(row(book, 0), R.id.tv_name).startsWith("李四"));
        assertEquals(1, myAddresses().size());
    }

    /** A11: add an address with the region picker (empty fields checked first), then edit it. */
    @Test
    public void addAndEditAddress() {
        loginNewUser();
        Activity book = openAddressBook();
        // With no addresses yet the book shows its empty text.
        AppRunner.idleUntil(() -> AppRunner.screenText(book).contains("暂无地址"));
        AppRunner.click(book.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        Activity details = AppRunner.start(add.intent);
        assertEquals("添加地址", text(details, R.id.tv_title));
        int saves = calls("api/userAddress/save");
        expectToast("请输入收货人姓名", () -> AppRunner.click(details.findViewById(R.id.tv_save)));
        type(details, R.id.et_name, "王五");
        type(details, R.id.et_phone, "12345");
        expectToast("请输入正确的手机号码", () -> AppRunner.click(details.findViewById(R.id.tv_save)));
        type(details, R.id.et_phone, "13822223333");
        expectToast("请选择所在地区", () -> AppRunner.click(details.findViewById(R.id.tv_save)));
        // All three refusals happen on the client, with no save request.
        assertEquals(saves, calls("api/userAddress/save"));

        AppRunner.click(details.findViewById(R.id.tv_area));
        // Waits until the region picker has laid out three wheels and they show.
        AppRunner.idleUntil(() -> wheels(details).size() == 3 && wheels(details).get(0).isShown());
        List<NumberPicker> wheels = wheels(details);
        // The first wheel stays at row 0; the city and district wheels each move one row down.
        swipe(wheels.get(1), 1);
        swipe(wheels.get(2), 1);
        AppRunner.click(details.findViewById(R.id.tv_confirm));
        assertEquals("山东省青岛市市北区", text(details, R.id.tv_area));
        expectToast("请输入详细地址", () -> AppRunner.click(details.findViewById(R.id.tv_save)));
        type(details, R.id.et_address, "辽宁路5号");
        AppRunner.click(details.findViewById(R.id.tv_save));
        AppRunner.idleUntil(details::isFinishing);
        // The list updates once the details screen's result is handed back.
        shadowOf(book).receiveResult(add.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        AppRunner.idleUntil(() -> rows(book) == 1);
        assertEquals("山东省青岛市市北区辽宁路5号", text(row(book, 0), R.id.tv_address));
        assertEquals("370203", myAddresses().get(0).get("region_id").getAsString());

        AppRunner.click(row(book, 0).findViewById(R.id.tv_edit));
        ShadowActivity.IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
        Activity change = AppRunner.start(edit.intent);
        // The same screen opened from the edit button gets the edit title and the saved region
        // filled in.
        assertEquals("修改地址", text(change, R.id.tv_title));
        assertEquals("山东省青岛市市北区", text(change, R.id.tv_area));
        type(change, R.id.et_address, "辽宁路7号");
        AppRunner.click(change.findViewById(R.id.tv_save));
        AppRunner.idleUntil(change::isFinishing);
        shadowOf(book).receiveResult(edit.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppRunner.idleUntil(() -> text(row(book, 0), R.id.tv_address).endsWith("辽宁路7号"));
        assertEquals(1, myAddresses().size());
    }

    /** A13: the profile opened logged out toasts the refusal; tapping the phone still asks before changing it. */
    @Test
    public void profileWithoutLoginAsksBeforeChangingPhone() {
        // Cleared before the start so only a toast from this screen can satisfy the wait.
        ShadowToast.reset();
        Activity info = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        AppRunner.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(info, R.id.tv_phone));
        AppRunner.click(info.findViewById(R.id.tv_phone));
        assertTrue(dialogText().contains("更换已绑定的手机?"));
        AppRunner.click(inDialog("取消"));
        // Cancel starts no activity and keeps the profile open.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
    }

    // ------------------------------------------------------------------ phone, version, logout (A12-A15)

    /** A12 + A13: account security shows the phone; the change verifies the old one, then binds the new. */
    @Test
    public void changeBoundPhone() {
        String oldPhone = loginNewUser();
        String newPhone = newPhone();
        Activity setting = openSetting();
        AppRunner.click(setting.findViewById(R.id.tv_account));
        Activity security = AppRunner.next(setting);
        AppRunner.idleUntil(() -> oldPhone.equals(text(security, R.id.tv_phone)));

        // Counted before the change screen opens so the wait below gets its captcha.
        int captchas = captchas();
        AppRunner.click(security.findViewById(R.id.tv_change));
        Activity change = AppRunner.next(security);
        String captcha = awaitCaptcha(captchas);
        expectToast("请输入手机号", () -> AppRunner.click(change.findViewById(R.id.tv_submit)));
        sendChangeCode(change, oldPhone, captcha);
        // Without a code the first step sends no check request.
        int checks = calls("api/user/editPhoneOne");
        expectToast("请输入验证码", () -> AppRunner.click(change.findViewById(R.id.tv_submit)));
        assertEquals(checks, calls("api/user/editPhoneOne"));
        String sms = AppRunner.server().store().smsCode(oldPhone);
        type(change, R.id.et_code, wrong(sms));
        expectToast("验证码错误", () -> AppRunner.click(change.findViewById(R.id.tv_submit)));
        // The right code for a phone that is not the bound one is refused, and the title stays at
        // step one.
        type(change, R.id.et_phone, "13800000002");
        type(change, R.id.et_code, sms);
        expectToast("请输入当前绑定的手机号", () -> AppRunner.click(change.findViewById(R.id.tv_submit)));
        assertEquals("换绑手机号", text(change, R.id.tv_title));
        type(change, R.id.et_phone, oldPhone);
        // Counted before the submit, since passing step one draws a new captcha for step two.
        int step2 = captchas();
        AppRunner.click(change.findViewById(R.id.tv_submit));
        AppRunner.idleUntil(() -> "请输入新手机号".equals(text(change, R.id.tv_title)));
        // Step two empties the phone field and enables the code button again.
        assertEquals("", text(change, R.id.et_phone));
        assertTrue(change.findViewById(R.id.tv_get_code).isEnabled());

        sendChangeCode(change, newPhone, awaitCaptcha(step2));
        type(change, R.id.et_code, AppRunner.server().store().smsCode(newPhone));
        expectToast("修改成功", () -> AppRunner.click(change.findViewById(R.id.tv_submit)));
        assertTrue(change.isFinishing());
        assertEquals(newPhone, me().get("phone").getAsString());
        // The old phone no longer maps to any user in the store.
        assertNull(AppRunner.server().store().userByPhone(oldPhone));

        AppRunner.click(setting.findViewById(R.id.tv_account));
        Activity again = AppRunner.next(setting);
        AppRunner.idleUntil(() -> newPhone.equals(text(again, R.id.tv_phone)));
    }

    /** A14: the version check from Setting; the server's version is the installed one. */
    @Test
    public void versionCheckFromSetting() {
        Activity setting = openSetting();
        // The expected version comes from the API rather than a literal, so the test follows
        // whatever the server sends.
        String served = RtRxOkHttp.getApiService().getVersionData().blockingFirst().data.getVersion();
        assertEquals(served, text(setting, R.id.tv_version_name));
        expectToast("您当前已是最新版本", () -> AppRunner.click(setting.findViewById(R.id.tv_version)));
    }

    /** A15: logging out clears what login stored and returns to the home screen, where mine asks for a login again. */
    @Test
    public void logoutFromSetting() {
        loginNewUser();
        assertFalse(App.getInstance().getToken().isEmpty());
        Activity setting = openSetting();
        AppRunner.click(setting.findViewById(R.id.tv_exit));
        AppRunner.click(inDialog("确定"));
        // Logging out empties the token, the user id and the value of getRMToken.
        assertEquals("", App.getInstance().getToken());
        assertEquals("", App.getInstance().getUserId_2());
        assertEquals("", App.getInstance().getRMToken());
        Activity main = AppRunner.next(setting);
        assertTrue(main instanceof MainActivity);
        assertTrue(setting.isFinishing());
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        // With the token gone the mine tab starts the login screen again.
        assertTrue(AppRunner.next(main) instanceof LoginSelectActivity);
    }

    // ------------------------------------------------------------------ helpers


    /** The server's record of the logged-in user. */
    private static JsonObject me() {
        // Looks the user up by the app's current token; an empty or stale token gives null and the
        // test fails here.
        JsonObject u = store().userByToken(App.getInstance().getToken());
        if (u == null) throw new AssertionError("not logged in");
        return u;
    }

    private static String newPhone() {
        // Eight digits from the clock times ten plus the counter: millis 12345678901 with counter
        // 3 gives 123456789013, mod 100000000 that is 56789013, so the phone is 13756789013.
        return String.format("137%08d", (System.currentTimeMillis() * 10 + SEQ.incrementAndGet()) % 100_000_000L);
    }

    /** Logs a new phone in (its gift dialog shows over a bare activity); returns the phone. */
    private static String loginNewUser() {
        String phone = newPhone();
        // A bare activity gives the gift dialog a window to show over, since no login screen is
        // open.
        Activity blank = Robolectric.buildActivity(Activity.class).setup().get();
        AppRunner.login(blank, phone);
        return phone;
    }

    private static Activity openSetting() {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Setting -> address book. */
    private static Activity openAddressBook() {
        Activity setting = openSetting();
        AppRunner.click(setting.findViewById(R.id.tv_address));
        // The book is started for a result, so its intent is taken from the recorded ones and
        // started here.
        return AppRunner.start(shadowOf(setting).getNextStartedActivityForResult().intent);
    }

    /** The profile as MineFragment opens it, once it shows the user's phone. */
    private static Activity openUserInfo(String phone) {
        Activity info = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        // The phone showing means the profile has loaded, so later reads of its fields are
        // current.
        AppRunner.idleUntil(() -> phone.equals(text(info, R.id.tv_phone)));
        return info;
    }

    private static void addAddress(String name, String phone, String p, String c, String r, String address, int isDefault) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", name);
        m.put("phone", phone);
        m.put("province_id", p);
        m.put("city_id", c);
        m.put("region_id", r);
        m.put("address", address);
        m.put("is_default", isDefault);
        // Saves through the app's own API client; any response code other than 0 fails the test.
        assertEquals(0, RtRxOkHttp.getApiService().setSaveAddress(RequestBodyUtil.createRequestBody(m)).blockingFirst().code);
    }

    private static List<JsonObject> myAddresses() {
        long id = me().get("id").getAsLong();
        // Filters the store's addresses table by the id of the user me() finds.
        return store().where("addresses", a -> a.get("user_id").getAsLong() == id);
    }

    private static JsonObject defaultAddress() {
        // First address flagged default, or null when none is.
        for (JsonObject a : myAddresses()) if (a.get("is_default").getAsInt() == 1) return a;
        return null;
    }

    /** Server calls of a path so far. */
    private static int calls(String path) {
        int n = 0;
        // The spaces around the path keep one endpoint from matching another that extends it, so
        // counting api/user/save skips api/user/saveHeadImg lines.
        for (String line : AppRunner.server().log()) if (line.contains(" /" + path + " ")) n++;
        return n;
    }

    private static int captchas() {
        return calls("api/common/getVerifyCode");
    }

    /** The code of the captcha picture drawn after the given count of pictures. */
    private static String awaitCaptcha(int before) {
        // The count must come from before the action that draws the picture; otherwise the wait
        // can end on an older one.
        AppRunner.idleUntil(() -> captchas() > before);
        // The code is looked up by the app's mid, the key the store keeps captchas under.
        return store().captchaCode(App.getInstance().getMid());
    }

    private static String wrong(String code) {
        StringBuilder sb = new StringBuilder();
        // Each digit moves up by one with 9 wrapping to 0, so 0459 becomes 1560 and every position
        // differs from the real code.
        for (char ch : code.toCharArray()) sb.append((char) ('0' + (ch - '0' + 1) % 10));
        return sb.toString();
    }

    /** On LoginPhoneActivity: phone, the captcha it shows, get code; returns LoginPhoneCodeActivity. */
    private static Activity requestSms(Activity phoneScreen, int captchasBefore, String phone) {
        String captcha = awaitCaptcha(captchasBefore);
        type(phoneScreen, R.id.et_phone, phone);
        type(phoneScreen, R.id.et_code, captcha);
        AppRunner.click(phoneScreen.findViewById(R.id.tv_code_get));
        Activity code = AppRunner.next(phoneScreen);
        assertTrue(phoneScreen.isFinishing());
        return code;
    }

    private static void enterSms(Activity code, String phone) {
        type(code, R.id.et_code, store().smsCode(phone));
        // The box is ticked before the login tap, which is refused otherwise.
        AppRunner.click(code.findViewById(R.id.cb_agree));
        AppRunner.click(code.findViewById(R.id.tv_login));
    }

    /** On ChangePhoneActivity: the phone, the captcha, get code, until the SMS code is sent. */
    private static void sendChangeCode(Activity change, String phone, String captcha) {
        type(change, R.id.et_phone, phone);
        type(change, R.id.et_image_code, captcha);
        assertTrue(change.findViewById(R.id.tv_get_code).isEnabled());
        int sent = calls("api/index/sendPhoneCode");
        AppRunner.click(change.findViewById(R.id.tv_get_code));
        // Waits for both the request and the stored code, since the code is read from the store
        // right after.
        AppRunner.idleUntil(() -> calls("api/index/sendPhoneCode") > sent && store().smsCode(phone) != null);
    }

    private static void deleteDigit(Activity code) {
        // Key events go through the view's key handling, which setText in type does not.
        code.findViewById(R.id.et_code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        code.findViewById(R.id.et_code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /** Taps the view, answers the picker's chooser with "从相册选择" and the album with the file. */
    private static void pickPicture(Activity activity, int viewId, File picture) {
        // Permissions are granted before the tap so the picker's flow reaches its chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.click(activity.findViewById(viewId));
        AppRunner.click(inDialog("从相册选择"));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album's answer is the file's URI delivered as an OK result to the waiting activity.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppRunner.idleUntil(() -> true);
    }

    private static File picture(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Red grows with x and green with y, each from 0 to at most 254; division binds before the
        // shifts and the shifts before the OR. For x 800 of 1600, red is 127.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, x * 255 / w << 16 | y * 255 / h << 8);
        File f = File.createTempFile("pick", ".png");
        ImageIO.write(image, "png", f);
        // The temporary file is removed when the JVM exits.
        f.deleteOnExit();
        return f;
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the action and waits until it toasts the text. */
    private static void expectToast(String text, Runnable action) {
        // Reset first so an earlier toast with the same text cannot end the wait.
        ShadowToast.reset();
        action.run();
        AppRunner.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static int rows(Activity a) {
        // Counts the adapter's data items, not laid-out rows; with no adapter yet the list has 0.
        return list(a).getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData().size();
    }

    private static View row(Activity a, int position) {
        // Waits until a holder is bound at the position, as a list that just changed may not have
        // laid out the row yet.
        AppRunner.idleUntil(() -> list(a).findViewHolderForAdapterPosition(position) != null);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown wheels of an options picker, top-level order. */
    private static List<NumberPicker> wheels(Activity a) {
        List<NumberPicker> out = new ArrayList<>();
        // Collects every NumberPicker under the activity's decor view in depth-first order,
        // visible or not.
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Turns the wheel to the row as a swipe does (the change reaches its listener). */
    private static void swipe(NumberPicker wheel, int row) {
        try {
            // The private setValueInternal with notify true fires the value change listener, which
            // the public setValue does not; reflection failures become IllegalStateException.
            java.lang.reflect.Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            m.setAccessible(true);
            m.invoke(wheel, row, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A NumberPicker is taken without looking inside it.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The text of the dialogs that show. */
    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs already dismissed stay in the shown list, so isShowing filters them.
            if (d.isShowing()) texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // Each text is followed by a newline, so tests match with contains across several views.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The view showing the text in the newest showing dialog that has it. */
    private static View inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so when two showing dialogs have the same label the
        // top one is used.
        for (int k = dialogs.size() - 1; k >= 0; k--) {
            Dialog d = dialogs.get(k);
            if (!d.isShowing()) continue;
            View v = findText(d.getWindow().getDecorView(), text);
            if (v != null) return v;
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    private static View findText(View v, String text) {
        // contentEquals compares the full text with any CharSequence, styled or not, so a partial
        // match does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
