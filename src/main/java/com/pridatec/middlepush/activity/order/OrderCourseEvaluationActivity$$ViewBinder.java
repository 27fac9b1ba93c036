/*
 * Binds the course evaluation screen's views into the activity's fields and sends clicks on the
 * submit and back views to onViewClicked. bind looks up each required view by id in source, casts
 * it to the field's type, and keeps the two clickable views in the returned unbinder. The unbinder
 * later nulls those fields and detaches both listeners. unbind is meant to run once after bind,
 * and a second call throws.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class OrderCourseEvaluationActivity$$ViewBinder<T extends OrderCourseEvaluationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView converts the found view to the declared field type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = finder.castView(finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    // The submit view serves as both a field and a click source, so one lookup covers both. The
    // raw view is also kept in the unbinder so its listener can be removed after the field is
    // nulled.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable task posted on the
    // first click has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back view has no field; only its listener is bound, and ivBackView holds the view so the
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this factory to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderCourseEvaluationActivity> implements Unbinder {
    private T target;

    View tvSubmitView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a repeat call fail with
      // a clear message instead of a null dereference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.ratingBar = null;
      target.etContent = null;
      // Listeners are cleared through the stored views because target.tvSubmit is nulled and the
      // back view has no field at all.
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
