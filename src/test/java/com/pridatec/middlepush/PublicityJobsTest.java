/*
 * Drives the promotion screens under Robolectric against the seeded team in the stub store,
 * opening each one from the app's start through login, the mine tab and its promotion entry. The
 * tests check the overview labels and totals, the team order list with its settled filter and
 * details, team drill-down and sorting, the invite link and its QR image, and binding WeChat and
 * Alipay for payouts. Helpers find views by their shown text and wait on toasts. The store is read
 * both to check what the screens saved and to learn the captcha and SMS codes the server issued.
 */
package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridatec.middlepush.activity.mine.publicity.BindAlipayActivity;
import com.pridatec.middlepush.activity.mine.publicity.MineTeamActivity;
import com.pridatec.middlepush.activity.mine.publicity.PublicityOrderDetailsActivity;
import com.pridatec.middlepush.activity.mine.publicity.WithdrawalActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.fragment.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.Store;

/**
 * The promotion jobs (P1-P5), from the program's start through the mine tab's promotion entry.
 * Seed team: 赵团长 (13800000141, group level 2) -> 钱小团 (142, level 1) -> 孙推广 (143, level 0).
 */
@RunWith(RobolectricTestRunner.class)
public class PublicityJobsTest {
    /**
     * Starts the stub server once for the class; reset() restores its state before each test.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    @Before
    public void reset() {
        AppRunner.reset();
    }


    /** From the start, logged in with the phone, through the mine tab to the promotion centre. */
    private static Activity openPromotion(String phone) {
        // The main screen is the one the launch screen opens, and login happens on it before the
        // mine tab is clicked.
        Activity main = AppRunner.next(AppRunner.launch());
        AppRunner.login(main, phone);
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        View[] mine = new View[1];
        // The fragment is looked up again on every wait pass because it exists only after the tab
        // click; the wait ends once it is visible and shows the user name.
        AppRunner.idleUntil(() -> {
            MineFragment f = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mine");
            mine[0] = f != null && f.isVisible() ? f.getView() : null;
            return mine[0] != null && ((TextView) mine[0].findViewById(R.id.tv_user)).getText().length() > 0;
        });
        // The promotion entry opens the promotion home, which counts as loaded once both the role
        // tag and the user name are filled.
        AppRunner.click(mine[0].findViewById(R.id.tv_item_4));
        Activity home = AppRunner.next(main);
        AppRunner.idleUntil(() -> text(home, R.id.tv_tag).length() > 0 && text(home, R.id.tv_username).length() > 0);
        return home;
    }

    private static Activity open(Activity from, int viewId) {
        // Clicks the view, then returns the activity that the click started from this screen.
        AppRunner.click(from.findViewById(viewId));
        return AppRunner.next(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks the view and waits for the toast with the text. */
    private static void clickForToast(View view, String text) {
        // Clearing first stops an earlier toast with the same text from ending the wait;
        // String.valueOf turns a missing toast into "null", so the wait simply goes on.
        ShadowToast.reset();
        AppRunner.click(view);
        AppRunner.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Clicks the list row (of the screen or dialog view tree) that shows the text. */
    private static void clickRow(View root, String text) {
        // Climbs from the matched text to the view whose parent is the RecyclerView, so that the
        // click lands on the whole row.
        View v = find(root, text);
        assertNotNull("no \"" + text + "\"", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        AppRunner.click(v);
    }

    private static View find(View v, String text) {
        // A hidden view ends the search of its whole subtree; otherwise it returns the first exact
        // text match in depth-first order, or null.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- P1

    @Test
    public void promotionOverviewOfALeader() {
        Activity home = openPromotion("13800000141");
        assertEquals("团长", text(home, R.id.tv_tag));
        assertEquals("赵团长", text(home, R.id.tv_username));
        assertEquals("LV.3", text(home, R.id.tv_user_level));
        assertEquals("总现金收益（元）", text(home, R.id.tv_earnings_total_info));
        // A leader's total is cash, in yuan; a promoter's total is counted in another unit, as the
        // next test checks.
        assertEquals("26.80", text(home, R.id.tv_earnings_total));
        assertEquals("1", text(home, R.id.tv_people_num));
        assertEquals("2", text(home, R.id.tv_order_num));
        assertTrue(text(home, R.id.tv_info).contains("现金收益"));
        // For a leader, tapping the total opens the withdrawal screen.
        assertEquals(WithdrawalActivity.class, open(home, R.id.tv_earnings_total).getClass());
    }

    @Test
    public void promotionOverviewOfAPromoterHasNoWithdrawal() {
        Activity home = openPromotion("13800000143");
        assertEquals("推广员", text(home, R.id.tv_tag));
        assertEquals("总推豆收益（个）", text(home, R.id.tv_earnings_total_info));
        assertEquals("0", text(home, R.id.tv_earnings_total));
        AppRunner.click(home.findViewById(R.id.tv_earnings_total));
        AppRunner.idleUntil(() -> true);
        // For a promoter the same tap starts no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- P2

    @Test
    public void teamOrdersFilterAndDetails() {
        Activity home = openPromotion("13800000141");
        Activity orders = open(home, R.id.tv_order);
        // Waits for the newer order number to show; the list then holds two orders.
        AppRunner.idleUntil(() -> AppRunner.screenText(orders).contains("订单号: 20240412100000201412"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) orders.findViewById(R.id.recy_data)).getAdapter()).getData().size());

        // The settled filter is itself a list row, so clickRow picks it; it drops the unsettled
        // order and keeps the other.
        clickRow(orders.getWindow().getDecorView(), "已结算");
        AppRunner.idleUntil(() -> !AppRunner.screenText(orders).contains("订单号: 20240412100000201412"));
        assertTrue(AppRunner.screenText(orders).contains("订单号: 20240310100000201411"));

        clickRow(orders.getWindow().getDecorView(), "订单号: 20240310100000201411");
        Activity details = AppRunner.next(orders);
        assertEquals(PublicityOrderDetailsActivity.class, details.getClass());
        AppRunner.idleUntil(() -> "20240310100000201411".equals(text(details, R.id.tv_order_number)));
        assertEquals("冠心病二级预防精讲", text(details, R.id.tv_course_title));
        assertEquals("¥ 199.00", text(details, R.id.tv_course_price));
        // A commission of 19.90 is 10% of the 199.00 price.
        assertEquals("¥ 19.90", text(details, R.id.tv_commission_amount));
        assertEquals("10%", text(details, R.id.tv_commission_ratio));
        assertEquals("来自钱小团的购买", text(details, R.id.tv_order_source));
        assertEquals("微信支付", text(details, R.id.tv_pay_type));
    }

    // ---------------------------------------------------------------- P3

    @Test
    public void teamDrillsIntoAMemberWhoLeadsATeam() {
        Activity home = openPromotion("13800000141");
        Activity team = open(home, R.id.tv_team);
        AppRunner.idleUntil(() -> AppRunner.screenText(team).contains("钱小团"));
        assertEquals("我的团队", text(team, R.id.tv_title));
        // A member who leads a team shows the small-leader label in the list.
        assertTrue(AppRunner.screenText(team).contains("小团长"));

        clickRow(team.getWindow().getDecorView(), "钱小团");
        Activity sub = AppRunner.next(team);
        assertEquals(MineTeamActivity.class, sub.getClass());
        // The sub-team screen's title names the member whose team it lists.
        assertEquals("钱小团的团队", text(sub, R.id.tv_title));
        AppRunner.idleUntil(() -> AppRunner.screenText(sub).contains("孙推广"));
        assertTrue(AppRunner.screenText(sub).contains("推广员"));

        // 孙推广 is a promoter with no team below: the tap opens nothing.
        clickRow(sub.getWindow().getDecorView(), "孙推广");
        // After clicking a promoter's row, the check below makes sure no screen was started.
        AppRunner.idleUntil(() -> true);
        assertNull(shadowOf(sub).getNextStartedActivity());
    }

    @Test
    public void teamSortsByTimeAndIncome() {
        Activity home = openPromotion("13800000001");
        Activity team = open(home, R.id.tv_team);
        AppRunner.idleUntil(() -> AppRunner.screenText(team).contains("小周") && AppRunner.screenText(team).contains("康宁大药房"));
        // Newest first: 康宁大药房 joined after 小周.
        assertTrue(before(team, "康宁大药房", "小周"));
        // Sorting by time reverses the default newest-first order.
        AppRunner.click(team.findViewById(R.id.tv_sort_time));
        AppRunner.idleUntil(() -> before(team, "小周", "康宁大药房"));
        AppRunner.idleUntil(() -> true);
        // The first commission sort puts the higher earner first, and a second click reverses that
        // order.
        AppRunner.click(team.findViewById(R.id.tv_sort_commission));
        // 小周's purchase earned more than 康宁大药房's.
        AppRunner.idleUntil(() -> before(team, "小周", "康宁大药房"));
        AppRunner.idleUntil(() -> true);
        AppRunner.click(team.findViewById(R.id.tv_sort_commission));
        AppRunner.idleUntil(() -> before(team, "康宁大药房", "小周"));

        // Members without a team of their own open nothing.
        clickRow(team.getWindow().getDecorView(), "小周");
        AppRunner.idleUntil(() -> true);
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    private static boolean before(Activity a, String first, String second) {
        String s = AppRunner.screenText(a);
        // Both texts must be on screen, and the first occurrence of the one must come before the
        // first occurrence of the other.
        return s.contains(first) && s.contains(second) && s.indexOf(first) < s.indexOf(second);
    }

    // ---------------------------------------------------------------- P4

    @Test
    public void inviteShowsTheQrOfTheShareLinkCopiesAndSavesIt() throws Exception {
        Activity home = openPromotion("13800000142");
        Activity share = open(home, R.id.tv_share);
        String[] qrPath = new String[1];
        AppRunner.idleUntil(() -> {
            for (String line : AppRunner.server().log()) {
                // Takes the path after the request's method from each log line, up to the next
                // space, and the last matching line wins; for example "GET /qr/invite-a.png
                // HTTP/1.1" gives "/qr/invite-a.png". A line with no space after the path throws.
                int k = line.indexOf("GET /qr/invite-");
                if (k >= 0) qrPath[0] = line.substring(k + 4, line.indexOf(' ', k + 4));
            }
            return qrPath[0] != null;
        });

        AppRunner.click(share.findViewById(R.id.tv_share));
        // Waits until the newest dialog is the share dialog before looking for rows inside it.
        AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRunner.idleUntil(() -> true);
        ShadowToast.reset();
        // Copying the link must close the dialog as well as fill the clipboard.
        clickRow(dialog.getWindow().getDecorView(), "复制链接");
        AppRunner.idleUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(AppRunner.server().baseUrl() + "/h5/share?data="));
        // The link must equal the text decoded from the QR image the screen fetched, fetched again
        // here from the same server path.
        assertEquals(link, decodeQr(AppRunner.server().baseUrl() + qrPath[0]));

        // The write permission is granted first, so that the save goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowToast.reset();
        AppRunner.click(share.findViewById(R.id.tv_save));
        AppRunner.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存至"));
        // Everything after the saved-to prefix in the toast is the file's path, and that file must
        // exist and not be empty.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("已保存至".length()));
        assertTrue(saved.getPath(), saved.isFile() && saved.length() > 0);
    }

    private static String decodeQr(String url) throws Exception {
        BufferedImage image;
        try (InputStream in = new URL(url).openStream()) {
            image = ImageIO.read(in);
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        // Fetches the image, reads its pixels as packed RGB and decodes them with ZXing's QR
        // reader, which throws when no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    // ---------------------------------------------------------------- P5

    @Test
    public void payoutBindsWechatThroughUmeng() {
        Activity home = openPromotion("13800000141");
        Activity withdrawal = open(home, R.id.tv_earnings_total);
        AppRunner.idleUntil(() -> text(withdrawal, R.id.tv_wechat_state).length() > 0);
        assertEquals("未绑定", text(withdrawal, R.id.tv_wechat_state));

        // Without the property set, the bind tap ends in the toast asking to install the WeChat
        // client.
        clickForToast(withdrawal.findViewById(R.id.rl_wechat), "请安装微信客户端");
        AppRunner.idleUntil(() -> true);

        // The property holds the openid that binding saves, as checked below; it is cleared in
        // finally so that no later test sees it.
        System.setProperty("middlepush.wechat.openid", "wx-openid-zhao");
        try {
            AppRunner.click(withdrawal.findViewById(R.id.rl_wechat));
            AppRunner.idleUntil(() -> "已绑定".equals(text(withdrawal, R.id.tv_wechat_state)));
        } finally {
            System.clearProperty("middlepush.wechat.openid");
        }
        assertEquals("wx-openid-zhao", store().userByPhone("13800000141").get("wechat_openid").getAsString());
    }

    @Test
    public void payoutBindsAlipayWithTheSmsCode() {
        String phone = "13800000142";
        Activity home = openPromotion(phone);
        // 钱小团 leads a small team: the withdrawal entry is open.
        Activity withdrawal = open(home, R.id.tv_earnings_total);
        AppRunner.idleUntil(() -> "未绑定".equals(text(withdrawal, R.id.tv_alipay_state)));
        Activity bind = open(withdrawal, R.id.rl_alipay);
        assertEquals(BindAlipayActivity.class, bind.getClass());
        // The device id is the key the store uses for the captcha issued to this screen.
        String device = App.getInstance().getMid();
        // Waits until the bind button is visible and a captcha has been issued for the device.
        AppRunner.idleUntil(() -> bind.findViewById(R.id.tv_bind).getVisibility() == View.VISIBLE
                && store().captchaCode(device) != null);

        // With every field empty, the real name is asked for first.
        clickForToast(bind.findViewById(R.id.tv_bind), "请输入真实姓名");
        AppRunner.idleUntil(() -> true);
        type(bind, R.id.et_name, "钱小团");
        type(bind, R.id.et_phone, phone);
        // Requesting the SMS code first needs the image code, which the test then reads from the
        // store.
        clickForToast(bind.findViewById(R.id.tv_code), "请输入图形验证码");
        AppRunner.idleUntil(() -> true);
        type(bind, R.id.et_img_code, store().captchaCode(device));
        AppRunner.click(bind.findViewById(R.id.tv_code));
        AppRunner.idleUntil(() -> store().smsCode(phone) != null);
        AppRunner.idleUntil(() -> true);

        // Picks a code certain to differ from the one issued: "1111" if the real code is "0000",
        // otherwise "0000".
        type(bind, R.id.et_code, "0000".equals(store().smsCode(phone)) ? "1111" : "0000");
        clickForToast(bind.findViewById(R.id.tv_bind), "验证码错误");
        assertFalse(bind.isFinishing());
        AppRunner.idleUntil(() -> true);

        // The real code binds, closes the screen, and stores the name and phone on the user.
        type(bind, R.id.et_code, store().smsCode(phone));
        clickForToast(bind.findViewById(R.id.tv_bind), "绑定成功");
        assertTrue(bind.isFinishing());
        JsonObject me = store().userByPhone(phone);
        assertEquals("钱小团", me.get("alipay_name").getAsString());
        assertEquals(phone, me.get("alipay_phone").getAsString());

        Activity again = open(withdrawal, R.id.rl_alipay);
        AppRunner.idleUntil(() -> "钱小团".equals(text(again, R.id.et_name)));
        assertEquals(phone, text(again, R.id.et_phone));
        // Once bound, reopening shows the saved details with the name locked and the bind button
        // gone.
        assertFalse(again.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_bind).getVisibility());
    }
}
