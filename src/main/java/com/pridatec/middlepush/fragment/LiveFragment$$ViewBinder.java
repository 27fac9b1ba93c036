/*
 * Binds LiveFragment's tab strip, search icon and pager from the layout and sends search taps to
 * its no-argument onViewClicked. Only the search icon gets a listener, so it is the one view
 * InnerUnbinder keeps for unbind to detach. unbind then nulls all three fields and refuses to run
 * twice.
 */
package com.pridatec.middlepush.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment$$ViewBinder<T extends LiveFragment>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    // The debouncing listener drops a tap that arrives right after another; the tapped view is not
    // passed on because onViewClicked takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveFragment> implements Unbinder {
    private T target;

    View ivSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what makes a second unbind throw above.
      this.target = null;
    }

    /**
     * The indicator and pager have no listener, so only their fields are cleared.
     */
    protected void unbind(T target) {
      target.magicIndicator = null;

      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;

      target.viewPager = null;
    }
  }
}
