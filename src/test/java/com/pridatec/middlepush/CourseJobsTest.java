package com.pridatec.middlepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.bean.CourseListBean;
import com.pridatec.middlepush.fragment.course.CheckDiseaseFragment;
import com.pridatec.middlepush.fragment.course.LookCourseFragment;
import com.pridatec.middlepush.fragment.expert.FindExpertFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Consumer;

/**
 * Online courses (C1-C6): browsing from the home tiles and the course tab, experts, diseases,
 * rankings, discounts and the course details, each reached through the screens a user taps.
 */
// A tall phone, so the lists below the course header have room on the screen.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    @Before
    public void reset() {
        AppRunner.reset();
    }

    /** C1: the free / VIP tiles of the home feed open the course tab with that filter; tabs and tags filter it. */
    @Test
    public void browseCoursesByTypeAndTag() {
        Activity main = home();
        AppRunner.click(main.findViewById(R.id.tv_free));
        settle();
        View look = page(main, LookCourseFragment.class);
        String names = names(look.findViewById(R.id.recy_data));
        assertTrue(names, names.contains("高血压基层规范化管理"));
        assertFalse(names, names.contains("糖尿病用药指导"));

        // Back home, the VIP tile: the open course tab switches its filter.
        AppRunner.click(main.findViewById(R.id.tv_tab_1));
        AppRunner.click(main.findViewById(R.id.tv_course_vip));
        settle();
        names = names(look.findViewById(R.id.recy_data));
        assertTrue(names, names.contains("糖尿病用药指导") && !names.contains("高血压基层规范化管理"));

        // All types, then the tag "基层医疗": only the courses carrying it; a tag without VIP courses shows the empty view.
        clickItem(item(look.findViewById(R.id.recy_view_type), "全部"));
        settle();
        assertEquals(courses(), data(look.findViewById(R.id.recy_data)).size());
        clickItem(item(look.findViewById(R.id.recy_view_type_child), "基层医疗"));
        settle();
        names = names(look.findViewById(R.id.recy_data));
        assertTrue(names, names.contains("高血压基层规范化管理") && names.contains("药店慢病会员管理实务"));
        assertFalse(names, names.contains("冠心病二级预防精讲") || names.contains("糖尿病用药指导"));
        clickItem(item(look.findViewById(R.id.recy_view_type), "VIP"));
        settle();
        clickItem(item(look.findViewById(R.id.recy_view_type_child), "中医药"));
        settle();
        assertEquals("", names(look.findViewById(R.id.recy_data)));
        assertTrue(text(look).contains("暂无数据"));
    }

    /** C2, C3: the expert tab filters teachers by tag and follows one (after logging in); the disease tab lists courses by category. */
    @Test
    public void findExpertsAndDiseases() {
        Activity main = home();
        AppRunner.click(main.findViewById(R.id.tv_tab_2));
        AppRunner.click(AppRunner.find(main, "找专家"));
        settle();
        View experts = page(main, FindExpertFragment.class);
        String text = text(experts.findViewById(R.id.recy_data));
        assertTrue(text, text.contains("王建国") && text.contains("张丽华") && text.contains("刘洋"));
        clickItem(item(experts.findViewById(R.id.recy_view_type), "中医药"));
        settle();
        text = text(experts.findViewById(R.id.recy_data));
        assertTrue(text, text.contains("刘洋") && !text.contains("王建国"));

        // Following needs an account: the login screen opens and nothing is stored.
        AppRunner.click(item(experts.findViewById(R.id.recy_data), "关注"));
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        long uid = Long.parseLong(AppRunner.login(main, "13777010002").getUser_id());
        settle();
        AppRunner.click(item(experts.findViewById(R.id.recy_data), "关注"));
        AppRunner.idleUntil(() -> text(experts.findViewById(R.id.recy_data)).contains("已关注"));
        assertTrue(AppRunner.server().store().first("follows", f -> f.get("user_id").getAsLong() == uid && f.get("follow_id").getAsLong() == 3) != null);
        tap(item(experts.findViewById(R.id.recy_data), "刘洋"));
        Activity expertHome = AppRunner.next(main);
        settle();
        assertTrue(AppRunner.screenText(expertHome).contains("刘洋"));

        AppRunner.click(AppRunner.find(main, "查病症"));
        settle();
        View disease = page(main, CheckDiseaseFragment.class);
        text = text(disease.findViewById(R.id.recy_view_type_child));
        assertTrue(text, text.contains("高血压基层规范化管理") && text.contains("冠心病二级预防精讲") && !text.contains("慢阻肺"));
        clickItem(item(disease.findViewById(R.id.recy_view_type), "呼吸系统疾病"));
        settle();
        text = text(disease.findViewById(R.id.recy_view_type_child));
        assertTrue(text, text.contains("慢阻肺吸入装置实操") && !text.contains("高血压"));
    }

    /** C4, C5: the home hot list opens the rankings (by views, by buyers); the discount tile lists the time-limited courses by tag. */
    @Test
    public void rankingsAndDiscounts() {
        Activity main = home();
        clickItem(main.findViewById(R.id.recy_course_1).findViewById(R.id.tv_title));
        Activity hot = AppRunner.next(main);
        settle();
        assertTrue(AppRunner.screenText(hot).contains("人气课程榜"));
        List<CourseListBean> byViews = data(ranking(hot, 0).findViewById(R.id.recyclerView));
        assertEquals(courses(), byViews.size());
        for (int i = 1; i < byViews.size(); i++) assertTrue(byViews.get(i - 1).getViews() >= byViews.get(i).getViews());
        AppRunner.click(AppRunner.find(hot, "热销课程榜"));
        settle();
        List<CourseListBean> byBuyers = data(ranking(hot, 1).findViewById(R.id.recyclerView));
        assertEquals(courses(), byBuyers.size());
        for (int i = 1; i < byBuyers.size(); i++) assertTrue(byBuyers.get(i - 1).getBuyers() >= byBuyers.get(i).getBuyers());

        AppRunner.click(main.findViewById(R.id.ll_xszk));
        Activity discount = AppRunner.next(main);
        settle();
        assertEquals("慢阻肺吸入装置实操\n", names(discount.findViewById(R.id.recy_data)));
        assertTrue(AppRunner.screenText(discount).contains("59.00"));
        clickItem(item(discount.findViewById(R.id.recy_view_type), "慢病管理"));
        settle();
        assertEquals("", names(discount.findViewById(R.id.recy_data)));
        clickItem(item(discount.findViewById(R.id.recy_view_type), "药学服务"));
        settle();
        assertEquals("慢阻肺吸入装置实操\n", names(discount.findViewById(R.id.recy_data)));
        // Its details count down to the end of the sale.
        clickItem(item(discount.findViewById(R.id.recy_data), "慢阻肺吸入装置实操"));
        Activity details = AppRunner.next(discount);
        settle();
        assertTrue(AppRunner.screenText(details).contains("距结束仅剩"));
    }

    // ------------------------------------------------------------------ helpers

    /** The program from its start to the home feed. */
    static Activity home() {
        Activity main = AppRunner.next(AppRunner.launch());
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("推荐"));
        settle();
        return main;
    }

    /** The view of the course tab's page of the given type. */
    static View page(Activity main, Class<?> type) {
        Fragment course = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("course");
        for (Fragment f : course.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the ranking page with the given "type" argument. */
    static View ranking(Activity hot, int type) {
        for (Fragment f : ((FragmentActivity) hot).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no ranking " + type);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(View list) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /** How many courses the server holds. */
    static int courses() {
        return AppRunner.server().store().table("courses").size();
    }

    /** Runs the looper until the server has had no call for 400 ms. */
    static void settle() {
        int[] last = {-1};
        long[] since = {0};
        AppRunner.idleUntil(() -> {
            int n = AppRunner.server().log().size();
            long now = System.currentTimeMillis();
            if (n != last[0]) {
                last[0] = n;
                since[0] = now;
            }
            return now - since[0] > 400;
        });
    }

    /** The shown view with the id under the activity's window. */
    static View shown(Activity activity, int id) {
        View[] found = new View[1];
        visit(activity.getWindow().getDecorView(), v -> {
            if (found[0] == null && v.getId() == id) found[0] = v;
        });
        if (found[0] == null) throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        return found[0];
    }

    /** The shown text view under root whose text is the given one. */
    static TextView item(View root, String text) {
        TextView[] found = new TextView[1];
        visit(root, v -> {
            if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = (TextView) v;
        });
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" in " + text(root));
        return found[0];
    }

    /** Clicks the view, or its nearest parent that listens to clicks (a tab title around its text). */
    static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppRunner.click(v);
    }

    /** Clicks the list row that holds the view. */
    static void clickItem(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        AppRunner.click(v);
    }

    /** The names of the courses in the list, one a line. */
    static String names(View list) {
        StringBuilder out = new StringBuilder();
        for (Object o : data(list)) {
            out.append(((CourseListBean) o).getName()).append('\n');
        }
        return out.toString();
    }

    /** The texts of the shown views under root, one a line. */
    static String text(View root) {
        StringBuilder out = new StringBuilder();
        visit(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        });
        return out.toString();
    }

    static void visit(View view, Consumer<View> visitor) {
        if (!view.isShown()) return;
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visit(group.getChildAt(i), visitor);
        }
    }
}
