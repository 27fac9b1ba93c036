/*
 * Binds ExchangeSuccessActivity's title by id and sends clicks on the back, again and coupon views
 * to its onViewClicked. Each clickable view is stored in the InnerUnbinder when found. unbind
 * later removes those listeners and clears the title field, and the unbinder then refuses a second
 * call.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class ExchangeSuccessActivity$$ViewBinder<T extends ExchangeSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ExchangeSuccessActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;

    // If tv_title is missing or is not the field's type, bind stops with the quoted description.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

    unbinder.ivBackView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The again view shares onViewClicked with the other two, and the activity tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");

    unbinder.tvAgainView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");

    unbinder.tvCouponView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExchangeSuccessActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvAgainView;

    View tvCouponView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clears the title field and removes all three listeners, so the views no longer reach the
     * activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      ivBackView.setOnClickListener(null);

      tvAgainView.setOnClickListener(null);

      tvCouponView.setOnClickListener(null);
    }
  }
}
