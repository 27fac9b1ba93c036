/*
 * Connects a RecommendFragment to the views of its inflated layout and returns an object that
 * later disconnects it. bind looks up each view id through the Finder, casts it to the field's
 * type and assigns it to the fragment. For the nine clickable ids it also records the view in the
 * InnerUnbinder and installs a listener that forwards to the fragment's onViewClicked.
 * InnerUnbinder.unbind reverses this: it removes those listeners through the recorded views and
 * nulls every bound field. bind must finish before the fragment reads any of these fields, and
 * unbind succeeds only once per bind.
 */
package com.pridatec.middlepush.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sellalin.mclibrary.views.FlowRadioGroup;
import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;

/**
 * The type parameter lets subclasses of RecommendFragment use this binder; the fields it writes
 * are package-private on the fragment, so the binder sits in the same package.
 */
public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws with the field name in its message when the id is absent from
    // source, and castView throws when the view has another type, so a layout missing any of these
    // ids stops binding at that point.
    target.banner = (ConvenientBanner) finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    // Reused for each clickable id: it holds the found view just long enough to cast it, record it
    // in the unbinder and attach its click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
    target.tvFree = (TextView) finder.castView(view, R.id.tv_free, "field 'tvFree'");
    unbinder.tvFreeView = view;
    // The debouncing listener hands the click to onViewClicked, which tells the entries apart by
    // view id, so all nine clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_vip, "field 'tvCourseVip' and method 'onViewClicked'");
    target.tvCourseVip = (TextView) finder.castView(view, R.id.tv_course_vip, "field 'tvCourseVip'");
    unbinder.tvCourseVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_expert, "field 'tvCourseExpert' and method 'onViewClicked'");
    target.tvCourseExpert = (TextView) finder.castView(view, R.id.tv_course_expert, "field 'tvCourseExpert'");
    unbinder.tvCourseExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_disease, "field 'tvCourseDisease' and method 'onViewClicked'");
    target.tvCourseDisease = (TextView) finder.castView(view, R.id.tv_course_disease, "field 'tvCourseDisease'");
    unbinder.tvCourseDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_shop, "field 'tvCourseShop' and method 'onViewClicked'");
    target.tvCourseShop = (TextView) finder.castView(view, R.id.tv_course_shop, "field 'tvCourseShop'");
    unbinder.tvCourseShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound in a single expression; they need no record in the
    // unbinder because only listeners have to be removed later.
    target.rbAtten = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_atten, "field 'rbAtten'"), R.id.rb_atten, "field 'rbAtten'");
    target.recyCourse1 = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_course_1, "field 'recyCourse1'"), R.id.recy_course_1, "field 'recyCourse1'");
    target.recNew = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_new, "field 'recNew'"), R.id.recy_new, "field 'recNew'");
    target.rbRecommend = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend'"), R.id.rb_recommend, "field 'rbRecommend'");
    target.rgStatus = (FlowRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'"), R.id.rg_status, "field 'rgStatus'");
    target.recyDynamic = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_dynamic, "field 'recyDynamic'"), R.id.recy_dynamic, "field 'recyDynamic'");
    target.recyRecommend = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_recommend, "field 'recyRecommend'"), R.id.recy_recommend, "field 'recyRecommend'");
    target.rbBuy = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_buy, "field 'rbBuy'"), R.id.rb_buy, "field 'rbBuy'");
    target.rbHot = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_hot, "field 'rbHot'"), R.id.rb_hot, "field 'rbHot'");
    // The four LinearLayout entries follow the same pattern as the text entries: bound field,
    // recorded view, and a listener into onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_rmhy, "field 'llRmhy' and method 'onViewClicked'");
    target.llRmhy = (LinearLayout) finder.castView(view, R.id.ll_rmhy, "field 'llRmhy'");
    unbinder.llRmhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qlyj, "field 'llQlyj' and method 'onViewClicked'");
    target.llQlyj = (LinearLayout) finder.castView(view, R.id.ll_qlyj, "field 'llQlyj'");
    unbinder.llQlyjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xszk, "field 'llXszk' and method 'onViewClicked'");
    target.llXszk = (LinearLayout) finder.castView(view, R.id.ll_xszk, "field 'llXszk'");
    unbinder.llXszkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xxkc, "field 'llXxkc' and method 'onViewClicked'");
    target.llXxkc = (LinearLayout) finder.castView(view, R.id.ll_xxkc, "field 'llXxkc'");
    unbinder.llXxkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMetting1 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_metting_1, "field 'ivMetting1'"), R.id.iv_metting_1, "field 'ivMetting1'");
    // A plain View field needs no castView, because findRequiredView already returns a View.
    target.ve1 = (View) finder.findRequiredView(source, R.id.ve_1, "field 've1'");
    target.ivMetting2 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_metting_2, "field 'ivMetting2'"), R.id.iv_metting_2, "field 'ivMetting2'");
    target.ivQilun1 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qilun_1, "field 'ivQilun1'"), R.id.iv_qilun_1, "field 'ivQilun1'");
    target.ve2 = (View) finder.findRequiredView(source, R.id.ve_2, "field 've2'");
    target.ivQilun2 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qilun_2, "field 'ivQilun2'"), R.id.iv_qilun_2, "field 'ivQilun2'");
    target.ve3 = (View) finder.findRequiredView(source, R.id.ve_3, "field 've3'");
    target.ve4 = (View) finder.findRequiredView(source, R.id.ve_4, "field 've4'");
    target.rgCourseType = (FlowRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rg_course_type, "field 'rgCourseType'"), R.id.rg_course_type, "field 'rgCourseType'");
    target.ivZhekou1 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_zhekou1, "field 'ivZhekou1'"), R.id.iv_zhekou1, "field 'ivZhekou1'");
    target.rlZhekou1 = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_zhekou_1, "field 'rlZhekou1'"), R.id.rl_zhekou_1, "field 'rlZhekou1'");
    target.ivZhekou2 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_zhekou_2, "field 'ivZhekou2'"), R.id.iv_zhekou_2, "field 'ivZhekou2'");
    target.rlZhekou2 = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_zhekou_2, "field 'rlZhekou2'"), R.id.rl_zhekou_2, "field 'rlZhekou2'");
    target.ivCourse1 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_1, "field 'ivCourse1'"), R.id.iv_course_1, "field 'ivCourse1'");
    target.ivCourse2 = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course_2, "field 'ivCourse2'"), R.id.iv_course_2, "field 'ivCourse2'");
    // The returned unbinder is the fragment's only handle for reversing these bindings.
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'"), R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears extra
   * bindings as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the nine clickable views, so listeners can be detached through these
   * references rather than through the fragment's fields.
   */
  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these view fields is set during bind for one clickable id and is read only by
     * unbind(T).
     */
    View tvFreeView;

    View tvCourseVipView;

    View tvCourseExpertView;

    View tvCourseDiseaseView;

    View tvCourseShopView;

    View llRmhyView;

    View llQlyjView;

    View llXszkView;

    View llXxkcView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field work runs before target is cleared, so an override of unbind(T) still
      // receives the live fragment.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view has its listener set to null before the matching fragment field is
     * cleared; the remaining fields are simply nulled, in the same order bind assigned them.
     */
    protected void unbind(T target) {
      target.banner = null;

      tvFreeView.setOnClickListener(null);
      target.tvFree = null;

      tvCourseVipView.setOnClickListener(null);
      target.tvCourseVip = null;

      tvCourseExpertView.setOnClickListener(null);
      target.tvCourseExpert = null;

      tvCourseDiseaseView.setOnClickListener(null);
      target.tvCourseDisease = null;

      tvCourseShopView.setOnClickListener(null);
      target.tvCourseShop = null;

      target.rbAtten = null;
      target.recyCourse1 = null;
      target.recNew = null;
      target.rbRecommend = null;
      target.rgStatus = null;
      target.recyDynamic = null;
      target.recyRecommend = null;
      target.rbBuy = null;
      target.rbHot = null;

      llRmhyView.setOnClickListener(null);
      target.llRmhy = null;

      llQlyjView.setOnClickListener(null);
      target.llQlyj = null;

      llXszkView.setOnClickListener(null);
      target.llXszk = null;

      llXxkcView.setOnClickListener(null);
      target.llXxkc = null;

      target.ivMetting1 = null;
      target.ve1 = null;
      target.ivMetting2 = null;
      target.ivQilun1 = null;
      target.ve2 = null;
      target.ivQilun2 = null;
      target.ve3 = null;
      target.ve4 = null;
      target.rgCourseType = null;
      target.ivZhekou1 = null;
      target.rlZhekou1 = null;
      target.ivZhekou2 = null;
      target.rlZhekou2 = null;
      target.ivCourse1 = null;
      target.ivCourse2 = null;
      target.swipeRefreshLayout = null;
    }
  }
}
