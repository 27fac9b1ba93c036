/*
 * Binds DynamicActivity's tab bar, pager and three icon views by id, and sends clicks on the back,
 * add and search icons to its onViewClicked. bind returns an unbinder that keeps the three
 * clickable views so their listeners can be removed, and it nulls all five fields on unbind. A
 * second unbind throws.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view cannot be found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Held so unbind can clear this listener.
    unbinder.view1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // Held as view2 so unbind can clear the add icon's listener.
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Held as view3 so unbind can clear the search icon's listener.
    unbinder.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * Separate factory method so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DynamicActivity> implements Unbinder {
    private T target;

    /**
     * view1 to view3 are only set by bind, and unbind needs all three to be non-null.
     */
    View view1;

    View view2;

    View view3;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes the guard above catch a repeat unbind.
      target = null;
    }

    protected void unbind(T target) {
      view1.setOnClickListener(null);
      target.ivBack = null;
      target.magicIndicator = null;
      view2.setOnClickListener(null);
      target.ivAdd = null;
      view3.setOnClickListener(null);
      target.ivSearch = null;
      target.viewPager = null;
    }
  }
}
