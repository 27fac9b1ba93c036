/*
 * Connects HomeFragment's package-visible view fields to the inflated layout and routes taps on
 * the search text, scan icon and menu icon to its onViewClicked(View). bind finds and casts each
 * view, and keeps the three clickable ones in an InnerUnbinder. unbind later detaches those
 * listeners and nulls all five fields. bind must run before any of those fields are read.
 */
package com.pridatec.middlepush.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment$$ViewBinder<T extends HomeFragment>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView looks the id up in source, and the description string names the field and
    // method for the error it raises when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // Kept so unbind can clear this listener; the indicator and pager get no listener, so they are
    // not kept.
    unbinder.tvSearchView = view;
    // The debouncing listener drops a tap that arrives right after another, then passes the tapped
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    unbinder.ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.tv_menu_type, "field 'tvMenuType' and method 'onViewClicked'");
    target.tvMenuType = finder.castView(view, R.id.tv_menu_type, "field 'tvMenuType'");
    unbinder.tvMenuTypeView = view;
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View tvSearchView;

    View ivScanView;

    View tvMenuTypeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails here because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      tvSearchView.setOnClickListener(null);
      target.tvSearch = null;

      ivScanView.setOnClickListener(null);
      target.ivScan = null;

      target.magicIndicator = null;

      tvMenuTypeView.setOnClickListener(null);
      target.tvMenuType = null;

      target.viewPager = null;
    }
  }
}
