package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Out;
import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.listData;
import static stubserver.StubServer.page;

/**
 * Live rooms: the list, likes, the room's details, entering (RoomInfo, auth 1 for the host),
 * starting and closing the broadcast, members with mute / unmute / kick, the room's goods with
 * listing and unlisting, the chat filter and the user card. Room status: 0 not started,
 * 1 and 2 live, 3 ended.
 */
final class ApiLive {
    private ApiLive() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("api/live/getList", r -> {
            String type = r.s("type"), kw = r.s("keyword");
            List<JsonObject> rows = ApiContent.filter(st.table("live"), x -> {
                int status = J.i(x, "status");
                boolean byType = type.isEmpty() || ("1".equals(type) ? status != 3 : status == 3);
                return byType && (kw.isEmpty() || ApiContent.matches(kw, J.s(x, "name"), J.s(st.user(J.l(x, "user_id")), "nickname")));
            });
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(r, rows)) out.add(Views.live(st, x, r.uid()));
            return listData(rows.size(), 0, out);
        });
        s.on("api/live/clickup", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject room = room(st, r);
            String roomid = J.s(room, "roomid");
            boolean had = st.remove("room_likes", l -> roomid.equals(J.s(l, "roomid")) && J.l(l, "user_id") == uid);
            if (!had) st.insert("room_likes", J.obj("roomid", roomid, "user_id", uid));
            int upnum = st.where("room_likes", l -> roomid.equals(J.s(l, "roomid"))).size();
            return J.obj("status", had ? 0 : 1, "highup", had ? 0 : 1, "upnum", upnum);
        });
        s.on("api/live/liveinfo", r -> Views.live(st, room(st, r), r.uid()));
        s.on("api/live/livein", r -> {
            JsonObject me = r.me();
            long uid = J.l(me, "id");
            JsonObject room = room(st, r);
            String roomid = J.s(room, "roomid");
            boolean host = J.l(room, "user_id") == uid;
            if (!host) {
                if (st.first("room_kicked", k -> roomid.equals(J.s(k, "roomid")) && J.l(k, "user_id") == uid) != null) {
                    throw fail("您已被移出该直播间");
                }
                if (J.i(room, "status") == 0) throw fail("直播未开始");
                if (J.i(room, "status") == 3) throw fail("直播已结束");
            }
            if (member(st, roomid, uid) == null) st.insert("room_members", J.obj("roomid", roomid, "user_id", uid, "shutup", 0));
            s.log("User " + uid + " entered room " + roomid + (host ? " as host" : ""));
            long hostId = J.l(room, "user_id");
            return J.obj("user", Views.user(st, hostId, uid), "room", Views.live(st, room, uid), "auth", host ? 1 : 0,
                    "isfollow", Views.follows(st, uid, hostId) ? 1 : 0, "roomid", roomid);
        });
        s.on("api/live/startlive", r -> {
            JsonObject room = hostRoom(st, r);
            if (J.i(room, "status") == 3) throw fail("直播已结束");
            if (J.i(room, "status") == 0) {
                room.addProperty("status", 1);
                room.addProperty("start_time", J.time(st.now()));
            }
            s.log("Room " + J.s(room, "roomid") + " is live");
            return Out.ok("开播成功", null);
        });
        s.on("api/live/closelive", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject room = room(st, r);
            String roomid = J.s(room, "roomid");
            if (J.l(room, "user_id") == uid) {
                room.addProperty("status", 3);
                st.remove("room_members", m -> roomid.equals(J.s(m, "roomid")));
                s.log("Room " + roomid + " closed by its host");
                return Out.ok("直播已结束", null);
            }
            st.remove("room_members", m -> roomid.equals(J.s(m, "roomid")) && J.l(m, "user_id") == uid);
            return Out.ok("已退出直播间", null);
        });
        s.on("api/live/roomuserlist", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject room = room(st, r);
            String roomid = J.s(room, "roomid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.where("room_members", m -> roomid.equals(J.s(m, "roomid")))) out.add(memberView(st, room, J.l(m, "user_id"), uid));
            return listData(out.size(), J.l(room, "user_id") == uid ? 1 : 0, out);
        });
        s.on("api/live/usershutup", r -> mute(st, r, 1));
        s.on("api/live/unusershutup", r -> mute(st, r, 0));
        s.on("api/live/kickuser", r -> {
            JsonObject room = hostRoom(st, r);
            String roomid = J.s(room, "roomid");
            long who = r.l("userid");
            if (who == J.l(room, "user_id")) throw fail("不能踢出主播");
            if (!st.remove("room_members", m -> roomid.equals(J.s(m, "roomid")) && J.l(m, "user_id") == who)) throw fail("该用户不在直播间");
            st.insert("room_kicked", J.obj("roomid", roomid, "user_id", who));
            s.log("User " + who + " kicked out of room " + roomid);
            return Out.ok("已踢出", null);
        });
        s.on("api/live/liveuserinfo", r -> {
            JsonObject room = room(st, r);
            if (st.user(r.l("userid")) == null) throw fail("用户不存在");
            return memberView(st, room, r.l("userid"), r.uid());
        });
        s.on("api/live/formatsay", r -> {
            JsonObject me = r.me();
            long uid = J.l(me, "id");
            JsonObject room = room(st, r);
            JsonObject m = member(st, J.s(room, "roomid"), uid);
            if (m == null) throw fail("请先进入直播间");
            if (J.i(m, "shutup") == 1) throw fail("您已被禁言");
            String content = r.need("content", "请输入内容");
            for (String w : J.strings(J.a(st.config, "sensitive_words"))) {
                if (!w.isEmpty()) content = content.replace(w, "*".repeat(w.length()));
            }
            return J.obj("user", Views.userBase(st, me), "content", content, "type", 1, "roomid", J.s(room, "roomid"));
        });
        s.on("api/live/goodslist", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject room = room(st, r);
            boolean host = J.l(room, "user_id") == uid;
            List<JsonObject> rows = ApiContent.filter(J.objects(J.a(room, "goods")), g -> host || J.i(g, "status") == 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(r, rows)) out.add(roomGoods(st, g));
            return listData(rows.size(), host ? 1 : 0, out);
        });
        s.on("api/live/goodschangestatus", r -> {
            JsonObject room = hostRoom(st, r);
            JsonObject g = null;
            for (JsonObject x : J.objects(J.a(room, "goods"))) if (J.l(x, "id") == r.l("id")) g = x;
            if (g == null) throw fail("商品不存在");
            int status = r.i("status") == 1 ? 1 : -1;
            g.addProperty("status", status);
            return Out.ok(status == 1 ? "已上架" : "已下架", J.obj("status", status));
        });
        s.on("api/live/reclist", r -> {
            String roomid = r.s("roomid");
            List<JsonObject> rows = ApiContent.filter(st.table("live"), x -> J.i(x, "status") == 3
                    && !J.s(x, "video_url").isEmpty() && (roomid.isEmpty() || roomid.equals(J.s(x, "roomid"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(r, rows)) out.add(Views.live(st, x, r.uid()));
            return listData(rows.size(), 0, out);
        });
    }

    /** The room named by "roomid" (the room number, or its id). */
    private static JsonObject room(Store st, Req r) {
        String roomid = r.need("roomid", "直播间不存在");
        JsonObject room = st.first("live", x -> roomid.equals(J.s(x, "roomid")));
        if (room == null) room = st.first("live", x -> roomid.equals(J.s(x, "id")));
        if (room == null) throw fail("直播间不存在");
        return room;
    }

    private static JsonObject hostRoom(Store st, Req r) {
        long uid = J.l(r.me(), "id");
        JsonObject room = room(st, r);
        if (J.l(room, "user_id") != uid) throw fail("只有主播可以操作");
        return room;
    }

    private static JsonObject member(Store st, String roomid, long uid) {
        return st.first("room_members", m -> roomid.equals(J.s(m, "roomid")) && J.l(m, "user_id") == uid);
    }

    private static Object mute(Store st, Req r, int shutup) {
        JsonObject room = hostRoom(st, r);
        JsonObject m = member(st, J.s(room, "roomid"), r.l("userid"));
        if (m == null) throw fail("该用户不在直播间");
        if (r.l("userid") == J.l(room, "user_id")) throw fail("不能禁言主播");
        m.addProperty("shutup", shutup);
        return Out.ok(shutup == 1 ? "已禁言" : "已解除禁言", null);
    }

    /** MemberBean of a user in the room, seen by the viewer. */
    private static JsonObject memberView(Store st, JsonObject room, long who, long viewer) {
        JsonObject u = st.user(who);
        JsonObject m = member(st, J.s(room, "roomid"), who);
        return J.obj("id", String.valueOf(who), "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"),
                "is_teacher", J.i(u, "is_teacher"), "is_vip", st.isVip(u) ? 1 : 0, "user_level", Views.userLevel(u),
                "fans_nums", Views.fans(st, who), "follow_nums", Views.following(st, who),
                "isfollow", Views.follows(st, viewer, who) ? 1 : 0,
                "shutup", m == null ? 0 : J.i(m, "shutup"),
                "auth", J.l(room, "user_id") == who ? 1 : 0);
    }

    /** GoodListBean: a course, goods or offline course on sale in the room. */
    private static JsonObject roomGoods(Store st, JsonObject g) {
        String model = J.s(g, "model");
        long gid = J.l(g, "goods_id");
        JsonObject out = J.obj("id", J.l(g, "id"), "goods_id", gid, "model", model, "status", J.i(g, "status"));
        if ("course".equals(model)) {
            JsonObject c = st.find("courses", gid);
            if (c == null) return out;
            out.addProperty("goods_name", J.s(c, "name"));
            out.addProperty("cover", J.s(c, "cover"));
            out.addProperty("price", J.money(J.d(c, "price")));
            out.addProperty("vip_price", J.money(J.d(c, "vip_price")));
            out.addProperty("seckill_price", J.money(J.d(c, "seckill_price")));
            out.addProperty("courseType", Views.type(c));
            out.addProperty("actual_buyers", J.l(c, "buyers"));
            out.addProperty("actual_views", J.l(c, "views"));
        } else if ("goods".equals(model)) {
            JsonObject x = st.find("goods", gid);
            if (x == null) return out;
            out.addProperty("goods_name", J.s(x, "goods_name"));
            out.addProperty("cover", J.s(x, "cover"));
            out.addProperty("price", J.money(J.d(x, "price")));
            out.addProperty("vip_price", J.money(J.d(x, "vip_price")));
            out.addProperty("stock_num", J.l(x, "stock_num"));
            for (String k : new String[]{"actual_buyers", "virtual_buyers", "actual_views", "virtual_views"}) out.addProperty(k, J.l(x, k));
        } else if ("offline".equals(model)) {
            JsonObject x = st.find("offline", gid);
            if (x == null) return out;
            out.addProperty("goods_name", J.s(x, "name"));
            out.addProperty("cover", J.s(x, "cover"));
            out.addProperty("price", J.money(J.d(x, "deposit_fee")));
            out.addProperty("actual_buyers", J.l(x, "actual_buyers"));
            out.addProperty("actual_views", J.l(x, "actual_views"));
        }
        return out;
    }
}
