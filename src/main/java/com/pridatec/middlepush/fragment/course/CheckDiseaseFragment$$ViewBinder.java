/*
 * Binds the two RecyclerView fields of a CheckDiseaseFragment to views that ButterKnife's Finder
 * looks up in a source by id. It returns an Unbinder that later sets those fields back to null.
 * bind must run after the layout holding both ids exists, since findRequiredView fails with the
 * given field description when an id is missing.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CheckDiseaseFragment$$ViewBinder<T extends CheckDiseaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so unbind can clear exactly
    // the fields set below.
    InnerUnbinder unbinder = createUnbinder(target);
    target.recyViewType = finder.castView((View) finder.findRequiredView(source, R.id.recy_view_type, "field 'recyViewType'"), R.id.recy_view_type, "field 'recyViewType'");
    target.recyViewTypeChild = finder.castView((View) finder.findRequiredView(source, R.id.recy_view_type_child, "field 'recyViewTypeChild'"), R.id.recy_view_type_child, "field 'recyViewTypeChild'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CheckDiseaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each Unbinder clears its bindings
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The final unbind() calls this hook and then drops its reference to the target.
     */
    protected void unbind(T target) {
      target.recyViewType = null;
      target.recyViewTypeChild = null;
    }
  }
}
