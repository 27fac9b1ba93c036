/*
 * Connects CourseHotListActivity to its layout through ButterKnife. bind looks up and casts the
 * title, right icon, indicator and pager into the activity's fields. It also routes clicks on the
 * right and back icons through debouncing listeners to onViewClicked. The InnerUnbinder it returns
 * holds those two clicked views, so unbind can remove their listeners and clear the fields.
 */
package com.pridatec.middlepush.activity.course;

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

public class CourseHotListActivity$$ViewBinder<T extends CourseHotListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Kept because the right icon's listener must be removed again in unbind.
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The back icon is bound only for its click handler and has no field in the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CourseHotListActivity> implements Unbinder {
    private T target;

    View ivRightView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on both icon views having been stored by bind, since they are used without null
     * checks.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.magicIndicator = null;
      target.viewPager = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
