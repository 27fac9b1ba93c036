/*
 * Drives the app's offline course and meeting screens under Robolectric against the stub server,
 * and checks both what the screens show and what ends up in the server's store. Each test logs in,
 * opens screens through AppRunner and waits with idleUntil for asynchronous loads. It then asserts
 * on screen text and on store() rows, which are read through the num helper. Setup data goes in
 * through the app's own service via api and body, which block until the reply arrives, so it is
 * stored before any screen opens. Every test starts from AppRunner.reset and seeds the comments,
 * orders and check-ins it needs itself.
 */
package com.pridatec.middlepush;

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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineListActivity;
import com.pridatec.middlepush.activity.home.HotMettingActivity;
import com.pridatec.middlepush.activity.home.OfflineCourseConfirmOrderActivity;
import com.pridatec.middlepush.activity.mine.OffLineCourseSignActivity;
import com.pridatec.middlepush.activity.mine.ScanActivity;
import com.pridatec.middlepush.activity.mine.UserInfoActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubserver.Payments;
import stubserver.Store;

/**
 * Offline courses and meetings (O1-O5): the lists reached from the home tiles, the details with
 * like / follow / comments, enrolment up to the unpaid order on PayActivity, check-in by scanning
 * a QR picture (through the scanner stand-in) and the check-in history.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
    @BeforeClass
    public static void server() {
        // Started once for the whole class; every test below talks to this server through the
        // app's service.
        AppRunner.server();
    }

    @Before
    public void reset() {
        // Runs before every test; the count assertions against store() below assume each test
        // starts from this reset state.
        AppRunner.reset();
    }


    /** O1: the home tiles open the meetings list and the offline course grid; an item opens its details. */
    @Test
    public void meetingsAndOfflineCoursesFromHome() {
        // launch gives the first screen, and next gives the activity that screen started, which is
        // the home screen whose tiles are clicked below.
        Activity main = AppRunner.next(AppRunner.launch());
        // Waiting for the tile label makes sure the home layout is in place before its tiles are
        // clicked.
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("热门会议"));

        AppRunner.click(main.findViewById(R.id.ll_rmhy));
        Activity meetings = AppRunner.next(main);
        assertTrue(meetings instanceof HotMettingActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(meetings).contains("春季药学服务峰会"));
        String shown = AppRunner.screenText(meetings);
        assertTrue(shown, shown.contains("大型会议") && shown.contains("基层用药安全论坛"));
        // The meetings list must leave out the offline course, and the course grid must leave out
        // the meeting, so the two tiles must list different kinds of items.
        assertFalse(shown, shown.contains("基层慢病管理训练营"));

        // The second tile is clicked on main, not on meetings, so next(main) returns the course
        // grid that main started.
        AppRunner.click(main.findViewById(R.id.ll_xxkc));
        Activity courses = AppRunner.next(main);
        assertTrue(courses instanceof CourseOfflineListActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(courses).contains("基层慢病管理训练营"));
        shown = AppRunner.screenText(courses);
        assertTrue(shown, shown.contains("药店店长实战营"));
        assertFalse(shown, shown.contains("春季药学服务峰会"));

        // The meetings screen is still usable after the grid opened, so one of its rows opens the
        // details.
        AppRunner.click(row(meetings, "基层用药安全论坛"));
        Activity details = AppRunner.next(meetings);
        assertTrue(details instanceof CourseOfflineDetailsActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("基层用药安全论坛"));
        // The expected label joins the price and the enrol text with two spaces, and they are part
        // of the match.
        assertTrue(AppRunner.screenText(details).contains("支付30.00元  去报名"));
    }

    /** O2: like, follow the teacher, comment, reply, delete; the list pages past the server's page size. */
    @Test
    public void detailsLikeFollowCommentReplyDelete() {
        // The user_id string is parsed so it can be compared with the numeric user_id columns of
        // store rows.
        LoginBean me = login("13811120001");
        long uid = Long.parseLong(me.getUser_id());
        Activity details = details(4);
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("刘洋"));

        AppRunner.click(details.findViewById(R.id.iv_praise));
        // Waits on the store rather than the screen, because the number shown is compared with the
        // store's count afterwards.
        AppRunner.idleUntil(() -> store().first("likes", l -> num(l, "user_id") == uid && num(l, "source") == 7 && num(l, "relation_id") == 4) != null);
        // Counts every like on this item, not only this user's, and reads that count once the new
        // row exists.
        String likes = String.valueOf(store().where("likes", l -> num(l, "source") == 7 && num(l, "relation_id") == 4).size());
        // contentEquals compares the TextView's CharSequence with the String without converting it
        // first.
        AppRunner.idleUntil(() -> likes.contentEquals(((TextView) details.findViewById(R.id.tv_praise_num)).getText()));
        assertTrue(details.findViewById(R.id.tv_praise_num).isShown());

        // The follow is checked on screen by the changed label and in the store by a follows row
        // for this user.
        AppRunner.click(AppRunner.find(details, "关注"));
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("已关注"));
        assertNotNull(store().first("follows", f -> num(f, "user_id") == uid && num(f, "follow_id") == 3));

        // The comment button shows the input dialog that send finds as the latest dialog.
        AppRunner.click(details.findViewById(R.id.iv_comment));
        send("线下会议的第一条评论");
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("线下会议的第一条评论"));

        // Clicking the comment's row (the cl_view ancestor of its text) starts a reply to it
        // rather than a new top-level comment.
        AppRunner.click(parentWith(AppRunner.find(details, "线下会议的第一条评论"), R.id.cl_view));
        send("对第一条评论的回复");
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("对第一条评论的回复"));
        JsonObject reply = store().first("comments", c -> "对第一条评论的回复".equals(c.get("content").getAsString()));
        // num turns a missing or null parent_id into 0, so a top-level comment would fail this
        // check and only a reply passes.
        assertTrue(num(reply, "parent_id") > 0);

        View row = parentWith(AppRunner.find(details, "线下会议的第一条评论"), R.id.cl_view);
        // Deleting the parent comment must take the reply out of the store too, which the
        // assertNull below checks.
        AppRunner.click(row.findViewById(R.id.tv_delete));
        AppRunner.idleUntil(() -> !AppRunner.screenText(details).contains("线下会议的第一条评论"));
        assertNull(store().first("comments", c -> "对第一条评论的回复".equals(c.get("content").getAsString())));

        // 21 comments: the first page holds 20, the 21st comes with load-more.
        for (int i = 1; i <= 21; i++) comment(4, "分页评论" + i);
        // A new details screen is opened so that its first page request sees the 21 comments just
        // posted.
        Activity again = details(4);
        RecyclerView list = again.findViewById(R.id.recy_comment);
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() > 20);
        // The trailing newline stops 分页评论10 to 分页评论19, which begin with the same characters, from
        // matching. Each of at most 20 rounds scrolls to the last item and settles so load-more
        // can run.
        for (int i = 0; i < 20 && !AppRunner.screenText(again).contains("分页评论1\n"); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        assertTrue(AppRunner.screenText(again).contains("分页评论1\n"));
    }

    /** O2: paused and resumed, the details ask for the first comment page again: a new comment shows, none twice. */
    @Test
    public void detailsResumeReloadsTheFirstCommentPage() {
        login("13811120005");
        // The controller is kept so that this same activity instance can later be paused and
        // resumed.
        ActivityController<CourseOfflineDetailsActivity> controller = Robolectric.buildActivity(CourseOfflineDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseOfflineDetailsActivity.class).putExtra("id", 1)).setup();
        Activity details = controller.get();
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("请问训练营有没有结业证书？"));

        // Posted straight to the server after the screen has loaded, so only a reload can bring it
        // onto the screen.
        comment(1, "恢复后出现的新评论");
        controller.pause().resume();
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("恢复后出现的新评论"));
        settle();
        String shown = AppRunner.screenText(details);
        for (String text : new String[]{"请问训练营有没有结业证书？", "恢复后出现的新评论"}) {
            // indexOf equals lastIndexOf only when the text appears exactly once, so a resume that
            // appends the page to the old rows fails here.
            assertEquals(shown, shown.indexOf(text), shown.lastIndexOf(text));
        }
        // Top-level comments on course 1 are those whose parent_id reads 0 through num; the
        // adapter must hold exactly that many rows.
        int stored = store().where("comments", c -> num(c, "source") == 7 && num(c, "relation_id") == 1 && num(c, "parent_id") == 0).size();
        assertEquals(stored, ((BaseQuickAdapter<?, ?>) ((RecyclerView) details.findViewById(R.id.recy_comment)).getAdapter()).getData().size());
    }

    /** O3: enrolment creates the server's unpaid order and shows it on PayActivity; enrolled users can't enrol again. */
    @Test
    public void enrolCreatesUnpaidOrder() {
        LoginBean me = login("13811120002");
        long uid = Long.parseLong(me.getUser_id());
        Activity details = details(2);
        // The enrol button is clicked only once the price label shows that the course has loaded.
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("支付100.00元  去报名"));

        AppRunner.click(details.findViewById(R.id.tv_pay));
        Activity confirm = AppRunner.next(details);
        assertTrue(confirm instanceof OfflineCourseConfirmOrderActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(confirm).contains("药店店长实战营"));

        AppRunner.click(confirm.findViewById(R.id.tv_buy));
        Activity pay = AppRunner.next(confirm);
        assertTrue(pay instanceof PayActivity);
        assertTrue(AppRunner.screenText(pay).contains("100.00"));
        // The unpaid order only appears in the store after PayActivity's pay button is pressed;
        // the test then waits for it by user and course.
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        AppRunner.idleUntil(() -> offlineOrder(uid, 2) != null);
        JsonObject order = offlineOrder(uid, 2);
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(100.0, order.get("pay_price").getAsDouble(), 0.001);
        // After settling, PayActivity must still be open, since the order is left unpaid.
        settle();
        assertFalse(pay.isFinishing());

        // Once paid, the details show the enrolment and the confirm screen refuses a second one.
        assertTrue(Payments.markPaid(store(), order.get("order_no").getAsString(), 1));
        // A new details screen is opened so that it reads the paid enrolment from the server.
        Activity paid = details(2);
        AppRunner.idleUntil(() -> AppRunner.screenText(paid).contains("去报名"));
        // The button keeps its enrol label but is disabled.
        assertFalse(paid.findViewById(R.id.tv_pay).isEnabled());
        // courseId is passed as a String here, while the details screen takes an int id extra.
        Activity refused = AppRunner.start(new Intent(paid, OfflineCourseConfirmOrderActivity.class).putExtra("courseId", "2"));
        // The confirm screen finishes by itself, and its toast reports the existing enrolment.
        AppRunner.idleUntil(refused::isFinishing);
        assertEquals("您已报名该课程", ShadowToast.getTextOfLatestToast());
    }

    /** O4: scanning the course's QR code from the home screen checks the user in; the rules' errors show. */
    @Test
    public void checkInByScanningQrCode() throws IOException {
        LoginBean me = login("13811120003");
        long uid = Long.parseLong(me.getUser_id());
        Activity main = AppRunner.next(AppRunner.launch());
        // scan clicks iv_scan, so the test waits until the home screen shows it.
        AppRunner.idleUntil(() -> main.findViewById(R.id.iv_scan) != null && main.findViewById(R.id.iv_scan).isShown());

        // Profile incomplete: code 10001 asks to complete it and opens UserInfo.
        scan(main, "course_offline_sign:3");
        // inDialog only looks in dialogs that are still showing, so this waits for the prompt to
        // appear.
        AppRunner.idleUntil(() -> inDialog("去完善") != null);
        AppRunner.click(inDialog("去完善"));
        // The prompt's button must start UserInfoActivity from main.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Saving a name and ID number gets past the profile check, so the next scan reaches the
        // enrolment check.
        api(RtRxOkHttp.getApiService().setSaveUserInfo(body("name", "周签到", "id_card", "37010219900101123X")));
        scan(main, "course_offline_sign:3");
        AppRunner.idleUntil(() -> "您未报名该课程".equals(ShadowToast.getTextOfLatestToast()));
        // A text without the sign-code form must be rejected with its own toast.
        scan(main, "http://example.com/not-a-sign-code");
        AppRunner.idleUntil(() -> "无效的签到码".equals(ShadowToast.getTextOfLatestToast()));

        // With a paid order the same code checks in, and a store row records it.
        enrolPaid(uid, 3);
        scan(main, "course_offline_sign:3");
        AppRunner.idleUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store().first("offline_signs", s -> num(s, "user_id") == uid && num(s, "course_offline_id") == 3));
        // A second scan of the same code gets the already-checked-in toast instead of a second
        // check-in.
        scan(main, "course_offline_sign:3");
        AppRunner.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** O5: the check-in history lists the user's check-ins and opens the course. */
    @Test
    public void checkInHistory() {
        LoginBean me = login("13811120004");
        // Enrolment, payment, profile and check-in all go through the API, so the history screen
        // only has to read them.
        enrolPaid(Long.parseLong(me.getUser_id()), 1);
        api(RtRxOkHttp.getApiService().setSaveUserInfo(body("name", "吴记录", "id_card", "370102199202021234")));
        assertEquals(0, api(RtRxOkHttp.getApiService().setCourseOfflineSign(body("data", "course_offline_sign:1"))).code);

        Activity history = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), OffLineCourseSignActivity.class));
        AppRunner.idleUntil(() -> AppRunner.screenText(history).contains("基层慢病管理训练营"));
        String shown = AppRunner.screenText(history);
        assertTrue(shown, shown.contains("面授课签到记录") && shown.contains("签到时间 "));
        // Only the course checked into may be listed; the other seeded course must be absent.
        assertFalse(shown, shown.contains("药店店长实战营"));
        AppRunner.click(row(history, "基层慢病管理训练营"));
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseOfflineDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The row must open the details of course 1 through the int id extra.
        assertEquals(1, open.getIntExtra("id", -1));
    }

    // ---------------------------------------------------------------- helpers


    private static LoginBean login(String phone) {
        // The bare Activity only gives AppRunner.login a context; the returned LoginBean carries
        // the user id.
        return AppRunner.login(Robolectric.buildActivity(Activity.class).setup().get(), phone);
    }

    private static Activity details(int id) {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), CourseOfflineDetailsActivity.class).putExtra("id", id));
    }

    /** Clicks iv_scan of the home screen, runs ScanActivity on a picture of the text and hands its result back. */
    private static void scan(Activity main, String text) {
        // Clearing toasts first means the caller's later wait on the latest toast can only match
        // one from this scan.
        ShadowToast.reset();
        // The camera permission is granted so that the scan click goes on to start ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // Set before the click, so the picture's path is in place when ScanActivity starts.
        System.setProperty("middlepush.qr.picture", qrPicture(text));
        AppRunner.click(main.findViewById(R.id.iv_scan));
        // The intent main tried to start is taken from its shadow, and ScanActivity is then
        // started by hand from it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), request.getComponent().getClassName());
        Activity scan = AppRunner.start(request);
        AppRunner.idleUntil(scan::isFinishing);
        // receiveResult delivers ScanActivity's result code and intent to main, so main's result
        // handling runs.
        shadowOf(main).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(text, shadowOf(scan).getResultIntent().getStringExtra("data"));
    }

    private static String qrPicture(String text) {
        try {
            // Asks for a 240 by 240 matrix, then reads its width and height back to size the
            // image.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become black (0) and the rest white (0xffffff).
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
            File f = File.createTempFile("offline-qr", ".png");
            // The temp file is removed when the JVM exits.
            f.deleteOnExit();
            ImageIO.write(img, "png", f);
            return f.getPath();
        } catch (Exception e) {
            // Wraps any encode or write failure so the test fails at once with its cause.
            throw new IllegalStateException(e);
        }
    }

    /** Enrols through the server's api/OrderCourseOffline/buy and pays the order as the provider's notice would. */
    private static void enrolPaid(long uid, long offlineId) {
        // The buy call must return code 0; the order it creates is then found by user and course
        // and marked paid.
        assertEquals(0, api(RtRxOkHttp.getApiService().setCourseOfflineWechatPay(body("id", String.valueOf(offlineId), "type", "1"))).code);
        assertTrue(Payments.markPaid(store(), offlineOrder(uid, offlineId).get("order_no").getAsString(), 1));
    }

    private static JsonObject offlineOrder(long uid, long offlineId) {
        // Only orders whose kind is offline and whose offline_id matches count, so other orders of
        // the same user are skipped.
        return store().first("orders", o -> num(o, "user_id") == uid && "offline".equals(o.get("kind").getAsString())
                && num(o, "offline_id") == offlineId);
    }

    private static long num(JsonObject o, String key) {
        // Missing or JSON-null keys read as 0; for example, a comment without parent_id gives 0.
        // Present values must be numbers for getAsLong.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static void comment(int offlineId, String text) {
        // Posts a top-level comment on the course as the logged-in user and requires code 0.
        assertEquals(0, api(RtRxOkHttp.getApiService().sendComment(body("source", "7", "relation_id", String.valueOf(offlineId), "content", text))).code);
    }

    private static <T extends BaseModel> T api(io.reactivex.Observable<T> call) {
        // blockingFirst waits for the first reply and throws if the call fails instead.
        return call.blockingFirst();
    }

    private static okhttp3.RequestBody body(String... kv) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments in pairs; for example, body("id", "3", "type", "1") builds {id=3,
        // type=1}. An odd count runs past the end of kv.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return RequestBodyUtil.createRequestBody(map);
    }

    /** Types the text into the shown InputDialog and sends it. */
    private static void send(String text) {
        // The input dialog must be the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A one-slot array lets the lambda store its find; if there are several EditTexts, the
        // last one visited wins.
        EditText[] edit = new EditText[1];
        visit(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof EditText) edit[0] = (EditText) v;
        });
        edit[0].setText(text);
        AppRunner.click(inDialog("发送"));
    }

    /** The view showing the text in a shown dialog, or null. */
    private static View inDialog(String text) {
        View[] found = new View[1];
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            // The first matching TextView across showing dialogs wins, and later matches leave
            // found[0] alone.
            visit(d.getWindow().getDecorView(), v -> {
                if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
            });
        }
        return found[0];
    }

    /** The list row (direct child of a RecyclerView) that shows the text. */
    private static View row(Activity activity, String text) {
        View v = AppRunner.find(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns the row's cl_view when it has one, otherwise the row itself.
        return v.findViewById(R.id.cl_view) != null ? v.findViewById(R.id.cl_view) : v;
    }

    private static View parentWith(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    private static void visit(View view, Consumer<View> visitor) {
        // Visits the view before its children, depth first, so views come in layout order.
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(((ViewGroup) view).getChildAt(i), visitor);
        }
    }
}
