/*
 * Connects MineTeamActivity to its layout: it looks up the title, the three sort headers, the list
 * and the refresh layout by id into the activity's fields. Taps on the three sort headers and the
 * back icon are routed to onViewClicked. The returned InnerUnbinder keeps those four clickable
 * views so that unbind can detach their listeners and null the fields, and it rejects a second
 * call.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class MineTeamActivity$$ViewBinder<T extends MineTeamActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // Each sort header is stored both in the activity field and on the unbinder. The unbinder
    // needs its own reference because unbind nulls the field.
    view = finder.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = finder.castView(view, R.id.tv_sort_time, "field 'tvSortTime'");
    unbinder.tvSortTimeView = view;
    // Debouncing stops a quick double tap on a header from running onViewClicked twice, which
    // would flip the sort order twice and fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_team, "field 'tvSortTeam' and method 'onViewClicked'");
    target.tvSortTeam = finder.castView(view, R.id.tv_sort_team, "field 'tvSortTeam'");
    unbinder.tvSortTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_commission, "field 'tvSortCommission' and method 'onViewClicked'");
    target.tvSortCommission = finder.castView(view, R.id.tv_sort_commission, "field 'tvSortCommission'");
    unbinder.tvSortCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyData and refreshLayout get no click binding here; the activity attaches its own refresh,
    // adapter and load-more listeners to them.
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // The back icon is bound for clicks only; the activity has no field for it.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineTeamActivity> implements Unbinder {
    private T target;

    View tvSortTimeView;

    View tvSortTeamView;

    View tvSortCommissionView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call throws rather than running
      // the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the recorded views before the activity references are dropped.
     * The views are non-null because bind required each one.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvSortTimeView.setOnClickListener(null);
      target.tvSortTime = null;
      tvSortTeamView.setOnClickListener(null);
      target.tvSortTeam = null;
      tvSortCommissionView.setOnClickListener(null);
      target.tvSortCommission = null;
      target.recyData = null;
      target.refreshLayout = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
