/*
 * Binds the promotion home screen's views into PublicityHomeActivity's fields and routes its taps
 * to the activity, using ButterKnife. bind looks up each view by ID on the source and casts it
 * into its target field. Clickable views get a debouncing listener that forwards to the activity's
 * single onViewClicked, and each of those views is also kept on the InnerUnbinder. unbind undoes
 * this once: it nulls the fields and detaches the five click listeners, and a second call throws.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class PublicityHomeActivity$$ViewBinder<T extends PublicityHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is bound. createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the source lacks the ID.
    // Every ID below must therefore exist in the layout that is set before bind runs.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'");
    target.ivUserVip = finder.castView(view, R.id.iv_user_vip, "field 'ivUserVip'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_earnings_total_info, "field 'tvEarningsTotalInfo'");
    target.tvEarningsTotalInfo = finder.castView(view, R.id.tv_earnings_total_info, "field 'tvEarningsTotalInfo'");
    // The earnings total is both a field and a click target, so its description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.tv_earnings_total, "field 'tvEarningsTotal' and method 'onViewClicked'");
    target.tvEarningsTotal = finder.castView(view, R.id.tv_earnings_total, "field 'tvEarningsTotal'");
    // Keeping the view on the unbinder lets unbind detach the listener independently of the
    // activity's field.
    unbinder.tvEarningsTotalView = view;
    // Every listener in this binder forwards to the same onViewClicked, which tells the tapped
    // view apart by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    // The back, order, team and share views have no field on the activity and are bound only for
    // clicks, so the unbinder's reference is the only one kept here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    unbinder.tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
    unbinder.tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    unbinder.tvShareView = view;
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

  /**
   * Holds the target and the five click-target views needed to undo bind. A non-null target marks
   * the bindings as still live.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.publicity.PublicityHomeActivity> implements Unbinder {
    private T target;

    View tvEarningsTotalView;

    View ivBackView;

    View tvOrderView;

    View tvTeamView;

    View tvShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared only after the fields are reset, so a second unbind call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field that bind assigned and removes every listener it attached, reaching the
     * field-less views through the unbinder's own references.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivHeader = null;
      target.tvUsername = null;
      target.ivUserVip = null;
      target.tvUserLevel = null;
      target.tvInfo = null;
      target.tvTag = null;
      target.tvEarningsTotalInfo = null;
      tvEarningsTotalView.setOnClickListener(null);
      target.tvEarningsTotal = null;
      target.tvOrderNum = null;
      target.tvPeopleNum = null;
      ivBackView.setOnClickListener(null);
      tvOrderView.setOnClickListener(null);
      tvTeamView.setOnClickListener(null);
      tvShareView.setOnClickListener(null);
    }
  }
}
