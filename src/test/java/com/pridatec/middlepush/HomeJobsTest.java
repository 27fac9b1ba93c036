/*
 * Drives the app's home and content screens under Robolectric against a stub server whose data
 * sits in a shared store, checking each user-facing job by clicking real views and then reading
 * both the screen text and the store rows. Each test starts from main(), which launches the app
 * and waits for the recommend feed, then reaches further screens through captured intents,
 * AppRunner.start or Robolectric activity controllers. Tests that change store rows or system
 * properties put them back in finally blocks so the seeded data holds for later steps. The helpers
 * at the end walk visible view trees for text, climb to clickable or list-row parents, find
 * fragments and count server log lines or store rows.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.click;
import static com.pridatec.middlepush.AppRunner.idleUntil;
import static com.pridatec.middlepush.AppRunner.screenText;
import static com.pridatec.middlepush.AppRunner.settle;
import static com.pridatec.middlepush.AppRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.home.QiLunYaoJiuActivity;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.activity.home.SearchResultActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UrlBean;
import com.pridatec.middlepush.fragment.CourseFragment;
import com.pridatec.middlepush.fragment.HomeFragment;
import com.pridatec.middlepush.fragment.home.ForumFragment;
import com.pridatec.middlepush.fragment.home.RecommendFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.activity.WebActivity;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.Store;

/**
 * Home and content, jobs H1-H7, H13 and H16 of JOBS.md: the home feed and its tiles, sections,
 * search, articles, the special zone and sharing, from the screens a user reaches them by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest {
    /**
     * Runs once for the class, before any test, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    /**
     * Runs before each test so that one test's state does not carry into the next.
     */
    @Before
    public void reset() {
        AppRunner.reset();
    }


    /** Splash -> MainActivity with the recommend page filled from the server. */
    private static FragmentActivity main() {
        // The launched splash leads on to the next activity, which is cast because the fragment
        // helpers need a FragmentActivity.
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        // This course title appears only once the recommend page has its server data, so returning
        // after it means callers never see an empty feed.
        idleUntil(() -> screenText(main).contains("糖尿病用药指导"));
        return main;
    }

    /** H1: the recommend feed comes from api/index/index, pull-to-refresh reloads it, banners open their targets. */
    @Test
    public void h1_recommendFeedRefreshesAndBannersOpenTheirTargets() throws Exception {
        FragmentActivity main = main();
        RecommendFragment recommend = fragment(main, RecommendFragment.class);
        // Course 2 is edited in the shared store so that the refreshed screen can only show the
        // new name if it asked the server again.
        JsonObject course = store().find("courses", 2);
        String name = course.get("name").getAsString();
        course.addProperty("name", "糖尿病用药指导（新版）");
        try {
            SwipeRefreshLayout swipe = recommend.getView().findViewById(R.id.swipe_refresh);
            // Calling setRefreshing(true) on a SwipeRefreshLayout shows the spinner without
            // notifying its listener, so the listener pulled out by reflection is called directly
            // to act as a pull gesture.
            swipe.setRefreshing(true);
            refreshListener(swipe).onRefresh();
            idleUntil(() -> screenText(main).contains("糖尿病用药指导（新版）"));
            assertFalse("the spinner stops with the answer", swipe.isRefreshing());
        } finally {
            // The original name is put back even when an assertion fails, so the banner checks
            // below and later tests see the seeded title.
            course.addProperty("name", name);
        }

        // Every banner page opens the target its type names: course 3, offline course 3, the intro web page.
        ViewPager pages = (ViewPager) ((ViewGroup) recommend.getView().findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is taken as its ViewPager, and at least three pages must exist
        // before the loop, or some targets would be missing from the map.
        idleUntil(() -> pages.getChildCount() >= 3);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // exactly once; pages of the same target class overwrite each other in the map.
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals("3", opened.get(CourseDetailsActivity.class.getName()).getStringExtra("courseId"));
        assertEquals(3, opened.get(CourseOfflineDetailsActivity.class.getName()).getIntExtra("id", 0));
        assertTrue(opened.get(WebActivity.class.getName()).getStringExtra("url").endsWith("/h5/page/jianjie"));
        // Opening the captured course intent confirms that course 3's details load, not just that
        // the intent named it.
        Activity details = AppRunner.start(opened.get(CourseDetailsActivity.class.getName()));
        idleUntil(() -> screenText(details).contains("冠心病二级预防精讲"));
    }

    /** H1: pull-to-refresh also reloads the hot-course list and the dynamic list with what the server now answers. */
    @Test
    public void h1_refreshReloadsHotCoursesAndDynamics() {
        FragmentActivity main = main();
        View page = fragment(main, RecommendFragment.class).getView();
        View hot = page.findViewById(R.id.recy_course_1);
        View dynamics = page.findViewById(R.id.recy_dynamic);
        // Both lists must show their seeded text first, so the later check can tell the refreshed
        // answer apart from the first load.
        idleUntil(() -> textOf(hot).contains("高血压基层规范化管理") && textOf(dynamics).contains("糖尿病患者夏季运动注意事项"));
        JsonObject course = store().find("courses", 1);
        JsonObject post = store().find("posts", 6);
        String name = course.get("name").getAsString();
        String title = post.get("title").getAsString();
        course.addProperty("name", "高血压基层规范化管理（新版）");
        post.addProperty("title", "糖尿病患者夏季运动注意事项（更新）");
        try {
            SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);
            swipe.setRefreshing(true);
            refreshListener(swipe).onRefresh();
            // The spinner going off shows the answer arrived; settle then lets the lists redraw
            // before their text is read.
            idleUntil(() -> !swipe.isRefreshing());
            settle();
            assertTrue("hot courses: " + textOf(hot), textOf(hot).contains("高血压基层规范化管理（新版）"));
            assertTrue("dynamics: " + textOf(dynamics), textOf(dynamics).contains("糖尿病患者夏季运动注意事项（更新）"));
        } finally {
            // Both rows are restored in finally so a failed assertion does not leave changed
            // titles in the shared store.
            course.addProperty("name", name);
            post.addProperty("title", title);
        }
    }

    /** H2: the free / VIP / experts / disease tiles switch MainActivity to the course tab and its view. */
    @Test
    public void h2_quickTilesSwitchToTheCourseViews() {
        FragmentActivity main = main();
        View home = fragment(main, RecommendFragment.class).getView();
        // Each pair is a tile's view id and the course pager page it should select; the free and
        // VIP tiles both expect page 0.
        int[][] tiles = {{R.id.tv_free, 0}, {R.id.tv_course_expert, 1}, {R.id.tv_course_disease, 2}, {R.id.tv_course_vip, 0}};
        for (int[] tile : tiles) {
            // Going back to the first tab on each pass makes every tile start from a visible home,
            // which the next assertion checks.
            click(main.findViewById(R.id.tv_tab_1));
            assertTrue(fragment(main, HomeFragment.class).isVisible());
            click(home.findViewById(tile[0]));
            idleUntil(() -> fragment(main, CourseFragment.class) != null && fragment(main, CourseFragment.class).isVisible());
            assertFalse("home is hidden", fragment(main, HomeFragment.class).isVisible());
            // A disabled second tab is how this screen marks the selected tab, as the assertion
            // relies on.
            assertFalse("the course tab is the selected one", main.findViewById(R.id.tv_tab_2).isEnabled());
            ViewPager pager = fragment(main, CourseFragment.class).getView().findViewById(R.id.view_pager);
            assertEquals(tile[1], pager.getCurrentItem());
        }
    }

    /** H3: the tab strip and the grid menu open the same sections. */
    @Test
    public void h3_tabStripAndGridMenuSwitchSections() {
        FragmentActivity main = main();
        View homeView = fragment(main, HomeFragment.class).getView();
        ViewPager pager = homeView.findViewById(R.id.view_pager);

        // Tapping the title in the tab strip should select pager page 3, the news page.
        tap(textIn(homeView.findViewById(R.id.magic_indicator), "行业动态"));
        assertEquals(3, pager.getCurrentItem());
        idleUntil(() -> screenText(main).contains("慢病长处方政策落地情况观察"));
        // fragmentAt asks the pager adapter for page 3, and its text must lack the regulations
        // title so that the two categories are known to be kept apart.
        assertFalse("news only, no regulations", textOf(fragmentAt(main, pager, 3).getView()).contains("药品经营质量管理规范"));

        // The grid menu lists the same titles; its "技术论坛" opens the forum page.
        click(homeView.findViewById(R.id.tv_menu_type));
        // The popup is not part of the activity's window, so it is found through the application's
        // shadow as the most recent popup.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The popup content is measured and laid out by hand so that its rows exist before textIn
        // searches them.
        View content = layout(menu.getContentView());
        tap(textIn(content, "技术论坛"));
        // Picking an entry must close the menu as well as switch the pager to page 2.
        assertFalse(menu.isShowing());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(fragmentAt(main, pager, 2) instanceof ForumFragment);
        idleUntil(() -> textOf(fragmentAt(main, pager, 2).getView()).contains("关于二甲双胍与造影剂联用的几点提醒"));

        click(homeView.findViewById(R.id.tv_menu_type));
        // The menu is reopened and laid out again because the previous pick closed it.
        tap(textIn(layout(menu.getContentView()), "行业法规"));
        assertEquals(4, pager.getCurrentItem());
        idleUntil(() -> textOf(fragmentAt(main, pager, 4).getView()).contains("药品经营质量管理规范"));
        // Page 4 must not hold the news title, the reverse of the check made on page 3.
        assertFalse(textOf(fragmentAt(main, pager, 4).getView()).contains("慢病长处方政策落地情况观察"));

        // The intro tab shows the page that api/page/get names.
        tap(textIn(homeView.findViewById(R.id.magic_indicator), "中推简介"));
        // The intro title selects page 1, whose WebView URL is then checked.
        assertEquals(1, pager.getCurrentItem());
        WebView web = find(fragmentAt(main, pager, 1).getView(), WebView.class);
        // The URL is loaded only after the server answers, so the test waits until the shadow
        // records one.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/h5/page/"));
    }

    /** H4: search keeps a local history: add, tap, delete one, clear; an empty field is refused. */
    @Test
    public void h4_searchHistory() {
        FragmentActivity main = main();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_search));
        Intent open = shadowOf(main).getNextStartedActivity();
        // Building the search screen through a controller lets the test drive pause and resume
        // below.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, open).setup();
        SearchActivity search = c.get();
        // With no stored words yet, the history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());

        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The refused empty search must start no result screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        for (String word : new String[]{"高血压", "糖尿病"}) {
            ((EditText) search.findViewById(R.id.et_search)).setText(word);
            click(search.findViewById(R.id.tv_search));
            Intent result = shadowOf(search).getNextStartedActivity();
            assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(word, result.getStringExtra("data"));
            // Opening the result screen is the step that stores the word, so skipping it would
            // leave the history empty.
            AppRunner.start(result); // the result screen stores the word
            // Pausing and resuming makes the search screen show the history again after each word,
            // which the checks below read.
            c.pause().resume();
            settle();
        }
        View history = search.findViewById(R.id.recycler_history);
        assertTrue(textOf(history).contains("高血压"));
        assertTrue(textOf(history).contains("糖尿病"));

        tap(textIn(history, "高血压"));
        assertEquals("高血压", shadowOf(search).getNextStartedActivity().getStringExtra("data"));

        // itemOf climbs from the matched word to its list row so that this row's own delete icon
        // is clicked, not another row's.
        click(itemOf(textIn(history, "糖尿病")).findViewById(R.id.iv_del));
        settle();
        assertFalse(textOf(history).contains("糖尿病"));
        assertTrue(textOf(history).contains("高血压"));

        click(search.findViewById(R.id.iv_clear_history));
        // Clearing asks for confirmation in a dialog, and "确定" there performs it.
        tap(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());
        // The section stays hidden after another resume, which shows the clear was stored rather
        // than only hidden on screen.
        c.pause().resume();
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());
    }

    /** H5: results by tab (experts, courses, articles, meetings, live); follow an expert, like a live room. */
    @Test
    public void h5_searchResultsFollowAndLike() {
        FragmentActivity main = main();
        // AppRunner.login returns the user whose id is then used to find this user's rows in the
        // store.
        long uid = Long.parseLong(AppRunner.login(main, "13710005001").getUser_id());
        // Index 0 with query "王" opens the first result tab, where "王建国" must match and "刘洋" must
        // not.
        Activity result = AppRunner.start(new Intent(main, SearchResultActivity.class).putExtra("data", "王").putExtra("index", 0));
        idleUntil(() -> screenText(result).contains("王建国"));
        assertFalse(screenText(result).contains("刘洋"));
        View expertRow = itemOf(AppRunner.find(result, "王建国"));
        click(expertRow.findViewById(R.id.tv_follow));
        idleUntil(() -> "已关注".contentEquals(((TextView) itemOf(AppRunner.find(result, "王建国")).findViewById(R.id.tv_follow)).getText()));
        // The follow must also be stored with follow_id 1, not just shown as "已关注".
        assertNotNull(store().first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 1));

        // Each row is a tab title, the query typed there, a title that must appear and a title
        // that must not.
        String[][] tabs = {{"课程", "高血压", "高血压基层规范化管理", "糖尿病用药指导"}, {"文章", "集采", "国家集采药品扩围，基层药房如何应对", "慢病长处方政策落地情况观察"},
                {"会议", "峰会", "春季药学服务峰会", "基层用药安全论坛"}, {"直播", "高血压", "高血压用药答疑直播", "糖尿病患者教育技巧"}};
        for (String[] tab : tabs) {
            // Counting logged API POSTs before the tap lets the wait below ignore answers that
            // came in earlier.
            long asked = apiCalls();
            tap(textIn(result.findViewById(R.id.magic_indicator), tab[0]));
            EditText field = result.findViewById(R.id.et_search);
            field.setText(tab[1]);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Waiting for at least two new POSTs and then settling lets the answer to the typed
            // query, not just the tab switch, reach the list before it is read.
            idleUntil(() -> apiCalls() >= asked + 2);
            settle();
            idleUntil(() -> screenText(result).contains(tab[2]));
            assertFalse(tab[0], screenText(result).contains(tab[3]));
        }
        // Like the live room that the live tab shows.
        TextView praise = itemOf(AppRunner.find(result, "高血压用药答疑直播")).findViewById(R.id.tv_praise);
        String before = praise.getText().toString();
        click(itemOf(AppRunner.find(result, "高血压用药答疑直播")).findViewById(R.id.iv_praise_click));
        idleUntil(() -> !before.contentEquals(((TextView) itemOf(AppRunner.find(result, "高血压用药答疑直播")).findViewById(R.id.tv_praise)).getText()));
        // The like must be stored for room "800001" and this user.
        assertNotNull(store().first("room_likes", l -> "800001".equals(l.get("roomid").getAsString()) && l.get("user_id").getAsLong() == uid));
    }

    /** H6 and H7: the news list opens an article: like, follow the author, and the login gate. */
    @Test
    public void h6h7_articleListLikeAndFollow() {
        FragmentActivity main = main();
        View homeView = fragment(main, HomeFragment.class).getView();
        ViewPager pager = homeView.findViewById(R.id.view_pager);
        tap(textIn(homeView.findViewById(R.id.magic_indicator), "行业动态"));
        // Page 3 is the news page, fetched through the adapter so its view can be searched.
        Fragment news = fragmentAt(main, pager, 3);
        idleUntil(() -> textOf(news.getView()).contains("慢病长处方政策落地情况观察"));

        // Not logged in: liking asks for the login first and sends nothing.
        tap(textIn(news.getView(), "慢病长处方政策落地情况观察"));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The article opened from the list carries id 2 as an int extra.
        assertEquals(2, open.getIntExtra("id", 0));
        ActivityController<IndustryDynamicDetailsActivity> c = Robolectric.buildActivity(IndustryDynamicDetailsActivity.class, open).setup();
        Activity article = c.get();
        idleUntil(() -> screenText(article).contains("张丽华"));
        click(article.findViewById(R.id.iv_praise));
        // Without a login, the praise tap only starts the login screen.
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        long uid = Long.parseLong(AppRunner.login(article, "13710005002").getUser_id());
        // likes(3, 2) counts stored likes with source 3 for article 2; the count before the tap is
        // kept so the wait can expect exactly one more.
        int likes = likes(3, 2);
        click(article.findViewById(R.id.iv_praise));
        idleUntil(() -> likes(3, 2) == likes + 1);
        // Both the store and the number on screen must go up by one.
        idleUntil(() -> String.valueOf(likes + 1).contentEquals(((TextView) article.findViewById(R.id.tv_praise_num)).getText()));

        TextView follow = AppRunner.find(article, "关注");
        click(follow);
        idleUntil(() -> "已关注".contentEquals(follow.getText()));
        assertNotNull(store().first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 2));

        // A reload shows what the server stored.
        Activity again = AppRunner.start(open);
        idleUntil(() -> screenText(again).contains("已关注"));
        assertEquals(String.valueOf(likes + 1), ((TextView) again.findViewById(R.id.tv_praise_num)).getText().toString());
        click(again.findViewById(R.id.iv_praise));
        // A second praise tap on the reopened screen takes the like back off, returning the count
        // to what it was before.
        idleUntil(() -> likes(3, 2) == likes);
    }

    /** H6: an article that does not exist ("文章不存在"): author, follow, like and share taps do nothing. */
    @Test
    public void h6_missingArticleIgnoresTaps() {
        FragmentActivity main = main();
        // Id 999 has no article in the store, which makes the screen show "文章不存在".
        Activity article = AppRunner.start(new Intent(main, IndustryDynamicDetailsActivity.class).putExtra("id", 999));
        idleUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        while (shadowOf(article).getNextStartedActivity() != null) ;
        click(article.findViewById(R.id.iv_user));
        click(article.findViewById(R.id.tv_atten));
        // Logging in before the praise and share taps means they cannot be answered by the login
        // screen, so any started activity would come from the missing article itself.
        AppRunner.login(article, "13710005006");
        click(article.findViewById(R.id.iv_praise));
        click(article.findViewById(R.id.iv_share));
        settle();
        assertNull(shadowOf(article).getNextStartedActivity());
        assertFalse(article.isFinishing());
    }

    /** H6: the regulations page loads the next page when scrolled to its end, and stops at the last one. */
    @Test
    public void h6_regulationsPageThrough() {
        List<JsonObject> extra = new ArrayList<>();
        // Twenty-five extra regulation rows in category 2 are seeded, with ids 9001 to 9025 and t
        // from 999 down to 975.
        for (int i = 1; i <= 25; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 9000 + i);
            a.addProperty("category_id", 2);
            a.addProperty("title", "法规汇编第" + i + "期");
            a.addProperty("t", 1000 - i);
            a.addProperty("create_time", "2020-01-01 08:00:00");
            extra.add(a);
        }
        // The rows go into the shared articles table before the app starts, so the first page load
        // already sees them.
        store().table("articles").addAll(extra);
        try {
            FragmentActivity main = main();
            View homeView = fragment(main, HomeFragment.class).getView();
            ViewPager pager = homeView.findViewById(R.id.view_pager);
            tap(textIn(homeView.findViewById(R.id.magic_indicator), "行业法规"));
            RecyclerView list = fragmentAt(main, pager, 4).getView().findViewById(R.id.recy_data);
            // The list must hold at least 20 rows before scrolling starts.
            idleUntil(() -> list.getAdapter().getItemCount() >= 20);
            // Scrolling to the last row three times with a settle after each asks for every
            // further page and then once more past the end.
            for (int n = 0; n < 3; n++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                settle();
            }
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // 27 rows means the 2 seeded articles plus the 25 added, each appended once with no
            // page loaded twice.
            assertEquals("2 seeded + 25, each once", 27, rows.getData().size());
            assertTrue(textOf(list).contains("没有更多了"));
        } finally {
            // The added rows are removed in finally so other tests see only the seeded articles.
            store().table("articles").removeAll(extra);
        }
    }

    /** H13: the special zone shows its own banner and the zone's articles. */
    @Test
    public void h13_specialZone() {
        FragmentActivity main = main();
        click(fragment(main, RecommendFragment.class).getView().findViewById(R.id.ll_qlyj));
        // The tap on the zone tile starts the next activity, which must be the zone screen.
        Activity zone = AppRunner.next(main);
        assertTrue(zone instanceof QiLunYaoJiuActivity);
        idleUntil(() -> screenText(zone).contains("齐鲁药九：处方审核实操"));
        assertTrue(screenText(zone).contains("齐鲁药九：合理用药九条要点"));
        // The zone list must leave out a news title that the general feed shows.
        assertFalse(screenText(zone).contains("慢病长处方政策落地情况观察"));

        ViewPager pages = (ViewPager) ((ViewGroup) zone.findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> pages.getChildCount() >= 2);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
            Intent next = shadowOf(zone).getNextStartedActivity();
            // getIntExtra with default 0 puts ":0" on intents without an id, such as the login
            // screen.
            opened.add(next.getComponent().getClassName() + ":" + next.getIntExtra("id", 0));
        }
        assertTrue(opened.toString(), opened.contains(IndustryDynamicDetailsActivity.class.getName() + ":5"));
        assertTrue("the live banner asks a guest to log in", opened.contains(LoginSelectActivity.class.getName() + ":0"));
        // After login the same banner taps are repeated, and the live banner should now open the
        // room instead of the login screen.
        AppRunner.login(zone, "13710005003");
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
        }
        List<String> rooms = new ArrayList<>();
        Intent next;
        // Every queued intent is drained, and only LiveDescActivity intents contribute their
        // roomId.
        while ((next = shadowOf(zone).getNextStartedActivity()) != null) {
            if (LiveDescActivity.class.getName().equals(next.getComponent().getClassName())) rooms.add(next.getStringExtra("roomId"));
        }
        assertTrue(rooms.contains("800003"));
    }

    /** H16: share an article: the link of api/index/getShareUrl is copied; WeChat is not installed. */
    @Test
    public void h16_shareArticleCopiesTheLink() {
        // With this property cleared the app treats the "微信" target as not installed, per the
        // test's own comments.
        System.clearProperty("middlepush.wechat.openid");
        FragmentActivity main = main();
        AppRunner.login(main, "13710005004");
        Activity article = AppRunner.start(new Intent(main, IndustryDynamicDetailsActivity.class).putExtra("id", 1));
        idleUntil(() -> screenText(article).contains("王建国"));
        // The count of logged share-URL requests is taken before the tap so the wait below sees
        // the request the sheet makes.
        long asked = shareUrls();
        click(article.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        View sheet = layout(share.getWindow().getDecorView());

        // WeChat: the Umeng stand-in says it is not installed; nothing is reported as shared.
        idleUntil(() -> shareUrls() > asked);
        settle();
        // The shares table size is kept so the checks can tell whether a share was reported.
        int shares = store().table("shares").size();
        tap(textIn(sheet, "微信"));
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
        idleUntil(() -> true);
        // An uninstalled target must leave the shares table unchanged.
        assertEquals(shares, store().table("shares").size());

        long asked2 = shareUrls();
        click(article.findViewById(R.id.iv_share));
        Dialog again = ShadowDialog.getLatestDialog();
        View sheet2 = layout(again.getWindow().getDecorView());
        idleUntil(() -> shareUrls() > asked2);
        settle();
        tap(textIn(sheet2, "复制链接"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("type", "article");
        params.put("id", "1");
        // The same endpoint is called directly with type article and id 1, and its URL must equal
        // what the clipboard holds.
        BaseModel<UrlBean> url = RtRxOkHttp.getApiService().getShareUrl(RequestBodyUtil.createRequestBody(params)).blockingFirst();
        assertEquals(url.data.getUrl(), copied);
        assertTrue(copied.contains("/h5/share?data="));

        // With WeChat installed the share goes out through Umeng and is reported to the server.
        System.setProperty("middlepush.wechat.openid", "wx-openid-home-share");
        try {
            long asked3 = shareUrls();
            click(article.findViewById(R.id.iv_share));
            View sheet3 = layout(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            idleUntil(() -> shareUrls() > asked3);
            settle();
            tap(textIn(sheet3, "朋友圈"));
            idleUntil(() -> store().table("shares").size() == shares + 1);
            // The new row is at index shares, the old size, because it is appended after the rows
            // counted before.
            JsonObject done = store().table("shares").get(shares);
            assertEquals("article", done.get("type").getAsString());
            assertEquals("1", done.get("relation_id").getAsString());
        } finally {
            // The property is cleared in finally so later tests see the not-installed state again.
            System.clearProperty("middlepush.wechat.openid");
        }
    }

    // ---------------------------------------------------------------- helpers

    static int likes(int source, long id) {
        // Counts stored like rows whose source and relation_id both match, so likes(3, 2) counts
        // source 3 for item 2.
        return store().where("likes", l -> l.get("source").getAsInt() == source && l.get("relation_id").getAsLong() == id).size();
    }


    private static long shareUrls() {
        // Counts the server log lines that mention the share-URL path, whatever the method.
        return AppRunner.server().log().stream().filter(l -> l.contains("api/index/getShareUrl")).count();
    }

    /** Answers the server gave to the app's API calls so far. */
    private static long apiCalls() {
        // Only lines starting with "POST /api/" count, so other requests are left out.
        return AppRunner.server().log().stream().filter(l -> l.startsWith("POST /api/")).count();
    }

    static int count(String text, String part) {
        // Because the search restarts one character after each match, overlapping matches count:
        // count("aaa", "aa") is 2, and an absent part gives 0.
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) {
        try {
            // The private field is read by name because SwipeRefreshLayout offers no getter for
            // its listener; a missing field becomes an IllegalStateException.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first fragment of the class, searched through the activity's and the fragments' managers. */
    static <T> T fragment(FragmentActivity activity, Class<T> c) {
        // A copy of the list is made so that child fragments can be appended while it is walked by
        // index, which makes the search breadth-first.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (c.isInstance(f)) return c.cast(f);
            // Only added fragments have their child managers searched; the method returns null
            // when no fragment of the class is found.
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The page of the home pager at that position (the pages live in HomeFragment's child manager). */
    private static Fragment fragmentAt(FragmentActivity activity, ViewPager pager, int position) {
        // instantiateItem hands back the page fragment at that position, letting tests reach pages
        // by index rather than by tag.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    static String textOf(View root) {
        StringBuilder out = new StringBuilder();
        // Each visible TextView's text is added followed by a newline, so contains checks work on
        // the page's whole text.
        visit(root, v -> {
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        });
        return out.toString();
    }

    /** Measures and lays out a view that is not in an activity window (popup, dialog). */
    static View layout(View root) {
        // Width is fixed at 1080 pixels and height may grow to 1920, so lists inside get room to
        // create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Idling the main looper runs work posted during layout before the caller searches the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** The shown text view under root whose text is exactly the given one. */
    static TextView textIn(View root, String text) {
        TextView[] found = new TextView[1];
        visit(root, v -> {
            // Only the first exact match in depth-first order is kept, so a longer text that
            // merely contains the given one does not match.
            if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = (TextView) v;
        });
        // A missing text fails the test at once with its text rather than a null pointer later on.
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" shown");
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> c) {
        View[] found = new View[1];
        visit(root, v -> {
            // Returns the first visible view of the class in depth-first order, or null if there
            // is none.
            if (found[0] == null && c.isInstance(v)) found[0] = v;
        });
        return (T) found[0];
    }

    /** Clicks the view or the nearest parent that listens for clicks. */
    static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The list row (direct child of a RecyclerView) that holds the view. */
    static View itemOf(View view) {
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void visit(View view, Consumer<View> visitor) {
        // Views that are not VISIBLE are skipped together with their whole subtree, so gone or
        // invisible text is never found or read.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) visit(g.getChildAt(i), visitor);
        }
    }
}
