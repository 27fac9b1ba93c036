/*
 * Finds the five views a VideoChildFragment uses in the given source: the tab group, the list, the
 * followed and recommended buttons, and the refresh layout. It casts each to its field's type and
 * stores it on the target, failing if a view is missing or of the wrong type. The returned
 * unbinder nulls the same five fields and can be used only once.
 */
package com.pridatec.middlepush.fragment.live;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.FlowRadioGroup;
import com.pridatec.middlepush.R;

public class VideoChildFragment$$ViewBinder<T extends VideoChildFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that it holds the target, and it is returned once every field
    // is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = (FlowRadioGroup) finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = (RecyclerView) finder.castView(view, R.id.recy_data, "field 'recyData'");
    // The two radio buttons are bound on their own as well, because the fragment reads rbAtten's
    // checked state directly.
    view = finder.findRequiredView(source, R.id.rb_atten, "field 'rbAtten'");
    target.rbAtten = (RadioButton) finder.castView(view, R.id.rb_atten, "field 'rbAtten'");
    view = finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend'");
    target.rbRecommend = (RadioButton) finder.castView(view, R.id.rb_recommend, "field 'rbRecommend'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoChildFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.rgStatus = null;
      target.recyData = null;
      target.rbAtten = null;
      target.rbRecommend = null;
      target.refreshLayout = null;
    }
  }
}
