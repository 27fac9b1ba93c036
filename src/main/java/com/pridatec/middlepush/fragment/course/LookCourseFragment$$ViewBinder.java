/*
 * Binds the four views of the course list screen into the fragment's fields and returns an
 * unbinder that sets them back to null. bind looks up each view by resource id in source, casts it
 * to the field's declared type and stores it on target. createUnbinder is a protected hook, so a
 * subclass can supply its own unbinder. The unbinder holds the target until its first unbind call.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class LookCourseFragment$$ViewBinder<T extends LookCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent from source
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.recy_view_type, "field 'recyViewType'");
    target.recyViewType = finder.castView(view, R.id.recy_view_type, "field 'recyViewType'");
    view = finder.findRequiredView(source, R.id.recy_view_type_child, "field 'recyViewTypeChild'");
    target.recyViewTypeChild = finder.castView(view, R.id.recy_view_type_child, "field 'recyViewTypeChild'");
    view = finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = finder.castView(view, R.id.recy_data, "field 'recyData'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LookCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently clearing nothing, because target is set to null
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.recyViewType = null;
      target.recyViewTypeChild = null;
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
