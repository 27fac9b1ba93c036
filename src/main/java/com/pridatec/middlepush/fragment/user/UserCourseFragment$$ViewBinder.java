/*
 * Finds the list and refresh views in the source and stores them in the fragment's recyData and
 * refreshLayout fields. The unbinder it returns later clears both fields, and it can do so only
 * once.
 */
package com.pridatec.middlepush.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class UserCourseFragment$$ViewBinder<T extends UserCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before the lookups but is returned only after both views have been
    // found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the target field, so a lookup or cast failure can say which field it was.
    view = finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = (RecyclerView) finder.castView(view, R.id.recy_data, "field 'recyData'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so any second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields, while the final unbind keeps the one-time
     * check.
     */
    protected void unbind(T target) {
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
