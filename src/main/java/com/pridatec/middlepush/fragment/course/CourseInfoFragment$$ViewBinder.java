/*
 * Connects the fragment's flLayout and progressBar fields to views that a ButterKnife Finder
 * locates in the source, and hands back an unbinder that nulls the same two fields. Both views are
 * required, so bind fails rather than leaving either field null.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CourseInfoFragment$$ViewBinder<T extends CourseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable hook before any lookup, and it is what bind
    // returns.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
    target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes any second unbind throw instead of touching the fragment again.
      target = null;
    }

    protected void unbind(T target) {
      target.flLayout = null;
      target.progressBar = null;
    }
  }
}
