package stubserver;

import com.google.gson.JsonObject;

/**
 * Test-only: completes an unpaid order on the stand-in server as the payment provider's notice
 * would. The billing stand-ins never pay; only tests call this.
 */
public final class Payments {

    /** Marks an unpaid order as paid; false for an unknown order or one that is not unpaid. */
    public static boolean markPaid(Store store, String orderNo, int payType) {
        synchronized (store) {
            JsonObject o = store.first("orders", r -> orderNo.equals(J.s(r, "order_no")));
            if (o == null || !"unpaid".equals(J.s(o, "status"))) return false;
            o.addProperty("status", "paid");
            o.addProperty("pay_type", payType);
            o.addProperty("pay_time", J.time(store.now()));
            o.addProperty("liushuihao", "T" + store.randomDigits(20));
            String kind = J.s(o, "kind");
            if ("vip".equals(kind)) {
                JsonObject u = store.user(J.l(o, "user_id"));
                long from = Math.max(store.now(), J.l(u, "vip_end_at"));
                u.addProperty("vip_end_at", from + J.l(o, "days") * 86400_000L);
            } else if ("goods".equals(kind)) {
                JsonObject g = store.find("goods", J.l(o, "goods_id"));
                if (g != null) g.addProperty("actual_buyers", J.l(g, "actual_buyers") + J.l(o, "nums"));
            } else if ("course".equals(kind)) {
                JsonObject c = store.find("courses", J.l(o, "course_id"));
                if (c != null) c.addProperty("buyers", J.l(c, "buyers") + 1);
                split(store, o);
            } else if ("offline".equals(kind)) {
                JsonObject c = store.find("offline", J.l(o, "offline_id"));
                if (c != null) c.addProperty("actual_buyers", J.l(c, "actual_buyers") + 1);
            }
            return true;
        }
    }

    /** The inviter's commission on a paid course order: beans for a promoter, money for a team leader. */
    private static void split(Store store, JsonObject order) {
        JsonObject buyer = store.user(J.l(order, "user_id"));
        JsonObject parent = buyer == null ? null : store.user(J.l(buyer, "parent_id"));
        if (parent == null) return;
        double rate = J.d(store.setting(), "split_rate");
        if (rate <= 0) return;
        double amount = J.round2(J.d(order, "pay_price") * rate / 100);
        boolean promoter = J.i(parent, "group_level") == 0;
        double earned = promoter ? Math.round(amount * Views.beanRate(store)) : amount;
        store.insert("split_orders", J.obj("user_id", J.l(parent, "id"), "buyer_id", J.l(buyer, "id"), "course_id", J.l(order, "course_id"),
                "order_no", J.s(order, "order_no"), "order_price", J.d(order, "pay_price"), "rate", J.s(J.obj("r", rate), "r"),
                "price", earned, "status", 1, "pay_time", J.s(order, "pay_time"), "pay_type", J.i(order, "pay_type"),
                "liushuihao", J.s(order, "liushuihao")));
        if (promoter) store.beans(parent, (long) earned, "推广收益");
        else parent.addProperty("balance", J.round2(J.d(parent, "balance") + earned));
    }
}
