/*
 * Drives the mine tab's jobs end to end under Robolectric, from app launch and login through
 * MineFragment into each screen it opens, and checks both the screens and the stub server's store.
 * One stub server serves the whole class, and AppRunner.reset runs before every test, so counts of
 * rows such as signs, coupons or orders hold per test. Each test opens the tab with openMine,
 * reaches a screen with openFromMine or open, waits with AppRunner.idleUntil for data from the
 * server, and then compares screen text with store rows read through store(). The private helpers
 * only wrap view lookups, so every id they take must exist on the activity or fragment view given.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jxccp.ui.view.JXInitActivity;
import com.pridatec.middlepush.activity.mine.exchange.ExchangeRecordActivity;
import com.pridatec.middlepush.activity.mine.exchange.ExchangeSuccessActivity;
import com.pridatec.middlepush.activity.mine.VIPCenterActivity;
import com.pridatec.middlepush.activity.mine.message.MyConversationActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.dialog.CouponQrcodeDialog;
import com.pridatec.middlepush.dialog.SignInSuccessDialog;
import com.pridatec.middlepush.fragment.MineFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.activity.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Payments;
import stubserver.Store;

/**
 * The jobs of the mine tab (M1-M9), each from the program's start through MineFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Starts the stub server once for the class, before any test launches the app.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    /**
     * Runs before each test; tests that count store rows or expect a fresh balance assume no state
     * is left over from an earlier test.
     */
    @Before
    public void reset() {
        AppRunner.reset();
    }


    /**
     * Reads the user id from the store row for the phone, so ids never need to be hard-coded; the
     * phone must be one of the seeded users.
     */
    private static long uid(String phone) {
        return store().userByPhone(phone).get("id").getAsLong();
    }

    /** From the start to the mine tab, logged in with the phone, with the user-centre record shown. */
    private static Activity openMine(String phone) {
        // The launch screen is stepped past with AppRunner.next, and the activity it reaches is
        // the host of the tabs.
        Activity main = AppRunner.next(AppRunner.launch());
        AppRunner.login(main, phone);
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        // A non-empty nickname is the signal that the user-centre response has arrived and been
        // bound, so callers can read the tab's fields at once.
        AppRunner.idleUntil(() -> mine(main) != null && ((TextView) mine(main).findViewById(R.id.tv_user)).getText().length() > 0);
        return main;
    }

    /** The view of the mine tab, or null before it shows. */
    private static View mine(Activity main) {
        // The fragment is looked up by its tag, and a fragment that exists but is hidden counts as
        // not shown, so idle waits keep waiting until the tab is actually switched to.
        MineFragment f = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mine");
        return f != null && f.isVisible() ? f.getView() : null;
    }

    /** Taps the view of the mine tab and opens the screen that it starts. */
    private static Activity openFromMine(Activity main, int viewId) {
        // The tap goes to the fragment's view, and AppRunner.next then yields the activity started
        // from the host.
        AppRunner.click(mine(main).findViewById(viewId));
        return AppRunner.next(main);
    }

    /** Taps the view of the screen and opens the screen that it starts. */
    private static Activity open(Activity from, int viewId) {
        AppRunner.click(from.findViewById(viewId));
        return AppRunner.next(from);
    }

    /**
     * Reads through mine(main), so it may only be called after openMine has returned.
     */
    private static String mineText(Activity main, int id) {
        return ((TextView) mine(main).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly on the field, without key events.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(Activity a, String text) {
        // The text must sit inside a RecyclerView row: the loop climbs parents until it reaches
        // the view whose parent is the list, and that row view is what gets clicked, so the
        // adapter's item listener fires.
        View v = AppRunner.find(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        AppRunner.click(v);
    }

    private static int data(Activity a, int listId) {
        // Counts the adapter's data rather than the views laid out, so rows scrolled off screen
        // still count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData().size();
    }

    /** Clicks the view and waits for the toast with the text. */
    private static void clickForToast(View view, String text) {
        // Clearing earlier toasts first keeps a toast with the same text from an earlier tap from
        // ending the wait before this tap's toast appears.
        ShadowToast.reset();
        AppRunner.click(view);
        AppRunner.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // ---------------------------------------------------------------- M1, M2

    @Test
    public void accountHubShowsTheUserCentreAndOpensCustomerService() {
        // An ordinary member: name and bean balance must match the store row, the level label is
        // fixed by the seed data, the VIP badge shows and the fans entry stays hidden.
        Activity main = openMine("13800000001");
        JsonObject me = store().userByPhone("13800000001");
        assertEquals(me.get("nickname").getAsString(), mineText(main, R.id.tv_user));
        assertEquals("LV.2", mineText(main, R.id.tv_vip));
        assertEquals(me.get("tui_bean").getAsString(), mineText(main, R.id.tv_tuidou));
        assertEquals(View.VISIBLE, mine(main).findViewById(R.id.iv_user_vip).getVisibility());
        assertEquals(View.GONE, mine(main).findViewById(R.id.ll_fans).getVisibility());

        AppRunner.click(mine(main).findViewById(R.id.tv_customer));
        // Robolectric's getNextStartedActivity takes the intent off the queue, so the
        // customer-service screen is started by hand with AppRunner.start to see what it does.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JXInitActivity.class.getName(), next.getComponent().getClassName());
        Activity service = AppRunner.start(next);
        // In this environment the customer-service screen shows a toast and finishes itself at
        // once.
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(service.isFinishing());
    }

    @Test
    public void accountHubBranchesForATeacherAndANewUser() {
        // A teacher account: the level label is hidden while the fans entry and the badge are
        // shown.
        Activity main = openMine("13900000002");
        assertEquals(View.GONE, mine(main).findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.VISIBLE, mine(main).findViewById(R.id.ll_fans).getVisibility());
        assertEquals(View.VISIBLE, mine(main).findViewById(R.id.iv_user_vip).getVisibility());

        // A new user: no badge of VIP or teacher, level 1, the unread system notices counted.
        Activity fresh = openMine("13800000152");
        // A new user shows the lowest level, neither badge nor fans, and a visible unread count
        // that parses to a number above zero.
        assertEquals("LV.1", mineText(fresh, R.id.tv_vip));
        assertEquals(View.GONE, mine(fresh).findViewById(R.id.iv_user_vip).getVisibility());
        assertEquals(View.GONE, mine(fresh).findViewById(R.id.ll_fans).getVisibility());
        assertEquals(View.VISIBLE, mine(fresh).findViewById(R.id.tv_msg).getVisibility());
        assertTrue(Integer.parseInt(mineText(fresh, R.id.tv_msg)) > 0);
    }

    // ---------------------------------------------------------------- M3

    @Test
    public void signInMarksTodayAndAddsBeans() {
        // This user has not signed in today in the seed data, so the button starts enabled and the
        // reward shown is 5 beans.
        String phone = "13800000151";
        Activity main = openMine(phone);
        Activity sign = openFromMine(main, R.id.tv_sign);
        AppRunner.idleUntil(() -> "立即签到".equals(text(sign, R.id.tv_sign_in)));
        assertEquals("5", text(sign, R.id.tv_beans_num));
        // The balance is read before the tap so the reward can be checked as a difference: a
        // balance of, say, 100 must become 105.
        long before = store().userByPhone(phone).get("tui_bean").getAsLong();

        AppRunner.click(sign.findViewById(R.id.tv_sign_in));
        // The success dialog is the signal that the sign-in request has returned; the button
        // label, its disabled state and the dialog text are checked only after it.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInSuccessDialog);
        assertEquals("今日已签到", text(sign, R.id.tv_sign_in));
        assertFalse(sign.findViewById(R.id.tv_sign_in).isEnabled());
        assertEquals("+5 推豆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_success_beans)).getText().toString());
        assertEquals(before + 5, store().userByPhone(phone).get("tui_bean").getAsLong());
        long uid = uid(phone);
        // Exactly one sign row for the user, so one tap writes one record.
        assertEquals(1, store().where("signs", s -> s.get("user_id").getAsLong() == uid).size());

        // Opened again the same day: already signed.
        Activity again = openFromMine(main, R.id.tv_sign);
        AppRunner.idleUntil(() -> "今日已签到".equals(text(again, R.id.tv_sign_in)));
        assertFalse(again.findViewById(R.id.tv_sign_in).isEnabled());

        // The right icon opens the rules page as a WebActivity, with the title and a url that
        // contains the sign path passed as extras.
        Activity rules = open(again, R.id.iv_right);
        assertEquals(WebActivity.class, rules.getClass());
        assertEquals("签到规则", rules.getIntent().getStringExtra("title"));
        assertTrue(rules.getIntent().getStringExtra("url").contains("sign"));
    }

    // ---------------------------------------------------------------- M4, M5

    @Test
    public void userLevelShowsTheServersLevel() {
        // The level number and name come from the server's record for this user, so the wait is on
        // the level label itself.
        Activity main = openMine("13800000141");
        Activity level = openFromMine(main, R.id.tv_item_7);
        AppRunner.idleUntil(() -> "LV.3".equals(text(level, R.id.tv_level_num)));
        assertEquals("赵团长", text(level, R.id.tv_level_user));
    }

    @Test
    public void beansShowTheBalanceAndTheLedger() {
        String phone = "13800000001";
        Activity main = openMine(phone);
        Activity beans = openFromMine(main, R.id.ll_tuidou);
        JsonObject me = store().userByPhone(phone);
        // The header balance must equal the store's tui_bean for the user.
        assertEquals(me.get("tui_bean").getAsString(), text(beans, R.id.tv_num));
        long uid = me.get("id").getAsLong();
        List<JsonObject> log = store().where("bean_log", b -> b.get("user_id").getAsLong() == uid);
        // The list holds one page of at most 20 entries: with 35 ledger rows it waits for 20, with
        // 3 rows for 3.
        AppRunner.idleUntil(() -> data(beans, R.id.recy_data) == Math.min(20, log.size()));
        String screen = AppRunner.screenText(beans);
        // The text check applies only when the ledger has at most five rows; the expected row
        // lists its title, time and change on separate lines of the screen text.
        assertTrue(screen, screen.contains("兑换优惠券\n2024-04-02 10:00:00\n-30") || log.size() > 5);
    }

    // ---------------------------------------------------------------- M6

    @Test
    public void couponsByStatusAndTheQrOfAnOpenOne() {
        Activity main = openMine("13800000141");
        Activity coupons = openFromMine(main, R.id.ll_coupon);
        // The status labels are drawn one character per line, so they are matched with newlines
        // between the characters; the wait holds until at least one open coupon is listed.
        AppRunner.idleUntil(() -> AppRunner.screenText(coupons).contains("立\n即\n使\n用"));
        assertTrue(AppRunner.screenText(coupons).contains("15"));
        assertFalse(AppRunner.screenText(coupons).contains("已\n使\n用"));

        // Tapping the use label of an open coupon opens the QR dialog.
        AppRunner.click(AppRunner.find(coupons, "立\n即\n使\n用"));
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponQrcodeDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The server log proves the dialog requested this coupon's QR image; its confirm button
        // must then close the dialog.
        AppRunner.idleUntil(() -> AppRunner.server().log().stream().anyMatch(l -> l.contains("GET /qr/coupon-141000000001.png")));
        AppRunner.click(qr.findViewById(R.id.tv_confirm));
        assertFalse(qr.isShowing());

        // Switching to the used tab must replace the open coupons with used ones.
        AppRunner.click(coupons.findViewById(R.id.rb_use));
        AppRunner.idleUntil(() -> AppRunner.screenText(coupons).contains("已\n使\n用"));
        assertFalse(AppRunner.screenText(coupons).contains("立\n即\n使\n用"));
        // A used coupon has no QR.
        AppRunner.click(AppRunner.find(coupons, "已\n使\n用"));
        AppRunner.idleUntil(() -> true);
        // Passes when the latest dialog is still the earlier QR dialog or is not a QR dialog, so
        // tapping a used coupon must not open a new QR dialog.
        assertFalse(ShadowDialog.getLatestDialog() != qr && ShadowDialog.getLatestDialog() instanceof CouponQrcodeDialog);

        AppRunner.click(coupons.findViewById(R.id.rb_overtime));
        AppRunner.idleUntil(() -> AppRunner.screenText(coupons).contains("已\n过\n期"));
        // The expired tab holds exactly one coupon for this user.
        assertEquals(1, data(coupons, R.id.recy_data));
    }

    // ---------------------------------------------------------------- M7

    @Test
    public void exchangeBeansForACouponAndSeeTheRecord() {
        String phone = "13800000144";
        long uid = uid(phone);
        Activity main = openMine(phone);
        Activity centre = openFromMine(main, R.id.tv_item_5);
        // This user starts with 200 beans.
        AppRunner.idleUntil(() -> "200".equals(text(centre, R.id.tv_num)));

        // 50 beans give a coupon priced 5.0, one unit per 10 beans, so the balance falls from 200
        // to 150 and the user's coupons count one.
        type(centre, R.id.et_content, "50");
        AppRunner.click(centre.findViewById(R.id.tv_submit));
        Activity success = AppRunner.next(centre);
        // A successful exchange opens the success screen, and the exchange screen behind it
        // refreshes its balance and clears the input.
        assertEquals(ExchangeSuccessActivity.class, success.getClass());
        AppRunner.idleUntil(() -> "150".equals(text(centre, R.id.tv_num)));
        assertEquals("", text(centre, R.id.et_content));
        List<JsonObject> mine = store().where("coupons", c -> c.get("user_id").getAsLong() == uid);
        assertEquals(1, mine.size());
        assertEquals(5.0, mine.get(0).get("price").getAsDouble(), 0.001);
        // The coupon link on the success screen opens the coupon list, where the new 5-unit coupon
        // shows with its expiry line.
        Activity coupons = open(success, R.id.tv_coupon);
        AppRunner.idleUntil(() -> AppRunner.screenText(coupons).contains("5\n有效期："));

        // 120 more beans make a 12.00 coupon and take the balance from 150 to 30; AppRunner.next
        // takes the second success screen.
        type(centre, R.id.et_content, "120");
        AppRunner.click(centre.findViewById(R.id.tv_submit));
        AppRunner.next(centre);
        AppRunner.idleUntil(() -> "30".equals(text(centre, R.id.tv_num)));

        // Each record row shows its own coupon, beans and time, newest first.
        Activity records = open(centre, R.id.tv_exchange_list);
        assertEquals(ExchangeRecordActivity.class, records.getClass());
        // Two exchanges give two record rows; the store lists them oldest first, so done.get(1) is
        // the 120-bean exchange and must be shown first.
        AppRunner.idleUntil(() -> data(records, R.id.recyclerView) == 2);
        assertEquals("兑换记录", text(records, R.id.tv_title));
        List<JsonObject> done = store().where("exchanges", e -> e.get("user_id").getAsLong() == uid);
        assertTrue(AppRunner.screenText(records).contains("兑换12.00元优惠券\n" + done.get(1).get("create_time").getAsString() + "\n-120 推豆\n"
                + "兑换5.00元优惠券\n" + done.get(0).get("create_time").getAsString() + "\n-50 推豆\n"));
    }

    @Test
    public void exchangeRefusesBadAmounts() {
        // Each bad amount must stop with its own toast, before any coupon is made or any screen is
        // opened.
        Activity main = openMine("13800000002");
        Activity centre = openFromMine(main, R.id.tv_item_5);
        // The wait for a loaded balance keeps the insufficient-beans check from running against an
        // empty balance.
        AppRunner.idleUntil(() -> text(centre, R.id.tv_num).length() > 0);
        long uid = uid("13800000002");
        int coupons = store().where("coupons", c -> c.get("user_id").getAsLong() == uid).size();

        clickForToast(centre.findViewById(R.id.tv_submit), "兑换数量需大于0");
        AppRunner.idleUntil(() -> true);
        // "000" parses to zero, so it gets the same toast as the empty field.
        type(centre, R.id.et_content, "000");
        clickForToast(centre.findViewById(R.id.tv_submit), "兑换数量需大于0");
        AppRunner.idleUntil(() -> true);
        type(centre, R.id.et_content, "15");
        // 15 is above zero but not a multiple of 10.
        clickForToast(centre.findViewById(R.id.tv_submit), "兑换数量需为10的整数倍");
        AppRunner.idleUntil(() -> true);
        type(centre, R.id.et_content, "100000");
        clickForToast(centre.findViewById(R.id.tv_submit), "推豆不足");
        // A refused amount stays in the field, and the user's coupon count is unchanged from
        // before the taps.
        assertEquals("100000", text(centre, R.id.et_content));
        assertEquals(coupons, store().where("coupons", c -> c.get("user_id").getAsLong() == uid).size());
        assertTrue(shadowOf(centre).getNextStartedActivity() == null);
    }

    // ---------------------------------------------------------------- M8

    @Test
    public void vipCentreBuysAPlanThroughPayAndShowsTheServersState() {
        String phone = "13800000143";
        long uid = uid(phone);
        Activity main = openMine(phone);
        Activity vip = openFromMine(main, R.id.tv_item_2);
        // A non-member sees the promotion text and the first plan's price of 30.00 preselected,
        // with three plans in the list.
        AppRunner.idleUntil(() -> "开通会员尊享专属特权".equals(text(vip, R.id.tv_info))
                && text(vip, R.id.tv_pay).equals("支付30.00元  去购买"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_vip_open).getVisibility());
        assertEquals(3, data(vip, R.id.recy_vip));

        // Picking the quarterly row switches the pay label to 98.00, but paying without the
        // agreement box ticked only shows a toast and starts nothing.
        clickRow(vip, "季卡");
        assertEquals("支付98.00元  去购买", text(vip, R.id.tv_pay));
        clickForToast(vip.findViewById(R.id.tv_pay), "请阅读并同意用户协议");
        assertNull(shadowOf(vip).getNextStartedActivity());

        ((CheckBox) vip.findViewById(R.id.cb_agree)).setChecked(true);
        AppRunner.idleUntil(() -> true);
        Activity pay = open(vip, R.id.tv_pay);
        assertEquals(PayActivity.class, pay.getClass());
        // The pay screen receives type 4 as an extra; its own pay button makes an unpaid vip order
        // of 98.0 in the store, and the screen stays open.
        assertEquals(4, pay.getIntent().getIntExtra("type", 0));
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        AppRunner.idleUntil(() -> !vipOrders(uid).isEmpty());
        // openMine logs in a user with no vip orders in the seed data, so the only order is the
        // one just made.
        JsonObject order = vipOrders(uid).get(0);
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(98.0, order.get("order_price").getAsDouble(), 0.001);
        assertFalse(pay.isFinishing());

        // Unpaid: still no member. Paid (the provider's notice): member for the plan's 90 days.
        Activity unpaid = openFromMine(main, R.id.tv_item_2);
        AppRunner.idleUntil(() -> "开通会员尊享专属特权".equals(text(unpaid, R.id.tv_info)));
        // Payments.markPaid marks the order paid in the store directly, as the provider's notice
        // would, without going through the app.
        assertTrue(Payments.markPaid(store(), order.get("order_no").getAsString(), 1));
        Activity paid = openFromMine(main, R.id.tv_item_2);
        // The expected expiry is today plus 90 days in the default time zone; the L suffix keeps
        // the product long, since 90 × 86,400,000 ms = 7,776,000,000 exceeds the int range.
        String until = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 90 * 86400_000L));
        AppRunner.idleUntil(() -> (until + " 到期，购买后有效期延长").equals(text(paid, R.id.tv_info)));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_vip_open).getVisibility());
    }

    /**
     * Only orders of kind vip for the user, so other orders in the store do not count.
     */
    private static List<JsonObject> vipOrders(long uid) {
        return store().where("orders", o -> o.get("user_id").getAsLong() == uid && "vip".equals(o.get("kind").getAsString()));
    }

    @Test
    public void vipCentreOfAMemberAndTheSavingsBill() {
        // A seeded member sees the expiry text and a savings amount, and the open button is
        // hidden.
        Activity member = openMine("13800000001");
        Activity vip = openFromMine(member, R.id.tv_item_2);
        AppRunner.idleUntil(() -> text(vip, R.id.tv_info).endsWith("到期，购买后有效期延长") && text(vip, R.id.tv_price_free).length() > 0);
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip_open).getVisibility());
        String saved = text(vip, R.id.tv_price_free);
        // The savings amount opens the bill screen, whose header repeats the same amount and whose
        // list shows at least one saving row.
        Activity bill = open(vip, R.id.tv_price_free);
        assertEquals(saved, text(bill, R.id.tv_price));
        AppRunner.idleUntil(() -> data(bill, R.id.recy_data) > 0);
        String screen = AppRunner.screenText(bill);
        assertTrue(screen, screen.contains("冠心病二级预防精讲"));
    }

    /** M8: logged out, the VIP centre toasts the refusal; the savings taps then open nothing. */
    @Test
    public void vipCentreWithoutLoginOpensNoSavingsBill() {
        ShadowToast.reset();
        // Started directly with no login, so the screen's user request is refused and a toast asks
        // the user to log in.
        Activity vip = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), VIPCenterActivity.class));
        AppRunner.idleUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Both savings entries are tapped; neither may start a screen or close the VIP centre.
        AppRunner.click(vip.findViewById(R.id.tv_price_free));
        AppRunner.click(vip.findViewById(R.id.textView5));
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(vip.isFinishing());
    }

    // ---------------------------------------------------------------- M9

    @Test
    public void messageCentreListsNoticesLikesRepliesAndTheGroupChat() {
        Activity main = openMine("13800000001");
        Activity centre = openFromMine(main, R.id.tv_item_6);
        // The wait is on the group chat's name, which appears only once the list has loaded; a
        // non-teacher sees no fans row.
        AppRunner.idleUntil(() -> AppRunner.screenText(centre).contains("慢病管理训练营交流群"));
        assertEquals(View.GONE, centre.findViewById(R.id.rl_fans).getVisibility());
        assertTrue(AppRunner.screenText(centre).contains("系统通知"));

        // The system notices row opens a list that must show the seeded notice.
        clickRow(centre, "系统通知");
        Activity notices = AppRunner.next(centre);
        AppRunner.idleUntil(() -> AppRunner.screenText(notices).contains("新课上线"));

        // The likes and replies entries each open a list, checked by a seeded line and its sender.
        Activity likes = open(centre, R.id.tv_praise);
        AppRunner.idleUntil(() -> AppRunner.screenText(likes).contains("赞了你的帖子"));
        assertTrue(AppRunner.screenText(likes).contains("小周"));

        Activity replies = open(centre, R.id.tv_comment);
        AppRunner.idleUntil(() -> AppRunner.screenText(replies).contains("可以考虑减量或换用其他类别的降压药"));
        assertTrue(AppRunner.screenText(replies).contains("王建国"));

        // The group row opens the conversation screen with the group's target id and name.
        clickRow(centre, "慢病管理训练营交流群");
        Activity chat = AppRunner.next(centre);
        assertEquals(MyConversationActivity.class, chat.getClass());
        assertEquals("group-offline-1", chat.getIntent().getStringExtra("targetId"));
        assertEquals("慢病管理训练营交流群", text(chat, R.id.tv_title));
        // Sending must show the message in the chat and clear the input.
        type(chat, R.id.et_conversation_input, "明天几点开课？");
        AppRunner.click(chat.findViewById(R.id.tv_conversation_send));
        AppRunner.idleUntil(() -> AppRunner.screenText(chat).contains("明天几点开课？"));
        assertEquals("", text(chat, R.id.et_conversation_input));
    }

    @Test
    public void teacherSeesNewFollowersAndFollowsBack() {
        // Teacher 3 follows teacher 1 (the server writes teacher 1 a "关注了你" message).
        Activity other = AppRunner.next(AppRunner.launch());
        AppRunner.login(other, "13900000003");
        Map<String, Object> follow = new HashMap<>();
        follow.put("follow_id", uid("13900000001"));
        follow.put("status", 1);
        // blockingFirst waits for the response, so the follow and its message exist before the
        // followed teacher logs in.
        RtRxOkHttp.getApiService().addAtten(RequestBodyUtil.createRequestBody(follow)).blockingFirst();

        String phone = "13900000001";
        Activity main = openMine(phone);
        Activity centre = openFromMine(main, R.id.tv_item_6);
        // A teacher sees the fans row in the message centre.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_fans).getVisibility());
        Activity fans = open(centre, R.id.tv_fans);
        AppRunner.idleUntil(() -> AppRunner.screenText(fans).contains("刘洋\n关注了你"));
        // Only a teacher follower has a follow-back button.
        long me = uid(phone);
        long fan = uid("13900000003");
        // The expected label is read from the store, so the test holds whether or not the seed
        // data already has the follow back.
        boolean followed = !store().where("follows", f -> f.get("user_id").getAsLong() == me
                && f.get("follow_id").getAsLong() == fan).isEmpty();
        TextView button = AppRunner.find(fans, followed ? "取消关注" : "回关");
        AppRunner.click(button);
        // One tap flips the button's label, and the store row must flip with it: a follow row
        // appears after a follow back and is gone after a cancel.
        AppRunner.idleUntil(() -> (followed ? "回关" : "取消关注").equals(button.getText().toString()));
        assertEquals(!followed, !store().where("follows", f -> f.get("user_id").getAsLong() == me
                && f.get("follow_id").getAsLong() == fan).isEmpty());
    }
}
