/*
 * Binds ExchangeCenterActivity's count text and input field by id and sends clicks on the back,
 * exchange-list and submit views to its onViewClicked. bind stores the two data views on the
 * target and keeps the three clickable views in the InnerUnbinder. The unbinder's unbind clears
 * the fields and removes the listeners.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.pridatec.middlepush.R;

public class ExchangeCenterActivity$$ViewBinder<T extends ExchangeCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded as soon as it is
    // found.
    ExchangeCenterActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;

    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView checks the view's type against the field.
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");

    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

    unbinder.ivBackView = view;

    // All three clickable views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_exchange_list, "method 'onViewClicked'");

    unbinder.tvExchangeListView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");

    unbinder.tvSubmitView = view;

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

  /**
   * Holds the target until unbind, plus the views whose listeners it must remove.
   */
  protected static class InnerUnbinder<T extends ExchangeCenterActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvExchangeListView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would find target already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clears both fields and removes the three listeners, so the views stop calling back into the
     * activity.
     */
    protected void unbind(T target) {
      target.tvNum = null;

      target.etContent = null;

      ivBackView.setOnClickListener(null);

      tvExchangeListView.setOnClickListener(null);

      tvSubmitView.setOnClickListener(null);
    }
  }
}
