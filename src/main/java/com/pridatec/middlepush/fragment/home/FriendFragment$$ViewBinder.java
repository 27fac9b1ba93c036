/*
 * Binds a FriendFragment's list and pull-to-refresh views from an inflated layout and returns an
 * Unbinder that later clears them. bind looks up each view by id in source, casts it and stores it
 * in the fragment's package-visible fields. The unbinder nulls those same fields once and refuses
 * a second call.
 */
package com.pridatec.middlepush.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through an overridable hook before any lookup, so a subclass binder can
    // supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
