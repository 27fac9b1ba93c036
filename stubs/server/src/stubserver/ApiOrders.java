package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Out;
import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.page;

/**
 * Orders of online courses, offline courses, goods and VIP plans: the confirm-order data with the
 * price computed from the store, buying (an unpaid order plus what PayActivity hands to WeChat or
 * Alipay), paying an unpaid order, lists by status, details, cancel, delete, receipt, returns,
 * reviews; the offline check-in and the course groups. The server never completes a payment.
 * Order status kept in the store: unpaid, paid, shipped, done, cancelled, refunded, returning,
 * returned; the answers show it as the screens' text (待付款, 已完成, ...).
 */
final class ApiOrders {
    private ApiOrders() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ------------------------------------------------------------ online courses
        s.on("api/OrderCourse/buydetail", r -> {
            JsonObject c = st.find("courses", r.l("id"));
            if (c == null) throw fail("课程不存在");
            JsonObject me = r.me();
            checkCourseBuyable(st, c, me);
            return Views.courseDetail(st, c, me);
        });
        s.on("api/OrderCourse/buy", r -> {
            JsonObject me = r.me();
            JsonObject c = st.find("courses", r.l("id"));
            if (c == null) throw fail("课程不存在");
            checkCourseBuyable(st, c, me);
            double price = Views.price(st, c, me);
            long beans = r.l("tui_bean");
            if (beans < 0 || beans > Views.maxBeans(st, price, J.l(me, "tui_bean"))) throw fail("推豆数量超出可抵扣范围");
            double pay = J.round2(Math.max(0, price - (double) beans / Views.beanRate(st)));
            double full = "seckill".equals(Views.type(c)) ? price : J.d(c, "price");
            JsonObject o = newOrder(s, me, "course", r, J.obj("course_id", J.l(c, "id"), "order_price", price, "pay_price", pay,
                    "tui_bean", beans, "save_price", J.round2(Math.max(0, full - price)), "subject", J.s(c, "name")));
            st.beans(me, -beans, "购买课程抵扣");
            return payment(s, o, r.i("type"));
        });
        s.on("api/OrderCourse/orderPay", r -> payment(s, unpaid(st, r, "course"), r.i("type")));
        s.on("api/OrderCourse/getList", r -> orderList(st, r, "course", new String[][]{{}, {"unpaid"}, {}, {"paid"}, {"cancelled"}}));
        s.on("api/OrderCourse/orderDetail", r -> {
            JsonObject o = own(st, r, "course");
            JsonObject course = Views.course(st, st.find("courses", J.l(o, "course_id")), r.uid());
            return J.obj("course", course, "teacher", course == null ? null : course.get("teacher"), "order", order(st, o, r.uid()));
        });
        s.on("api/OrderCourse/cancel", r -> cancel(st, own(st, r, "course")));
        s.on("api/OrderCourse/delete", r -> delete(own(st, r, "course")));
        s.on("api/orderCourse/getBuyList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("orders", o -> J.l(o, "user_id") == uid && "course".equals(J.s(o, "kind")) && Views.paid(o));
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(r, rows)) {
                JsonObject c = Views.course(st, st.find("courses", J.l(o, "course_id")), uid);
                if (c != null) out.add(c);
            }
            return out;
        });
        s.on("api/orderCourse/getSaveMoneyList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("orders", o -> J.l(o, "user_id") == uid && "course".equals(J.s(o, "kind"))
                    && Views.paid(o) && J.d(o, "save_price") > 0);
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(r, rows)) {
                JsonObject c = Views.course(st, st.find("courses", J.l(o, "course_id")), uid);
                out.add(J.obj("id", J.l(o, "id"), "course", c, "teacher", c == null ? null : c.get("teacher"),
                        "save_price", J.money(J.d(o, "save_price")), "create_time", J.s(o, "create_time")));
            }
            return out;
        });
        s.on("api/OrderComment/addCourse", r -> review(st, r, "course", "paid"));
        s.on("api/course/getOrderComment", r -> reviews(st, r, "course"));

        // ------------------------------------------------------------ offline courses
        s.on("api/OrderCourseOffline/buydetail", r -> {
            JsonObject c = st.find("offline", r.l("id"));
            if (c == null) throw fail("课程不存在");
            long uid = J.l(r.me(), "id");
            if (Views.enrolled(st, uid, J.l(c, "id"))) throw fail("您已报名该课程");
            return Views.offline(st, c, uid);
        });
        s.on("api/OrderCourseOffline/buy", r -> {
            JsonObject me = r.me();
            JsonObject c = st.find("offline", r.l("id"));
            if (c == null) throw fail("课程不存在");
            if (Views.enrolled(st, J.l(me, "id"), J.l(c, "id"))) throw fail("您已报名该课程");
            double deposit = J.d(c, "deposit_fee");
            JsonObject o = newOrder(s, me, "offline", r, J.obj("offline_id", J.l(c, "id"), "order_price", deposit,
                    "pay_price", deposit, "subject", J.s(c, "name")));
            return payment(s, o, r.i("type"));
        });
        s.on("api/OrderCourseOffline/orderPay", r -> payment(s, unpaid(st, r, "offline"), r.i("type")));
        s.on("api/OrderCourseOffline/getList", r -> {
            if (r.i("is_sign") == 1) {
                long uid = J.l(r.me(), "id");
                return orders(st, r, o -> J.l(o, "user_id") == uid && "offline".equals(J.s(o, "kind")) && J.i(o, "is_sign") == 1);
            }
            return orderList(st, r, "offline", new String[][]{{}, {"unpaid"}, {}, {"paid"}, {"cancelled"}});
        });
        s.on("api/OrderCourseOffline/orderDetail", r -> {
            JsonObject o = own(st, r, "offline");
            JsonObject c = Views.offline(st, st.find("offline", J.l(o, "offline_id")), r.uid());
            return J.obj("course", c, "teacher", c == null ? null : c.get("teacher"), "order", order(st, o, r.uid()));
        });
        s.on("api/OrderCourseOffline/cancel", r -> cancel(st, own(st, r, "offline")));
        s.on("api/OrderCourseOffline/delete", r -> delete(own(st, r, "offline")));
        s.on("api/OrderCourseOffline/sign", r -> {
            JsonObject me = r.me();
            long uid = J.l(me, "id");
            String data = r.need("data", "无效的签到码");
            String prefix = "course_offline_sign:";
            long id = data.startsWith(prefix) ? ApiContent.num(data.substring(prefix.length())) : -1;
            JsonObject c = st.find("offline", id);
            if (c == null) throw fail("无效的签到码");
            if (J.s(me, "name").isEmpty() || J.s(me, "id_card").isEmpty()) {
                throw new ApiError(10001, "请先完善个人信息（真实姓名、身份证号）后再签到");
            }
            JsonObject o = st.first("orders", x -> J.l(x, "user_id") == uid && "offline".equals(J.s(x, "kind"))
                    && J.l(x, "offline_id") == id && Views.paid(x));
            if (o == null) throw fail("您未报名该课程");
            String today = J.date(st.now());
            if (st.first("offline_signs", x -> J.l(x, "user_id") == uid && J.l(x, "course_offline_id") == id
                    && J.s(x, "sign_time").startsWith(today)) != null) throw fail("今日已签到");
            st.insert("offline_signs", J.obj("user_id", uid, "course_offline_id", id, "sign_time", J.time(st.now())));
            o.addProperty("is_sign", 1);
            return Out.ok("签到成功", null);
        });
        s.on("api/orderCourseOffline/signList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("offline_signs", x -> J.l(x, "user_id") == uid);
            rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(r, rows)) {
                out.add(J.obj("id", J.l(x, "id"), "course_offline_id", J.l(x, "course_offline_id"), "sign_time", J.s(x, "sign_time"),
                        "course_offline", Views.offline(st, st.find("offline", J.l(x, "course_offline_id")), uid)));
            }
            return out;
        });
        s.on("api/OrderCourseOffline/mygroup", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("offline")) {
                if (!J.s(c, "group_id").isEmpty() && Views.enrolled(st, uid, J.l(c, "id"))) {
                    out.add(J.obj("id", J.l(c, "id"), "group_id", J.s(c, "group_id"), "name", J.s(c, "group_name"), "type", 3));
                }
            }
            return out;
        });

        // ------------------------------------------------------------ goods
        s.on("api/OrderGoods/buy", r -> {
            JsonObject me = r.me();
            long uid = J.l(me, "id");
            JsonObject g = st.find("goods", r.l("id"));
            if (g == null) throw fail("商品不存在");
            JsonObject a = st.find("addresses", r.l("address_id"));
            if (a == null || J.l(a, "user_id") != uid) throw fail("请选择地址");
            long nums = Math.max(1, r.l("nums"));
            if (nums > J.l(g, "stock_num")) throw fail("库存不足");
            double total = J.round2(J.d(g, "price") * nums);
            g.addProperty("stock_num", J.l(g, "stock_num") - nums);
            JsonObject addr = ApiAccount.address(st, a);
            JsonObject o = newOrder(s, me, "goods", r, J.obj("goods_id", J.l(g, "id"), "nums", nums, "order_price", total,
                    "pay_price", total, "subject", J.s(g, "goods_name"),
                    "address", J.obj("name", J.s(addr, "name"), "phone", J.s(addr, "phone"), "detail", J.s(addr, "detail"))));
            return payment(s, o, r.i("type"));
        });
        s.on("api/OrderGoods/orderPay", r -> payment(s, unpaid(st, r, "goods"), r.i("type")));
        s.on("api/OrderGoods/getList", r -> orderList(st, r, "goods",
                new String[][]{{}, {"unpaid"}, {"paid"}, {"shipped"}, {"done"}, {"cancelled"}}));
        s.on("api/OrderGoods/orderDetail", r -> {
            JsonObject o = own(st, r, "goods");
            JsonObject d = order(st, o, r.uid());
            d.addProperty("goods_id", J.l(o, "goods_id"));
            for (String k : new String[]{"delivery_time", "receipt_time", "express_company", "express_no"}) d.addProperty(k, J.s(o, k));
            d.add("address", J.o(o, "address"));
            return d;
        });
        s.on("api/OrderGoods/cancel", r -> cancel(st, own(st, r, "goods")));
        s.on("api/OrderGoods/delete", r -> delete(own(st, r, "goods")));
        s.on("api/OrderGoods/receipt", r -> {
            JsonObject o = own(st, r, "goods");
            if (!"shipped".equals(J.s(o, "status"))) throw fail("订单状态不允许确认收货");
            o.addProperty("status", "done");
            o.addProperty("receipt_time", J.time(st.now()));
            return Out.ok("确认收货成功", null);
        });
        s.on("api/orderGoods/rejected", r -> {
            JsonObject o = own(st, r, "goods");
            String st0 = J.s(o, "status");
            if (!st0.equals("paid") && !st0.equals("shipped") && !st0.equals("done")) throw fail("订单状态不允许退货");
            o.addProperty("status", "returning");
            o.addProperty("refund_reason", r.need("content", "请选择退货原因"));
            s.log("Order " + J.s(o, "order_no") + " return requested: " + J.s(o, "refund_reason"));
            return Out.ok("退货申请已提交，请等待审核", null);
        });
        s.on("api/OrderComment/addGoods", r -> review(st, r, "goods", "done"));
        s.on("api/goods/getOrderComment", r -> reviews(st, r, "goods"));

        // ------------------------------------------------------------ VIP
        s.on("api/OrderVip/buy", r -> {
            JsonObject me = r.me();
            String price = r.need("price", "请选择套餐");
            JsonObject plan = null;
            for (JsonObject p : J.objects(J.a(st.config, "vip_plans"))) {
                if (Math.abs(J.d(p, "price") - J.d(r.body, "price")) < 0.001) plan = p;
            }
            if (plan == null) throw fail("套餐不存在：" + price);
            JsonObject o = newOrder(s, me, "vip", r, J.obj("days", J.l(plan, "days"), "order_price", J.d(plan, "price"),
                    "pay_price", J.d(plan, "price"), "subject", "VIP会员" + J.s(plan, "type_text")));
            return payment(s, o, r.i("type"));
        });
    }

    // ---------------------------------------------------------------- orders

    private static void checkCourseBuyable(Store st, JsonObject c, JsonObject me) {
        if ("free".equals(Views.type(c))) throw fail("免费课程无需购买");
        if (Views.bought(st, J.l(me, "id"), J.l(c, "id"))) throw fail("您已购买该课程");
        if ("seckill".equals(Views.type(c)) && !Views.seckillOpen(st, c)) {
            throw fail(st.now() < J.l(c, "seckill_start_at") ? "限时购买尚未开始" : "限时购买已结束");
        }
        if (Views.price(st, c, me) <= 0) throw fail("您是VIP会员，可免费观看该课程");
    }

    /** A new unpaid order of the user; an older unpaid order of the same course is cancelled first. */
    private static JsonObject newOrder(StubServer s, JsonObject me, String kind, Req r, JsonObject fields) {
        Store st = s.store();
        int payType = r.i("type");
        if (payType != 1 && payType != 2) throw fail("请选择支付方式");
        for (String key : new String[]{"course_id", "offline_id"}) {
            if (!fields.has(key)) continue;
            for (JsonObject old : st.where("orders", o -> J.l(o, "user_id") == J.l(me, "id") && kind.equals(J.s(o, "kind"))
                    && "unpaid".equals(J.s(o, "status")) && J.l(o, key) == J.l(fields, key))) {
                cancel(st, old);
                s.log("Order " + J.s(old, "order_no") + " cancelled: replaced by a new order");
            }
        }
        fields.addProperty("kind", kind);
        fields.addProperty("user_id", J.l(me, "id"));
        fields.addProperty("status", "unpaid");
        fields.addProperty("pay_type", payType);
        fields.addProperty("order_no", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(st.now())) + st.randomDigits(6));
        if (r.has("live_id")) fields.addProperty("live_id", r.s("live_id"));
        JsonObject o = st.insert("orders", fields);
        s.log("Order " + J.s(o, "order_no") + " (" + kind + ", id " + J.s(o, "id") + ") created for user " + J.s(me, "id")
                + ": ¥" + J.money(J.d(o, "pay_price")) + ", unpaid");
        return o;
    }

    /** WechatPayBean / AliPayBean data: what the app hands to the payment SDK. Nothing is paid here. */
    private static Object payment(StubServer s, JsonObject o, int type) {
        Store st = s.store();
        if (type != 1 && type != 2) throw fail("请选择支付方式");
        o.addProperty("pay_type", type);
        String amount = J.money(J.d(o, "pay_price"));
        JsonObject set = st.setting();
        if (type == 1) {
            Map<String, String> p = new TreeMap<>();
            p.put("appid", J.s(set, "wechat_appid"));
            p.put("partnerid", J.s(set, "wechat_partnerid"));
            // A real prepayid is issued by WeChat Pay's unified-order call for the merchant; here
            // it is "wx" followed by st.randomHex(14), so it only has the form of one, and WeChat
            // Pay has no prepaid order behind it.
            p.put("prepayid", "wx" + st.randomHex(14));
            p.put("noncestr", st.randomHex(16));
            p.put("timestamp", String.valueOf(st.now() / 1000));
            p.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            sb.append("key=").append(J.s(set, "wechat_key"));
            JsonObject pay = J.obj("appid", p.get("appid"), "partnerid", p.get("partnerid"), "prepayid", p.get("prepayid"),
                    "noncestr", p.get("noncestr"), "timestamp", p.get("timestamp"), "package", p.get("package"),
                    "packageX", p.get("package"), "sign_type", "MD5", "sign", digest("MD5", sb.toString(), true));
            s.log("WeChat pay request for order " + J.s(o, "order_no") + ": ¥" + amount + " prepayid " + p.get("prepayid"));
            return J.obj("payment", pay, "order_id", J.l(o, "id"), "order_no", J.s(o, "order_no"));
        }
        String biz = J.obj("out_trade_no", J.s(o, "order_no"), "total_amount", amount, "subject", J.s(o, "subject"),
                "product_code", "QUICK_MSECURITY_PAY").toString();
        String unsigned = "app_id=" + J.s(set, "alipay_appid") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + enc(s.baseUrl() + "/api/pay/notify") + "&sign_type=RSA2&timestamp=" + enc(J.time(st.now())) + "&version=1.0";
        // For Alipay, sign_type RSA2 means a SHA256withRSA signature made with the merchant's RSA
        // private key. This stub instead appends the configured alipay_key to the unsigned text,
        // takes the lowercase hex SHA-256 digest of that, and Base64-encodes the hex string, so
        // the order string has Alipay's layout but its sign is not an RSA signature.
        String order = unsigned + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", unsigned + J.s(set, "alipay_key"), false).getBytes(StandardCharsets.UTF_8)));
        s.log("Alipay request for order " + J.s(o, "order_no") + ": ¥" + amount);
        return J.obj("payment", order, "order_id", J.l(o, "id"), "order_no", J.s(o, "order_no"));
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String digest(String alg, String text, boolean upper) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format(upper ? "%02X" : "%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller's order of a kind, by "id"; deleted ones are gone. */
    private static JsonObject own(Store st, Req r, String kind) {
        long uid = J.l(r.me(), "id");
        JsonObject o = st.find("orders", r.l("id"));
        if (o == null || J.l(o, "user_id") != uid || !kind.equals(J.s(o, "kind")) || J.b(o, "deleted")) throw fail("订单不存在");
        return o;
    }

    private static JsonObject unpaid(Store st, Req r, String kind) {
        JsonObject o = own(st, r, kind);
        if (!"unpaid".equals(J.s(o, "status"))) throw fail("订单状态不允许支付");
        return o;
    }

    private static Object cancel(Store st, JsonObject o) {
        if (!"unpaid".equals(J.s(o, "status"))) throw fail("订单状态不允许取消");
        o.addProperty("status", "cancelled");
        JsonObject u = st.user(J.l(o, "user_id"));
        st.beans(u, J.l(o, "tui_bean"), "取消订单退回");
        if ("goods".equals(J.s(o, "kind"))) {
            JsonObject g = st.find("goods", J.l(o, "goods_id"));
            if (g != null) g.addProperty("stock_num", J.l(g, "stock_num") + J.l(o, "nums"));
        }
        return Out.ok("订单已取消", null);
    }

    private static Object delete(JsonObject o) {
        String s = J.s(o, "status");
        if (s.equals("unpaid")) throw fail("请先取消订单");
        if ("goods".equals(J.s(o, "kind")) && !s.equals("cancelled") && !s.equals("done") && !s.equals("returned")) {
            throw fail("订单状态不允许删除");
        }
        o.addProperty("deleted", true);
        return Out.ok("删除成功", null);
    }

    /** The text the screens switch on for an order's status. */
    static String statusText(JsonObject o) {
        String s = J.s(o, "status");
        boolean goods = "goods".equals(J.s(o, "kind"));
        switch (s) {
            case "unpaid":
                return "待付款";
            case "paid":
                return goods ? "待发货" : "已完成";
            case "shipped":
                return "待收货";
            case "done":
                return "已完成";
            case "cancelled":
                return "已取消";
            case "refunded":
                return "已退款";
            case "returning":
                return "退货审核中";
            case "returned":
                return "已退货";
            default:
                return s;
        }
    }

    /** OrderBean */
    static JsonObject order(Store st, JsonObject o, long viewer) {
        JsonObject out = J.obj("id", J.l(o, "id"), "order_no", J.s(o, "order_no"), "order_status", statusText(o),
                "order_price", J.money(J.d(o, "order_price")), "pay_price", J.money(J.d(o, "pay_price")),
                "tui_bean", String.valueOf(J.l(o, "tui_bean")), "nums", Math.max(1, J.l(o, "nums")),
                "create_time", J.s(o, "create_time"), "pay_time", J.s(o, "pay_time"), "pay_type", J.i(o, "pay_type"),
                "is_sign", J.i(o, "is_sign"));
        JsonObject review = J.o(o, "comment");
        if (review != null) out.add("order_comment", J.obj("content", J.s(review, "content"), "star", J.i(review, "star")));
        String kind = J.s(o, "kind");
        if ("course".equals(kind)) {
            JsonObject c = Views.course(st, st.find("courses", J.l(o, "course_id")), viewer);
            out.add("course", c);
            if (c != null) out.add("teacher", c.get("teacher"));
        } else if ("offline".equals(kind)) {
            out.add("course_offline", Views.offline(st, st.find("offline", J.l(o, "offline_id")), viewer));
        } else if ("goods".equals(kind)) {
            JsonObject g = st.find("goods", J.l(o, "goods_id"));
            out.add("goods", g == null ? null : Views.goods(st, g));
        }
        return out;
    }

    private static Object orders(Store st, Req r, Predicate<JsonObject> p) {
        List<JsonObject> rows = st.where("orders", o -> !J.b(o, "deleted") && p.test(o));
        rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "t")).thenComparingLong(o -> J.l(o, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(r, rows)) out.add(order(st, o, r.uid()));
        return out;
    }

    /** The caller's orders of a kind; "status" picks the stored statuses of that tab (0 = all). */
    private static Object orderList(Store st, Req r, String kind, String[][] tabs) {
        long uid = J.l(r.me(), "id");
        int tab = r.i("status");
        List<String> want = tab > 0 && tab < tabs.length ? List.of(tabs[tab]) : List.of();
        if (tab > 0 && want.isEmpty()) return new ArrayList<>();
        return orders(st, r, o -> J.l(o, "user_id") == uid && kind.equals(J.s(o, "kind")) && (want.isEmpty() || want.contains(J.s(o, "status"))));
    }

    // ---------------------------------------------------------------- reviews

    private static Object review(Store st, Req r, String kind, String status) {
        JsonObject o = own(st, r, kind);
        if (!status.equals(J.s(o, "status"))) throw fail("订单完成后才可以评价");
        String content = r.need("content", "请输入评价内容");
        int star = r.i("star");
        if (star < 1 || star > 5) throw fail("请选择评分");
        o.add("comment", J.obj("content", content, "star", star, "t", st.now()));
        long target = J.l(o, "course".equals(kind) ? "course_id" : "goods_id");
        JsonObject rv = st.first("reviews", x -> J.l(x, "order_id") == J.l(o, "id"));
        if (rv == null) rv = st.insert("reviews", J.obj("order_id", J.l(o, "id"), "kind", kind, "target_id", target, "user_id", J.l(o, "user_id")));
        rv.addProperty("content", content);
        rv.addProperty("star", star);
        rv.addProperty("t", st.now());
        return Out.ok("评价成功", null);
    }

    /** CourseEvaluationBean list of a course's or goods' reviews. */
    private static Object reviews(Store st, Req r, String kind) {
        long id = r.l("id");
        List<JsonObject> rows = st.where("reviews", x -> kind.equals(J.s(x, "kind")) && J.l(x, "target_id") == id);
        rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "t")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : page(r, rows)) {
            JsonObject u = st.user(J.l(x, "user_id"));
            out.add(J.obj("id", J.l(x, "id"), "content", J.s(x, "content"), "star", J.i(x, "star"), "time", J.date(J.l(x, "t")),
                    "user", u == null ? null : J.obj("id", J.l(u, "id"), "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"))));
        }
        return out;
    }
}
