/*
 * Looks up the list of expert tags, the expert list and the pull-to-refresh layout by id in the
 * inflated source and stores them in the fragment's fields. bind hands back an InnerUnbinder that
 * later nulls those same three fields. Each lookup passes a field description that
 * findRequiredView uses when an id is missing.
 */
package com.pridatec.middlepush.fragment.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class FindExpertFragment$$ViewBinder<T extends FindExpertFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyViewType = finder.castView(finder.findRequiredView(source, R.id.recy_view_type, "field 'recyViewType'"), R.id.recy_view_type, "field 'recyViewType'");
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass binder can return its own InnerUnbinder subclass that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindExpertFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once. The second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target drops the reference to the fragment and arms the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.recyViewType = null;
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
