/*
 * Binds the offline-course confirm-order screen's views and click handlers to an activity and
 * returns an unbinder that undoes the binding. bind looks up each required view by id, casts it
 * into the matching field of the target, and routes the back and buy buttons to the target's
 * onViewClicked. The two clickable views have no field on the activity, so the unbinder keeps them
 * in order to detach their listeners later. The unbinder works once: after the first unbind its
 * target is null and a second call throws.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class OfflineCourseConfirmOrderActivity$$ViewBinder<T extends OfflineCourseConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when no view with this id exists in source, and the description
    // string names the field in that error, so a layout missing any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCourseInfo = finder.castView(view, R.id.tv_course_info, "field 'tvCourseInfo'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_buy, "field 'tvPriceBuy'");
    target.tvPriceBuy = finder.castView(view, R.id.tv_price_buy, "field 'tvPriceBuy'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'tvCoursePrice'");
    // Back and buy are bound only as click sources; storing the view on the unbinder is the only
    // reference that lets unbind remove this listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap on buy
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    unbinder.tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can override it to return its own unbinder subclass
   * that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OfflineCourseConfirmOrderActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvBuyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after the first unbind, which is what makes a repeated call throw
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all seven bound fields and then removes both click listeners, so the views no longer
     * hold a path back into the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvPrice = null;
      target.tvPriceBuy = null;
      target.tvCoursePrice = null;

      ivBackView.setOnClickListener(null);
      tvBuyView.setOnClickListener(null);
    }
  }
}
