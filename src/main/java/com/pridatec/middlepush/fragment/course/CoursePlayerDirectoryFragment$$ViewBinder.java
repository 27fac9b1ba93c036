/*
 * Fills the fragment's recyclerView, refreshLayout and llParentContent fields from views that a
 * ButterKnife Finder locates in the source, casting each one to its field's type. It returns an
 * unbinder that nulls the three fields again, and bind must succeed before the fragment touches
 * these fields.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CoursePlayerDirectoryFragment$$ViewBinder<T extends CoursePlayerDirectoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // This is a required lookup: if the id is not in source the call fails, and the quoted field
    // name is used to describe that failure.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_parent_content, "field 'llParentContent'");
    target.llParentContent = finder.castView(view, R.id.ll_parent_content, "field 'llParentContent'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoursePlayerDirectoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears fields; later calls throw because target has already been
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.llParentContent = null;
    }
  }
}
