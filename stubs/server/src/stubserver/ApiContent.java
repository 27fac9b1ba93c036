/*
 * Registers route handlers on the given StubServer. Each handler reads its parameters from Req,
 * filters or changes rows in the shared Store, and shapes the reply through Views. page() cuts the
 * lists, and listData() wraps some of them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.Out;
import stubserver.StubServer.Req;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.listData;
import static stubserver.StubServer.page;

/**
 * What everybody may read (home, banners, courses, articles, offline courses and meetings, goods,
 * experts, search, forum and dynamics, comments, pages) and the reactions on it (likes, follows,
 * collections, comments, posts, study log, messages, share links, video upload / play auth).
 * Reading works without a token and is personalised when one is given.
 */
final class ApiContent {
    private ApiContent() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ------------------------------------------------------------ home, banners, tags, pages
        s.on("api/index/index", r -> {
            long uid = r.uid();
            JsonObject banners = new JsonObject();
            for (String mark : new String[]{"index_top", "index_discount", "index_jinengyaojiu", "index_offline", "index_hot_meeting"}) {
                banners.add(mark, banners(st, mark));
            }
            List<JsonObject> courses = st.table("courses");
            List<JsonObject> dynamics = posts(st, "dynamic", p -> true);
            List<JsonObject> followed = uid == 0 ? new ArrayList<>() : posts(st, "dynamic", p -> Views.follows(st, uid, J.l(p, "user_id")));
            return J.obj("banner", banners,
                    "courseRecommend", courses(st, filter(courses, c -> J.i(c, "recommend") == 1), uid),
                    "courseHot", courses(st, top(courses, "views", 3), uid),
                    "courseNew", courses(st, top(courses, "t", 4), uid),
                    "courseBuyHot", courses(st, top(courses, "buyers", 3), uid),
                    "dynamicRecommend", posts(st, dynamics.subList(0, Math.min(3, dynamics.size())), uid),
                    "dynamicFollow", posts(st, followed.subList(0, Math.min(3, followed.size())), uid));
        });
        s.on("api/banner/getList", r -> banners(st, r.s("mark")));
        s.on("api/common/getTags", r -> J.a(st.config, "tags"));
        s.on("api/common/getCorseCategory", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.objects(J.a(st.config, "categories"))) out.add(J.obj("id", J.l(c, "id"), "name", J.s(c, "name")));
            return out;
        });
        s.on("api/page/get", r -> {
            String mark = r.need("mark", "缺少页面标识");
            JsonObject page = J.o(J.o(st.config, "pages"), mark);
            if (page == null) throw fail("页面不存在");
            return J.obj("url", "/h5/page/" + mark, "title", J.s(page, "title"));
        });
        s.on("api/index/getH5Url", r -> {
            String mark = J.s(J.o(st.config, "h5"), r.s("type"));
            if (mark.isEmpty()) throw fail("页面不存在");
            return J.obj("url", "/h5/page/" + mark, "title", J.s(J.o(J.o(st.config, "pages"), mark), "title"));
        });

        // ------------------------------------------------------------ courses
        s.on("api/course/getList", r -> {
            long uid = r.uid();
            String type = r.s("type"), kw = r.s("keyword");
            long tag = r.l("tag_id"), teacher = r.l("user_id");
            String want = "timelimit".equals(type) ? "seckill" : type;
            List<JsonObject> rows = filter(st.table("courses"), c -> (want.isEmpty() || want.equals(Views.type(c)))
                            && (tag == 0 || J.strings(J.a(c, "tag_ids")).contains(String.valueOf(tag)))
                            && (teacher == 0 || J.l(c, "teacher_id") == teacher)
                            && (kw.isEmpty() || matches(kw, J.s(c, "name"), J.s(c, "subtitle"), J.s(st.user(J.l(c, "teacher_id")), "nickname"))));
            return courses(st, page(r, rows), uid);
        });
        s.on("api/course/getHotList", r -> courses(st, page(r, top(st.table("courses"), "views", Integer.MAX_VALUE)), r.uid()));
        s.on("api/course/getBuyList", r -> courses(st, page(r, top(st.table("courses"), "buyers", Integer.MAX_VALUE)), r.uid()));
        s.on("api/course/getCategoryOneList", r -> {
            long parent = r.l("category_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cat : J.objects(J.a(st.config, "categories"))) {
                if (J.l(cat, "id") != parent) continue;
                for (JsonObject child : J.objects(J.a(cat, "children"))) {
                    long cid = J.l(child, "id");
                    out.add(J.obj("id", cid, "name", J.s(child, "name"),
                            "list", courses(st, filter(st.table("courses"), c -> J.l(c, "category_id") == cid), r.uid())));
                }
            }
            return out;
        });
        s.on("api/course/getDetail", r -> {
            JsonObject c = st.find("courses", r.l("id"));
            if (c == null) throw fail("课程不存在");
            c.addProperty("views", J.l(c, "views") + 1);
            return Views.courseDetail(st, c, r.userOrNull());
        });
        s.on("api/course/collect", r -> {
            long uid = J.l(r.me(), "id");
            long id = r.l("course_id");
            if (st.find("courses", id) == null) throw fail("课程不存在");
            if (st.first("collects", c -> J.l(c, "user_id") == uid && J.l(c, "course_id") == id) != null) throw fail("已收藏");
            st.insert("collects", J.obj("user_id", uid, "course_id", id));
            return Out.ok("收藏成功", null);
        });
        s.on("api/course/cancelCollect", r -> {
            long uid = J.l(r.me(), "id");
            long id = r.l("course_id");
            if (!st.remove("collects", c -> J.l(c, "user_id") == uid && J.l(c, "course_id") == id)) throw fail("未收藏该课程");
            return Out.ok("已取消收藏", null);
        });
        s.on("api/course/getCollectList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("collects", c -> J.l(c, "user_id") == uid);
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, rows)) {
                JsonObject course = st.find("courses", J.l(c, "course_id"));
                if (course != null) out.add(Views.course(st, course, uid));
            }
            return out;
        });
        s.on("api/course/getTeacherList", r -> {
            long uid = r.uid();
            long tag = r.l("tag_id");
            String kw = r.s("keyword");
            List<JsonObject> rows = filter(st.table("users"), u -> J.i(u, "is_teacher") == 1
                    && (tag == 0 || J.strings(J.a(u, "tag_ids")).contains(String.valueOf(tag)))
                    && (kw.isEmpty() || matches(kw, J.s(u, "nickname"), J.s(u, "name"), J.s(u, "teacher_tag"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : page(r, rows)) out.add(Views.userFull(st, u, uid));
            return out;
        });
        s.on("api/common/getTeacherInfo", r -> {
            JsonObject u = st.user(r.l("id"));
            if (u == null) throw fail("用户不存在");
            return Views.userFull(st, u, r.uid());
        });

        // ------------------------------------------------------------ study log
        s.on("api/UserStudyLog/add", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject c = st.find("courses", r.l("id"));
            if (c == null) throw fail("课程不存在");
            long seconds = J.l(st.setting(), "study_report_seconds") > 0 ? J.l(st.setting(), "study_report_seconds") : 10;
            JsonObject log = st.first("study", x -> J.l(x, "user_id") == uid && J.l(x, "course_id") == J.l(c, "id"));
            if (log == null) log = st.insert("study", J.obj("user_id", uid, "course_id", J.l(c, "id"), "seconds", 0));
            log.addProperty("seconds", J.l(log, "seconds") + seconds);
            log.addProperty("t", st.now());
            if (r.l("list_id") > 0) {
                for (JsonObject l : J.objects(J.a(c, "lessons"))) {
                    if (J.l(l, "id") == r.l("list_id")) {
                        l.addProperty("views", J.l(l, "views") + 1);
                        log.addProperty("list_id", r.l("list_id"));
                    }
                }
            }
            return Out.ok("记录成功", null);
        });
        s.on("api/UserStudyLog/getList", r -> {
            long uid = J.l(r.me(), "id");
            List<JsonObject> rows = st.where("study", x -> J.l(x, "user_id") == uid);
            rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(r, rows)) {
                JsonObject c = Views.course(st, st.find("courses", J.l(x, "course_id")), uid);
                if (c == null) continue;
                c.addProperty("study_time", J.l(x, "seconds"));
                c.addProperty("study_date", J.time(J.l(x, "t")));
                out.add(c);
            }
            return out;
        });
        s.on("api/UserStudyLog/getStudyAllTimes", r -> {
            long uid = J.l(r.me(), "id");
            long sec = 0;
            for (JsonObject x : st.where("study", x -> J.l(x, "user_id") == uid)) sec += J.l(x, "seconds");
            return Math.round(sec / 6.0) / 10.0; // minutes, one decimal
        });

        // ------------------------------------------------------------ articles
        s.on("api/article/getCategory", r -> J.a(st.config, "article_categories"));
        s.on("api/article/getList", r -> {
            long cat = r.l("category_id");
            String kw = r.s("keyword");
            List<JsonObject> rows = filter(st.table("articles"), a -> (cat == 0 || J.l(a, "category_id") == cat)
                    && (kw.isEmpty() || matches(kw, J.s(a, "title"), J.s(a, "subtitle"))));
            rows.sort(Comparator.comparingLong((JsonObject a) -> J.l(a, "t")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(r, rows)) out.add(Views.article(st, a, r.uid()));
            return out;
        });
        s.on("api/article/getDetail", r -> {
            JsonObject a = st.find("articles", r.l("id"));
            if (a == null) throw fail("文章不存在");
            a.addProperty("views", J.l(a, "views") + 1);
            return Views.article(st, a, r.uid());
        });

        // ------------------------------------------------------------ offline courses and meetings
        s.on("api/CourseOffline/getList", r -> {
            boolean anyType = !r.has("type");
            int type = r.i("type");
            long teacher = r.l("user_id");
            String kw = r.s("keyword");
            List<JsonObject> rows = filter(st.table("offline"), c -> (anyType || J.i(c, "type") == type)
                    && (teacher == 0 || J.l(c, "teacher_id") == teacher)
                    && (kw.isEmpty() || matches(kw, J.s(c, "name"), J.s(c, "subtitle"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, rows)) out.add(Views.offline(st, c, r.uid()));
            return out;
        });
        s.on("api/CourseOffline/getDetail", r -> {
            JsonObject c = st.find("offline", r.l("id"));
            if (c == null) throw fail("课程不存在");
            c.addProperty("actual_views", J.l(c, "actual_views") + 1);
            return Views.offline(st, c, r.uid());
        });

        // ------------------------------------------------------------ goods
        s.on("api/goods/getDetail", r -> {
            JsonObject g = st.find("goods", r.l("id"));
            if (g == null) throw fail("商品不存在");
            g.addProperty("actual_views", J.l(g, "actual_views") + 1);
            return Views.goods(st, g);
        });

        // ------------------------------------------------------------ likes and follows
        s.on("api/like/changestatus", r -> {
            JsonObject me = r.me();
            long uid = J.l(me, "id");
            int source = r.i("source");
            long id = r.l("relation_id");
            JsonObject target = target(st, source, id);
            if (target == null) throw fail("内容不存在");
            int status = r.i("status") == 1 ? 1 : 0;
            boolean had = Views.liked(st, uid, source, id);
            if (status == 1 && !had) {
                st.insert("likes", J.obj("user_id", uid, "source", source, "relation_id", id));
                if (source == Views.SRC_FORUM || source == Views.SRC_DYNAMIC) {
                    long owner = J.l(target, "user_id");
                    if (owner != uid) st.notice(owner, "like", J.obj("from_id", uid, "source", source, "relation_id", id,
                            "content", source == Views.SRC_FORUM ? "赞了你的帖子" : "赞了你的动态"));
                }
            } else if (status == 0 && had) {
                st.remove("likes", l -> J.l(l, "user_id") == uid && J.i(l, "source") == source && J.l(l, "relation_id") == id);
            }
            return Out.ok(status == 1 ? "点赞成功" : "已取消点赞", J.obj("status", status, "action", 1, "like_nums", Views.likes(st, source, id)));
        });
        s.on("api/user_follow/changestatus", r -> {
            long uid = J.l(r.me(), "id");
            long whom = r.l("follow_id");
            if (st.user(whom) == null) throw fail("用户不存在");
            if (whom == uid) throw fail("不能关注自己");
            int status = r.i("status") == 1 ? 1 : 0;
            boolean had = Views.follows(st, uid, whom);
            if (status == 1 && !had) {
                st.insert("follows", J.obj("user_id", uid, "follow_id", whom));
                st.notice(whom, "follow", J.obj("from_id", uid, "content", "关注了你"));
            } else if (status == 0 && had) {
                st.remove("follows", f -> J.l(f, "user_id") == uid && J.l(f, "follow_id") == whom);
            }
            return Out.ok(status == 1 ? "关注成功" : "已取消关注", J.obj("status", status, "action", 1));
        });
        s.on("api/user_follow/getfollowlist", r -> friends(st, r, true));
        s.on("api/user_follow/getfanslist", r -> friends(st, r, false));

        // ------------------------------------------------------------ comments
        s.on("api/comment/add", r -> {
            long uid = J.l(r.me(), "id");
            String content = r.need("content", "请输入评论内容");
            JsonObject c = J.obj("user_id", uid, "content", content, "parent_id", 0, "reply_user_id", 0);
            JsonObject parent = null;
            int source;
            long relation;
            if (r.l("id") > 0) {
                parent = st.find("comments", r.l("id"));
                if (parent == null) throw fail("评论不存在");
                source = J.i(parent, "source");
                relation = J.l(parent, "relation_id");
                c.addProperty("parent_id", J.l(parent, "parent_id") > 0 ? J.l(parent, "parent_id") : J.l(parent, "id"));
                c.addProperty("reply_user_id", J.l(parent, "user_id"));
            } else {
                source = r.i("source");
                relation = r.l("relation_id");
            }
            JsonObject target = target(st, source, relation);
            if (target == null) throw fail("内容不存在");
            c.addProperty("source", source);
            c.addProperty("relation_id", relation);
            st.insert("comments", c);
            if (source == Views.SRC_FORUM || source == Views.SRC_DYNAMIC) {
                long to = parent != null ? J.l(parent, "user_id") : J.l(target, "user_id");
                if (to != uid) st.notice(to, "comment", J.obj("from_id", uid, "source", source, "relation_id", relation,
                        "comment_id", J.l(c, "id"), "content", content, "is_reply", parent != null ? 1 : 0));
            }
            return Out.ok("评论成功", Views.comment(st, c, uid));
        });
        s.on("api/comment/del", r -> {
            long uid = J.l(r.me(), "id");
            JsonObject c = st.find("comments", r.l("id"));
            if (c == null) throw fail("评论不存在");
            if (J.l(c, "user_id") != uid) throw fail("只能删除自己的评论");
            long id = J.l(c, "id");
            st.remove("comments", x -> J.l(x, "id") == id || J.l(x, "parent_id") == id);
            return Out.ok("删除成功", null);
        });
        s.on("api/comment/getfirstlist", r -> {
            int source = r.i("source");
            long relation = r.l("relation_id");
            List<JsonObject> rows = st.where("comments", c -> J.i(c, "source") == source && J.l(c, "relation_id") == relation && J.l(c, "parent_id") == 0);
            rows.sort(Comparator.comparingLong((JsonObject c) -> J.l(c, "t")).thenComparingLong(c -> J.l(c, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, rows)) out.add(Views.comment(st, c, r.uid()));
            return listData(rows.size(), 0, out);
        });
        s.on("api/comment/getsecondlist", r -> {
            List<JsonObject> rows = Views.replies(st, r.l("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r, rows)) out.add(Views.comment(st, c, r.uid()));
            return listData(rows.size(), 0, out);
        });

        // ------------------------------------------------------------ forum and dynamics
        s.on("api/forum/getlist", r -> {
            List<JsonObject> rows = posts(st, "forum", p -> true);
            String sort = r.s("sort");
            if ("likes".equals(sort)) rows.sort(Comparator.comparingInt((JsonObject p) -> Views.likes(st, Views.SRC_FORUM, J.l(p, "id"))).reversed());
            if ("comment".equals(sort)) rows.sort(Comparator.comparingInt((JsonObject p) -> Views.comments(st, Views.SRC_FORUM, J.l(p, "id"))).reversed());
            return listData(rows.size(), 0, posts(st, page(r, rows), r.uid()));
        });
        s.on("api/forum/getdetail", r -> postDetail(st, r, "forum"));
        s.on("api/dynamic/getdetail", r -> postDetail(st, r, "dynamic"));
        s.on("api/dynamic/getlist", r -> {
            long author = r.l("user_id");
            boolean video = r.i("is_video") == 1;
            List<JsonObject> rows = posts(st, "dynamic", p -> (author == 0 || J.l(p, "user_id") == author) && (!video || !J.s(p, "video_id").isEmpty()));
            return listData(rows.size(), 0, posts(st, page(r, rows), r.uid()));
        });
        s.on("api/dynamic/getfollowlist", r -> {
            long uid = r.uid();
            boolean video = r.i("is_video") == 1;
            List<JsonObject> rows = uid == 0 ? new ArrayList<>() : posts(st, "dynamic",
                    p -> Views.follows(st, uid, J.l(p, "user_id")) && (!video || !J.s(p, "video_id").isEmpty()));
            return listData(rows.size(), 0, posts(st, page(r, rows), uid));
        });
        s.on("api/forum/save", r -> savePost(s, r, "forum"));
        s.on("api/dynamic/save", r -> {
            if (J.i(r.me(), "is_teacher") != 1) throw fail("只有讲师可以发布动态");
            return savePost(s, r, "dynamic");
        });

        // ------------------------------------------------------------ messages
        s.on("api/notice/getsystemlist", r -> messages(st, r, "system"));
        s.on("api/notice/getlikelist", r -> messages(st, r, "like"));
        s.on("api/notice/getcommentlist", r -> messages(st, r, "comment"));
        s.on("api/notice/getfollowlist", r -> messages(st, r, "follow"));

        // ------------------------------------------------------------ share links
        s.on("api/index/getShareUrl", r -> {
            String type = r.need("type", "缺少分享类型"), id = r.need("id", "缺少分享内容");
            if (shareTarget(st, type, id) == null) throw fail("分享内容不存在");
            return J.obj("url", ApiAccount.shareUrl(st, type, id, r.uid()));
        });
        s.on("api/index/shareSuccess", r -> {
            JsonObject u = r.userOrNull();
            String type = r.s("type"), id = r.s("id");
            if (u == null || type.isEmpty()) return Out.ok("分享成功", null);
            JsonObject target = shareTarget(st, type, id);
            if (target == null) throw fail("分享内容不存在");
            long uid = J.l(u, "id");
            String today = J.date(st.now());
            boolean again = st.first("shares", x -> J.l(x, "user_id") == uid && type.equals(J.s(x, "type"))
                    && id.equals(J.s(x, "relation_id")) && today.equals(J.s(x, "date"))) != null;
            st.insert("shares", J.obj("user_id", uid, "type", type, "relation_id", id, "date", today));
            long reward = J.l(st.setting(), "share_beans");
            if (again || reward <= 0) return Out.ok("分享成功", J.obj("tui_bean", 0));
            st.beans(u, reward, "分享奖励");
            return Out.ok("分享成功，获得" + reward + "推豆", J.obj("tui_bean", reward));
        });
        s.on("api/index/decrypt", r -> {
            JsonObject d = ApiAccount.decrypt(st, r.need("data", "缺少数据"));
            if (d == null) throw fail("链接无效");
            return J.obj("type", J.s(d, "type"), "id", J.s(d, "id"));
        });

        // ------------------------------------------------------------ video upload and play
        s.on("api/aliupload/createUploadVideo", r -> {
            long uid = J.l(r.me(), "id");
            String name = r.need("name", "缺少文件名");
            String videoId = st.randomHex(16);
            st.insert("videos", J.obj("user_id", uid, "video_id", videoId, "title", name.contains(".") ? name.substring(0, name.indexOf('.')) : name,
                    "purpose", r.s("type"), "duration", 0));
            s.log("Upload video " + name + " -> VideoId " + videoId);
            return Out.raw(J.obj("VideoId", videoId, "UploadAddress", videoId, "UploadAuth", st.randomHex(24),
                    "RequestId", st.randomHex(12)));
        });
        s.on("api/aliupload/postPlayAuth", r -> {
            String vid = r.need("video_id", "视频不存在");
            JsonObject v = video(st, vid);
            if (v == null) throw fail("视频不存在");
            JsonObject meta = J.obj("VideoId", vid, "Title", J.s(v, "title"), "Duration", J.d(v, "duration"),
                    "CoverURL", J.s(v, "cover"), "Status", "Normal");
            // The player reads the video's meta from the play auth, a Base64 JSON document.
            String auth = Base64.getEncoder().encodeToString(J.obj("VideoMeta", meta, "AuthInfo", st.randomHex(24))
                    .toString().getBytes(StandardCharsets.UTF_8));
            st.insert("play_auths", J.obj("video_id", vid, "play_auth", auth, "user_id", r.uid()));
            return J.obj("PlayAuth", auth, "RequestId", st.randomHex(12), "VideoMeta", meta);
        });
    }

    // ---------------------------------------------------------------- lists

    static <T> List<T> filter(List<T> rows, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T x : rows) if (p.test(x)) out.add(x);
        return out;
    }

    private static List<JsonObject> top(List<JsonObject> rows, String field, int n) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingDouble((JsonObject c) -> J.d(c, field)).reversed());
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static boolean matches(String keyword, String... texts) {
        for (String t : texts) if (t != null && t.toLowerCase().contains(keyword.toLowerCase())) return true;
        return false;
    }

    static List<JsonObject> courses(Store st, List<JsonObject> rows, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(Views.course(st, c, viewer));
        return out;
    }

    private static JsonArray banners(Store st, String mark) {
        return J.a(J.o(st.config, "banners"), mark);
    }

    /** Posts of a kind (forum / dynamic), newest first. */
    private static List<JsonObject> posts(Store st, String kind, Predicate<JsonObject> p) {
        List<JsonObject> rows = st.where("posts", x -> kind.equals(J.s(x, "kind")) && p.test(x));
        rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "t")).thenComparingLong(x -> J.l(x, "id")).reversed());
        return rows;
    }

    private static List<JsonObject> posts(Store st, List<JsonObject> rows, long viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows) out.add(Views.post(st, p, viewer));
        return out;
    }

    private static Object postDetail(Store st, Req r, String kind) {
        JsonObject p = st.find("posts", r.l("id"));
        if (p == null || !kind.equals(J.s(p, "kind"))) throw fail("内容不存在或已删除");
        p.addProperty("views", J.l(p, "views") + 1);
        return Views.post(st, p, r.uid());
    }

    private static Object savePost(StubServer s, Req r, String kind) {
        Store st = s.store();
        long uid = J.l(r.me(), "id");
        List<String> imgs = new ArrayList<>();
        if (r.has("imgs")) {
            com.google.gson.JsonElement e = J.parse(r.s("imgs"));
            if (e.isJsonArray()) for (String x : J.strings(e.getAsJsonArray())) imgs.add(s.relative(x));
        }
        String title = r.s("title"), video = r.s("video_id");
        if (title.isEmpty() && imgs.isEmpty() && video.isEmpty()) throw fail("请先录入文字或图片视频内容");
        if (!video.isEmpty() && video(st, video) == null) throw fail("视频不存在");
        JsonObject p = st.insert("posts", J.obj("kind", kind, "user_id", uid, "title", title, "imgs", J.arr(imgs),
                "video_id", video, "video_cover", s.relative(r.s("video_cover")), "views", 0));
        if (!video.isEmpty()) {
            JsonObject v = video(st, video);
            if (!J.has(v, "cover")) v.addProperty("cover", J.s(p, "video_cover"));
        }
        s.log("New " + kind + " post " + J.s(p, "id") + " by user " + uid);
        return Out.ok("发布成功", J.obj("id", J.l(p, "id")));
    }

    /** FriendListBean rows: whom the user follows, or who follows the user. */
    private static Object friends(Store st, Req r, boolean following) {
        long uid = J.l(r.me(), "id");
        List<JsonObject> rows = st.where("follows", f -> J.l(f, following ? "user_id" : "follow_id") == uid);
        rows.sort(Comparator.comparingLong((JsonObject f) -> J.l(f, "t")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : page(r, rows)) {
            out.add(J.obj("id", J.l(f, "id"), "create_time", J.s(f, "create_time"),
                    "userinfo", Views.user(st, J.l(f, following ? "follow_id" : "user_id"), uid)));
        }
        return listData(rows.size(), 0, out);
    }

    /** The record a like or comment is about, by source; null when it does not exist. */
    static JsonObject target(Store st, int source, long id) {
        switch (source) {
            case Views.SRC_COURSE:
                return st.find("courses", id);
            case Views.SRC_GOODS:
                return st.find("goods", id);
            case Views.SRC_ARTICLE:
                return st.find("articles", id);
            case Views.SRC_PAGE:
                return st.user(id);
            case Views.SRC_DYNAMIC: {
                JsonObject p = st.find("posts", id);
                return p != null && "dynamic".equals(J.s(p, "kind")) ? p : null;
            }
            case Views.SRC_FORUM: {
                JsonObject p = st.find("posts", id);
                return p != null && "forum".equals(J.s(p, "kind")) ? p : null;
            }
            case Views.SRC_OFFLINE:
                return st.find("offline", id);
            default:
                return null;
        }
    }

    private static JsonObject shareTarget(Store st, String type, String id) {
        if ("course".equals(type)) return st.find("courses", num(id));
        if ("course_offline".equals(type)) return st.find("offline", num(id));
        if ("live".equals(type)) return st.first("live", x -> id.equals(J.s(x, "roomid")) || id.equals(J.s(x, "id")));
        if ("invite".equals(type)) return st.user(num(id));
        if ("article".equals(type)) return st.find("articles", num(id));
        return null;
    }

    /** A video by id: an uploaded one, a lesson's, or a post's. */
    static JsonObject video(Store st, String vid) {
        JsonObject v = st.first("videos", x -> vid.equals(J.s(x, "video_id")));
        if (v != null) return v;
        for (JsonObject c : st.table("courses")) {
            for (JsonObject l : J.objects(J.a(c, "lessons"))) {
                if (vid.equals(J.s(l, "video_id"))) {
                    return st.insert("videos", J.obj("video_id", vid, "title", J.s(l, "name"), "cover", J.s(c, "cover"),
                            "duration", J.d(l, "duration")));
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- messages

    private static final String[] KINDS = {"system", "like", "comment", "follow"};

    /** Messages the user has not opened yet, of every kind. */
    static int unread(Store st, JsonObject u) {
        long uid = J.l(u, "id");
        int n = 0;
        for (String kind : KINDS) {
            long seen = J.l(u, "read_" + kind + "_at");
            n += st.where("notices", x -> kind.equals(J.s(x, "kind")) && (J.l(x, "user_id") == uid
                    || ("system".equals(kind) && J.l(x, "user_id") == 0)) && J.l(x, "t") > seen).size();
        }
        return n;
    }

    /** MessageBean list of one kind; opening it marks that kind read. */
    private static Object messages(Store st, Req r, String kind) {
        JsonObject me = r.me();
        long uid = J.l(me, "id");
        List<JsonObject> rows = st.where("notices", x -> kind.equals(J.s(x, "kind"))
                && (J.l(x, "user_id") == uid || ("system".equals(kind) && J.l(x, "user_id") == 0)));
        rows.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "t")).thenComparingLong(x -> J.l(x, "id")).reversed());
        me.addProperty("read_" + kind + "_at", st.now());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : page(r, rows)) {
            JsonObject m = J.obj("id", J.l(x, "id"), "title", J.s(x, "title"), "content", J.s(x, "content"),
                    "create_time", J.s(x, "create_time"), "create_time_tran", J.tran(J.l(x, "t"), st.now()),
                    "jump_type", J.i(x, "jump_type"), "relation_id", J.l(x, "relation_id"), "live_id", J.s(x, "live_id"),
                    "source", J.i(x, "source"));
            if (!"system".equals(kind)) {
                JsonObject from = Views.user(st, J.l(x, "from_id"), uid);
                m.add("userinfo", from == null ? J.obj("id", 0, "nickname", "已注销", "head_img", "") : from);
                JsonObject post = target(st, J.i(x, "source"), J.l(x, "relation_id"));
                if (J.i(x, "source") == Views.SRC_FORUM || J.i(x, "source") == Views.SRC_DYNAMIC) {
                    m.add("sourceinfo", post == null ? null : Views.post(st, post, uid));
                }
                if (J.i(x, "is_reply") == 1) m.add("comment", J.obj("replyuserinfo", Views.user(st, me, uid)));
            }
            out.add(m);
        }
        return listData(rows.size(), 0, out);
    }

    // ---------------------------------------------------------------- H5 pages

    /** The HTML behind the app's H5 addresses: pages, course / article / offline intros, user intros, shares. */
    static String h5(Req r, String rest) {
        Store st = r.st;
        String title = "", body = "";
        String[] p = rest.split("/");
        if (p[0].equals("page") && p.length > 1) {
            JsonObject page = J.o(J.o(st.config, "pages"), p[1]);
            if (page != null) {
                title = J.s(page, "title");
                body = J.s(page, "content");
            }
        } else if (p.length > 1 && p[1].matches("\\d+")) {
            long id = Long.parseLong(p[1]);
            JsonObject x = p[0].equals("course") ? st.find("courses", id) : p[0].equals("article") ? st.find("articles", id)
                    : p[0].equals("offline") ? st.find("offline", id) : p[0].equals("user") ? st.user(id) : null;
            if (x != null) {
                title = J.s(x, J.has(x, "title") ? "title" : J.has(x, "name") && !J.s(x, "name").isEmpty() ? "name" : "nickname");
                body = J.s(x, J.has(x, "content") ? "content" : "intro");
            }
        } else if (p[0].equals("share")) {
            JsonObject d = ApiAccount.decrypt(st, J.s(r.body, "data"));
            if (d != null) {
                JsonObject x = shareTarget(st, J.s(d, "type"), J.s(d, "id"));
                title = x == null ? "" : J.s(x, J.has(x, "name") ? "name" : "nickname");
                body = "打开App查看：" + J.s(d, "type") + " " + J.s(d, "id");
            }
        }
        if (title.isEmpty() && body.isEmpty()) {
            title = "页面不存在";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><div>" + body + "</div></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
