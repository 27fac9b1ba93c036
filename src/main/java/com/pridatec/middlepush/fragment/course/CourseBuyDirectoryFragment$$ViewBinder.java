/*
 * Binds a CourseBuyDirectoryFragment's RecyclerView, SwipeRefreshLayout and LinearLayout fields to
 * views found by id through ButterKnife's Finder. It returns an Unbinder that clears the same
 * three fields. Each lookup is required, so a layout lacking any of the three ids makes bind fail
 * with that field's description.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CourseBuyDirectoryFragment$$ViewBinder<T extends CourseBuyDirectoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and keeps the target, so unbind can later null out exactly the
    // fields assigned here.
    InnerUnbinder unbinder = createUnbinder(target);
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.llParentContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent_content, "field 'llParentContent'"), R.id.ll_parent_content, "field 'llParentContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CourseBuyDirectoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing a second time throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may override this hook to clear more fields; unbind() calls it once before
     * releasing the target.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.llParentContent = null;
    }
  }
}
