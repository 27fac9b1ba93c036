/*
 * Wires a course-details screen's layout views into the activity's fields and sends every tap on
 * its clickable views to the activity's single onViewClicked handler. bind looks up each view by
 * resource id and casts it to the field's type. For clickable views it also sets a listener and
 * records the view on an InnerUnbinder, which bind returns. Calling unbind on that object later
 * nulls the same fields and clears the recorded listeners. It must follow bind and may run only
 * once.
 */
package com.pridatec.middlepush.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.view.DiscountTimeView;
import com.pridatec.middlepush.view.VipPriceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed on any CourseDetailsActivity subtype, so the same field and listener wiring applies to
 * subclasses of the activity.
 */
public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is a required one and carries a description naming the field, which ButterKnife
    // puts into the error when the id is absent or the view cannot be cast to the field's type.
    target.rlContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.ivPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    View view;
    // For a view that is both a field and a click target, the one view found is cast for the
    // field, kept on the unbinder and given a listener.
    view = (View) finder.findRequiredView(source, R.id.tv_course_collection, "field 'tvCourseCollection' and method 'onViewClicked'");
    target.tvCourseCollection = (TextView) finder.castView(view, R.id.tv_course_collection, "field 'tvCourseCollection'");
    unbinder.tvCourseCollectionView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has
    // handled the current one, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All handlers forward the tapped view unchanged; onViewClicked tells them apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvCourseSubtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_subtitle, "field 'tvCourseSubtitle'"), R.id.tv_course_subtitle, "field 'tvCourseSubtitle'");
    target.tvCoursePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.vipPriceView = (VipPriceView) finder.castView((View) finder.findRequiredView(source, R.id.vip_price_view, "field 'vipPriceView'"), R.id.vip_price_view, "field 'vipPriceView'");
    target.tvCourseNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_num, "field 'tvCourseNum'"), R.id.tv_course_num, "field 'tvCourseNum'");
    target.ivExpertHeader = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_expert_header, "field 'ivExpertHeader'"), R.id.iv_expert_header, "field 'ivExpertHeader'");
    target.tvExpertName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'"), R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expert_info, "field 'tvExpertInfo'"), R.id.tv_expert_info, "field 'tvExpertInfo'");
    View view1;
    view1 = (View) finder.findRequiredView(source, R.id.tv_expert_follow, "field 'tvExpertFollow' and method 'onViewClicked'");
    target.tvExpertFollow = (ShapeTextView) finder.castView(view1, R.id.tv_expert_follow, "field 'tvExpertFollow'");
    unbinder.tvExpertFollowView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2;
    view2 = (View) finder.findRequiredView(source, R.id.ll_vip_buy, "field 'llVipBuy' and method 'onViewClicked'");
    target.llVipBuy = (LinearLayout) finder.castView(view2, R.id.ll_vip_buy, "field 'llVipBuy'");
    unbinder.llVipBuyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view3;
    view3 = (View) finder.findRequiredView(source, R.id.tv_course_buy, "field 'tvCourseBuy' and method 'onViewClicked'");
    target.tvCourseBuy = (TextView) finder.castView(view3, R.id.tv_course_buy, "field 'tvCourseBuy'");
    unbinder.tvCourseBuyView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.discountTimeView = (DiscountTimeView) finder.castView((View) finder.findRequiredView(source, R.id.discount_time_view, "field 'discountTimeView'"), R.id.discount_time_view, "field 'discountTimeView'");
    // The back, share and expert views have no field on the activity: only a listener is set, and
    // the reused local view hands each one to the unbinder.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_expert, "method 'onViewClicked'");
    unbinder.llExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings when the activity is torn down.
    return unbinder;
    }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, because the activity keeps no
   * field for some of them and unbind must reach them all.
   */
  protected static class InnerUnbinder<T extends CourseDetailsActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View tvCourseCollectionView;

    View tvExpertFollowView;

    View llVipBuyView;

    View tvCourseBuyView;

    View ivBackView;

    View ivShareView;

    View llExpertView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails with an exception instead of touching fields that were already
      // cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // The target is cleared only after the per-field work, so the overridable unbind(T) still
      // receives it.
      this.target = null;
    }

    /**
     * Nulls each bound field and removes the click listeners set in bind, so the views stop
     * calling back into the activity.
     */
    protected void unbind(T target) {
      target.rlContent = null;
      target.magicIndicator = null;
      target.viewPager = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      tvCourseCollectionView.setOnClickListener(null);
      target.tvCourseCollection = null;
      target.tvCourseSubtitle = null;
      target.tvCoursePrice = null;
      target.vipPriceView = null;
      target.tvCourseNum = null;
      target.ivExpertHeader = null;
      target.tvExpertName = null;
      target.tvExpertInfo = null;
      tvExpertFollowView.setOnClickListener(null);
      target.tvExpertFollow = null;
      llVipBuyView.setOnClickListener(null);
      target.llVipBuy = null;
      tvCourseBuyView.setOnClickListener(null);
      target.tvCourseBuy = null;
      target.llContent = null;
      target.llBottom = null;
      target.discountTimeView = null;
      // These three listeners are reachable only through the unbinder's stored views, since the
      // activity has no fields for them.
      ivBackView.setOnClickListener(null);
      ivShareView.setOnClickListener(null);
      llExpertView.setOnClickListener(null);
    }
  }
}
