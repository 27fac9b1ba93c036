/*
 * Fills the tvCount field of LearnCenterActivity's header ViewHolder from the inflated header
 * view. It fails if the view with that id is missing or has the wrong type. The returned unbinder
 * nulls tvCount and throws IllegalStateException on a second unbind.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class LearnCenterActivity$ViewHolder$$ViewBinder<T extends LearnCenterActivity.ViewHolder>  implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    return unbinder;
  }

  protected LearnCenterActivity$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LearnCenterActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so this guard catches repeat calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvCount = null;
    }
  }
}
