/*
 * Binds the views of a CourseOffLineFragment layout into the fragment's fields and sends clicks on
 * its five filter radio buttons to onViewClicked. bind looks up each id in the source with
 * findRequiredView and casts it to the field's type. Each clickable view is also stored in an
 * InnerUnbinder and given a DebouncingOnClickListener. The returned unbinder is released once,
 * after bind, and undoes this: it removes those listeners and nulls the fields so the fragment no
 * longer refers to the views.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CourseOffLineFragment$$ViewBinder<T extends CourseOffLineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found. createUnbinder is the point where a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView treats the id as required, and the description names both the field and the
    // click method. If this button is absent from the layout, binding fails instead of leaving
    // rbAll null.
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = (RadioButton) finder.castView(view, R.id.rb_all, "field 'rbAll'");
    unbinder.rbAllView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops a click that arrives
    // while an earlier debounced click is still pending. Each of the five buttons calls the same
    // onViewClicked with the clicked view, so the fragment tells them apart by id.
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
    view = finder.findRequiredView(source, R.id.rb_complete, "field 'rbComplete' and method 'onViewClicked'");
    target.rbComplete = (RadioButton) finder.castView(view, R.id.rb_complete, "field 'rbComplete'");
    unbinder.rbCompleteView = view;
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
    view = finder.findRequiredView(source, R.id.rb_sign, "field 'rbSign' and method 'onViewClicked'");
    target.rbSign = (RadioButton) finder.castView(view, R.id.rb_sign, "field 'rbSign'");
    unbinder.rbSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout get no click handler, so only their fields are set and the
    // unbinder keeps no reference to them.
    target.recyData = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target and every view that was given a listener. A non-null target is what
   * marks the bindings as still active.
   */
  protected static class InnerUnbinder<T extends CourseOffLineFragment> implements Unbinder {
    private T target;

    View rbAllView;

    View rbUnpayView;

    View rbCompleteView;

    View rbCancelView;

    View rbSignView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each bind result can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Reached only through unbind(), which guarantees a non-null target; a subclass can override
     * it to clear more. Listeners are removed through the views saved in this object because the
     * matching target fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      rbAllView.setOnClickListener(null);
      target.rbAll = null;
      rbUnpayView.setOnClickListener(null);
      target.rbUnpay = null;
      rbCompleteView.setOnClickListener(null);
      target.rbComplete = null;
      rbCancelView.setOnClickListener(null);
      target.rbCancel = null;
      rbSignView.setOnClickListener(null);
      target.rbSign = null;
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
