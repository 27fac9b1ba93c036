/*
 * Binds the review screen's views into the activity's fields and connects its submit and back
 * buttons to onViewClicked. bind looks up each required view through the Finder, casts it into the
 * matching target field, and keeps the two clickable views on an InnerUnbinder. That unbinder
 * later clears the fields and detaches the click listeners. unbind works once per bind; after the
 * first call the stored target is null, so a second call throws IllegalStateException.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;

import butterknife.Unbinder;

import com.pridatec.middlepush.R;

public class OrderGoodsEvaluationActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.order.OrderGoodsEvaluationActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so the clickable views found below can be stored
    // on it. createUnbinder is protected, so a subclass binder can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs this id, so a layout without the
    // id fails with a message pointing at it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCourseInfo = finder.castView(view, R.id.tv_course_info, "field 'tvCourseInfo'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // One lookup serves both the tvSubmit field and its click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for iv_back. The unbinder's reference is the only handle kept for
    // removing its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.order.OrderGoodsEvaluationActivity> implements Unbinder {
    private T target;

    View tvSubmitView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // this.target is set to null only after the per-field cleanup, so this check is what turns a
      // repeated unbind into an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.ratingBar = null;
      target.etContent = null;
      // Detaching the listeners stops the views from holding the anonymous listeners, which
      // capture the activity.
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      ivBackView.setOnClickListener(null);

    }
  }
}
