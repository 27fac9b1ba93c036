/*
 * Binds the sign-in record screen's views to the activity and connects the back image to
 * onViewClicked. bind finds each required view by id and casts it into the matching field. The
 * back image is stored both on the activity and in the InnerUnbinder, and the unbinder's copy is
 * used to remove the click listener. unbind detaches that listener and then nulls all four fields.
 * A repeated unbind throws, because the target has already been cleared.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class OffLineCourseSignActivity$$ViewBinder<T extends OffLineCourseSignActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This one view serves as both a field and a click target, so its description names both uses.
    // findRequiredView fails on a missing id, so the layout must already be set before binding.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // These ids differ from the collection screen's recyclerView and refreshLayout, because this
    // activity sets a different layout.
    view = (View) finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = (RecyclerView) finder.castView(view, R.id.recy_data, "field 'recyData'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OffLineCourseSignActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind leaves target null, so a second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the unbinder's own reference; the fields are nulled after
      // it.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      target.recyData = null;
      target.refreshLayout = null;
    }
  }
}
