/*
 * Binds the search-result screen's views to the activity's fields and wires its two clickable
 * views. It returns an unbinder that reverses this work. bind looks up each id in the source,
 * casts the view to the field's type and stores it on the target. InnerUnbinder keeps the views
 * that got listeners so it can detach them later, and unbind may run only once after bind.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.pridatec.middlepush.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.home.SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as soon as that view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description in its message when the layout lacks the
    // id, so a missing view shows up at bind time rather than as a later null.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Back and search both route to the same onViewClicked, which tells them apart by view id. The
    // debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = (ShapeEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // tv_search has no field on the activity, so the view is kept only on the unbinder, where its
    // listener can later be removed.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.home.SearchResultActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, which makes unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listeners drops the anonymous listeners' reference to the activity, so the
      // views no longer keep it reachable.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.etSearch = null;
      target.magicIndicator = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      tvSearchView.setOnClickListener(null);
    }
  }
}
