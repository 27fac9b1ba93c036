/*
 * Binds the views of a CourseOnLineFragment layout into the fragment's fields and sends clicks on
 * four radio buttons to its onViewClicked. Each clickable view is found with findRequiredView,
 * cast into its field where one exists, recorded in the InnerUnbinder and given a
 * DebouncingOnClickListener. The radio group, list and refresh layout are only looked up and
 * stored. The returned unbinder is released once, after bind, to detach the listeners and null the
 * fields.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CourseOnLineFragment$$ViewBinder<T extends CourseOnLineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. createUnbinder lets a subclass supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = (RadioButton) finder.castView(view, R.id.rb_all, "field 'rbAll'");
    unbinder.rbAllView = view;
    // Debounced: a click that arrives while an earlier one is still pending is dropped. All four
    // buttons call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_unpay, "field 'rbUnpay' and method 'onViewClicked'");
    target.rbUnpay = (RadioButton) finder.castView(view, R.id.rb_unpay, "field 'rbUnpay'");
    unbinder.rbUnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel' and method 'onViewClicked'");
    target.rbCancel = (RadioButton) finder.castView(view, R.id.rb_cancel, "field 'rbCancel'");
    unbinder.rbCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound as a required field but gets no listener, so the unbinder keeps no
    // reference to it.
    target.rgStatus = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'"), R.id.rg_status, "field 'rgStatus'");
    target.recyData = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // The description names only the method because the fragment has no field for rb_complete. The
    // view is kept in the unbinder only so unbind can detach its listener.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and each view that received a listener. A non-null target marks the bindings
   * as still active.
   */
  protected static class InnerUnbinder<T extends CourseOnLineFragment> implements Unbinder {
    private T target;

    View rbAllView;

    View rbUnpayView;

    View rbCancelView;

    View rbCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding is released exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Reached only through unbind(), which ensures target is non-null. It clears the four stored
     * listeners and the five target fields; rb_complete has no field to null.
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
      rbCompleteView.setOnClickListener(null);
    }
  }
}
