/*
 * Drives the goods, order and payment screens under Robolectric against the stub server, then
 * checks both what the screens show and the order records in the server's store. Each test logs in
 * its own user, often creates orders straight through the app's API service with api() and body(),
 * and moves orders forward by editing the store: Payments.markPaid pays an order and ship() ships
 * it. The store hands out live JSON objects, so an order fetched once also shows the changes the
 * screens make later. Screens are reached either by starting an intent by hand or by clicking
 * through from another screen. The view helpers at the bottom find list rows, dialog buttons and
 * indicator tabs by their shown text.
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
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pridatec.middlepush.activity.good.GoodConfirmOrderActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.order.OrderActivity;
import com.pridatec.middlepush.activity.order.OrderCourseEvaluationActivity;
import com.pridatec.middlepush.activity.order.OrderCourseOffLineDetailsActivity;
import com.pridatec.middlepush.activity.order.OrderCourseOnLineDetailsActivity;
import com.pridatec.middlepush.activity.order.OrderGoodsDetailsActivity;
import com.pridatec.middlepush.activity.order.OrderGoodsEvaluationActivity;
import com.pridatec.middlepush.activity.order.OrderRefundActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.app.AccountConstant;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.fragment.order.CourseOffLineFragment;
import com.pridatec.middlepush.fragment.order.CourseOnLineFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.sellalin.mclibrary.views.RatingBar;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.Payments;
import stubserver.Store;

/**
 * Goods, orders and payment (G1-G8): goods details, buying goods, PayActivity with WeChat and
 * Alipay (both answer unpaid here; a test pays through Payments.markPaid), the order lists, order
 * details, cancel / delete / receipt, refund and reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Starts the shared stub server once for the whole class; reset() then runs before every
     * single test.
     */
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    /**
     * Every test starts from the reset server state, and each test logs in with its own phone, so
     * order() and store().first() never pick up another test's orders.
     */
    @Before
    public void reset() {
        AppRunner.reset();
    }

    /** What PayActivity shows for an answer that is not "paid". */
    private static final java.util.List<String> NOT_PAID = java.util.Arrays.asList("支付失败", "已取消支付", "支付结果确认中");


    /** G1: goods details show the name, counts, description images and the reviews tab. */
    @Test
    public void goodsDetails() {
        // The goods id goes in as a string extra, and the screen loads on its own, so the test
        // waits for the goods name before it reads anything.
        Activity goods = AppRunner.start(intent(GoodDetailsActivity.class).putExtra("id", "1"));
        AppRunner.idleUntil(() -> AppRunner.screenText(goods).contains("上臂式电子血压计"));
        String shown = AppRunner.screenText(goods);
        JsonObject g = store().find("goods", 1);
        // The buyer count shown is the sum of the store's actual_buyers and virtual_buyers, with
        // num() reading a missing field as 0; for example, 10 actual and 5 virtual buyers must
        // show as 15 followed by the purchase label.
        assertTrue(shown, shown.contains("199.00") && shown.contains((num(g, "actual_buyers") + num(g, "virtual_buyers")) + "购买"));
        // visibleWithId skips views that are not shown, so a hidden view with the same id can't be
        // picked; the shown list must hold two description images.
        assertEquals(2, ((RecyclerView) visibleWithId(goods, R.id.recy_data)).getAdapter().getItemCount());

        // The reviews tab is switched through the indicator's title view, and the seeded review
        // text only appears once that tab has loaded.
        tab(goods, "评价");
        AppRunner.idleUntil(() -> AppRunner.screenText(goods).contains("测量准确，操作简单，老人也会用。"));
    }

    /** G2: buying goods needs an address; the quantity sets the price of the server's unpaid order. */
    @Test
    public void buyGoodsWithAddressAndQuantity() {
        // login returns the numeric user id, which order() and the store lookups below use to find
        // this user's orders.
        long uid = login("13811130001");
        Activity goods = AppRunner.start(intent(GoodDetailsActivity.class).putExtra("id", "3"));
        AppRunner.idleUntil(() -> AppRunner.screenText(goods).contains("药学服务手册（第二版）"));
        AppRunner.click(goods.findViewById(R.id.tv_buy));
        // With no saved address the confirm screen still opens, but tapping buy there gives the
        // choose-address toast and starts nothing.
        Activity noAddress = AppRunner.next(goods);
        assertTrue(noAddress instanceof GoodConfirmOrderActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(noAddress).contains("药学服务手册（第二版）"));
        settle();
        AppRunner.click(noAddress.findViewById(R.id.tv_buy));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noAddress).getNextStartedActivity());

        // The address is saved through the API rather than the screens; buying again from the same
        // goods screen then opens a new confirm screen that shows it.
        api(RtRxOkHttp.getApiService().setSaveAddress(body("name", "赵收货", "phone", "13811130001", "province_id", "370000",
                "city_id", "370100", "region_id", "370102", "address", "经十路1号")));
        // Stock is read before ordering so that the fall by the ordered quantity can be checked at
        // the end.
        long stock = num(store().find("goods", 3), "stock_num");
        AppRunner.click(goods.findViewById(R.id.tv_buy));
        Activity confirm = AppRunner.next(goods);
        AppRunner.idleUntil(() -> AppRunner.screenText(confirm).contains("经十路1号") && AppRunner.screenText(confirm).contains("药学服务手册（第二版）"));
        // The clicks go +1, +1, -1, +1 from the starting quantity, a net gain of two that must
        // read 3, the same nums the server order must carry.
        AppRunner.click(confirm.findViewById(R.id.tv_num_add));
        AppRunner.click(confirm.findViewById(R.id.tv_num_add));
        AppRunner.click(confirm.findViewById(R.id.tv_num_sub));
        AppRunner.click(confirm.findViewById(R.id.tv_num_add));
        assertEquals("3", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());
        AppRunner.click(confirm.findViewById(R.id.tv_buy));
        Activity pay = AppRunner.next(confirm);
        assertTrue(pay instanceof PayActivity);
        // The pay screen shows the total for three items, 174.0, which must also be the order's
        // pay_price on the server.
        assertTrue(AppRunner.screenText(pay).contains("174.0"));
        // Tapping pay is what creates the server order, so the test waits until it appears in the
        // store before reading it.
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        AppRunner.idleUntil(() -> order(uid, "goods") != null);
        JsonObject o = order(uid, "goods");
        assertEquals("unpaid", o.get("status").getAsString());
        assertEquals(3, num(o, "nums"));
        assertEquals(174.0, o.get("pay_price").getAsDouble(), 0.001);
        // The stock falls by 3 while the order is still unpaid, so it is taken when the order is
        // placed, not when it is paid.
        assertEquals(stock - 3, num(store().find("goods", 3), "stock_num"));
    }

    /**
     * G3 with G4: an unpaid order paid from the list; Alipay and WeChat answer unpaid and the screen
     * stays; once the provider has the order paid, WeChat's answer closes the screen and the list
     * shows the new status.
     */
    @Test
    public void payFromListAlipayWechatAndPaid() {
        long uid = login("13811130002");
        // Leaves one unpaid order of one item of goods 2, using the user's saved address or a new
        // one.
        buyGoods(uid, 2, 1);
        JsonObject o = order(uid, "goods");
        // Position 2 opens OrderActivity on the page that lists these goods orders.
        Activity orders = AppRunner.start(intent(OrderActivity.class).putExtra("position", 2));
        AppRunner.idleUntil(() -> rows(orders).contains("家用血糖仪套装"));
        assertTrue(rows(orders).contains("待付款"));

        // The row's pay button only records a start intent; the test starts it by hand and keeps
        // it so it can reopen the pay screen at the end.
        AppRunner.click(rowOf(orders, "家用血糖仪套装").findViewById(R.id.tv_pay));
        Intent payOrder = shadowOf(orders).getNextStartedActivity();
        Activity pay = AppRunner.start(payOrder);
        assertTrue(AppRunner.screenText(pay).contains("128.0"));
        // The log size taken before paying marks where this attempt's server lines begin, so the
        // Alipay check below reads only the new lines.
        int logged = AppRunner.server().log().size();
        // Clearing the last toast makes the wait below end only on a toast from this payment.
        ShadowToast.reset();
        AppRunner.click(pay.findViewById(R.id.iv_alipay));
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        AppRunner.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any of the three not-paid texts is accepted, since the unpaid answer can surface as
        // failed, cancelled or still confirming.
        assertTrue(ShadowToast.getTextOfLatestToast(), NOT_PAID.contains(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.join("\n", AppRunner.server().log().subList(logged, AppRunner.server().log().size()))
                .contains("Alipay request for order " + o.get("order_no").getAsString()));
        assertFalse(pay.isFinishing());

        AppRunner.click(pay.findViewById(R.id.iv_wechat));
        AppRunner.click(pay.findViewById(R.id.tv_pay));
        // WeChat pay only sends a request to the server; its answer is then delivered by
        // wechatAnswers, here as a user cancel.
        AppRunner.idleUntil(() -> AppRunner.server().log().stream().anyMatch(l -> l.contains("WeChat pay request for order " + o.get("order_no").getAsString())));
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // A cancelled answer changes nothing on the server: the order stays unpaid and the pay
        // screen stays open.
        assertEquals("unpaid", order(uid, "goods").get("status").getAsString());

        // With the order marked paid in the store, the OK answer shows the success toast, closes
        // the screen with RESULT_OK, and the list reloads to the awaiting-shipment status.
        assertTrue(Payments.markPaid(store(), o.get("order_no").getAsString(), 1));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        AppRunner.idleUntil(() -> rows(orders).contains("待发货"));
        assertFalse(rows(orders).contains("待付款"));

        // The server refuses to pay the order again.
        Activity stale = AppRunner.start(payOrder);
        // The kept intent opens a fresh pay screen for an order that is now paid, and the server's
        // refusal comes back as a toast.
        AppRunner.click(stale.findViewById(R.id.tv_pay));
        AppRunner.idleUntil(() -> "订单状态不允许支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** G4: from the mine tab, the online course orders by status tab and the offline course orders. */
    @Test
    public void orderListsByStatusFromMine() {
        long uid = login("13811130003");
        // Creates two online course orders, for courses 5 and 4, then cancels the one for course
        // 4; one offline order is paid and a second left unpaid, so each status tab has rows to
        // show and rows to hide.
        api(RtRxOkHttp.getApiService().setCourseWechatPay(body("id", "5", "type", "1")));
        api(RtRxOkHttp.getApiService().setCourseWechatPay(body("id", "4", "type", "1")));
        // The course 4 order supplies both the id for the cancel call and the order number checked
        // on its details screen.
        JsonObject seckill = store().first("orders", x -> num(x, "user_id") == uid && num(x, "course_id") == 4);
        api(RtRxOkHttp.getApiService().setCourseOrderCancel(body("id", seckill.get("id").getAsString())));
        api(RtRxOkHttp.getApiService().setCourseOfflineWechatPay(body("id", "1", "type", "1")));
        assertTrue(Payments.markPaid(store(), order(uid, "offline").get("order_no").getAsString(), 1));
        api(RtRxOkHttp.getApiService().setCourseOfflineWechatPay(body("id", "2", "type", "1")));

        // launch() gives the start screen, and next() gives the main screen it opens.
        Activity main = AppRunner.next(AppRunner.launch());
        AppRunner.click(main.findViewById(R.id.tv_tab_5));
        // The mine fragment exists only after the tab click, so the wait ends once it is visible
        // and shows the user name.
        AppRunner.idleUntil(() -> mine(main) != null && ((TextView) mine(main).findViewById(R.id.tv_user)).getText().length() > 0);
        AppRunner.click(mine(main).findViewById(R.id.tv_order_1));
        Activity orders = AppRunner.next(main);
        // page() takes the fragment's own view, so rows() reads only this page's list and not the
        // other pages'.
        View online = page(orders, CourseOnLineFragment.class);
        AppRunner.idleUntil(() -> rows(online).contains("慢阻肺吸入装置实操"));
        assertTrue(rows(online).contains("药店慢病会员管理实务"));

        // The unpaid tab hides the cancelled course order; the cancelled tab then hides the unpaid
        // one and shows the cancelled label.
        AppRunner.click(online.findViewById(R.id.rb_unpay));
        AppRunner.idleUntil(() -> !rows(online).contains("慢阻肺吸入装置实操"));
        assertTrue(rows(online).contains("药店慢病会员管理实务"));
        AppRunner.click(online.findViewById(R.id.rb_cancel));
        AppRunner.idleUntil(() -> !rows(online).contains("药店慢病会员管理实务"));
        assertTrue(rows(online).contains("已取消"));
        assertTrue(rows(online).contains("慢阻肺吸入装置实操"));

        // The row opens the order details.
        AppRunner.click(rowOf(orders, "慢阻肺吸入装置实操"));
        Activity details = AppRunner.next(orders);
        assertTrue(details instanceof OrderCourseOnLineDetailsActivity);
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains(seckill.get("order_no").getAsString()));

        AppRunner.click(mine(main).findViewById(R.id.tv_order_2));
        Activity offlineOrders = AppRunner.next(main);
        View offline = page(offlineOrders, CourseOffLineFragment.class);
        AppRunner.idleUntil(() -> rows(offline).contains("基层慢病管理训练营") && rows(offline).contains("药店店长实战营"));
        // The completed tab keeps only the paid offline order and drops the unpaid one.
        AppRunner.click(offline.findViewById(R.id.rb_complete));
        AppRunner.idleUntil(() -> !rows(offline).contains("药店店长实战营"));
        assertTrue(rows(offline).contains("基层慢病管理训练营"));
        AppRunner.click(rowOf(offlineOrders, "基层慢病管理训练营"));
        Activity offlineDetails = AppRunner.next(offlineOrders);
        assertTrue(offlineDetails instanceof OrderCourseOffLineDetailsActivity);
        // order(uid, "offline") is expected to return the order paid above, since it is the one
        // whose number was used there.
        String paidNo = order(uid, "offline").get("order_no").getAsString();
        AppRunner.idleUntil(() -> AppRunner.screenText(offlineDetails).contains(paidNo));
    }

    /** G5: shipped goods show the express company and number; the number copies to the clipboard. */
    @Test
    public void goodsOrderDetailsCopyTrackingNumber() {
        long uid = login("13811130004");
        buyGoods(uid, 1, 1);
        JsonObject o = order(uid, "goods");
        // Paid with type 2, which the details screen must show as Alipay; ship() then adds the
        // courier and the tracking number.
        assertTrue(Payments.markPaid(store(), o.get("order_no").getAsString(), 2));
        ship(o, "圆通速递", "YT5566778899");
        // orderId goes in as an int extra here, unlike the string id the goods screen takes.
        Activity details = AppRunner.start(intent(OrderGoodsDetailsActivity.class).putExtra("orderId", o.get("id").getAsInt()));
        AppRunner.idleUntil(() -> AppRunner.screenText(details).contains("YT5566778899"));
        String shown = AppRunner.screenText(details);
        assertTrue(shown, shown.contains("待收货") && shown.contains("圆通速递") && shown.contains("赵收货") && shown.contains("支付宝"));
        AppRunner.click(details.findViewById(R.id.tv_express_number_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy button must put exactly the tracking number into the clipboard's first item.
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YT5566778899", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** G6: cancel then delete an unpaid order, confirm receipt of a shipped one; the list follows the server. */
    @Test
    public void cancelDeleteAndConfirmReceipt() {
        long uid = login("13811130005");
        // Two items of goods 3, left unpaid; this same JsonObject later shows the status and
        // deleted flag that the screens set.
        buyGoods(uid, 3, 2);
        JsonObject unpaid = order(uid, "goods");
        Activity orders = AppRunner.start(intent(OrderActivity.class).putExtra("position", 2));
        AppRunner.idleUntil(() -> rows(orders).contains("待付款"));

        AppRunner.click(rowOf(orders, "待付款").findViewById(R.id.tv_cancel));
        // Each order action asks for confirmation in a dialog; inDialog finds its confirm button
        // among the dialogs still showing.
        AppRunner.click(inDialog("确定"));
        AppRunner.idleUntil(() -> rows(orders).contains("已取消"));
        assertEquals("cancelled", unpaid.get("status").getAsString());
        AppRunner.click(rowOf(orders, "已取消").findViewById(R.id.tv_delete));
        AppRunner.click(inDialog("确定"));
        AppRunner.idleUntil(() -> !rows(orders).contains("已取消"));
        assertTrue(unpaid.get("deleted").getAsBoolean());

        buyGoods(uid, 3, 1);
        // A second order; filtering on status unpaid picks it, because the first one is now
        // cancelled.
        JsonObject shipped = store().first("orders", x -> num(x, "user_id") == uid && "unpaid".equals(x.get("status").getAsString()));
        assertTrue(Payments.markPaid(store(), shipped.get("order_no").getAsString(), 1));
        ship(shipped, "顺丰速运", "SF0000111122");
        // The old list is closed and a new one started, so the shipped order is loaded fresh.
        AppRunner.click(orders.findViewById(R.id.iv_back));
        Activity again = AppRunner.start(intent(OrderActivity.class).putExtra("position", 2));
        AppRunner.idleUntil(() -> rows(again).contains("待收货"));
        AppRunner.click(rowOf(again, "待收货").findViewById(R.id.tv_confirm));
        AppRunner.click(inDialog("确定"));
        AppRunner.idleUntil(() -> rows(again).contains("已完成"));
        assertEquals("done", shipped.get("status").getAsString());
    }

    /** G7: a paid goods order asks for a refund with the picked reason; the list shows the review state. */
    @Test
    public void refundPaidGoods() {
        long uid = login("13811130006");
        buyGoods(uid, 2, 1);
        JsonObject o = order(uid, "goods");
        assertTrue(Payments.markPaid(store(), o.get("order_no").getAsString(), 1));
        Activity orders = AppRunner.start(intent(OrderActivity.class).putExtra("position", 2));
        AppRunner.idleUntil(() -> rows(orders).contains("待发货"));
        AppRunner.click(rowOf(orders, "待发货").findViewById(R.id.tv_refund));
        // The refund screen's start is read from the application's shadow, because it is recorded
        // there rather than on the list activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderRefundActivity.class.getName(), open.getComponent().getClassName());
        Activity refund = AppRunner.start(open);
        AppRunner.idleUntil(() -> AppRunner.screenText(refund).contains("¥ 128.00"));
        // The reason is picked by clicking its list row; submitting stores it as refund_reason and
        // moves the order to returning.
        AppRunner.click(rowOf(refund, "重复购买"));
        AppRunner.click(refund.findViewById(R.id.tv_submit));
        AppRunner.idleUntil(refund::isFinishing);
        assertEquals("returning", o.get("status").getAsString());
        assertEquals("重复购买", o.get("refund_reason").getAsString());
        // The list behind the closed refund screen picks up the returning state and shows it as
        // under review.
        AppRunner.idleUntil(() -> rows(orders).contains("退货审核中"));
    }

    /** G8: reviews of a paid course order and of a received goods order; the empty text is refused. */
    @Test
    public void reviewCourseAndGoodsOrders() {
        long uid = login("13811130007");
        // One order for course 5, then marked paid in the store so that it can be reviewed.
        api(RtRxOkHttp.getApiService().setCourseWechatPay(body("id", "5", "type", "1")));
        JsonObject course = order(uid, "course");
        assertTrue(Payments.markPaid(store(), course.get("order_no").getAsString(), 1));
        Activity review = AppRunner.start(intent(OrderCourseEvaluationActivity.class).putExtra("orderId", course.get("id").getAsInt()));
        AppRunner.idleUntil(() -> AppRunner.screenText(review).contains("药店慢病会员管理实务"));
        AppRunner.idleUntil(() -> review.findViewById(R.id.tv_submit).isShown());
        // Submitting with empty text gives the enter-review toast and keeps the screen open.
        AppRunner.click(review.findViewById(R.id.tv_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_content)).setText("案例讲解很实用");
        ((RatingBar) review.findViewById(R.id.ratingBar)).setStar(4);
        AppRunner.click(review.findViewById(R.id.tv_submit));
        AppRunner.idleUntil(review::isFinishing);
        // The review is stored as a comment object on the order, holding the content and the star
        // count.
        assertEquals("案例讲解很实用", course.getAsJsonObject("comment").get("content").getAsString());
        assertEquals(4, num(course.getAsJsonObject("comment"), "star"));
        // Opening the review screen again for the same order must show the already-reviewed state.
        Activity reviewed = AppRunner.start(intent(OrderCourseEvaluationActivity.class).putExtra("orderId", course.get("id").getAsInt()));
        AppRunner.idleUntil(() -> AppRunner.screenText(reviewed).contains("已评价"));

        buyGoods(uid, 1, 1);
        JsonObject goods = order(uid, "goods");
        assertTrue(Payments.markPaid(store(), goods.get("order_no").getAsString(), 1));
        ship(goods, "顺丰速运", "SF0000333344");
        // Receipt is confirmed through the API, so the goods review screen opens on a received
        // order.
        api(RtRxOkHttp.getApiService().setGoodsOrderConfirm(body("id", goods.get("id").getAsString())));
        Activity goodsReview = AppRunner.start(intent(OrderGoodsEvaluationActivity.class).putExtra("orderId", goods.get("id").getAsInt()));
        AppRunner.idleUntil(() -> goodsReview.findViewById(R.id.tv_submit).isShown());
        ((EditText) goodsReview.findViewById(R.id.et_content)).setText("包装完好，测量稳定");
        ((RatingBar) goodsReview.findViewById(R.id.ratingBar)).setStar(5);
        AppRunner.click(goodsReview.findViewById(R.id.tv_submit));
        AppRunner.idleUntil(goodsReview::isFinishing);
        // The new goods review must then appear under goods 1's reviews tab.
        Activity shop = AppRunner.start(intent(GoodDetailsActivity.class).putExtra("id", "1"));
        AppRunner.idleUntil(() -> AppRunner.screenText(shop).contains("上臂式电子血压计"));
        tab(shop, "评价");
        AppRunner.idleUntil(() -> AppRunner.screenText(shop).contains("包装完好，测量稳定"));
    }

    // ---------------------------------------------------------------- helpers

    private static long login(String phone) {
        // Logs in from a bare activity built by Robolectric and parses the returned user id string
        // into a long; a non-numeric id throws NumberFormatException.
        return Long.parseLong(AppRunner.login(Robolectric.buildActivity(Activity.class).setup().get(), phone).getUser_id());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Orders goods through api/OrderGoods/buy (address added when the user has none); the order stays unpaid. */
    private static void buyGoods(long uid, long goodsId, int nums) {
        // Reuses the user's first saved address, or saves one and reads it back; the buy call must
        // answer code 0, or the assertion fails the test.
        JsonObject address = store().first("addresses", a -> num(a, "user_id") == uid);
        if (address == null) {
            api(RtRxOkHttp.getApiService().setSaveAddress(body("name", "赵收货", "phone", "13811139999", "province_id", "370000",
                    "city_id", "370100", "region_id", "370102", "address", "经十路1号")));
            address = store().first("addresses", a -> num(a, "user_id") == uid);
        }
        assertEquals(0, api(RtRxOkHttp.getApiService().setGoodsWechatPay(body("id", String.valueOf(goodsId), "type", "1",
                "address_id", address.get("id").getAsString(), "nums", String.valueOf(nums)))).code);
    }

    /** What the shop's back office does when it sends the parcel. */
    private static void ship(JsonObject order, String company, String number) {
        // Edits the order object held by the store in place, so the app sees the shipped state and
        // courier details on its next request without any API call.
        order.addProperty("status", "shipped");
        order.addProperty("express_company", company);
        order.addProperty("express_no", number);
        order.addProperty("delivery_time", "2024-06-01 10:00:00");
    }

    /** WeChat's answer to the pay request, delivered as WeChat does to the app's wxapi.WXPayEntryActivity. */
    private static void wechatAnswers(int errCode) {
        // The PayResp is flattened into a Bundle and sent with MMessageActV2 to the app's
        // WXPayEntryActivity, the same channel the WeChat SDK uses for its answers.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + AccountConstant.WECHAT_APPID;
        args.bundle = bundle;
        // send() only starts an activity; Robolectric records that intent instead of running it,
        // so the test takes it from the application's shadow.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        // Adds the SDK's message token extra to the recorded intent before starting the entry
        // screen by hand.
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Activity entry = AppRunner.start(answer);
        // Waits for the entry screen to pass the answer on and finish, then settle() lets the pay
        // screen react to it.
        AppRunner.idleUntil(entry::isFinishing);
        settle();
    }

    private static JsonObject order(long uid, String kind) {
        // Returns this user's first order of the given kind, such as goods, course or offline
        // here, or null when there is none; the waits on null depend on that.
        return store().first("orders", o -> num(o, "user_id") == uid && kind.equals(o.get("kind").getAsString()));
    }

    private static long num(JsonObject o, String key) {
        // A missing key or a JSON null reads as 0; any other value goes through getAsLong, which
        // throws for text that is not a number.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static <T extends BaseModel> T api(io.reactivex.Observable<T> call) {
        // Blocks on the first item the observable emits, so the request has finished before the
        // test goes on; a failed call throws instead.
        return call.blockingFirst();
    }

    private static okhttp3.RequestBody body(String... kv) {
        Map<String, Object> map = new HashMap<>();
        // Reads the arguments as key, value pairs; a later duplicate key overwrites an earlier
        // one, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return RequestBodyUtil.createRequestBody(map);
    }

    /** The shown list row (direct child of a RecyclerView) that holds the text. */
    /** The text of the shown list rows (not the tabs and labels around them). */
    private static String rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    private static String rows(View root) {
        StringBuilder out = new StringBuilder();
        // Keeps only shown text views that sit somewhere inside a RecyclerView item: walking up
        // from the view, it stops at the first ancestor whose parent is a RecyclerView. Each text
        // is added with a newline, in tree order.
        visit(root, v -> {
            if (!v.isShown() || !(v instanceof TextView)) return;
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.getParent() instanceof RecyclerView) {
                    out.append(((TextView) v).getText()).append('\n');
                    return;
                }
            }
        });
        return out.toString();
    }

    private static View rowOf(Activity activity, String text) {
        View[] found = new View[1];
        visit(activity.getWindow().getDecorView(), v -> {
            // Needs an exact match of the whole text on a shown view, takes the first one in tree
            // order, and returns the ancestor that is a direct RecyclerView child, so clicks land
            // on the row itself.
            if (found[0] != null || !v.isShown() || !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText())) return;
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof RecyclerView) {
                    found[0] = row;
                    return;
                }
            }
        });
        assertNotNull("no list row shows \"" + text + "\"", found[0]);
        return found[0];
    }

    /** The view of the mine tab, or null before it shows. */
    private static View mine(Activity main) {
        // The fragment counts only while visible, so the caller's wait keeps polling until the tab
        // has actually been shown.
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mine");
        return f != null && f.isVisible() ? f.getView() : null;
    }

    /** The view of OrderActivity's page that the fragment class shows. */
    private static View page(Activity orders, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type, which is null if that fragment
        // has no view yet.
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the tab of GoodDetailsActivity's indicator that shows the title. */
    private static void tab(Activity activity, String title) {
        // Climbs from the title text up to its CommonPagerTitleView, because the click has to land
        // on the tab rather than on the text inside it.
        View v = AppRunner.find(activity, title);
        while (!(v instanceof CommonPagerTitleView)) v = (View) v.getParent();
        AppRunner.click(v);
    }

    private static View visibleWithId(Activity activity, int id) {
        View[] found = new View[1];
        visit(activity.getWindow().getDecorView(), v -> {
            // Keeps the first shown match in depth-first order, and the assertion fails the test
            // when there is none.
            if (found[0] == null && v.getId() == id && v.isShown()) found[0] = v;
        });
        assertNotNull(found[0]);
        return found[0];
    }


    private static View inDialog(String text) {
        View[] found = new View[1];
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches the dialogs from newest to oldest, skipping any that are no longer showing, and
        // stops at the first one holding the text.
        for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) continue;
            visit(d.getWindow().getDecorView(), v -> {
                if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
            });
        }
        assertNotNull("no \"" + text + "\" in a dialog", found[0]);
        return found[0];
    }

    private static void visit(View view, Consumer<View> visitor) {
        // Visits the view before its children, depth first, so the finders above always see the
        // outermost match first.
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(((ViewGroup) view).getChildAt(i), visitor);
        }
    }
}
