/*
 * Connects CourseDiscountListActivity to its layout through ButterKnife. bind finds each required
 * view in source by id and casts it into the activity's matching field. It also hooks debouncing
 * click listeners on the right and back icons, and both listeners call onViewClicked. The
 * InnerUnbinder it returns keeps those two icon views, so unbind can detach their listeners and
 * null the activity's fields.
 */
package com.pridatec.middlepush.activity.course;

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

public class CourseDiscountListActivity$$ViewBinder<T extends CourseDiscountListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // One lookup serves both the ivRight field and its click handler, and the same view is stored
    // in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recy_view_type, "field 'recyViewType'");
    target.recyViewType = finder.castView(view, R.id.recy_view_type, "field 'recyViewType'");
    view = finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = finder.castView(view, R.id.recy_data, "field 'recyData'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back icon has no field in the activity, so the unbinder's ivBackView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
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

  protected static class InnerUnbinder<T extends CourseDiscountListActivity> implements Unbinder {
    private T target;

    View ivRightView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind ran to the end, since both stored icon views are used without null checks.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.recyViewType = null;
      target.recyData = null;
      target.refreshLayout = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
