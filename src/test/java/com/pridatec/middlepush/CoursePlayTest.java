/*
 * Drives the app's online-course screens end to end under Robolectric against the stub server,
 * checking both what the screens show and the rows the server's Store holds afterwards. Each test
 * starts from MainActivity, logs in a fresh phone number where an account is needed, and moves
 * screen to screen through AppRunner.next, which hands over the activity the last one started. The
 * helpers open(), mine() and fragment() do the navigation and lookups, and settle() runs after
 * every step that loads from the server. play() advances the main looper's clock so the video
 * player's timer and its study-time reports run as if time passed.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.CourseJobsTest.clickItem;
import static com.pridatec.middlepush.CourseJobsTest.item;
import static com.pridatec.middlepush.CourseJobsTest.names;
import static com.pridatec.middlepush.CourseJobsTest.page;
import static com.pridatec.middlepush.CourseJobsTest.settle;
import static com.pridatec.middlepush.CourseJobsTest.tap;
import static com.pridatec.middlepush.CourseJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.course.CourseConfirmOrderActivity;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.fragment.course.CourseBuyDirectoryFragment;
import com.pridatec.middlepush.fragment.course.CourseCommentFragment;
import com.pridatec.middlepush.fragment.course.CourseInfoFragment;
import com.pridatec.middlepush.fragment.course.CoursePlayerDirectoryFragment;
import com.pridatec.middlepush.fragment.course.EvaluationFragment;
import com.pridatec.middlepush.fragment.course.LookCourseFragment;
import com.pridatec.middlepush.fragment.course.OfflineCourseFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Payments;
import stubserver.Store;

/**
 * Online courses (C6-C11): the course details, collecting and following, the trial and its end,
 * buying, watching, commenting while watching, the learning centre and the lists under Mine.
 */
// A tall phone, so the lists below the course header have room on the screen.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CoursePlayTest {

    /**
     * Calls AppRunner.server() once before any test in the class; every test later reads its
     * store, log and base URL.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    /**
     * AppRunner.reset() runs before each test, so the tests do not depend on the order in which
     * they run.
     */
    @Before
    public void reset() {
        AppRunner.reset();
    }

    /** C6, C11: details with lessons, reviews and offline courses; collect (after logging in), follow; the favourites list. */
    @Test
    public void courseDetailsCollectAndFollow() {
        // CourseJobsTest.home() supplies the loaded main screen, and every screen below is reached
        // from it.
        Activity main = CourseJobsTest.home();
        Activity details = open(main, "精选", "冠心病二级预防精讲");
        String screen = AppRunner.screenText(details);
        assertTrue(screen, screen.contains("冠心病二级预防精讲") && screen.contains("王建国 ｜ 主任药师"));
        // The introduction tab is a WebView found by depth-first search, and its last URL must be
        // the server's H5 page for course 3.
        WebView intro = webView(fragment(details, CourseInfoFragment.class));
        assertEquals(AppRunner.server().baseUrl() + "/h5/course/3", shadowOf(intro).getLastLoadedUrl());
        assertTrue(text(fragment(details, CourseBuyDirectoryFragment.class)).contains("第三讲 依从性管理"));
        // Tapping a tab title only switches pages, so settle() must run before the tab's fragment
        // is read.
        tap(AppRunner.find(details, "评价"));
        settle();
        assertTrue(text(fragment(details, EvaluationFragment.class)).contains("讲得很系统，抗血小板部分很实用。"));
        tap(AppRunner.find(details, "线下课程"));
        settle();
        assertFalse(text(fragment(details, OfflineCourseFragment.class)).isEmpty());

        // Collecting needs an account: the login screen opens.
        AppRunner.click(details.findViewById(R.id.tv_course_collection));
        // A guest's tap on collect starts only the login screen and writes nothing; the login
        // below then runs on this same details screen.
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        long uid = Long.parseLong(AppRunner.login(details, "13777010003").getUser_id());
        Store store = AppRunner.server().store();
        AppRunner.click(details.findViewById(R.id.tv_course_collection));
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("已收藏"));
        assertNotNull(store.first("collects", c -> c.get("user_id").getAsLong() == uid && c.get("course_id").getAsLong() == 3));
        settle();
        // Collecting is toggled three times to test both directions: collected, removed (no
        // collects row is left for the user at all) and collected again, so the favourites list at
        // the end has its row.
        AppRunner.click(details.findViewById(R.id.tv_course_collection));
        AppRunner.idleUntil(() -> !AppRunner.screenText(details).contains("已收藏"));
        assertNull(store.first("collects", c -> c.get("user_id").getAsLong() == uid));
        settle();
        AppRunner.click(details.findViewById(R.id.tv_course_collection));
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("已收藏"));

        AppRunner.click(details.findViewById(R.id.tv_expert_follow));
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("已关注"));
        // The follow row must name the course's expert, whose id is 1 here.
        assertNotNull(store.first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 1));
        AppRunner.click(details.findViewById(R.id.ll_expert));
        assertEquals(UserHomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        Activity collection = mine(main, R.id.ll_collection_num);
        // The favourites list must name exactly this one course and nothing more.
        assertEquals("冠心病二级预防精讲\n", names(collection.findViewById(R.id.recyclerView)));
    }

    /**
     * C8, C7, C10, C11: a locked lesson asks for the purchase; the trial plays to its limit and shows
     * TryEndView; its buy choice leads to the confirm screen and PayActivity, which create the
     * order; once paid the course plays whole, full screen and lesson switch work, the study time
     * reaches the learning centre and the course the bought list; buying it again is refused.
     */
    @Test
    public void trialBuyWatchAndLearningCentre() {
        Activity main = CourseJobsTest.home();
        long uid = Long.parseLong(AppRunner.login(main, "13777010004").getUser_id());
        Store store = AppRunner.server().store();
        Activity details = open(main, "VIP", "糖尿病用药指导");
        View directory = fragment(details, CourseBuyDirectoryFragment.class);
        // The second lesson is locked for a user who has not bought the course, so the only result
        // is a toast and no player opens.
        clickItem(item(directory, "第二讲 胰岛素的起始与调整"));
        assertEquals("请购买课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        clickItem(item(directory, "第一讲 口服降糖药概览"));
        Activity player = AppRunner.next(details);
        settle();
        View playerView = player.findViewById(R.id.mAliyunVodPlayerView);
        // Two hundred seconds of play is more than the three-minute trial. The time text stays at
        // 03:00 of 20:10, which shows the player stopped at the limit.
        play(Duration.ofSeconds(200));
        String screen = text(playerView);
        assertTrue(screen, screen.contains("试看3分钟") && screen.contains("03:00/20:10"));
        JsonObject log = store.first("study", s -> s.get("user_id").getAsLong() == uid && s.get("course_id").getAsLong() == 2);
        // The study report must count at least 170 of the seconds played and name lesson 201.
        assertTrue(log.toString(), log.get("seconds").getAsLong() >= 170 && log.get("list_id").getAsLong() == 201);

        AppRunner.click(playerView.findViewById(R.id.tv_course_buy));
        // The trial's buy button closes the player before the confirm screen opens.
        assertTrue(player.isFinishing());
        Activity confirm = AppRunner.next(player);
        settle();
        assertTrue(AppRunner.screenText(confirm).contains("99.00"));
        AppRunner.click(confirm.findViewById(R.id.tv_buy));
        Activity pay = AppRunner.next(confirm);
        assertTrue(AppRunner.screenText(pay).contains("99.00"));
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        settle();
        JsonObject order = store.first("orders", o -> o.get("user_id").getAsLong() == uid && "course".equals(o.get("kind").getAsString()));
        assertEquals(2, order.get("course_id").getAsLong());
        // Paying from PayActivity only creates the order, which stays unpaid. Payments.markPaid
        // then marks it paid directly in the store, the way a payment notice would.
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(Payments.markPaid(store, order.get("order_no").getAsString(), 1));

        // Bought: no buy bar, every lesson plays whole.
        details = open(main, "VIP", "糖尿病用药指导");
        assertEquals(View.GONE, details.findViewById(R.id.ll_bottom).getVisibility());
        clickItem(item(fragment(details, CourseBuyDirectoryFragment.class), "第一讲 口服降糖药概览"));
        player = AppRunner.next(details);
        settle();
        playerView = player.findViewById(R.id.mAliyunVodPlayerView);
        play(Duration.ofSeconds(200));
        screen = text(playerView);
        assertFalse(screen, screen.contains("试看"));
        // With the course bought, 200 seconds of play must pass 190 on the 20:10 clock. For
        // example, 03:20 reads as 200 seconds and passes.
        assertTrue(screen, position(playerView, "20:10") > 190);

        AppRunner.click(item(playerView, "全屏"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.iv_back).getVisibility());
        // Back in full screen returns to portrait and shows the back button again, instead of
        // leaving the screen.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_back).getVisibility());

        clickItem(item(fragment(player, CoursePlayerDirectoryFragment.class), "第二讲 胰岛素的起始与调整"));
        settle();
        play(Duration.ofSeconds(5));
        // Five seconds after switching lessons, the position on the 25:30 clock must be under a
        // minute, so the new lesson started from its beginning.
        assertTrue(text(playerView), position(playerView, "25:30") < 60);
        AppRunner.click(item(playerView, "暂停"));
        player.finish();

        long seconds = 0;
        // Adds up the seconds of every study row for the user. The two long plays give about 170
        // and 190 seconds, so 350 is the floor.
        for (JsonObject s : store.where("study", s -> s.get("user_id").getAsLong() == uid)) seconds += s.get("seconds").getAsLong();
        assertTrue(seconds >= 350);
        Activity learn = mine(main, R.id.tv_item_3);
        // The learning centre shows the minutes to one decimal: seconds/6 is rounded, then divided
        // by 10. For example, 375 seconds gives 62.5, rounded to 63, which shows as 6.3.
        assertEquals(String.valueOf(Math.round(seconds / 6.0) / 10.0), ((TextView) learn.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("糖尿病用药指导\n", names(learn.findViewById(R.id.recyclerView)));

        Activity bought = mine(main, R.id.ll_course_buy);
        assertEquals("糖尿病用药指导\n", names(bought.findViewById(R.id.recyclerView)));

        // Buying a course again is refused and the confirm screen closes.
        confirm = AppRunner.start(new Intent(main, CourseConfirmOrderActivity.class).putExtra("courseId", "2"));
        settle();
        assertEquals("您已购买该课程", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
    }

    /** C7: the new-user beans pay part of the price when ticked; the order carries them and the beans are spent. */
    @Test
    public void buyWithBeans() {
        Activity main = CourseJobsTest.home();
        long uid = Long.parseLong(AppRunner.login(main, "13777010006").getUser_id());
        Store store = AppRunner.server().store();
        Activity details = open(main, "精选", "冠心病二级预防精讲");
        AppRunner.click(details.findViewById(R.id.tv_course_buy));
        Activity confirm = AppRunner.next(details);
        settle();
        CheckBox beans = confirm.findViewById(R.id.cb_beans);
        // The beans line offers 100 beans for 10 off, so ticking it takes 199.00 down to 189.00.
        // Unticking restores the price, and the third click leaves it ticked for the order.
        assertTrue(beans.getText().toString(), beans.getText().toString().startsWith("100推豆可抵10"));
        TextView total = confirm.findViewById(R.id.tv_price_total);
        assertTrue(total.getText().toString(), total.getText().toString().contains("199.00"));
        AppRunner.click(beans);
        assertTrue(total.getText().toString(), total.getText().toString().contains("189.00"));
        AppRunner.click(beans);
        assertTrue(total.getText().toString(), total.getText().toString().contains("199.00"));
        AppRunner.click(beans);
        AppRunner.click(confirm.findViewById(R.id.tv_buy));
        Activity pay = AppRunner.next(confirm);
        assertTrue(AppRunner.screenText(pay).contains("189.00"));
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        settle();
        JsonObject order = store.first("orders", o -> o.get("user_id").getAsLong() == uid && "course".equals(o.get("kind").getAsString()));
        assertEquals(3, order.get("course_id").getAsLong());
        assertEquals(100, order.get("tui_bean").getAsLong());
        assertEquals(189.0, order.get("pay_price").getAsDouble(), 0.001);
        // All 100 of the user's beans are spent, leaving a balance of 0.
        assertEquals(0, store.user(uid).get("tui_bean").getAsLong());
    }

    /** C9: comment on the course while watching; an empty comment is refused; delete one's own comment. */
    @Test
    public void commentWhileWatching() {
        Activity main = CourseJobsTest.home();
        long uid = Long.parseLong(AppRunner.login(main, "13777010005").getUser_id());
        Store store = AppRunner.server().store();
        Activity details = open(main, "免费", "高血压基层规范化管理");
        clickItem(item(fragment(details, CourseBuyDirectoryFragment.class), "第一讲 高血压的诊断与分级"));
        Activity player = AppRunner.next(details);
        settle();
        // The comment tab is in the player screen, beside the lesson list, not in the details
        // screen.
        tap(AppRunner.find(player, "评论"));
        settle();
        View comments = fragment(player, CourseCommentFragment.class);
        assertTrue(text(comments).contains("随访那一讲很实用，已经在店里用上了。"));

        AppRunner.click(comments.findViewById(R.id.tv_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Records the log size before sending, so the last check can prove the send reached the
        // server.
        int calls = AppRunner.server().log().size();
        AppRunner.click(item(dialog.getWindow().getDecorView(), "发送"));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.getWindow().getDecorView().findFocus()).setText("第一讲讲得很清楚");
        AppRunner.click(item(dialog.getWindow().getDecorView(), "发送"));
        AppRunner.idleUntil(() -> text(comments).contains("第一讲讲得很清楚"));
        assertFalse(dialog.isShowing());
        JsonObject mine = store.first("comments", c -> c.get("user_id").getAsLong() == uid);
        // A comment made while watching is stored with source 1 against relation 1.
        assertEquals(1, mine.get("source").getAsInt());
        assertEquals(1, mine.get("relation_id").getAsLong());
        assertTrue(AppRunner.server().log().size() > calls);

        settle();
        // Climbs from the matching text view to the nearest ancestor that holds the delete button,
        // which is the comment's row.
        View row = item(comments, "第一讲讲得很清楚");
        while (row.findViewById(R.id.tv_delete) == null) row = (View) row.getParent();
        AppRunner.click(row.findViewById(R.id.tv_delete));
        AppRunner.idleUntil(() -> !text(comments).contains("第一讲讲得很清楚"));
        assertNull(store.first("comments", c -> c.get("user_id").getAsLong() == uid));
    }

    /** C6: a course that is gone ("课程不存在"): the expert, share, follow and collect taps do nothing. */
    @Test
    public void missingCourseIgnoresTaps() {
        Activity main = CourseJobsTest.home();
        long uid = Long.parseLong(AppRunner.login(main, "13777010007").getUser_id());
        // Counts the detail calls answered so far, so the wait below ends once this screen's own
        // request has been answered.
        long asked = calls("/api/course/getDetail ");
        Activity details = AppRunner.start(new Intent(main, CourseDetailsActivity.class).putExtra("courseId", "9999"));
        AppRunner.idleUntil(() -> calls("/api/course/getDetail ") > asked);
        settle();
        // Keeps the dialog shown before the taps, so that assertSame proves the share tap opened
        // no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.ll_expert, R.id.iv_share, R.id.tv_expert_follow, R.id.tv_course_collection}) {
            AppRunner.click(details.findViewById(id));
        }
        settle();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertSame("no share dialog", shown, ShadowDialog.getLatestDialog());
        Store store = AppRunner.server().store();
        assertNull(store.first("follows", f -> f.get("user_id").getAsLong() == uid));
        assertNull(store.first("collects", c -> c.get("user_id").getAsLong() == uid));
    }

    // ------------------------------------------------------------------ helpers

    /** Answers the server gave to calls of the path so far. */
    private static long calls(String path) {
        // Counts the log lines that contain the path, and the trailing space of the argument is
        // part of the match.
        return AppRunner.server().log().stream().filter(l -> l.contains(path)).count();
    }

    /** From the course tab: the type tab, then the course's row; returns its details screen, loaded. */
    private static Activity open(Activity main, String type, String course) {
        // tv_tab_2 opens the course tab. The type list is filled first and the course list only
        // after a type is chosen, so each click waits on a settle().
        AppRunner.click(main.findViewById(R.id.tv_tab_2));
        View look = page(main, LookCourseFragment.class);
        settle();
        clickItem(item(look.findViewById(R.id.recy_view_type), type));
        settle();
        clickItem(item(look.findViewById(R.id.recy_data), course));
        Activity details = AppRunner.next(main);
        settle();
        return details;
    }

    /** The Mine tab, then the entry with the given id; returns the screen it opens, loaded. */
    private static Activity mine(Activity main, int entry) {
        // tv_tab_5 opens the Mine tab, whose entries open their screens through startActivity.
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        settle();
        AppRunner.click(main.findViewById(entry));
        Activity screen = AppRunner.next(main);
        settle();
        return screen;
    }

    /** The view of the screen's fragment of the given type. */
    private static View fragment(Activity activity, Class<?> type) {
        // The activity must be a FragmentActivity. The view of the first fragment of the type is
        // returned, and an AssertionError naming the type is thrown when there is none.
        List<Fragment> all = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (Fragment f : all) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches depth-first through the view tree and returns the first WebView found, or null when
     * the tree has none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The play position in seconds that the player's time text shows, for a video of the given length. */
    private static int position(View playerView, String duration) {
        // Reads "mm:ss/" followed by the total from the player's text. For example, "03:00/20:10"
        // with "20:10" gives 3*60+0 = 180. The assertion fails if no such text is shown.
        Matcher m = Pattern.compile("(\\d\\d):(\\d\\d)/" + duration).matcher(text(playerView));
        assertTrue(text(playerView), m.find());
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    /** Lets the player's clock run for the given time, with the server's answers. */
    private static void play(Duration time) {
        // Steps the main looper one second at a time for the whole seconds of time, dropping any
        // fraction, so that each timer tick runs in turn. settle() then delivers the server's
        // answers.
        for (long s = 0; s < time.getSeconds(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        settle();
    }
}
