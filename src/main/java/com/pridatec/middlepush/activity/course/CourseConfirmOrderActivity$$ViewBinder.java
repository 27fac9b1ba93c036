/*
 * Connects CourseConfirmOrderActivity's view fields and click handlers to a laid-out view tree
 * through Butter Knife. bind looks up each view by id in source, casts it into the matching
 * activity field, and attaches debounced click listeners to the back and buy views, both of which
 * call onViewClicked. It returns an InnerUnbinder that keeps those two views, so that unbind can
 * later null the fields and detach the listeners. Unbind may run only once per bind.
 */
package com.pridatec.middlepush.activity.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;

public class CourseConfirmOrderActivity$$ViewBinder<T extends CourseConfirmOrderActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the activity's layout; castView then converts the found view to
    // the field's declared type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.ivDiscount = finder.castView(finder.findRequiredView(source, R.id.iv_discount, "field 'ivDiscount'"), R.id.iv_discount, "field 'ivDiscount'");
    target.tvCourseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = finder.castView(finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvBeansEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_beans_empty, "field 'tvBeansEmpty'"), R.id.tv_beans_empty, "field 'tvBeansEmpty'");
    target.tvPriceTotal = finder.castView(finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'"), R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceBuy = finder.castView(finder.findRequiredView(source, R.id.tv_price_buy, "field 'tvPriceBuy'"), R.id.tv_price_buy, "field 'tvPriceBuy'");
    target.cbBeans = finder.castView(finder.findRequiredView(source, R.id.cb_beans, "field 'cbBeans'"), R.id.cb_beans, "field 'cbBeans'");
    View view;
    // The two clickable views are not stored on the activity; keeping them on the unbinder is what
    // lets unbind reach them to remove their listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, and onViewClicked tells them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    unbinder.tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the views whose listeners must be detached; target becomes null
   * after the first unbind.
   */
  protected static class InnerUnbinder<T extends CourseConfirmOrderActivity> implements Unbinder {
    private T target;

    View ivBack;

    View tvBuy;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, then removes both click listeners so the views no longer
     * reference the target.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.ivDiscount = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.tvPrice = null;
      target.tvBeansEmpty = null;
      target.tvPriceTotal = null;
      target.tvPriceBuy = null;
      target.cbBeans = null;

      ivBack.setOnClickListener(null);
      tvBuy.setOnClickListener(null);
    }
  }
}
