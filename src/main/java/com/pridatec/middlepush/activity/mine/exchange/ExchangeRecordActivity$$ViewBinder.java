/*
 * Binds ExchangeRecordActivity's title, list and refresh layout by id and sends clicks on the back
 * view to onViewClicked, which takes no argument. The InnerUnbinder keeps the back view so that
 * unbind can remove its listener and clear the three fields.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ExchangeRecordActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;

    // Each required view is found and cast in one step. A missing id or a wrong type fails with
    // the quoted field description.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");

    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

    unbinder.ivBackView = view;

    // The clicked view p0 is not passed on, because onViewClicked has no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExchangeRecordActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clears the fields set in bind and removes the back listener. No listeners were set on the
     * list or refresh views here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      target.recyclerView = null;

      target.refreshLayout = null;

      ivBackView.setOnClickListener(null);
    }
  }
}
