/*
 * Connects an OrderGoodsFragment to its layout. bind looks up each required view by id and stores
 * the radio buttons, status group, list and refresh layout in the fragment's fields. It gives six
 * radio buttons a debouncing click listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps the clicked views so that unbind can later clear their listeners and null
 * the fragment's fields, and it can do this only once per bind.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class OrderGoodsFragment$$ViewBinder<T extends OrderGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clicked view can be recorded on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description text names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    unbinder.rbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_unpay, "field 'rbUnpay' and method 'onViewClicked'");
    target.rbUnpay = finder.castView(view, R.id.rb_unpay, "field 'rbUnpay'");
    unbinder.rbUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel' and method 'onViewClicked'");
    target.rbCancel = finder.castView(view, R.id.rb_cancel, "field 'rbCancel'");
    unbinder.rbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgStatus = finder.castView(finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'"), R.id.rg_status, "field 'rgStatus'");
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // These three buttons have no field on the fragment, so the unbinder's stored reference is the
    // only way unbind can reach them to remove their listener.
    view = finder.findRequiredView(source, R.id.rb_delivery, "method 'onViewClicked'");
    unbinder.rbDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_receipt, "method 'onViewClicked'");
    unbinder.rbReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_complete, "method 'onViewClicked'");
    unbinder.rbCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderGoodsFragment> implements Unbinder {
    private T target;

    View rbAllView;

    View rbUnpayView;

    View rbCancelView;

    View rbDeliveryView;

    View rbReceiptView;

    View rbCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from all six clicked views and nulls each fragment field that bind
     * set; the delivery, receipt and complete buttons only lose their listener.
     */
    protected void unbind(T target) {
      rbAllView.setOnClickListener(null);
      target.rbAll = null;
      rbUnpayView.setOnClickListener(null);
      target.rbUnpay = null;
      rbCancelView.setOnClickListener(null);
      target.rbCancel = null;
      target.rgStatus = null;
      target.recyData = null;
      target.refreshLayout = null;
      rbDeliveryView.setOnClickListener(null);
      rbReceiptView.setOnClickListener(null);
      rbCompleteView.setOnClickListener(null);
    }
  }
}
