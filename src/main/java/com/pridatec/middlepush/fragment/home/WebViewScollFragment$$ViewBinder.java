/*
 * Fills a WebViewScollFragment's three layout fields, llContent, recyData and rlContent, by
 * looking up each id in the inflated view and casting it. It then returns an Unbinder that nulls
 * the same three fields. A layout lacking any of these ids fails the required lookup at bind time.
 * The unbinder works only once: after clearing the fields it forgets the target, and a second
 * unbind throws.
 */
package com.pridatec.middlepush.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class WebViewScollFragment$$ViewBinder<T extends WebViewScollFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.recyData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.rlContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return an unbinder that clears extra fields in its own
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebViewScollFragment> implements Unbinder {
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
      target.llContent = null;
      target.recyData = null;
      target.rlContent = null;
    }
  }
}
