/*
 * Runs the home screen's forum, posting, post-details, comment and dynamics features under
 * Robolectric against the stub server, checking the screens and the rows in its store. Tests reach
 * the forum through forum(), which waits for the list to fill, and open later screens either from
 * intents the app started or with intents built here. Image and video picking is answered by
 * pick() with files from picture(), and data a test adds to the store is removed in finally blocks
 * so other tests see the seeded lists. Reads of list contents go through the adapter's data (rows,
 * before) instead of laid-out views, so rows not yet drawn still count.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.click;
import static com.pridatec.middlepush.AppRunner.idleUntil;
import static com.pridatec.middlepush.AppRunner.screenText;
import static com.pridatec.middlepush.AppRunner.settle;
import static com.pridatec.middlepush.AppRunner.store;
import static com.pridatec.middlepush.HomeJobsTest.count;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.comment.CommentReplyDetailsActivity;
import com.pridatec.middlepush.activity.home.DynamicActivity;
import com.pridatec.middlepush.activity.home.ForumDetailsActivity;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.activity.home.ReleaseActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.fragment.HomeFragment;
import com.pridatec.middlepush.fragment.home.DynamicFragment;
import com.pridatec.middlepush.fragment.home.ForumFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.activity.BigImageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.middlepush.bean.ForumBean;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/**
 * Home and content, jobs H8-H12 of JOBS.md: the forum, posting with images or a video, a post's
 * details (images, video, like, follow), comments and reply threads, and the dynamics feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeForumTest {
    /**
     * Calls AppRunner.server() once before any test; the store(), log() and baseUrl() calls below
     * all go through it.
     */
    @BeforeClass
    public static void server() {
        // AppRunner.reset() runs before every test, so each test starts without depending on what
        // the one before it left behind.
        AppRunner.server();
    }

    @Before
    public void reset() {
        AppRunner.reset();
    }


    /** MainActivity with the home forum section shown. */
    private static ForumFragment forum(FragmentActivity main) {
        // Waits for the home screen to show its "推荐" tab before tapping the forum title in the
        // indicator. It then waits until the adapter holds at least three posts, since every
        // caller looks for seeded titles.
        idleUntil(() -> screenText(main).contains("推荐"));
        View home = fragment(main, HomeFragment.class).getView();
        tap(textIn(home.findViewById(R.id.magic_indicator), "技术论坛"));
        ForumFragment forum = fragment(main, ForumFragment.class);
        idleUntil(() -> rows(forum.getView()) >= 3);
        return forum;
    }

    /** H9: the forum by new / likes, refresh, like a post from the list (a guest is sent to log in). */
    @Test
    public void h9_forumSortsRefreshesAndLikes() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        ForumFragment forum = forum(main);
        View list = forum.getView();
        // In newest order, the metformin post must sit above the amlodipine one. Checking the
        // praise radio reloads the list, and the wait below holds until the two have swapped
        // places.
        assertTrue("newest first", before(list, "关于二甲双胍与造影剂联用的几点提醒", "老年高血压患者服用氨氯地平后脚踝水肿，大家怎么处理？"));
        ((RadioButton) list.findViewById(R.id.rb_praise)).setChecked(true);
        idleUntil(() -> before(list, "老年高血压患者服用氨氯地平后脚踝水肿，大家怎么处理？", "关于二甲双胍与造影剂联用的几点提醒"));

        View row = itemOf(textIn(list, "分享一个慢病会员随访表格模板，欢迎交流"));
        click(row.findViewById(R.id.cl_praise));
        // As a guest, the like tap only starts the login screen.
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        long uid = Long.parseLong(AppRunner.login(main, "13710006001").getUser_id());
        // After login the list reloads for the user; the two settles let that reload finish before
        // likes are counted.
        settle(); // the list reloads for the logged-in user
        settle();
        // Takes the stored like count first so the checks can compare against it plus one rather
        // than a fixed number.
        int likes = likes(6, 2);
        click(itemOf(textIn(list, "分享一个慢病会员随访表格模板，欢迎交流")).findViewById(R.id.cl_praise));
        idleUntil(() -> likes(6, 2) == likes + 1);
        idleUntil(() -> String.valueOf(likes + 1).contentEquals(praiseOf(list, "分享一个慢病会员随访表格模板，欢迎交流")));
        // The like row must belong to this user and name relation 2 with source 6.
        assertNotNull(store().first("likes", l -> l.get("user_id").getAsLong() == uid && l.get("relation_id").getAsLong() == 2 && l.get("source").getAsInt() == 6));
        settle();

        ((RadioButton) list.findViewById(R.id.rb_newest)).setChecked(true);
        idleUntil(() -> before(list, "关于二甲双胍与造影剂联用的几点提醒", "老年高血压患者服用氨氯地平后脚踝水肿，大家怎么处理？"));
        assertEquals("the reload shows the stored like", String.valueOf(likes + 1), praiseOf(list, "分享一个慢病会员随访表格模板，欢迎交流"));
        // A second tap on the same post removes the like, and the count returns to the starting
        // value.
        click(itemOf(textIn(list, "分享一个慢病会员随访表格模板，欢迎交流")).findViewById(R.id.cl_praise));
        idleUntil(() -> likes(6, 2) == likes);
    }

    /** H9: load-more asks for the next page until the list holds the server's count. */
    @Test
    public void h9_forumLoadsMore() {
        // Adds 22 forum posts with t falling from 999 to 978, so they sort after the seeded posts
        // and force more than one page. They are removed in finally.
        List<JsonObject> extra = new ArrayList<>();
        for (int i = 1; i <= 22; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", 9100 + i);
            p.addProperty("kind", "forum");
            p.addProperty("user_id", 5);
            p.addProperty("title", "旧帖第" + i + "篇");
            p.addProperty("t", 1000 - i);
            p.addProperty("create_time", "2020-01-01 08:00:00");
            extra.add(p);
        }
        store().table("posts").addAll(extra);
        try {
            ForumFragment forum = forum((FragmentActivity) AppRunner.next(AppRunner.launch()));
            RecyclerView list = forum.getView().findViewById(R.id.recy_data);
            // Waits for the first page, then scrolls to the last row twice. Each scroll triggers
            // one load-more request.
            idleUntil(() -> rows(forum.getView()) >= 20);
            for (int n = 0; n < 2; n++) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                settle();
            }
            // The adapter must end up holding every forum post in the store, the seeded ones plus
            // the 22, and show the end-of-list text.
            assertEquals(store().where("posts", p -> "forum".equals(p.get("kind").getAsString())).size(), rows(forum.getView()));
            assertTrue(textOf(list).contains("没有更多了"));
        } finally {
            store().table("posts").removeAll(extra);
        }
    }

    /** H10: publish a forum post with text and two images; an empty post is refused. */
    @Test
    public void h10_publishForumPostWithImages() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        ForumFragment forum = forum(main);
        long uid = Long.parseLong(AppRunner.login(main, "13710006002").getUser_id());
        click(forum.getView().findViewById(R.id.iv_publish));
        // The publish button's intent carries type 1. The test starts the release screen from that
        // intent itself, and later hands the result back to main with the same intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("type", 0));
        Activity release = AppRunner.start(open);

        click(release.findViewById(R.id.tv_right));
        assertEquals("请先录入文字或图片视频内容", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());

        for (int i = 0; i < 2; i++) {
            // The first picture is added through ll_pic. After that, the add tile is the last
            // child of the image list, at index i, behind the i pictures already added.
            View add = i == 0 ? release.findViewById(R.id.ll_pic) : ((RecyclerView) release.findViewById(R.id.recy_img)).getChildAt(i).findViewById(R.id.iv_cover);
            click(add);
            tap(textIn(layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "从相册选择"));
            pick(release, picture("forum-pic-" + i + ".png"));
            // After picture i, the adapter holds i+1 pictures and one add tile. For example, it
            // holds 2 items after the first pick and 3 after the second.
            int n = i + 2; // the pictures and the add tile
            idleUntil(() -> ((RecyclerView) release.findViewById(R.id.recy_img)).getAdapter().getItemCount() == n);
            settle();
        }
        ((EditText) release.findViewById(R.id.et_content)).setText("两张随访表格截图");
        click(release.findViewById(R.id.tv_right));
        idleUntil(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        JsonObject post = store().first("posts", p -> p.get("user_id").getAsLong() == uid);
        assertEquals("forum", post.get("kind").getAsString());
        assertEquals("两张随访表格截图", post.get("title").getAsString());
        // The stored post keeps both uploaded images and uses the text as its title.
        assertEquals(2, post.getAsJsonArray("imgs").size());

        try {
            // Handing RESULT_OK back to main is what makes the forum list reload and show the new
            // post.
            shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
            idleUntil(() -> textOf(forum.getView()).contains("两张随访表格截图"));
        } finally {
            store().table("posts").remove(post); // keep other screens' lists as seeded
        }
    }

    /** H10 (video) and H12: a teacher publishes a dynamic with a video; a user follows him in the feed and plays it. */
    @Test
    public void h10h12_dynamicWithVideoFollowAndPlay() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        // Logs in with the number used here as the teacher. The iv_add button appears on the
        // dynamics screen only after the login is known, hence the wait for it.
        AppRunner.login(main, "13900000002");
        ActivityController<DynamicActivity> dc = Robolectric.buildActivity(DynamicActivity.class, new Intent(main, DynamicActivity.class).putExtra("type", 1)).setup();
        DynamicActivity dynamics = dc.get();
        idleUntil(() -> dynamics.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
        click(dynamics.findViewById(R.id.iv_add));
        Intent open = shadowOf(dynamics).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), open.getComponent().getClassName());
        // Not laid out: measuring the cover ImageView set from a file URI needs java.io opened to Robolectric.
        // The binder's clicks are handed to onViewClicked directly: ButterKnife re-enables clicks only on an attached view.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, open).create().start().resume().get();
        // The picker choice for video lists "从本机选择"; pick() answers with a 64 KiB file ending in
        // .mp4.
        release.onViewClicked(release.findViewById(R.id.ll_video));
        tap(textIn(layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "从本机选择"));
        pick(release, picture("lesson-clip.mp4"));
        // cl_video becomes visible once the clip has been taken in, and publishing waits for that.
        idleUntil(() -> release.findViewById(R.id.cl_video).getVisibility() == View.VISIBLE);
        ((EditText) release.findViewById(R.id.et_content)).setText("胰岛素笔使用演示视频");
        release.onViewClicked(release.findViewById(R.id.tv_right));
        idleUntil(release::isFinishing);
        JsonObject post = store().first("posts", p -> "胰岛素笔使用演示视频".equals(p.get("title").getAsString()));
        try {
            followAndPlay(main, release, post);
        } finally {
            store().table("posts").remove(post); // keep the video feeds as seeded
        }
    }

    private static void followAndPlay(FragmentActivity main, Activity release, JsonObject post) {
        // The stored post carries the video id under which the app uploaded the clip. The file in
        // filesDir/vod/<id> must be exactly the 64 KiB that picture() wrote.
        String videoId = post.get("video_id").getAsString();
        assertEquals("dynamic", post.get("kind").getAsString());
        File[] uploaded = new File(new File(release.getFilesDir(), "vod"), videoId).listFiles();
        assertEquals("the VOD stand-in received the clip under the server's upload address", 64 * 1024, uploaded[0].length());

        // A new user: the "recommended" feed shows the teacher's new dynamic; follow him there.
        AppRunner.login(main, "13710006003");
        // A second user logs in. For this user the dynamics screen hides iv_add and opens on page
        // 1, where the teacher's new dynamic is listed.
        ActivityController<DynamicActivity> uc = Robolectric.buildActivity(DynamicActivity.class, new Intent(main, DynamicActivity.class).putExtra("type", 1)).setup();
        DynamicActivity feed = uc.get();
        assertEquals(View.GONE, feed.findViewById(R.id.iv_add).getVisibility());
        ViewPager pager = feed.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        idleUntil(() -> screenText(feed).contains("胰岛素笔使用演示视频"));
        View row = itemOf(AppRunner.find(feed, "胰岛素笔使用演示视频"));
        TextView follow = row.findViewById(R.id.tv_atten);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        // Waits until the follow label of the row changes to "已关注". The row is looked up again on
        // each check because the list may rebind it.
        idleUntil(() -> "已关注".contentEquals(((TextView) itemOf(AppRunner.find(feed, "胰岛素笔使用演示视频")).findViewById(R.id.tv_atten)).getText()));
        long uid = store().userByPhone("13710006003").get("id").getAsLong();
        // The follow row must link the new user to follow_id 2.
        assertNotNull(store().first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 2));

        // The following page (a new visit) lists his dynamics.
        DynamicActivity again = Robolectric.buildActivity(DynamicActivity.class, new Intent(main, DynamicActivity.class).putExtra("type", 0)).setup().get();
        idleUntil(() -> find(fragment(again, DynamicFragment.class).getView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        assertTrue(textOf(fragment(again, DynamicFragment.class).getView()).contains("胰岛素笔使用演示视频"));

        // H11: the video plays through the player stand-in with the play auth of api/aliupload/postPlayAuth.
        click(itemOf(AppRunner.find(feed, "胰岛素笔使用演示视频")).findViewById(R.id.cl_view));
        Intent details = shadowOf(feed).getNextStartedActivity();
        // Opening a video dynamic's details passes type 2.
        assertEquals(2, details.getIntExtra("type", 0));
        Activity post2 = AppRunner.start(details);
        idleUntil(() -> screenText(post2).contains("胰岛素笔使用演示视频"));
        click(post2.findViewById(R.id.iv_play));
        // The play tap puts an AliyunVodPlayerView into rl_img_one and asks the server for a play
        // auth for this video id. The pause control appearing shows that playback started.
        idleUntil(() -> find(post2.findViewById(R.id.rl_img_one), AliyunVodPlayerView.class) != null);
        assertNotNull(store().first("play_auths", a -> videoId.equals(a.get("video_id").getAsString())));
        idleUntil(() -> screenText(post2).contains("暂停"));
    }

    /** H11: a post's images open in BigImageActivity; a like in the details reaches the forum list. */
    @Test
    public void h11_postImagesAndLikeReachTheList() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        ForumFragment forum = forum(main);
        AppRunner.login(main, "13710006004");
        idleUntil(() -> true);
        click(itemOf(textIn(forum.getView(), "分享一个慢病会员随访表格模板，欢迎交流")).findViewById(R.id.cl_view));
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity post = AppRunner.start(open);
        idleUntil(() -> screenText(post).contains("小周"));
        RecyclerView images = post.findViewById(R.id.recy_image);
        // The post has two images. Tapping the second opens BigImageActivity at position 1, and
        // the viewer's pager shows 2 pages with page 1 current.
        idleUntil(() -> images.getChildCount() == 2);
        click(images.getChildAt(1));
        Intent big = shadowOf(post).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
        Activity viewer = AppRunner.start(big);
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) viewer.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // Reads the list's praise text before the like, so the wait below can detect the forum
        // list updating without the list being reopened.
        String before = praiseOf(forum.getView(), "分享一个慢病会员随访表格模板，欢迎交流");
        int likes = likes(6, 2);
        click(post.findViewById(R.id.iv_praise));
        idleUntil(() -> likes(6, 2) == likes + 1);
        idleUntil(() -> String.valueOf(likes + 1).contentEquals(((TextView) post.findViewById(R.id.tv_praise_num)).getText()));
        idleUntil(() -> !before.equals(praiseOf(forum.getView(), "分享一个慢病会员随访表格模板，欢迎交流")));
        assertEquals(String.valueOf(likes + 1), praiseOf(forum.getView(), "分享一个慢病会员随访表格模板，欢迎交流"));
        // Tapping again undoes the like, so the store is back at the count the test started from.
        click(post.findViewById(R.id.iv_praise));
        idleUntil(() -> likes(6, 2) == likes);
    }

    /** H8: comment, reply and delete on a post; the reply thread; an empty comment is refused. */
    @Test
    public void h8_commentReplyDeleteAndThread() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        idleUntil(() -> screenText(main).contains("推荐"));
        AppRunner.login(main, "13710006005");
        Activity post = AppRunner.start(new Intent(main, ForumDetailsActivity.class).putExtra("id", 3).putExtra("type", 1));
        idleUntil(() -> screenText(post).contains("关于二甲双胍与造影剂联用的几点提醒"));

        click(post.findViewById(R.id.tv_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        click(textIn(input.getWindow().getDecorView(), "发送"));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        // If a send has closed the input dialog, the comment button is tapped again for the next
        // text. Both comments are then stored as top-level comments, those with parent_id 0.
        for (String text : new String[]{"造影前后停药48小时", "还要复查肾功能"}) {
            if (!input.isShowing()) {
                click(post.findViewById(R.id.tv_comment));
                input = ShadowDialog.getLatestDialog();
            }
            find(input.getWindow().getDecorView(), EditText.class).setText(text);
            click(textIn(input.getWindow().getDecorView(), "发送"));
            idleUntil(() -> screenText(post).contains(text));
        }
        assertEquals(2, comments(6, 3, false));

        // Reply to the first comment: the reply shows under it.
        click(itemOf(AppRunner.find(post, "造影前后停药48小时")).findViewById(R.id.cl_view));
        Dialog reply = ShadowDialog.getLatestDialog();
        // Tapping a comment opens the reply dialog, and its hint must begin with "回复".
        assertEquals("回复", find(reply.getWindow().getDecorView(), EditText.class).getHint().toString().substring(0, 2));
        find(reply.getWindow().getDecorView(), EditText.class).setText("同意，二甲双胍要停");
        click(textIn(reply.getWindow().getDecorView(), "发送"));
        idleUntil(() -> screenText(post).contains("同意，二甲双胍要停"));
        // A reply is stored with a parent_id above 0, so it counts among the replies and not among
        // the top-level comments.
        assertEquals(1, comments(6, 3, true));

        // Delete the second comment.
        click(itemOf(AppRunner.find(post, "还要复查肾功能")).findViewById(R.id.tv_delete));
        idleUntil(() -> !screenText(post).contains("还要复查肾功能"));
        // Deleting the second comment leaves one top-level comment, and the first comment is still
        // shown.
        assertEquals(1, comments(6, 3, false));
        assertTrue(screenText(post).contains("造影前后停药48小时"));

        // The reply thread of the first comment, as CommentAdapter opens it; reply there too.
        JsonObject first = store().first("comments", c -> "造影前后停药48小时".equals(c.get("content").getAsString()));
        // Builds the same extras the comment list passes (relationId, source, id) to open the
        // first comment's reply thread.
        Activity thread = AppRunner.start(new Intent(main, CommentReplyDetailsActivity.class)
                .putExtra("relationId", 3).putExtra("source", 6).putExtra("id", first.get("id").getAsInt()));
        idleUntil(() -> screenText(thread).contains("同意，二甲双胍要停"));
        click(thread.findViewById(R.id.tv_comment));
        Dialog more = ShadowDialog.getLatestDialog();
        find(more.getWindow().getDecorView(), EditText.class).setText("补充：碘造影剂尤其注意");
        click(textIn(more.getWindow().getDecorView(), "发送"));
        idleUntil(() -> screenText(thread).contains("补充：碘造影剂尤其注意"));
        // The earlier reply must appear exactly once after the new one. A list appended to instead
        // of reloaded would show it twice.
        assertEquals("the list was reloaded, not appended", 1, count(screenText(thread), "同意，二甲双胍要停"));
        assertEquals(2, comments(6, 3, true));
    }

    /** H8: an article's comment list is reloaded from page 1 when the screen comes back. */
    @Test
    public void h8_articleCommentsRefreshOnReturn() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        idleUntil(() -> screenText(main).contains("推荐"));
        AppRunner.login(main, "13710006006");
        ActivityController<IndustryDynamicDetailsActivity> c = Robolectric.buildActivity(IndustryDynamicDetailsActivity.class,
                new Intent(main, IndustryDynamicDetailsActivity.class).putExtra("id", 3)).setup();
        Activity article = c.get();
        idleUntil(() -> screenText(article).contains("刘洋"));
        click(article.findViewById(R.id.tv_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("采购验收环节最容易出问题");
        click(textIn(input.getWindow().getDecorView(), "发送"));
        idleUntil(() -> screenText(article).contains("采购验收环节最容易出问题"));

        // Another comment arrives while the user is elsewhere; coming back shows it.
        Map<String, Object> params = new HashMap<>();
        params.put("source", 3);
        params.put("relation_id", 3);
        params.put("content", "储存温度记录也要留痕");
        // Sends a second comment through the app's own API service with the logged-in session, as
        // if it came from elsewhere, and expects response code 0.
        assertEquals(0, RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(params)).blockingFirst().code);
        // Running the screen through pause, stop, restart and resume triggers the reload on
        // return.
        c.pause().stop().restart().start().resume();
        idleUntil(() -> screenText(article).contains("储存温度记录也要留痕"));
        // The reload starts from page 1: the user's comment shows once, and the count shows 2.
        assertEquals(1, count(screenText(article), "采购验收环节最容易出问题"));
        assertEquals("2", ((TextView) article.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    /** H11: a post that is gone ("内容不存在或已删除"): the author, follow, play and like taps do nothing. */
    @Test
    public void h11_missingPostIgnoresTaps() {
        FragmentActivity main = (FragmentActivity) AppRunner.next(AppRunner.launch());
        idleUntil(() -> screenText(main).contains("推荐"));
        AppRunner.login(main, "13710006007");
        // Counts detail and play-auth calls before the screen opens. The wait then holds until
        // this screen's detail request is answered, and afterwards the play-auth count must be
        // unchanged.
        long asked = calls("/api/forum/getdetail "), auths = calls("/api/aliupload/postPlayAuth ");
        Activity post = AppRunner.start(new Intent(main, ForumDetailsActivity.class).putExtra("id", 9999).putExtra("type", 1));
        idleUntil(() -> calls("/api/forum/getdetail ") > asked);
        settle();
        // Taps the author, follow, play and like controls in turn; none of them may start an
        // activity, ask for a play auth or store a like.
        for (int id : new int[]{R.id.iv_user, R.id.tv_atten, R.id.iv_play, R.id.iv_praise}) click(post.findViewById(id));
        settle();
        assertNull(shadowOf(post).getNextStartedActivity());
        assertEquals(auths, calls("/api/aliupload/postPlayAuth "));
        assertEquals(0, likes(6, 9999));
    }

    // ---------------------------------------------------------------- helpers

    /** Answers the server gave to calls of the path so far. */
    private static long calls(String path) {
        // Counts server log lines containing the path. The trailing space in the callers'
        // arguments is part of what must match.
        return AppRunner.server().log().stream().filter(l -> l.contains(path)).count();
    }

    /**
     * Counts stored comments for the source and relation. With replies true it counts rows whose
     * parent_id is above 0; with false it counts those at 0, the top-level comments.
     */
    private static int comments(int source, long id, boolean replies) {
        return store().where("comments", c -> c.get("source").getAsInt() == source && c.get("relation_id").getAsLong() == id
                && (c.get("parent_id").getAsLong() > 0) == replies).size();
    }

    /**
     * Counts the adapter's data rather than drawn rows, and returns 0 before the list has an
     * adapter.
     */
    private static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recy_data);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Whether the list holds post a above post b. */
    private static boolean before(View root, String a, String b) {
        // Returns false unless both titles are in the adapter's data, and otherwise compares their
        // first positions. The adapter must hold ForumBean items.
        List<String> titles = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.recy_data);
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((ForumBean) bean).getTitle());
        }
        return titles.contains(a) && titles.contains(b) && titles.indexOf(a) < titles.indexOf(b);
    }

    private static String praiseOf(View root, String post) {
        // Returns the praise count text of the row that holds the given title.
        return ((TextView) itemOf(textIn(root, post)).findViewById(R.id.tv_praise)).getText().toString();
    }

    /** A picture file as a gallery would hand it over (a placeholder PNG from the server). */
    private static File picture(String name) throws Exception {
        // Each call makes its own temporary directory. A name ending in .mp4 gets 64 KiB of zero
        // bytes, which followAndPlay later checks by size.
        File dir = Files.createTempDirectory("home-pick").toFile();
        File f = new File(dir, name);
        if (name.endsWith(".mp4")) {
            Files.write(f.toPath(), new byte[64 * 1024]); // no picture: the cover stays unset, as with a real clip here
            return f;
        }
        // Strips everything from the first dot and fetches that name as a PNG from the server. For
        // example, "forum-pic-0.png" is fetched from /img/forum-pic-0.png.
        try (InputStream in = new URL(AppRunner.server().baseUrl() + "/img/" + name.replaceAll("\\..*", "") + ".png").openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /** Answers the picker that the activity started last with the file. */
    private static void pick(Activity activity, File file) {
        // Takes the intent the activity last started for a result, checks that it is a pick, and
        // answers RESULT_OK with the file's URI as its data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idleUntil(() -> true);
    }
}
