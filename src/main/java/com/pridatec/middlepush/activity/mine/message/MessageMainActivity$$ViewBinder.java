/*
 * Binds the message center's views into a MessageMainActivity. Each required view is found by id
 * and cast into its field. The fans, praise, comment and back views get a click listener that
 * passes the clicked view to onViewClicked(View), which branches on its id. The returned unbinder
 * keeps those four clickable views so unbind can remove their listeners and then null every bound
 * field, and it may be used once.
 */
package com.pridatec.middlepush.activity.mine.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class MessageMainActivity$$ViewBinder<T extends MessageMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before the lookups so each clickable view can be recorded on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    unbinder.tvFansView = view;
    // The listener forwards the clicked view itself, letting one handler serve all four buttons by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    unbinder.tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    unbinder.tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_fans only needs a field, since the activity toggles its visibility rather than handling
    // clicks on it.
    view = finder.findRequiredView(source, R.id.rl_fans, "field 'rlFans'");
    target.rlFans = finder.castView(view, R.id.rl_fans, "field 'rlFans'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a missing required id anywhere above stops binding before the unbinder is
    // returned.
    view = finder.findRequiredView(source, R.id.recy_data, "field 'recyData'");
    target.recyData = finder.castView(view, R.id.recy_data, "field 'recyData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds its own references to the views that got listeners, because unbind nulls the target's
   * fields and could no longer reach those views through them.
   */
  protected static class InnerUnbinder<T extends MessageMainActivity> implements Unbinder {
    private T target;

    View tvFansView;

    View tvPraiseView;

    View tvCommentView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind; the target is cleared only after the field reset has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before its field is nulled, which drops the listeners' references
      // to the activity.
      tvFansView.setOnClickListener(null);
      target.tvFans = null;
      tvPraiseView.setOnClickListener(null);
      target.tvPraise = null;
      tvCommentView.setOnClickListener(null);
      target.tvComment = null;
      target.rlFans = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.recyData = null;
    }
  }
}
