/*
 * Binds the reply-details screen's views to their activity fields. bind looks up the back button,
 * title, list, refresh layout and comment button. It gives the back and comment buttons a click
 * handler that passes the tapped view to onViewClicked, which tells them apart by id. Only those
 * two views are kept in the unbinder, since only they carry listeners to remove. unbind clears the
 * listeners and nulls all five fields, and a second unbind throws.
 */
package com.pridatec.middlepush.activity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class CommentReplyDetailsActivity$$ViewBinder<T extends CommentReplyDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each view that also gets a click listener, so it must be stored in the unbinder
    // before it is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are cast straight into their fields and are not recorded for
    // unbinding.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    unbinder.tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentReplyDetailsActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      target.recyData = null;
      target.refreshLayout = null;
      tvCommentView.setOnClickListener(null);
      target.tvComment = null;
    }
  }
}
