/*
 * Binds the five countdown views of a DiscountTimeView into its package-visible fields and returns
 * an unbinder that clears them again. Each id is looked up in the source and then cast to the
 * field's type. The target's fields can be read only after bind runs. The returned unbinder works
 * once, because a second unbind call throws.
 */
package com.pridatec.middlepush.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class DiscountTimeView$$ViewBinder<T extends DiscountTimeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DiscountTimeView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // In Butter Knife, findRequiredView fails if the id is absent, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.tv_discount_info, "field 'tvDiscountInfo'");
    // castView checks the view's type against the field and uses the same description if the cast
    // fails.
    target.tvDiscountInfo = (TextView) finder.castView(view, R.id.tv_discount_info, "field 'tvDiscountInfo'");
    view = finder.findRequiredView(source, R.id.tv_discount_day, "field 'tvDiscountDay'");
    target.tvDiscountDay = (ShapeTextView) finder.castView(view, R.id.tv_discount_day, "field 'tvDiscountDay'");
    view = finder.findRequiredView(source, R.id.tv_discount_hour, "field 'tvDiscountHour'");
    target.tvDiscountHour = (ShapeTextView) finder.castView(view, R.id.tv_discount_hour, "field 'tvDiscountHour'");
    view = finder.findRequiredView(source, R.id.tv_discount_minutes, "field 'tvDiscountMinutes'");
    target.tvDiscountMinutes = (ShapeTextView) finder.castView(view, R.id.tv_discount_minutes, "field 'tvDiscountMinutes'");
    view = finder.findRequiredView(source, R.id.tv_discount_seconds, "field 'tvDiscountSeconds'");
    target.tvDiscountSeconds = (ShapeTextView) finder.castView(view, R.id.tv_discount_seconds, "field 'tvDiscountSeconds'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DiscountTimeView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a repeated unbind is rejected
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);

      // Dropping the target after clearing its fields makes this unbinder single-use and releases
      // the view.
      target = null;
    }

    protected void unbind(T target) {
      target.tvDiscountInfo = null;
      target.tvDiscountDay = null;
      target.tvDiscountHour = null;
      target.tvDiscountMinutes = null;
      target.tvDiscountSeconds = null;
    }
  }
}
