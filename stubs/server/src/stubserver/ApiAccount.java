package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Out;
import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.page;

/**
 * Start, login and the user's own things: version, captcha, SMS codes, phone / WeChat login,
 * profile, addresses, phone and payout bindings, sign-in, beans, coupons, VIP plans, promotion,
 * uploads.
 */
final class ApiAccount {
    private static final long SMS_VALID = 10 * 60_000L;

    private ApiAccount() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ------------------------------------------------------------ start
        s.on("api/common/getVersion", r -> {
            JsonObject v = J.o(st.config, "version");
            if (v == null) return new Out(404, StubServer.JSON, J.obj("code", 404, "msg", "没有版本信息"));
            return v;
        });
        s.on("api/index/getTime", r -> st.now() / 1000);
        s.on("api/common/getVerifyCode", r -> {
            String device = r.need("device_id", "缺少设备号");
            String code = st.randomDigits(4);
            synchronized (st) {
                st.captchas.put(device, code);
            }
            s.log("Captcha for device " + device + ": " + code);
            return Out.png(Png.captcha(code));
        });

        // ------------------------------------------------------------ codes and login
        s.on("api/index/sendPhoneCode", r -> {
            String phone = phone(r);
            String device = r.s("device_id");
            String expected = st.captchaCode(device);
            if (expected == null) throw fail("请先获取图形验证码");
            if (!expected.equalsIgnoreCase(r.s("code"))) throw fail("图形验证码错误");
            String code = st.randomDigits(4);
            synchronized (st) {
                st.smsCodes.put(phone, J.obj("code", code, "t", st.now()));
            }
            s.log("SMS code for " + phone + ": " + code);
            return Out.ok("验证码已发送", null);
        });
        s.on("api/index/phoneLogin", r -> {
            String phone = phone(r);
            checkSms(st, phone, r.s("code"));
            JsonObject u = st.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) u = newUser(s, r, phone, null, null, null);
            return Out.ok("登录成功", login(s, u, isNew));
        });
        s.on("api/index/whchatLogin", r -> {
            String openid = r.need("openid", "缺少openid");
            JsonObject u = st.first("users", x -> openid.equals(J.s(x, "openid")));
            if (u == null) throw new ApiError(1000, "请先绑定手机号");
            return Out.ok("登录成功", login(s, u, false));
        });
        s.on("api/index/bindPhone", r -> {
            String phone = phone(r);
            String openid = r.need("openid", "缺少openid");
            JsonObject other = st.first("users", x -> openid.equals(J.s(x, "openid")));
            if (other != null) throw fail("该微信已绑定手机号");
            checkSms(st, phone, r.s("code"));
            JsonObject u = st.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = newUser(s, r, phone, openid, r.s("nickname"), r.s("head_img"));
            } else {
                if (J.has(u, "openid") && !J.s(u, "openid").isEmpty()) throw fail("该手机号已绑定其他微信");
                u.addProperty("openid", openid);
            }
            return Out.ok("绑定成功", login(s, u, isNew));
        });

        // ------------------------------------------------------------ profile
        s.on("api/common/getUserInfo", r -> {
            JsonObject u = st.user(r.l("id"));
            if (u == null) throw fail("用户不存在");
            return Views.userBase(st, u);
        });
        s.on("api/user/getUserInfo", r -> Views.userFull(st, r.me(), r.uid()));
        s.on("api/user/getUcenterData", r -> {
            JsonObject u = r.me();
            long uid = J.l(u, "id");
            return J.obj("id", uid, "name", J.s(u, "name"), "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"),
                    "tui_bean", String.valueOf(J.l(u, "tui_bean")),
                    "follow_nums", String.valueOf(Views.following(st, uid)),
                    "fans_nums", String.valueOf(Views.fans(st, uid)),
                    "user_level", String.valueOf(Views.userLevel(u)),
                    "collect_nums", String.valueOf(st.where("collects", c -> J.l(c, "user_id") == uid).size()),
                    "coupon_nums", String.valueOf(st.where("coupons", c -> J.l(c, "user_id") == uid && "待使用".equals(couponStatus(st, c))).size()),
                    "course_nums", String.valueOf(st.where("orders", o -> J.l(o, "user_id") == uid && "course".equals(J.s(o, "kind")) && Views.paid(o)).size()),
                    "notice_nums", String.valueOf(ApiContent.unread(st, u)),
                    "is_vip", st.isVip(u) ? 1 : 0,
                    "is_teacher", J.i(u, "is_teacher"));
        });
        s.on("api/user/save", r -> {
            JsonObject u = r.me();
            int n = 0;
            for (String k : new String[]{"nickname", "name", "id_card", "sex", "id_photo"}) {
                if (!r.body.has(k)) continue;
                String v = r.s(k);
                if (k.equals("nickname") && v.isEmpty()) throw fail("昵称不能为空");
                if (k.equals("id_card") && !v.isEmpty() && !v.matches("\\d{17}[0-9Xx]")) throw fail("身份证号格式不正确");
                if (k.equals("sex") && !v.equals("1") && !v.equals("2")) throw fail("性别不正确");
                if (k.equals("sex")) u.addProperty(k, Integer.parseInt(v));
                else u.addProperty(k, v);
                n++;
            }
            if (n == 0) throw fail("没有要修改的内容");
            return Out.ok("修改成功", null);
        });
        s.on("api/user/saveHeadImg", r -> {
            JsonObject u = r.me();
            u.addProperty("head_img", saveUpload(s, r));
            return Out.ok("修改成功", J.obj("src", J.s(u, "head_img")));
        });
        s.on("api/User/saveCover", r -> {
            JsonObject u = r.me();
            u.addProperty("cover", saveUpload(s, r));
            return Out.ok("修改成功", J.obj("src", J.s(u, "cover")));
        });
        s.on("api/common/ossUpload", r -> {
            r.me();
            String src = saveUpload(s, r);
            return J.obj("src", src, "url", src);
        });
        s.on("api/user/saveAddress", r -> {
            JsonObject u = r.me();
            checkRegion(st, r);
            for (String k : new String[]{"province_id", "city_id", "region_id"}) u.addProperty(k, r.s(k));
            u.addProperty("address", r.need("address", "请输入详细地址"));
            return Out.ok("修改成功", null);
        });

        // ------------------------------------------------------------ address book
        s.on("api/common/getAllAddress", r -> J.a(st.config, "regions"));
        s.on("api/userAddress/getAddressList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.where("addresses", a -> J.l(a, "user_id") == uid)) out.add(address(st, a));
            out.sort(Comparator.comparingInt(a -> -J.i(a, "is_default")));
            return out;
        });
        s.on("api/userAddress/save", r -> {
            long uid = J.l(r.me(), "id");
            String name = r.need("name", "请输入收货人");
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            checkRegion(st, r);
            String detail = r.need("address", "请输入详细地址");
            JsonObject a;
            if (r.l("id") > 0) {
                a = st.find("addresses", r.l("id"));
                if (a == null || J.l(a, "user_id") != uid) throw fail("地址不存在");
            } else {
                a = st.insert("addresses", J.obj("user_id", uid));
            }
            a.addProperty("name", name);
            a.addProperty("phone", phone);
            for (String k : new String[]{"province_id", "city_id", "region_id"}) a.addProperty(k, r.s(k));
            a.addProperty("address", detail);
            boolean only = st.where("addresses", x -> J.l(x, "user_id") == uid).size() == 1;
            if (r.i("is_default") == 1 || only) setDefault(st, uid, J.l(a, "id"));
            else a.addProperty("is_default", 0);
            return Out.ok("保存成功", null);
        });
        s.on("api/userAddress/setDefaultAddress", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject a = st.find("addresses", r.l("id"));
            if (a == null || J.l(a, "user_id") != uid) throw fail("地址不存在");
            setDefault(st, uid, J.l(a, "id"));
            return Out.ok("设置成功", null);
        });
        s.on("api/userAddress/delete", r -> {
            long uid = J.l(r.me(), "id");
            long id = r.l("id");
            JsonObject a = st.find("addresses", id);
            if (a == null || J.l(a, "user_id") != uid) throw fail("地址不存在");
            st.remove("addresses", x -> J.l(x, "id") == id);
            if (J.i(a, "is_default") == 1) {
                JsonObject next = st.first("addresses", x -> J.l(x, "user_id") == uid);
                if (next != null) next.addProperty("is_default", 1);
            }
            return Out.ok("删除成功", null);
        });

        // ------------------------------------------------------------ phone and payout bindings
        s.on("api/user/editPhoneOne", r -> {
            JsonObject u = r.me();
            String phone = phone(r);
            if (!phone.equals(J.s(u, "phone"))) throw fail("请输入当前绑定的手机号");
            checkSms(st, phone, r.s("code"));
            u.addProperty("phone_checked_at", st.now());
            return Out.ok("验证成功", null);
        });
        s.on("api/user/editPhone", r -> {
            JsonObject u = r.me();
            String phone = phone(r);
            if (!J.s(u, "phone").isEmpty() && st.now() - J.l(u, "phone_checked_at") > SMS_VALID) throw fail("请先验证原手机号");
            if (phone.equals(J.s(u, "phone"))) throw fail("新手机号与原手机号相同");
            JsonObject other = st.userByPhone(phone);
            if (other != null) throw fail("该手机号已被绑定");
            checkSms(st, phone, r.s("code"));
            u.addProperty("phone", phone);
            u.remove("phone_checked_at");
            return Out.ok("修改成功", null);
        });
        s.on("api/user/bindWhchat", r -> {
            JsonObject u = r.me();
            String openid = r.need("openid", "缺少openid");
            JsonObject other = st.first("users", x -> openid.equals(J.s(x, "wechat_openid")) && x != u);
            if (other != null) throw fail("该微信已绑定其他账号");
            u.addProperty("wechat_openid", openid);
            return Out.ok("绑定成功", null);
        });
        s.on("api/user/alipay", r -> {
            JsonObject u = r.me();
            if (J.s(u, "alipay_phone").isEmpty()) return null;
            return J.obj("name", J.s(u, "alipay_name"), "phone", J.s(u, "alipay_phone"));
        });
        s.on("api/user/bindAlipay", r -> {
            JsonObject u = r.me();
            String name = r.need("name", "请输入支付宝实名姓名");
            String phone = phone(r);
            checkSms(st, phone, r.s("code"));
            u.addProperty("alipay_name", name);
            u.addProperty("alipay_phone", phone);
            return Out.ok("绑定成功", null);
        });
        s.on("api/user/tixian", r -> {
            JsonObject u = r.me();
            return J.obj("balance", J.round2(J.d(u, "balance")),
                    "wechat_bind", J.s(u, "wechat_openid").isEmpty() ? 0 : 1,
                    "alipay_bind", J.s(u, "alipay_phone").isEmpty() ? 0 : 1,
                    "url", "/h5/page/tixian");
        });

        // ------------------------------------------------------------ sign-in and beans
        s.on("api/user_sign/getinfo", r -> signInfo(st, r.me()));
        s.on("api/user_sign/sign", r -> {
            JsonObject u = r.me();
            long uid = J.l(u, "id");
            String today = J.date(st.now());
            if (signedOn(st, uid, today)) throw fail("今日已签到");
            int streak = streak(st, uid, st.now() - 86400_000L) + 1;
            long beans = signBeans(st, streak);
            st.insert("signs", J.obj("user_id", uid, "date", today, "beans", beans));
            st.beans(u, beans, "签到奖励");
            return Out.ok("签到成功，获得" + beans + "推豆", signInfo(st, u));
        });
        s.on("api/UserTuiBean/getTuibeanList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("bean_log", b -> J.l(b, "user_id") == uid);
            rows.sort(Comparator.comparingLong((JsonObject b) -> J.l(b, "t")).thenComparingLong(b -> J.l(b, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(r, rows)) {
                long c = J.l(b, "change_bean");
                out.add(J.obj("id", J.l(b, "id"), "change_bean", c, "desc", J.s(b, "desc"), "create_time", J.s(b, "create_time")));
            }
            return out;
        });
        s.on("api/user/registerTuidou", r -> {
            JsonObject u = r.me();
            long gift = J.l(u, "register_beans");
            if (gift == 0) gift = J.l(st.setting(), "register_beans");
            return J.obj("url", "/h5/page/tuidou", "tuidou", String.valueOf(gift));
        });

        // ------------------------------------------------------------ coupons
        s.on("api/userCoupon/getCouponList", r -> {
            long uid = J.l(r.me(), "id");
            String want = new String[]{"", "待使用", "已使用", "已过期"}[Math.max(0, Math.min(3, r.i("status")))];
            List<JsonObject> rows = st.where("coupons", c -> J.l(c, "user_id") == uid && (want.isEmpty() || want.equals(couponStatus(st, c))));
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, rows)) {
                out.add(J.obj("id", J.l(c, "id"), "name", J.s(c, "name"), "price", J.d(c, "price"),
                        "end_time", J.date(endOf(c)), "status", couponStatus(st, c), "code", J.s(c, "code")));
            }
            return out;
        });
        s.on("api/userCoupon/touse", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject c = st.find("coupons", r.l("id"));
            if (c == null || J.l(c, "user_id") != uid) throw fail("优惠券不存在");
            if (!"待使用".equals(couponStatus(st, c))) throw fail("该优惠券" + couponStatus(st, c));
            return J.obj("fileName", "/qr/coupon-" + J.s(c, "code") + ".png", "code", J.s(c, "code"));
        });
        s.on("api/userCoupon/doCoupon", r -> {
            JsonObject u = r.me();
            long n = r.l("tui_bean");
            int rate = Views.beanRate(st);
            if (n <= 0) throw fail("兑换数量需大于0");
            if (n % rate != 0) throw fail("兑换数量需为" + rate + "的整数倍");
            if (n > J.l(u, "tui_bean")) throw fail("推豆不足");
            double price = (double) n / rate;
            int days = J.i(st.setting(), "coupon_days") > 0 ? J.i(st.setting(), "coupon_days") : 30;
            JsonObject c = st.insert("coupons", J.obj("user_id", J.l(u, "id"), "name", J.money(price) + "元优惠券", "price", price,
                    "code", st.randomDigits(12), "end_at", st.now() + days * 86400_000L));
            st.beans(u, -n, "兑换优惠券");
            st.insert("exchanges", J.obj("user_id", J.l(u, "id"), "coupon_id", J.l(c, "id"), "tui_bean", n, "price", price));
            return Out.ok("兑换成功", null);
        });
        s.on("api/UserCoupon/getUseList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("exchanges", e -> J.l(e, "user_id") == uid);
            rows.sort(Comparator.comparingLong((JsonObject e) -> J.l(e, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : page(r, rows)) {
                out.add(J.obj("id", J.l(e, "id"), "tui_bean", J.l(e, "tui_bean"), "price", J.d(e, "price"),
                        "desc", "兑换" + J.money(J.d(e, "price")) + "元优惠券", "create_time", J.s(e, "create_time")));
            }
            return out;
        });

        // ------------------------------------------------------------ VIP and level
        s.on("api/OrderVip/getTaocanList", r -> J.a(st.config, "vip_plans"));
        s.on("api/user/userLevel", r -> {
            JsonObject u = r.me();
            int level = Views.userLevel(u);
            List<JsonObject> levels = J.objects(J.a(st.config, "user_levels"));
            JsonObject cur = null, next = null;
            for (JsonObject l : levels) {
                if (J.i(l, "level") == level) cur = l;
                if (J.i(l, "level") == level + 1) next = l;
            }
            return J.obj("user_level", level, "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"),
                    "url", "/h5/page/user_level", "level_name", cur == null ? "" : J.s(cur, "name"),
                    "exp", J.l(u, "exp"), "next_exp", next == null ? 0 : J.l(next, "exp"),
                    "next_level", next == null ? level : J.i(next, "level"), "list", J.a(st.config, "user_levels"));
        });

        // ------------------------------------------------------------ promotion
        s.on("api/user/tuiguang", r -> {
            JsonObject u = r.me();
            long uid = J.l(u, "id");
            int level = J.i(u, "group_level");
            double income = 0;
            List<JsonObject> split = st.where("split_orders", o -> J.l(o, "user_id") == uid);
            for (JsonObject o : split) income += J.d(o, "price");
            return J.obj("desc", J.s(st.config.getAsJsonObject("promotion"), level == 0 ? "desc_promoter" : "desc_leader"),
                    "group_level", level,
                    "income", level == 0 ? String.valueOf((long) income) : J.money(income),
                    "group_nums", team(st, uid).size(),
                    "order_nums", split.size());
        });
        s.on("api/SplitOrder/getlist", r -> {
            long uid = J.l(r.me(), "id");
            int status = r.i("status");
            List<JsonObject> rows = st.where("split_orders", o -> J.l(o, "user_id") == uid && (status == 0 || J.i(o, "status") == status));
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(r, rows)) out.add(splitOrder(st, o, uid));
            return out;
        });
        s.on("api/SplitOrder/detail", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject o = st.find("split_orders", r.l("id"));
            if (o == null || J.l(o, "user_id") != uid) throw fail("订单不存在");
            JsonObject d = splitOrder(st, o, uid);
            JsonObject buyer = st.user(J.l(o, "buyer_id"));
            d.addProperty("origin", buyer == null ? "" : "来自" + J.s(buyer, "nickname") + "的购买");
            d.addProperty("pay_time", J.s(o, "pay_time"));
            d.addProperty("pay_type", J.i(o, "pay_type") == 1 ? "微信支付" : "支付宝支付");
            d.addProperty("liushuihao", J.s(o, "liushuihao"));
            return d;
        });
        s.on("api/user/myGroup", r -> {
            long uid = J.l(r.me(), "id");
            long of = uid;
            if (r.l("id") > 0) {
                of = r.l("id");
                if (!inTeamTree(st, uid, of)) throw fail("无权查看该团队");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : team(st, of)) {
                long mid = J.l(m, "id");
                double income = 0;
                List<JsonObject> orders = st.where("split_orders", o -> J.l(o, "buyer_id") == mid);
                for (JsonObject o : orders) if (J.l(o, "user_id") == uid) income += J.d(o, "price");
                rows.add(J.obj("id", mid, "nickname", J.s(m, "nickname"), "head_img", J.s(m, "head_img"),
                        "user_level", Views.userLevel(m), "create_time", J.s(m, "create_time"),
                        "group_nums", team(st, mid).size(), "order_nums", orders.size(),
                        "group_level", J.i(m, "group_level"), "income", J.money(income), "t", J.l(m, "t")));
            }
            String type = r.s("type");
            Comparator<JsonObject> by = "group".equals(type) ? Comparator.comparingDouble(m -> J.d(m, "group_nums"))
                    : "income".equals(type) ? Comparator.comparingDouble(m -> J.d(m, "income"))
                    : Comparator.comparingDouble(m -> J.d(m, "t"));
            rows.sort("asc".equals(r.s("sort")) ? by : by.reversed());
            List<JsonObject> out = page(r, rows);
            for (JsonObject m : out) m.remove("t");
            return out;
        });
        s.on("api/user/getMyshareUrl", r -> {
            JsonObject u = r.me();
            JsonObject p = st.config.getAsJsonObject("promotion");
            return J.obj("url", shareUrl(st, "invite", J.s(u, "id"), J.l(u, "id")),
                    "title", J.s(p, "share_title"), "desc", J.s(p, "share_desc"), "cover", J.s(p, "share_cover"));
        });
        s.on("api/user/getMyshareQrcode", r -> {
            JsonObject u = r.me();
            return J.obj("fileName", "/qr/invite-" + token(st, "invite", J.s(u, "id"), J.l(u, "id")) + ".png");
        });
    }

    // ---------------------------------------------------------------- login helpers

    private static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    /** The code sent to the phone, unexpired; it is used up by a match. */
    static void checkSms(Store st, String phone, String code) {
        synchronized (st) {
            JsonObject c = st.smsCodes.get(phone);
            if (c == null || code == null || code.isEmpty()) throw fail("请先获取短信验证码");
            if (st.now() - J.l(c, "t") > SMS_VALID) {
                st.smsCodes.remove(phone);
                throw fail("验证码已过期，请重新获取");
            }
            if (!J.s(c, "code").equals(code.trim())) throw fail("验证码错误");
            st.smsCodes.remove(phone);
        }
    }

    private static JsonObject newUser(StubServer s, Req r, String phone, String openid, String nickname, String head) {
        Store st = s.store();
        JsonObject u = st.insert("users", J.obj("phone", phone, "is_teacher", 0, "user_level", 1, "tui_bean", 0,
                "group_level", 0, "sex", 0, "balance", 0));
        long id = J.l(u, "id");
        u.addProperty("nickname", nickname == null || nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        u.addProperty("head_img", head == null || head.isEmpty() ? "/img/avatar-" + id + ".png" : head);
        u.addProperty("cover", "/img/cover-" + id + ".png");
        if (openid != null) u.addProperty("openid", openid);
        if (r.has("data")) {
            JsonObject share = decrypt(st, r.s("data"));
            if (share != null && J.l(share, "uid") > 0 && J.l(share, "uid") != id && st.user(J.l(share, "uid")) != null) {
                u.addProperty("parent_id", J.l(share, "uid"));
            }
        }
        long gift = J.l(st.setting(), "register_beans");
        u.addProperty("register_beans", gift);
        st.beans(u, gift, "新人注册赠送");
        s.log("New user " + id + " (" + phone + ")" + (J.has(u, "parent_id") ? " invited by " + J.s(u, "parent_id") : ""));
        return u;
    }

    /**
     * LoginBean: a fresh token, the user id, the chat token (the user id, as the chat stand-in reads it;
     * the user's own "r_token" when the row has one, "" for a user without a chat account) and the
     * new-user gift (0 for old users).
     */
    private static JsonObject login(StubServer s, JsonObject u, boolean isNew) {
        Store st = s.store();
        String token = st.issueToken(u);
        s.log("Login user " + J.s(u, "id") + " token " + token);
        return J.obj("token", token, "user_id", J.s(u, "id"), "r_token", J.has(u, "r_token") ? J.s(u, "r_token") : J.s(u, "id"),
                "receive_tuidou", isNew ? J.l(u, "register_beans") : 0,
                "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"), "mobile", J.s(u, "phone"));
    }

    /** The package of the current version (its apk_url): a zip holding the version row as version.json. */
    static byte[] apk(Store st) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.json"));
            zip.write(J.GSON.toJson(J.o(st.config, "version")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the file part "file" of a multipart call; returns its "/upload/NAME" address. */
    static String saveUpload(StubServer s, Req r) {
        Object[] f = r.files.get("file");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || ((byte[]) f[2]).length == 0) throw fail("请选择文件");
        Store st = s.store();
        String original = String.valueOf(f[0]);
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
        String name = st.randomHex(8) + ext;
        String type = f[1] == null ? "application/octet-stream" : String.valueOf(f[1]);
        synchronized (st) {
            st.uploads.put(name, (byte[]) f[2]);
            st.uploadTypes.put(name, type);
        }
        s.log("Upload " + original + " (" + ((byte[]) f[2]).length + " bytes) -> /upload/" + name);
        return "/upload/" + name;
    }

    // ---------------------------------------------------------------- addresses

    private static void checkRegion(Store st, Req r) {
        for (String k : new String[]{"province_id", "city_id", "region_id"}) {
            if (!r.has(k) || Views.region(st, r.s(k)).isEmpty()) throw fail("请选择所在地区");
        }
    }

    private static void setDefault(Store st, long uid, long id) {
        for (JsonObject a : st.where("addresses", x -> J.l(x, "user_id") == uid)) a.addProperty("is_default", J.l(a, "id") == id ? 1 : 0);
    }

    /** AddressBean */
    static JsonObject address(Store st, JsonObject a) {
        String p = Views.region(st, J.s(a, "province_id")), c = Views.region(st, J.s(a, "city_id")), d = Views.region(st, J.s(a, "region_id"));
        return J.obj("id", J.l(a, "id"), "name", J.s(a, "name"), "phone", J.s(a, "phone"),
                "province_id", J.s(a, "province_id"), "city_id", J.s(a, "city_id"), "region_id", J.s(a, "region_id"),
                "province", p, "city", c, "region", d, "address", J.s(a, "address"),
                "detail", p + c + d + J.s(a, "address"), "is_default", J.i(a, "is_default"));
    }

    // ---------------------------------------------------------------- sign-in

    private static boolean signedOn(Store st, long uid, String date) {
        return st.first("signs", x -> J.l(x, "user_id") == uid && date.equals(J.s(x, "date"))) != null;
    }

    /** Days signed in a row, ending on the given day. */
    private static int streak(Store st, long uid, long day) {
        int n = 0;
        while (signedOn(st, uid, J.date(day - n * 86400_000L))) n++;
        return n;
    }

    private static long signBeans(Store st, int streakDay) {
        List<String> days = J.strings(J.a(J.o(st.config, "sign_rules"), "day_beans"));
        if (days.isEmpty()) return 5;
        return Long.parseLong(days.get((streakDay - 1) % days.size()));
    }

    /** SignBean: today's state, the beans of today's sign, the streak and this month's days. */
    private static JsonObject signInfo(Store st, JsonObject u) {
        long uid = J.l(u, "id");
        long now = st.now();
        boolean today = signedOn(st, uid, J.date(now));
        int streak = today ? streak(st, uid, now) : streak(st, uid, now - 86400_000L);
        long beans = today ? J.l(st.first("signs", x -> J.l(x, "user_id") == uid && J.date(now).equals(J.s(x, "date"))), "beans")
                : signBeans(st, streak + 1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int month = cal.get(Calendar.MONTH);
        Set<String> signed = new HashSet<>();
        for (JsonObject x : st.where("signs", x -> J.l(x, "user_id") == uid)) signed.add(J.s(x, "date"));
        List<JsonObject> days = new ArrayList<>();
        while (cal.get(Calendar.MONTH) == month) {
            String d = J.date(cal.getTimeInMillis());
            days.add(J.obj("date", d, "is_sign", signed.contains(d)));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return J.obj("is_sign", today, "sign_bean", beans, "days", streak, "tui_bean", J.l(u, "tui_bean"),
                "rule", J.s(J.o(st.config, "sign_rules"), "desc"), "day_list", J.arr(days));
    }

    // ---------------------------------------------------------------- coupons

    static long endOf(JsonObject c) {
        return J.has(c, "end_at") ? J.l(c, "end_at") : J.millis(J.s(c, "end_time"));
    }

    static String couponStatus(Store st, JsonObject c) {
        if (J.b(c, "used")) return "已使用";
        return endOf(c) <= st.now() ? "已过期" : "待使用";
    }

    // ---------------------------------------------------------------- promotion

    static List<JsonObject> team(Store st, long uid) {
        return st.where("users", x -> J.l(x, "parent_id") == uid);
    }

    private static boolean inTeamTree(Store st, long root, long member) {
        JsonObject m = st.user(member);
        for (int depth = 0; m != null && depth < 10; depth++) {
            if (J.l(m, "parent_id") == root) return true;
            m = st.user(J.l(m, "parent_id"));
        }
        return false;
    }

    /** PublicityOrderBean */
    private static JsonObject splitOrder(Store st, JsonObject o, long viewer) {
        JsonObject c = st.find("courses", J.l(o, "course_id"));
        JsonObject course = Views.course(st, c, viewer);
        return J.obj("id", J.l(o, "id"), "order_no", J.s(o, "order_no"), "order_price", J.money(J.d(o, "order_price")),
                "price", J.money(J.d(o, "price")), "rate", J.s(o, "rate"),
                "status", J.i(o, "status") == 2 ? "已结算" : "待结算",
                "create_time", J.s(o, "create_time"),
                "course", course, "teacher", course == null ? null : course.get("teacher"));
    }

    // ---------------------------------------------------------------- share links

    private static byte[] key(Store st) {
        String k = J.s(st.setting(), "share_key");
        if (k.length() < 16) k = (k + "middlepush-share-key").substring(0, 16);
        return k.substring(0, 16).getBytes(StandardCharsets.UTF_8);
    }

    /** The encrypted "data" of a share link: type, id and the sharing user. */
    static String token(Store st, String type, String id, long uid) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(st), "AES"));
            byte[] b = c.doFinal((type + "|" + id + "|" + uid).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String shareUrl(Store st, String type, String id, long uid) {
        return "/h5/share?data=" + token(st, type, id, uid);
    }

    /** {type, id, uid} of a share link's data (the whole link works too), or null. */
    static JsonObject decrypt(Store st, String data) {
        String d = data.trim();
        int k = d.indexOf("data=");
        if (k >= 0) d = d.substring(k + 5).split("&")[0];
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(st), "AES"));
            String[] p = new String(c.doFinal(Base64.getUrlDecoder().decode(d)), StandardCharsets.UTF_8).split("\\|");
            if (p.length != 3) return null;
            return J.obj("type", p[0], "id", p[1], "uid", Long.parseLong(p[2]));
        } catch (Exception e) {
            return null;
        }
    }
}
