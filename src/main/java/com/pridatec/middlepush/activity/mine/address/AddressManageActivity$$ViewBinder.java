/*
 * Binds the address screen's views to fields of AddressManageActivity with ButterKnife and sends
 * clicks on the add and back views to its onClick. bind looks up each required view in the source
 * and casts it into the target's field. It also keeps the clickable views in an InnerUnbinder, so
 * that unbind can later remove their listeners and clear the fields.
 */
package com.pridatec.middlepush.activity.mine.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that each clickable view can be stored on it as soon as it is
    // found.
    AddressManageActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");

    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");

    // One lookup serves both the tvAdd field and its click listener, so the description names both
    // uses and a missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");

    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");

    unbinder.tvAddView = view;

    // The debouncing listener merges clicks that arrive in quick succession into a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The back view has no field and is bound only for its click, so only the unbinder keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");

    unbinder.ivBackView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    private T target;

    View tvAddView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clears every field that bind set and removes both listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      target.recyclerView = null;

      target.swipeRefresh = null;

      tvAddView.setOnClickListener(null);
      target.tvAdd = null;

      ivBackView.setOnClickListener(null);
    }
  }
}
