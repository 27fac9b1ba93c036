/*
 * Robolectric tests drive a user's home page and the follow and fans lists against the stub
 * server, checking both what the screens show and the rows the server's store holds. The server is
 * started once for the class and AppRunner.reset runs before each test, so every test starts from
 * the launcher through main() and logs in as it needs. Logging in part-way through a test changes
 * which user later screens and requests act for, so the order of steps within a test matters.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.click;
import static com.pridatec.middlepush.AppRunner.idleUntil;
import static com.pridatec.middlepush.AppRunner.screenText;
import static com.pridatec.middlepush.AppRunner.store;
import static com.pridatec.middlepush.HomeJobsTest.find;
import static com.pridatec.middlepush.HomeJobsTest.fragment;
import static com.pridatec.middlepush.HomeJobsTest.itemOf;
import static com.pridatec.middlepush.HomeJobsTest.layout;
import static com.pridatec.middlepush.HomeJobsTest.likes;
import static com.pridatec.middlepush.HomeJobsTest.tap;
import static com.pridatec.middlepush.HomeJobsTest.textIn;
import static com.pridatec.middlepush.HomeJobsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.activity.mine.FriendListActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.activity.mine.UserHomeMoreActivity;
import com.pridatec.middlepush.fragment.MineFragment;
import com.pridatec.middlepush.fragment.user.UserCourseFragment;
import com.pridatec.middlepush.fragment.user.UserDynamicFragment;
import com.pridatec.middlepush.fragment.user.UserOffLineCourseFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.activity.WebActivity;

import android.webkit.WebView;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/**
 * Home and content, jobs H14 and H15 of JOBS.md: a user's home page (tabs, follow, like, own
 * cover, more info) and the follow / fans lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeUserTest {
    /**
     * Runs once for the class, so every test talks to the same stub server.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    /**
     * Runs before each test; counts checked below, such as fans + 1 or the two follows, assume
     * each test starts from that reset state.
     */
    @Before
    public void reset() {
        AppRunner.reset();
    }


    /**
     * Launches the app, takes the next activity as the main screen and waits until the "推荐" text
     * shows, so later taps land on a loaded screen.
     */
    private static FragmentActivity main() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        idleUntil(() -> screenText(main).contains("推荐"));
        return main;
    }

    /** An expert's home page reached from his article: tabs, follow (a guest must log in), like a dynamic, more info. */
    @Test
    public void h14_userHomeFollowLikeAndMore() {
        FragmentActivity main = main();
        Activity article = AppRunner.start(new Intent(main, IndustryDynamicDetailsActivity.class).putExtra("id", 1));
        // The author's name is waited for before the avatar tap, so the tap acts on a loaded
        // article.
        idleUntil(() -> screenText(article).contains("王建国"));
        tap(article.findViewById(R.id.iv_user));
        // getNextStartedActivity consumes the intent; it is kept as open and started again later
        // to reload the same page.
        Intent open = shadowOf(article).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity home = (FragmentActivity) AppRunner.start(open);
        // As a guest, the follow button's tap opens the login choice rather than storing a follow.
        idleUntil(() -> "+关注".contentEquals(((TextView) home.findViewById(R.id.tv_atten)).getText()));
        click(home.findViewById(R.id.tv_atten));
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Its three tabs: his dynamics, online courses and offline courses only.
        idleUntil(() -> textOf(fragment(home, UserDynamicFragment.class).getView()).contains("本周六的线下训练营还有少量名额"));
        // The dynamics tab text is read once here and used for the check at the end of this block.
        String dynamics = textOf(fragment(home, UserDynamicFragment.class).getView());
        // Each tab is waited on separately because each fills on its own; the assertFalse checks
        // after it name items that must not appear on these tabs.
        idleUntil(() -> textOf(fragment(home, UserCourseFragment.class).getView()).contains("冠心病二级预防精讲"));
        idleUntil(() -> textOf(fragment(home, UserOffLineCourseFragment.class).getView()).contains("基层慢病管理训练营"));
        assertFalse("offline courses, not meetings", textOf(fragment(home, UserOffLineCourseFragment.class).getView()).contains("春季药学服务峰会"));
        assertFalse(textOf(fragment(home, UserCourseFragment.class).getView()).contains("糖尿病用药指导"));
        assertFalse(textOf(fragment(home, UserOffLineCourseFragment.class).getView()).contains("药店店长实战营"));
        assertFalse(dynamics.contains("糖尿病患者夏季运动注意事项"));

        // The user id is parsed to a long so it compares with the store's user_id values.
        long uid = Long.parseLong(AppRunner.login(home, "13710007001").getUser_id());
        // The fans count is read before following, as the base for the fans + 1 check on the
        // reloaded page.
        int fans = Integer.parseInt(((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString());
        click(home.findViewById(R.id.tv_atten));
        idleUntil(() -> "取消关注".contentEquals(((TextView) home.findViewById(R.id.tv_atten)).getText()));
        // follow_id 1 is this expert, the same id the info page's URL ends with below.
        assertNotNull(store().first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 1));
        // A fresh start of the same intent shows that the follow state and count come back from
        // the server, not only from the button's local change.
        Activity again = AppRunner.start(open);
        idleUntil(() -> "取消关注".contentEquals(((TextView) again.findViewById(R.id.tv_atten)).getText()));
        assertEquals(String.valueOf(fans + 1), ((TextView) again.findViewById(R.id.tv_fans_num)).getText().toString());

        // Like his dynamic in the list; the row shows the stored count.
        View list = fragment(home, UserDynamicFragment.class).getView();
        // Reads the stored like count for the dynamic before tapping; the second tap must bring it
        // back to this value.
        int likes = likes(5, 4);
        click(itemOf(textIn(list, "本周六的线下训练营还有少量名额，欢迎报名。")).findViewById(R.id.ll_praise));
        idleUntil(() -> likes(5, 4) == likes + 1);
        idleUntil(() -> String.valueOf(likes + 1).contentEquals(
                ((TextView) itemOf(textIn(list, "本周六的线下训练营还有少量名额，欢迎报名。")).findViewById(R.id.tv_praise)).getText()));
        click(itemOf(textIn(list, "本周六的线下训练营还有少量名额，欢迎报名。")).findViewById(R.id.ll_praise));
        idleUntil(() -> likes(5, 4) == likes);

        // More info: a visitor's menu has no cover change.
        click(home.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = layout(menu.getContentView());
        // A visitor's menu has no cover-change view at all, so findViewById returns null.
        assertEquals(null, content.findViewById(R.id.tv_img_change));
        tap(textIn(content, "查看资料"));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHomeMoreActivity.class.getName(), more.getComponent().getClassName());
        Activity info = AppRunner.start(more);
        assertTrue(screenText(info).contains("王建国"));
        WebView web = find(info.findViewById(R.id.view_pager), WebView.class);
        // The WebView loads asynchronously, so the test waits for a URL before checking it.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/user/1"));
    }

    /** A teacher changes the cover of his own page through the picture picker. */
    @Test
    public void h14_ownCover() throws Exception {
        FragmentActivity main = main();
        AppRunner.login(main, "13900000003");
        // Id 3 is the logged-in teacher 13900000003 himself, which is why the follow button must
        // be hidden.
        Activity home = AppRunner.start(new Intent(main, UserHomeActivity.class).putExtra("id", 3));
        idleUntil(() -> "刘洋".contentEquals(((TextView) home.findViewById(R.id.tv_user)).getText()));
        assertEquals("no follow button on one's own page", View.GONE, home.findViewById(R.id.tv_atten).getVisibility());
        // The stored cover before the change, compared against to see the upload land.
        String cover = store().user(3).get("cover").getAsString();
        click(home.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(textIn(layout(menu.getContentView()), "更换背景"));
        tap(textIn(layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "从相册选择"));
        // Taken as a started-for-result intent so that receiveResult below can answer it as the
        // picker would.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picture is copied from the stub server into a temporary file so the result can carry
        // a real file Uri.
        File f = new File(Files.createTempDirectory("home-cover").toFile(), "cover.png");
        try (InputStream in = new URL(AppRunner.server().baseUrl() + "/img/new-cover.png").openStream()) {
            Files.copy(in, f.toPath());
        }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waits for the stored cover to change, and the next line checks it was not set to an
        // empty value.
        idleUntil(() -> !cover.equals(store().user(3).get("cover").getAsString()));
        assertNotEquals("", store().user(3).get("cover").getAsString());
    }

    /** H15: follows and fans from the mine tab, a row opens the user's page, the rules page. */
    @Test
    public void h15_followsFansAndRules() {
        FragmentActivity main = main();
        AppRunner.login(main, "13710007002");
        // Follows teachers 1 and 3 through the API directly, each answer code 0, so the mine tab
        // should show 2 follows.
        for (int teacher : new int[]{1, 3}) {
            Map<String, Object> p = new HashMap<>();
            p.put("follow_id", teacher);
            p.put("status", 1);
            assertEquals(0, RtRxOkHttp.getApiService().addAtten(RequestBodyUtil.createRequestBody(p)).blockingFirst().code);
        }
        // Opens the mine tab.
        click(main.findViewById(R.id.tv_tab_5));
        // The tab takes taps once the user centre has answered: it shows the two follows.
        idleUntil(() -> fragment(main, MineFragment.class) != null
                && "2".contentEquals(((TextView) fragment(main, MineFragment.class).getView().findViewById(R.id.tv_atten_num)).getText()));
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_atten));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity follows = (FragmentActivity) AppRunner.start(open);
        idleUntil(() -> screenText(follows).contains("刘洋"));
        assertTrue(screenText(follows).contains("王建国"));
        assertFalse("a plain user has no fans tab", screenText(follows).contains("粉丝"));
        tap(AppRunner.find(follows, "刘洋"));
        Intent user = shadowOf(follows).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        // Id 3 is 刘洋's user id, passed to the home page as the id extra.
        assertEquals(3, user.getIntExtra("id", 0));

        click(follows.findViewById(R.id.iv_right));
        // peekNextStartedActivity does not consume the intent, so the wait leaves it for
        // getNextStartedActivity on the next line.
        idleUntil(() -> shadowOf(follows).peekNextStartedActivity() != null);
        Intent rules = shadowOf(follows).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("粉丝关注说明", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").endsWith("/h5/page/fensi"));

        // A teacher's fans page: two tabs, the fans one opened.
        AppRunner.login(main, "13900000003");
        FragmentActivity fans = (FragmentActivity) AppRunner.start(new Intent(main, FriendListActivity.class).putExtra("type", 1).putExtra("role", 1));
        ViewPager pager = fans.findViewById(R.id.view_pager);
        // Item 1 of the pager is the second tab, the fans one.
        assertEquals(1, pager.getCurrentItem());
        idleUntil(() -> textOf(pager).contains("康宁大药房"));
        assertTrue(textOf(pager).contains("用户7002"));
    }

    /** H14: a user who does not exist ("用户不存在"): the menu shows no popup and the follow tap does nothing. */
    @Test
    public void h14_missingUserIgnoresTaps() {
        FragmentActivity main = main();
        // The number of getTeacherInfo answers logged so far; waiting for this count to grow shows
        // the page's own request has been answered.
        long asked = calls("/api/common/getTeacherInfo ");
        // Id 999 is not a user on the stub server.
        Activity home = AppRunner.start(new Intent(main, UserHomeActivity.class).putExtra("id", 999));
        idleUntil(() -> calls("/api/common/getTeacherInfo ") > asked);
        // Lets the answer be handled before the taps, so the taps meet the page in its
        // missing-user state.
        AppRunner.settle();
        click(home.findViewById(R.id.iv_right));
        // No popup has been shown in this test, so the latest popup stays null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(home.findViewById(R.id.tv_atten));
        AppRunner.settle();
        // The follow tap neither follows nor opens the login screen: no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Answers the server gave to calls of the path so far. */
    private static long calls(String path) {
        // Counts the server's log lines that contain the path; each matching line counts once.
        return AppRunner.server().log().stream().filter(l -> l.contains(path)).count();
    }
}
