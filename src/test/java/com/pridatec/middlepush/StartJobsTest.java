/*
 * Robolectric tests for the app's start and shell. Each test starts the app through
 * AppRunner.launch and follows the screens it asks for by reading the shadow application's queue
 * of started activities. The tests check dialogs, fragments, toasts, notifications and the request
 * log of the server that AppRunner.server() returns. That queue is shared by every test in the
 * JVM, so a test calls started() to empty it before an action, and later checks see only what the
 * action asked for. Tests that change the server's store do so while holding the store's monitor,
 * and they put the old value back in a finally block.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.MainActivity;
import com.pridatec.middlepush.activity.SplashActivity;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.fragment.home.RecommendFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.message.RCNoticationMessage;
import com.sellalin.mclibrary.activity.VersionUpdateActivity;
import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.dialog.UpdateDialog;
import com.sellalin.mclibrary.utils.currency.FileUtils;
import com.sellalin.mclibrary.utils.currency.SPUtils;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.zip.ZipInputStream;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** Start and shell (S1-S9): version check, splash, consent, tabs, exit, forced re-login, links, pushes, notices. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Runs once for the class, before any test. The tests also call AppRunner.server() to read the
     * base URL, the store and the request log.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    @Before
    public void reset() {
        // Runs before every test. Tests still empty the started-activity queue themselves, because
        // screens from earlier tests can keep asking for activities.
        AppRunner.reset();
    }

    /** S1 same version: tv_enter shows, MainActivity opens only after the 2 s wait; S3 consent starts the SDKs. */
    @Test
    public void sameVersionEntersAfterWaitAndConsentStartsSdks() {
        // AppRunner.launch returns the splash activity. MainActivity is reached later through the
        // intents the splash queues.
        Activity splash = AppRunner.launch();
        View enter = splash.findViewById(R.id.tv_enter);
        // Once tv_enter shows, the version check has passed. At that point MainActivity must not
        // be in the queue yet, because the 2 s wait has not ended.
        AppRunner.idleUntil(enter::isShown);
        assertFalse(started().contains(MainActivity.class.getName()));
        // open waits until a MainActivity intent is queued and then starts it. The splash must be
        // finishing by then.
        Activity main = open(MainActivity.class);
        assertTrue(splash.isFinishing());

        // S3: the privacy dialog; back does not close it; refusing closes the app without starting the SDKs.
        Dialog refuse = dialog(main, "个人隐私保护指引");
        // The back key is sent as a down event and then an up event, the same way back() does for
        // activities. The dialog must still be showing afterwards.
        refuse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        refuse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(refuse.isShowing());
        // Refusing must finish MainActivity, leave getAgree false and leave the "init" flag unset
        // in the jpush() preferences.
        AppRunner.click(find(refuse, "取消"));
        assertTrue(main.isFinishing());
        assertFalse(App.getInstance().getAgree());
        assertFalse(jpush().getBoolean("init", false));

        // The next start asks again; the policy link opens its page; agreeing starts the SDKs.
        AppRunner.launch();
        Activity main2 = open(MainActivity.class);
        Dialog consent = dialog(main2, "个人隐私保护指引");
        TextView content = (TextView) consent.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Only the span whose text is exactly the policy title is clicked, with the content view
        // passed as the widget. If no span matched, asked() below would keep waiting.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if ("《隐私协议》".equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) span.onClick(content);
        }
        // asked drops every queued intent until it finds one for WebActivity. The title and url
        // extras are then checked.
        Intent policy = asked(WebActivity.class);
        assertEquals("隐私协议", policy.getStringExtra("title"));
        assertEquals(AppRunner.server().baseUrl() + "/h5/page/yinsi_xieyi", policy.getStringExtra("url"));
        // Agreeing must close the dialog, store the consent and set the "init" flag that refusing
        // left unset.
        AppRunner.click(find(consent, "同意"));
        assertFalse(consent.isShowing());
        assertTrue(App.getInstance().getAgree());
        assertTrue(jpush().getBoolean("init", false));
        // Later starts ask no more.
        AppRunner.launch();
        Activity again = open(MainActivity.class);
        // The dialog check runs only after the home tab's content is on screen. This way a dialog
        // that appears late would still be caught.
        AppRunner.idleUntil(() -> AppRunner.screenText(again).contains("推荐"));
        assertNull(shownDialog(again, "个人隐私保护指引"));
    }

    /** S2: tapping tv_enter opens MainActivity at once, and the 2 s timer opens no second one. */
    @Test
    public void enterSkipsTheWait() {
        Activity splash = AppRunner.launch();
        View enter = splash.findViewById(R.id.tv_enter);
        AppRunner.idleUntil(enter::isShown);
        // The result is thrown away. Emptying the queue here means the next started() sees only
        // what the click asked for.
        started();
        enter.performClick();
        assertTrue(started().contains(MainActivity.class.getName()));
        assertTrue(splash.isFinishing());
        // Moves the main looper 2.5 s ahead, past the splash timer. The click's intent was already
        // taken from the queue, so any MainActivity queued now would come from the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(started().contains(MainActivity.class.getName()));
    }

    /** S1 other version: the update dialog (no way around it) -> VersionUpdateActivity downloads the apk and installs it. */
    @Test
    public void otherVersionDownloadsTheUpdate() throws Exception {
        // version() returns the store's own JsonObject, so offer() changes what the server
        // answers. The finally block puts back "1.0.0", the version the other tests launch with.
        JsonObject version = version();
        try {
            offer(version, "9.9.9");
            Activity splash = AppRunner.launch();
            Dialog update = dialog(splash, "更新至9.9.9");
            assertTrue(update instanceof UpdateDialog);
            // Neither back nor anything else may close the update dialog, and the splash's enter
            // button must stay hidden.
            update.onBackPressed();
            assertTrue(update.isShowing());
            assertFalse(splash.findViewById(R.id.tv_enter).isShown());
            AppRunner.click(find(update, "立即更新"));
            Intent open = asked(VersionUpdateActivity.class);
            // offer("9.9.9") stored the apk_url "/upload/middlepush-9.9.9.apk". The screen must
            // receive that path joined to the server's base URL.
            assertEquals(AppRunner.server().baseUrl() + "/upload/middlepush-9.9.9.apk", open.getStringExtra("url"));
            Activity download = AppRunner.start(open);
            assertTrue(download instanceof VersionUpdateActivity);
            AppRunner.find(download, "版本更新中请稍后");
            // The system asks for storage; the user allows it.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(download).getLastRequestedPermission().requestedPermissions[0]);
            // The queue is emptied before the permission is granted. The ACTION_VIEW intent found
            // next therefore comes from the grant.
            started();
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The permission is also granted on the shadow application, so any later permission
            // check agrees with the granted result passed here.
            download.onRequestPermissionsResult(321, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            // The install intent has no component, so it is matched by its action. Its type must
            // be the APK mime type.
            Intent install = asked(i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(download.isFinishing());
            // The file is expected under the "download/apk" local path, named after the last part
            // of the URL.
            File apk = new File(FileUtils.getLocalPath(download, "download/apk"), "middlepush-9.9.9.apk");
            // The download is read as a zip. Its first entry must be version.json and its text
            // must contain "9.9.9", which shows that the bytes came from the server's apk for that
            // version.
            try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(apk))) {
                assertEquals("version.json", zip.getNextEntry().getName());
                assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("9.9.9"));
            }
        } finally {
            // Always runs, even after a failed assertion, so later tests get the normal version
            // again.
            offer(version, "1.0.0");
        }
    }

    /** S1 other version, storage refused: "取消" in the permission dialog closes the update screen. */
    @Test
    public void refusedStorageClosesTheUpdate() {
        JsonObject version = version();
        try {
            offer(version, "9.9.9");
            Activity splash = AppRunner.launch();
            AppRunner.click(find(dialog(splash, "更新至9.9.9"), "立即更新"));
            Activity download = AppRunner.start(asked(VersionUpdateActivity.class));
            // A denied result must bring up the permission-explanation dialog instead of starting
            // a download.
            download.onRequestPermissionsResult(321, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            Dialog ask = dialog(download, "该操作需要被赋予相应的权限，不开启将无法正常工作！");
            AppRunner.click(find(ask, "取消"));
            // Cancel must close the dialog and also finish the update screen.
            assertFalse(ask.isShowing());
            assertTrue("the update screen does not stay stuck with back blocked", download.isFinishing());
        } finally {
            offer(version, "1.0.0");
        }
    }

    /** S1 leaving the splash during its 2 s wait: MainActivity is not opened afterwards. */
    @Test
    public void leavingTheSplashCancelsTheEntry() {
        // The splash is built through an ActivityController from the launcher intent, not through
        // AppRunner.launch. This lets the test drive its lifecycle down to destroy.
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> running = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Activity splash = running.get();
        AppRunner.idleUntil(splash.findViewById(R.id.tv_enter)::isShown);
        // Empties the queue so that only an entry made after leaving the splash would count.
        started();
        back(splash);
        assertTrue(splash.isFinishing());
        // Takes the splash through pause, stop and destroy before its 2 s timer can fire.
        running.pause().stop().destroy();
        // Moves the looper past the 2 s wait. Nothing may be queued for MainActivity afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse("MainActivity opens after the splash was left", started().contains(MainActivity.class.getName()));
    }

    /** S1 failed request: the retry dialog; cancel closes the app, retry asks again and enters. */
    @Test
    public void failedVersionCheckOffersRetry() {
        // The version member is removed from the store's config, so the next version request
        // fails. The version() object is kept so it can be put back.
        JsonObject config = AppRunner.server().store().config();
        JsonObject version = version();
        try {
            synchronized (AppRunner.server().store()) {
                config.remove("version");
            }
            // Without a version row the first start shows the retry dialog. Cancel must finish the
            // splash without showing the enter button.
            Activity first = AppRunner.launch();
            AppRunner.click(find(dialog(first, "连接服务器失败，重新尝试?"), "取消"));
            assertFalse(first.findViewById(R.id.tv_enter).isShown());
            assertTrue(first.isFinishing());

            // A second start shows the retry dialog again. The row is put back before "确定" is
            // clicked, so the retried request succeeds and the enter button appears.
            Activity splash = AppRunner.launch();
            Dialog retry = dialog(splash, "连接服务器失败，重新尝试?");
            synchronized (AppRunner.server().store()) {
                config.add("version", version);
            }
            AppRunner.click(find(retry, "确定"));
            AppRunner.idleUntil(splash.findViewById(R.id.tv_enter)::isShown);
            open(MainActivity.class);
        } finally {
            // JsonObject.add replaces a member with the same name, so putting the row back here is
            // harmless when it is already there.
            synchronized (AppRunner.server().store()) {
                config.add("version", version);
            }
        }
    }

    /** S4: the tabs switch their pages; the mine tab asks for a login first; exam mode hides tabs. */
    @Test
    public void tabsSwitchAndMineNeedsLogin() {
        Activity splash = AppRunner.launch();
        // main() returns MainActivity with consent given. The tabs are reached through its
        // fragment manager by tag.
        FragmentActivity main = (FragmentActivity) main(splash);
        AppRunner.click(main.findViewById(R.id.tv_tab_2));
        assertTrue(page(main, "course").isVisible());
        assertFalse(page(main, "home").isVisible());
        AppRunner.click(main.findViewById(R.id.tv_tab_3));
        assertTrue(page(main, "live").isVisible());
        AppRunner.click(main.findViewById(R.id.tv_tab_4));
        assertTrue(page(main, "encyclopedias").isVisible());
        // The selected tab's view is disabled, so tapping it again does nothing.
        assertFalse(main.findViewById(R.id.tv_tab_4).isEnabled());

        // Empties the queue so the login screen found next comes from tapping the mine tab.
        started();
        // Without a login, the mine tab only asks for LoginSelectActivity. No "mine" fragment is
        // created, and the previous page stays visible.
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        asked(LoginSelectActivity.class);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("mine"));
        assertTrue(page(main, "encyclopedias").isVisible());
        // After logging in, the same tap shows the mine page. The user's name from the server
        // appears on it.
        AppRunner.login(splash, "13800000001");
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        assertTrue(page(main, "mine").isVisible());
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("李明"));

        // Exam mode is set by writing "1.0.0" into the version row's exam_verison member. A new
        // start then hides tabs 3 and 4, and tv_tab_3_1 opens the live page instead.
        JsonObject version = version();
        try {
            synchronized (AppRunner.server().store()) {
                version.addProperty("exam_verison", "1.0.0");
            }
            AppRunner.launch();
            // Consent was given earlier in this test, so MainActivity opens with no privacy
            // dialog.
            FragmentActivity exam = (FragmentActivity) open(MainActivity.class);
            assertFalse(exam.findViewById(R.id.tv_tab_3).isShown());
            assertFalse(exam.findViewById(R.id.tv_tab_4).isShown());
            AppRunner.click(exam.findViewById(R.id.tv_tab_3_1));
            assertTrue(page(exam, "live").isVisible());
        } finally {
            synchronized (AppRunner.server().store()) {
                // Puts back "0.0.0" so the following tests run outside exam mode.
                version.addProperty("exam_verison", "0.0.0");
            }
        }
    }

    /** S4 restore: a recreated MainActivity keeps one page per tab, shows home alone, and the recommend feed inside home's pager. */
    @Test
    public void recreatedMainKeepsOnePagePerTab() {
        AppRunner.launch();
        // MainActivity is built from the queued intent through a controller, so the test can
        // recreate it later.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, asked(MainActivity.class)).setup();
        AppRunner.click(find(dialog(running.get(), "个人隐私保护指引"), "同意"));
        AppRunner.click(running.get().findViewById(R.id.tv_tab_2));
        assertTrue(page(running.get(), "course").isVisible());

        // recreate takes the activity through a configuration-change style rebuild. The restored
        // fragment manager must not add a second page for any tab.
        running.recreate();
        MainActivity main = running.get();
        settle();
        List<String> tags = new ArrayList<>();
        // Only tagged fragments are collected. The recommend page inside the pager is not checked
        // here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getTag() != null) tags.add(f.getTag());
        for (String tag : new String[]{"home", "course", "live", "encyclopedias", "mine"}) {
            // indexOf equals lastIndexOf when a tag appears at most once. A missing tag gives -1
            // for both, so page() below checks that home and course exist.
            assertTrue(tag + " in " + tags, tags.indexOf(tag) == tags.lastIndexOf(tag));
        }
        assertTrue(page(main, "home").isVisible());
        assertFalse(page(main, "course").isVisible());
        View pager = page(main, "home").getView().findViewById(R.id.view_pager);
        RecommendFragment recommend = HomeJobsTest.fragment(main, RecommendFragment.class);
        View v = recommend.getView();
        while (v != null && v != pager) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertEquals("the recommend page sits in home's pager", pager, v);
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("糖尿病用药指导"));
    }

    /** S5: one back shows the hint; a second within 2 s closes every screen and exits; after 2 s it hints again. */
    @Test
    public void doubleBackExits() throws InterruptedException {
        Activity main = main(AppRunner.launch());
        // The current security manager is saved so it can be put back after the exit is trapped.
        SecurityManager old = System.getSecurityManager();
        boolean trapped = trapExit();
        try {
            // The first back only shows the hint toast and leaves the activity open.
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // This sleeps on the wall clock, not the looper, for more than 2 s. The next back must
            // then count as a first press again.
            Thread.sleep(2100);
            // Clears the toast record, so the check below sees a new hint rather than the earlier
            // one.
            ShadowToast.reset();
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            // A JVM that cannot trap System.exit would end the test run here.
            Assume.assumeTrue("System.exit cannot be trapped on this JVM", trapped);
            try {
                // A back within 2 s of the previous one ends in System.exit. The trap turns
                // System.exit(0) into a SecurityException with the message "exit 0". Reaching fail
                // means no exit happened.
                back(main);
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // The previous manager is restored only when trapExit managed to replace it.
            if (trapped) System.setSecurityManager(old);
        }
        // The activity must already be finishing when the exit is called.
        assertTrue(main.isFinishing());
    }

    /** S6: an expired session (code 1001) and a refused chat token (31004) log out and lead to LoginSelectActivity. */
    @Test
    public void expiredSessionAsksToLogInAgain() {
        Activity splash = AppRunner.launch();
        Activity main = main(splash);
        AppRunner.login(splash, "13800000002");
        // Ending the session on the server makes the next request made with the stored token fail
        // with the expired-login code.
        AppRunner.server().store().endSession(App.getInstance().getToken());
        // Tapping the mine tab makes such a request. The app must clear the token, the IM user and
        // the push alias before the user confirms.
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        Dialog expired = dialog(main, "登陆信息已过期,请重新登录");
        assertEquals("", App.getInstance().getToken());
        assertNull(RongCoreClient.getInstance().getCurrentUserId());
        assertNull(jpush().getString("alias", null));
        // Empties the queue so the login screen found next comes from the confirm button.
        started();
        AppRunner.click(find(expired, "确定"));
        asked(LoginSelectActivity.class);

        // For the second case, this user's r_token is blanked. The login must end in the same
        // expired dialog with the token cleared. The finally block removes the member again.
        JsonObject user = AppRunner.server().store().userByPhone("13800000003");
        try {
            synchronized (AppRunner.server().store()) {
                user.addProperty("r_token", "");
            }
            Activity splash2 = AppRunner.launch();
            Activity main2 = main(splash2);
            AppRunner.login(splash2, "13800000003");
            dialog(main2, "登陆信息已过期,请重新登录");
            assertEquals("", App.getInstance().getToken());
        } finally {
            synchronized (AppRunner.server().store()) {
                user.remove("r_token");
            }
        }
    }

    /**
     * S7: a shared link, resolved as the system would, wakes the app (after consent) and opens the
     * course; later links reach the running MainActivity: live needs a login; offline course; bad link.
     */
    @Test
    public void sharedLinkOpensItsTarget() {
        Activity splash = AppRunner.launch();
        // Gets a real share link from the server for course 2 and wraps it as the wake-up intent
        // that the package manager resolves.
        Intent link = link("course", "2");
        started();
        // MainActivity is started directly with the link intent. The course must not open until
        // consent is given.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, link).setup();
        Activity main = running.get();
        assertFalse(started().contains(CourseDetailsActivity.class.getName()));
        AppRunner.click(find(dialog(main, "个人隐私保护指引"), "同意"));
        Activity course = open(CourseDetailsActivity.class);
        AppRunner.idleUntil(() -> AppRunner.screenText(course).contains("糖尿病用药指导"));
        // The link's data is kept for the invite on a later login.
        assertEquals(link.getData().getQueryParameter("data"), SPUtils.getString(main, "sp_login_share_data", ""));

        // singleTask: the system hands a link for the running MainActivity to onNewIntent.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        // The resolved activity must be singleTask. That is why the later links are delivered
        // through running.newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // A live link without a login asks for LoginSelectActivity. After logging in, the same
        // link opens the live description.
        running.newIntent(link("live", "800001"));
        asked(LoginSelectActivity.class);
        AppRunner.login(splash, "13800000002");
        running.newIntent(link("live", "800001"));
        Activity desc = open(LiveDescActivity.class);
        AppRunner.idleUntil(() -> AppRunner.screenText(desc).contains("高血压用药答疑直播"));

        running.newIntent(link("course_offline", "2"));
        Activity offline = open(CourseOfflineDetailsActivity.class);
        AppRunner.idleUntil(() -> AppRunner.screenText(offline).contains("药店店长实战营"));

        // Counts the decrypt requests seen so far, so the wait below can tell when the broken link
        // has reached the server.
        int calls = calls("/api/index/decrypt");
        started();
        running.newIntent(wakeUp("broken"));
        // The app has no screen to wait for here, so the test waits until one more decrypt request
        // is logged and then lets the app settle.
        AppRunner.idleUntil(() -> calls("/api/index/decrypt") > calls);
        settle();
        List<String> after = started();
        // After a link that cannot be decoded, none of the target screens may be queued.
        for (Class<?> c : new Class<?>[]{CourseDetailsActivity.class, LiveDescActivity.class, CourseOfflineDetailsActivity.class}) {
            assertFalse(after.contains(c.getName()));
        }
    }

    /** S8: a tapped push (XReceiver) opens web / course / goods / live (login first) / article / offline course. */
    @Test
    public void pushOpensItsTarget() {
        Activity splash = AppRunner.launch();
        main(splash);
        // push() sends a tapped-notification broadcast and returns the intent it leads to. Type
        // "2" with value "3" must open that course.
        Activity course = AppRunner.start(push("2", "3", CourseDetailsActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(course).contains("冠心病二级预防精讲"));

        String page = AppRunner.server().baseUrl() + "/h5/sign";
        // Type "1" carries a URL as its value. The WebActivity intent must hold it unchanged in
        // the url extra.
        assertEquals(page, push("1", page, WebActivity.class).getStringExtra("url"));
        Activity goods = AppRunner.start(push("3", "1", GoodDetailsActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(goods).contains("上臂式电子血压计"));
        // A type "4" push before login must lead to the login screen. After the login, the same
        // push opens the live description.
        push("4", "800001", LoginSelectActivity.class);
        Activity article = AppRunner.start(push("5", "1", IndustryDynamicDetailsActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(article).contains("国家集采药品扩围，基层药房如何应对"));
        Activity offline = AppRunner.start(push("6", "2", CourseOfflineDetailsActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(offline).contains("药店店长实战营"));
        // Types "6" and "7" both lead to CourseOfflineDetailsActivity, each showing the item its
        // value names.
        Activity meeting = AppRunner.start(push("7", "3", CourseOfflineDetailsActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(meeting).contains("春季药学服务峰会"));
        AppRunner.login(splash, "13800000002");
        Activity live = AppRunner.start(push("4", "800001", LiveDescActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(live).contains("高血压用药答疑直播"));
    }

    /** S9: a notice from another member becomes a system notification whose tap opens it; the user info provider asks the server. */
    @Test
    public void noticeMessageRaisesNotification() {
        Activity splash = AppRunner.launch();
        main(splash);
        AppRunner.login(splash, "13800000001");
        // notice() returns the intent behind the notification tap. Types "1", "2" and "3" must
        // open a course, an offline course and a live description.
        Activity course = AppRunner.start(notice("1", "2", "新课上线"));
        assertTrue(course instanceof CourseDetailsActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(course).contains("糖尿病用药指导"));
        Activity offline = AppRunner.start(notice("2", "1", "线下课开课"));
        assertTrue(offline instanceof CourseOfflineDetailsActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(offline).contains("基层慢病管理训练营"));
        Activity live = AppRunner.start(notice("3", "800002", "讲座预告"));
        assertTrue(live instanceof LiveDescActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(live).contains("糖尿病患者教育技巧"));

        // The IM kit asks the provider for a sender: the server's nickname and avatar fill the cache.
        JsonObject sender = AppRunner.server().store().user(5);
        // The first lookup may return null while the provider asks the server. The loop repeats
        // the lookup until the cache holds an entry.
        UserInfo[] info = {RongUserInfoManager.getInstance().getUserInfo("5")};
        AppRunner.idleUntil(() -> (info[0] = RongUserInfoManager.getInstance().getUserInfo("5")) != null);
        assertEquals(sender.get("nickname").getAsString(), info[0].getName());
        // The avatar must be a URL on the test server, so it comes from the server's user row.
        assertTrue(info[0].getPortraitUri().toString().startsWith(AppRunner.server().baseUrl() + "/"));
        // An unknown id must still cause one getUserInfo request. After that request is answered,
        // the lookup must still return null.
        int calls = calls("/api/common/getUserInfo");
        assertNull(RongUserInfoManager.getInstance().getUserInfo("999"));
        AppRunner.idleUntil(() -> calls("/api/common/getUserInfo") > calls);
        settle();
        assertNull(RongUserInfoManager.getInstance().getUserInfo("999"));
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity after the splash, with the privacy consent given. */
    private static Activity main(Activity splash) {
        // The consent state is read before MainActivity opens, because it decides whether a
        // privacy dialog will appear. Waiting for a dialog that never comes would block in
        // idleUntil.
        boolean asks = !App.getInstance().getAgree();
        Activity main = open(MainActivity.class);
        if (asks) AppRunner.click(find(dialog(main, "个人隐私保护指引"), "同意"));
        return main;
    }

    /** A share link of the server, carried as OpenInstall's wake-up link. */
    private static Intent link(String type, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // blockingFirst waits for the share-URL request. Only the data query parameter of the
        // returned URL is kept, and it is rebuilt into a wake-up intent.
        String url = RtRxOkHttp.getApiService().getShareUrl(RequestBodyUtil.createRequestBody(params)).blockingFirst().data.getUrl();
        return wakeUp(Uri.parse(url).getQueryParameter("data"));
    }

    /** A browser's VIEW intent for the wake-up link with this data, sent to the activity that the package manager resolves. */
    private static Intent wakeUp(String data) {
        // Uri.encode keeps characters such as "&" or "=" in the data from splitting the query.
        // getQueryParameter then returns the data unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("middlepush://wakeup?data=" + Uri.encode(data)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the intent the way the system would, then pins it to the chosen activity.
        // Controllers and newIntent then receive an explicit component.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent.getData(), info);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Opens a JPush notification with these extras; returns the screen it asks for, checking its class. */
    private static Intent push(String type, String value, Class<? extends Activity> target) {
        // Empties the queue so asked() finds the screen this push asks for, not one left from an
        // earlier step.
        started();
        // The extras JSON is built by concatenation, for example type "2" and value "3" give
        // {"jump_type":"2","jump_value":"3"}. The arguments must therefore contain no quotes.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump_type\":\"" + type + "\",\"jump_value\":\"" + value + "\"}"));
        return asked(target);
    }

    /** Member 5 sends a notice to the app's user; returns the intent of the notification's tap. */
    private static Intent notice(String type, String value, String content) {
        RCNoticationMessage message = new RCNoticationMessage();
        message.setType(type);
        message.setValue(value);
        message.setContent(content);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message is sent as member "5" in a private conversation to the app's logged-in user,
        // so the app handles it as incoming.
        RongCoreClient.forUser("5").sendMessage(Conversation.ConversationType.PRIVATE, App.getInstance().getUserId_2(), message, null, null, null);
        Notification[] shown = new Notification[1];
        // Every notice is read from notification id 1. Matching the text tells this notice apart
        // from an earlier one still stored under that id.
        AppRunner.idleUntil(() -> (shown[0] = shadowOf(manager).getNotification(1)) != null
                && content.equals(shown[0].extras.getString(Notification.EXTRA_TEXT)));
        assertEquals("中推", shown[0].extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one the notification's PendingIntent would start when tapped.
        return shadowOf(shown[0].contentIntent).getSavedIntent();
    }

    /** Makes System.exit throw SecurityException("exit N"); false where the JVM no longer allows it. */
    private static boolean trapExit() {
        // Both checkPermission overloads allow everything, including setting the old manager back.
        // Only checkExit throws, with the status in the message.
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            return true;
        } catch (UnsupportedOperationException e) {
            // System.setSecurityManager throws UnsupportedOperationException on JVMs that no
            // longer allow installing a manager. The double-back test then skips its exit check.
            return false;
        }
    }

    private static JsonObject version() {
        // Gson's getAsJsonObject returns the member itself, so edits to the result change the row
        // the server answers with.
        return AppRunner.server().store().config().getAsJsonObject("version");
    }

    /** Makes the server's version row offer that version with its apk. */
    private static void offer(JsonObject version, String name) {
        // For example, name "9.9.9" sets version "9.9.9" and apk_url
        // "/upload/middlepush-9.9.9.apk". The update test expects that path after the base URL.
        synchronized (AppRunner.server().store()) {
            version.addProperty("version", name);
            version.addProperty("apk_url", "/upload/middlepush-" + name + ".apk");
        }
    }

    private static android.content.SharedPreferences jpush() {
        // The tests read this preferences file for the "init" flag and the "alias" value.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * The classes of the screens asked for since the last look, which it drops. Screens left by other
     * test classes in this JVM may ask for screens too, so the checks look for the screen they expect.
     */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Intent i;
        // Each entry is the target class name. Intents without a component, such as the apk
        // install, are listed by action, and a missing action becomes "null".
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(i.getComponent() == null ? String.valueOf(i.getAction()) : i.getComponent().getClassName());
        }
        return names;
    }

    /** Waits until a screen matching the test is asked for (others are dropped); returns its intent. */
    private static Intent asked(Predicate<Intent> test) {
        // The array carries the match out of the lambda.
        Intent[] found = new Intent[1];
        // Each poll takes intents off the queue. Non-matching ones are gone for good, so a screen
        // must be asked for after the intents the test skips.
        AppRunner.idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (test.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Intent asked(Class<? extends Activity> screen) {
        // Intents without a component never match, so implicit intents are skipped.
        return asked(i -> i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits until the screen is asked for and starts it. */
    private static Activity open(Class<? extends Activity> screen) {
        // Waits for the screen's intent and starts an activity from it through AppRunner.start.
        return AppRunner.start(asked(screen));
    }


    private static int calls(String path) {
        int n = 0;
        // The path is matched with a space on each side, so a longer path that starts with the
        // same text is not counted.
        for (String line : AppRunner.server().log()) if (line.contains(" " + path + " ")) n++;
        return n;
    }

    private static Fragment page(FragmentActivity main, String tag) {
        // Fails with the tag as the message when the tab's page does not exist.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    private static void back(Activity activity) {
        // A down event followed by an up event, as the framework needs both to treat it as a back
        // press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Waits for a shown dialog of the activity that holds the text. */
    private static Dialog dialog(Activity owner, String text) {
        Dialog[] found = new Dialog[1];
        // Waits until a showing dialog of this owner contains the text, then returns it.
        AppRunner.idleUntil(() -> (found[0] = shownDialog(owner, text)) != null);
        return found[0];
    }

    private static Dialog shownDialog(Activity owner, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list can still hold dialogs that were closed, so only dialogs still
            // showing are matched.
            if (d.isShowing() && owner(d) == owner && findOrNull(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    private static Activity owner(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static TextView find(Dialog dialog, String text) {
        TextView v = findOrNull(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        return v;
    }

    private static TextView findOrNull(View root, String text) {
        TextView[] found = new TextView[1];
        visit(root, v -> {
            // contentEquals compares any CharSequence, so spanned texts match too. Only the first
            // match in visit order is kept.
            if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = (TextView) v;
        });
        return found[0];
    }

    private static void visit(View view, Consumer<View> visitor) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden buttons
        // are never found or clicked.
        if (view.getVisibility() != View.VISIBLE) return;
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(((ViewGroup) view).getChildAt(i), visitor);
        }
    }
}
