package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * How the records look in the answers: field names as the app's beans read them (UserInfoBean,
 * CourseListBean, CourseDetailsBean, CourseOffLineBean, ArticleDetailsBean, ForumBean,
 * CommentBean, GoodBean, LiveBean ...), personalised for the viewer (0 = nobody logged in).
 */
final class Views {
    /** Like / comment sources of the app (Constant.SRC_*). */
    static final int SRC_COURSE = 1, SRC_GOODS = 2, SRC_ARTICLE = 3, SRC_PAGE = 4, SRC_DYNAMIC = 5, SRC_FORUM = 6, SRC_OFFLINE = 7;

    private Views() {
    }

    // ---------------------------------------------------------------- counts

    static boolean follows(Store st, long who, long whom) {
        return who > 0 && st.first("follows", f -> J.l(f, "user_id") == who && J.l(f, "follow_id") == whom) != null;
    }

    static int fans(Store st, long uid) {
        return st.where("follows", f -> J.l(f, "follow_id") == uid).size();
    }

    static int following(Store st, long uid) {
        return st.where("follows", f -> J.l(f, "user_id") == uid).size();
    }

    static boolean liked(Store st, long who, int source, long id) {
        return who > 0 && st.first("likes", l -> J.l(l, "user_id") == who && J.i(l, "source") == source && J.l(l, "relation_id") == id) != null;
    }

    static int likes(Store st, int source, long id) {
        return st.where("likes", l -> J.i(l, "source") == source && J.l(l, "relation_id") == id).size();
    }

    static int comments(Store st, int source, long id) {
        return st.where("comments", c -> J.i(c, "source") == source && J.l(c, "relation_id") == id).size();
    }

    static int userLevel(JsonObject u) {
        return Math.max(1, J.i(u, "user_level"));
    }

    // ---------------------------------------------------------------- users

    /** UserInfoBean as lists and details show a person (teacher, author, commenter). */
    static JsonObject user(Store st, JsonObject u, long viewer) {
        if (u == null) return null;
        long id = J.l(u, "id");
        int followed = follows(st, viewer, id) ? 1 : 0;
        String nickname = J.s(u, "nickname");
        return J.obj("id", id,
                "nickname", nickname,
                "name", J.s(u, "is_teacher").equals("1") && J.s(u, "name").isEmpty() ? nickname : J.s(u, "name"),
                "head_img", J.s(u, "head_img"),
                "cover", J.s(u, "cover"),
                "is_teacher", J.i(u, "is_teacher"),
                "teacher_tag", J.s(u, "teacher_tag"),
                "is_vip", st.isVip(u) ? 1 : 0,
                "user_level", userLevel(u),
                "is_follow", followed,
                "follow_status", followed,
                "isfollow", followed,
                "fans_nums", fans(st, id),
                "follow_nums", following(st, id));
    }

    static JsonObject user(Store st, long uid, long viewer) {
        return user(st, st.user(uid), viewer);
    }

    /** UserInfoBean with the owner's own details (api/user/getUserInfo, getTeacherInfo). */
    static JsonObject userFull(Store st, JsonObject u, long viewer) {
        JsonObject o = user(st, u, viewer);
        boolean own = viewer == J.l(u, "id");
        o.addProperty("content_url", "/h5/user/" + J.l(u, "id"));
        o.addProperty("intro", J.s(u, "intro"));
        if (own) {
            o.addProperty("phone", J.s(u, "phone"));
            o.addProperty("sex", J.i(u, "sex"));
            o.addProperty("id_card", J.s(u, "id_card"));
            o.addProperty("id_photo", J.s(u, "id_photo"));
            o.addProperty("user_address", address(st, u));
            o.addProperty("province_id", J.s(u, "province_id"));
            o.addProperty("city_id", J.s(u, "city_id"));
            o.addProperty("region_id", J.s(u, "region_id"));
            o.addProperty("address", J.s(u, "address"));
            o.addProperty("tui_bean", J.s(u, "tui_bean").isEmpty() ? "0" : J.s(u, "tui_bean"));
            o.addProperty("end_vip_time", J.l(u, "vip_end_at") > 0 ? J.date(J.l(u, "vip_end_at")) : "");
            o.addProperty("save_money", J.money(saveMoney(st, J.l(u, "id"))));
            o.addProperty("group_level", J.i(u, "group_level"));
        }
        return o;
    }

    /** UserBean (api/common/getUserInfo, the chat's user). */
    static JsonObject userBase(Store st, JsonObject u) {
        return J.obj("id", J.l(u, "id"), "nickname", J.s(u, "nickname"), "head_img", J.s(u, "head_img"),
                "is_teacher", J.i(u, "is_teacher"), "is_vip", st.isVip(u) ? 1 : 0, "user_level", userLevel(u));
    }

    /** "province city region address" of the user's resident address. */
    static String address(Store st, JsonObject u) {
        if (!J.has(u, "province_id")) return J.s(u, "address");
        return region(st, J.s(u, "province_id")) + region(st, J.s(u, "city_id")) + region(st, J.s(u, "region_id")) + J.s(u, "address");
    }

    /** The name of a province / city / district by id, searched in the region tree. */
    static String region(Store st, String id) {
        String n = regionIn(J.a(st.config, "regions"), id);
        return n == null ? "" : n;
    }

    private static String regionIn(JsonArray list, String id) {
        for (JsonObject r : J.objects(list)) {
            if (J.s(r, "id").equals(id)) return J.s(r, "name");
            String n = regionIn(J.a(r, "children"), id);
            if (n != null) return n;
        }
        return null;
    }

    static double saveMoney(Store st, long uid) {
        double sum = 0;
        for (JsonObject o : st.where("orders", o -> J.l(o, "user_id") == uid && "course".equals(J.s(o, "kind")) && paid(o))) {
            sum += J.d(o, "save_price");
        }
        return sum;
    }

    static boolean paid(JsonObject order) {
        String s = J.s(order, "status");
        return s.equals("paid") || s.equals("shipped") || s.equals("done") || s.equals("returning") || s.equals("returned");
    }

    // ---------------------------------------------------------------- courses

    static String type(JsonObject c) {
        return J.s(c, "type");
    }

    static boolean seckillOpen(Store st, JsonObject c) {
        long now = st.now();
        return "seckill".equals(type(c)) && J.l(c, "seckill_start_at") <= now && now < J.l(c, "seckill_end_at");
    }

    /** What the viewer pays for the course: free, the seckill price while it runs, the VIP price, or the price. */
    static double price(Store st, JsonObject c, JsonObject viewer) {
        if ("free".equals(type(c))) return 0;
        if (seckillOpen(st, c)) return J.d(c, "seckill_price");
        if (st.isVip(viewer) && J.has(c, "vip_price")) return Math.min(J.d(c, "price"), J.d(c, "vip_price"));
        return J.d(c, "price");
    }

    static boolean bought(Store st, long uid, long courseId) {
        return uid > 0 && st.first("orders", o -> J.l(o, "user_id") == uid && "course".equals(J.s(o, "kind"))
                && J.l(o, "course_id") == courseId && paid(o)) != null;
    }

    /** CourseListBean */
    static JsonObject course(Store st, JsonObject c, long viewer) {
        if (c == null) return null;
        String type = type(c);
        return J.obj("id", J.l(c, "id"),
                "name", J.s(c, "name"),
                "subtitle", J.s(c, "subtitle"),
                "cover", J.s(c, "cover"),
                "courseType", type, "course_type", type,
                "price", J.money(J.d(c, "price")),
                "vip_price", J.money(J.d(c, "vip_price")),
                "seckill_price", J.money(J.d(c, "seckill_price")),
                "views", J.l(c, "views"),
                "buyers", J.l(c, "buyers"),
                "teacher", user(st, J.l(c, "teacher_id"), viewer));
    }

    /** CourseDetailsBean: the list fields plus lessons, the viewer's state and the price to pay. */
    static JsonObject courseDetail(Store st, JsonObject c, JsonObject viewer) {
        long uid = viewer == null ? 0 : J.l(viewer, "id");
        JsonObject o = course(st, c, uid);
        long id = J.l(c, "id");
        boolean vip = st.isVip(viewer);
        boolean buy = bought(st, uid, id);
        double pay = price(st, c, viewer);
        boolean open = "free".equals(type(c)) || buy || (vip && J.has(c, "vip_price") && J.d(c, "vip_price") == 0);
        o.addProperty("id", String.valueOf(id));
        o.addProperty("is_collect", uid > 0 && st.first("collects", r -> J.l(r, "user_id") == uid && J.l(r, "course_id") == id) != null ? 1 : 0);
        o.addProperty("is_buy", buy ? 1 : 0);
        o.addProperty("lock", open ? 0 : 1);
        JsonObject me = viewer == null ? J.obj("id", 0, "is_vip", 0, "nickname", "", "head_img", "") : user(st, viewer, uid);
        o.add("user", me);
        o.addProperty("seckill_start_time", J.l(c, "seckill_start_at") / 1000);
        o.addProperty("seckill_end_time", J.l(c, "seckill_end_at") / 1000);
        o.addProperty("url", "/h5/course/" + id);
        o.addProperty("pay_price", J.money(pay));
        long beans = viewer == null ? 0 : J.l(viewer, "tui_bean");
        o.addProperty("max_tui_bean", String.valueOf(maxBeans(st, pay, beans)));
        List<JsonObject> offline = new ArrayList<>();
        for (String oid : J.strings(J.a(c, "offline_ids"))) {
            JsonObject off = st.find("offline", Long.parseLong(oid));
            if (off != null) offline.add(offline(st, off, uid));
        }
        o.add("course_offline", J.arr(offline));
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject l : J.objects(J.a(c, "lessons"))) {
            lessons.add(J.obj("id", J.l(l, "id"), "name", J.s(l, "name"), "time", J.s(l, "time"), "views", J.l(l, "views"),
                    // An open course (free, bought, free for a VIP) plays whole: no trial limit.
                    "is_try", J.i(l, "is_try"), "try_time", open ? 0 : J.i(l, "try_time"), "video_id", J.s(l, "video_id")));
        }
        o.add("course_list", J.arr(lessons));
        return o;
    }

    /** Beans that may pay part of a price: at most the share in settings (10 beans = 1 yuan). */
    static long maxBeans(Store st, double price, long have) {
        double rate = J.has(st.setting(), "bean_max_rate") ? J.d(st.setting(), "bean_max_rate") : 0.5;
        long cap = (long) Math.floor(price * rate * beanRate(st));
        return Math.max(0, Math.min(cap, have));
    }

    static int beanRate(Store st) {
        int r = J.i(st.setting(), "beans_per_yuan");
        return r > 0 ? r : 10;
    }

    // ---------------------------------------------------------------- offline courses

    static boolean enrolled(Store st, long uid, long offlineId) {
        return uid > 0 && st.first("orders", o -> J.l(o, "user_id") == uid && "offline".equals(J.s(o, "kind"))
                && J.l(o, "offline_id") == offlineId && paid(o)) != null;
    }

    /** CourseOffLineBean */
    static JsonObject offline(Store st, JsonObject c, long viewer) {
        if (c == null) return null;
        long id = J.l(c, "id");
        return J.obj("id", id,
                "type", J.i(c, "type"),
                "name", J.s(c, "name"),
                "subtitle", J.s(c, "subtitle"),
                "cover", J.s(c, "cover"),
                "price", J.money(J.d(c, "price")),
                "deposit_fee", J.money(J.d(c, "deposit_fee")),
                "actual_views", J.l(c, "actual_views"),
                "actual_buyers", J.l(c, "actual_buyers"),
                "create_time", J.s(c, "create_time"),
                "create_time_tran", J.tran(J.l(c, "t"), st.now()),
                "is_enroll", enrolled(st, viewer, id) ? 1 : 0,
                "url", "/h5/offline/" + id,
                "like_status", liked(st, viewer, SRC_OFFLINE, id) ? 1 : 0,
                "like_nums", likes(st, SRC_OFFLINE, id),
                "comment_nums", comments(st, SRC_OFFLINE, id),
                "share_nums", st.where("shares", s -> "course_offline".equals(J.s(s, "type")) && J.l(s, "relation_id") == id).size(),
                "teacher", J.l(c, "teacher_id") > 0 ? user(st, J.l(c, "teacher_id"), viewer) : J.obj("id", 0));
    }

    // ---------------------------------------------------------------- articles, posts, comments

    /** ArticleDetailsBean */
    static JsonObject article(Store st, JsonObject a, long viewer) {
        long id = J.l(a, "id");
        return J.obj("id", id,
                "category_id", J.i(a, "category_id"),
                "title", J.s(a, "title"),
                "subtitle", J.s(a, "subtitle"),
                "cover", J.s(a, "cover"),
                "create_time", J.s(a, "create_time"),
                "views", J.l(a, "views"),
                "url", "/h5/article/" + id,
                "like_nums", likes(st, SRC_ARTICLE, id),
                "like_status", liked(st, viewer, SRC_ARTICLE, id) ? 1 : 0,
                "comment_nums", comments(st, SRC_ARTICLE, id),
                "teacher", J.l(a, "teacher_id") > 0 ? user(st, J.l(a, "teacher_id"), viewer) : J.obj("id", 0));
    }

    static int postSource(JsonObject p) {
        return "forum".equals(J.s(p, "kind")) ? SRC_FORUM : SRC_DYNAMIC;
    }

    /** ForumBean / ForumDetailsBean (forum posts and dynamics) */
    static JsonObject post(Store st, JsonObject p, long viewer) {
        long id = J.l(p, "id");
        int src = postSource(p);
        int liked = liked(st, viewer, src, id) ? 1 : 0;
        List<String> imgs = J.strings(J.a(p, "imgs"));
        String video = J.s(p, "video_id");
        return J.obj("id", id,
                "user_id", J.l(p, "user_id"),
                "title", J.s(p, "title"),
                "img_list", J.arr(imgs),
                "video_id", video,
                "video_cover", J.s(p, "video_cover"),
                "is_video", video.isEmpty() ? 0 : 1,
                "views", J.l(p, "views"),
                "like_nums", likes(st, src, id),
                "comment_nums", comments(st, src, id),
                "like_status", liked,
                "create_time", J.s(p, "create_time"),
                "create_time_tran", J.tran(J.l(p, "t"), st.now()),
                "userinfo", user(st, J.l(p, "user_id"), viewer),
                "operation_info", J.obj("like_status", liked));
    }

    /** CommentBean; first-level ones carry their reply count and the first replies. */
    static JsonObject comment(Store st, JsonObject c, long viewer) {
        long id = J.l(c, "id");
        JsonObject o = J.obj("id", id,
                "user_id", J.l(c, "user_id"),
                "source", J.i(c, "source"),
                "relation_id", J.l(c, "relation_id"),
                "parent_id", J.l(c, "parent_id"),
                "content", J.s(c, "content"),
                "create_time", J.s(c, "create_time"),
                "create_time_tran", J.tran(J.l(c, "t"), st.now()),
                "userinfo", user(st, J.l(c, "user_id"), viewer),
                "replyuserinfo", J.l(c, "reply_user_id") > 0 ? user(st, J.l(c, "reply_user_id"), viewer) : null);
        if (J.l(c, "parent_id") == 0) {
            List<JsonObject> replies = replies(st, id);
            o.addProperty("replys_count", replies.size());
            List<JsonObject> first = new ArrayList<>();
            for (JsonObject r : replies.subList(0, Math.min(2, replies.size()))) first.add(comment(st, r, viewer));
            o.add("comment_list", J.arr(first));
        }
        return o;
    }

    static List<JsonObject> replies(Store st, long rootId) {
        List<JsonObject> list = st.where("comments", r -> J.l(r, "parent_id") == rootId);
        list.sort(Comparator.comparingLong(r -> J.l(r, "t")));
        return list;
    }

    // ---------------------------------------------------------------- goods, live

    /** GoodBean */
    static JsonObject goods(Store st, JsonObject g) {
        List<JsonObject> images = new ArrayList<>();
        for (String img : J.strings(J.a(g, "images"))) images.add(J.obj("img", img));
        return J.obj("id", J.l(g, "id"),
                "goods_name", J.s(g, "goods_name"),
                "cover", J.s(g, "cover"),
                "price", J.money(J.d(g, "price")),
                "vip_price", J.money(J.d(g, "vip_price")),
                "stock_num", J.l(g, "stock_num"),
                "actual_views", J.l(g, "actual_views"),
                "virtual_views", J.l(g, "virtual_views"),
                "actual_buyers", J.l(g, "actual_buyers"),
                "virtual_buyers", J.l(g, "virtual_buyers"),
                "images", J.arr(images),
                "content", J.a(g, "content"));
    }

    /** LiveBean */
    static JsonObject live(Store st, JsonObject room, long viewer) {
        String roomid = J.s(room, "roomid");
        return J.obj("id", String.valueOf(J.l(room, "id")),
                "roomid", roomid,
                "name", J.s(room, "name"),
                "cover", J.s(room, "cover"),
                "status", J.i(room, "status"),
                "start_time", J.s(room, "start_time"),
                "video_url", J.s(room, "video_url"),
                "message", J.s(room, "message"),
                "upnum", st.where("room_likes", l -> roomid.equals(J.s(l, "roomid"))).size(),
                "highup", viewer > 0 && st.first("room_likes", l -> roomid.equals(J.s(l, "roomid")) && J.l(l, "user_id") == viewer) != null ? 1 : 0,
                "viewnum", J.l(room, "views") + st.where("room_members", m -> roomid.equals(J.s(m, "roomid"))).size(),
                "user", user(st, J.l(room, "user_id"), viewer));
    }
}
