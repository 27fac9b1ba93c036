/*
 * Wires the forum details screen's views into its fields and its click handler. bind looks up each
 * required view in source and casts it into the matching field of target. For the four clickable
 * ids (back, right, praise, comment) it also attaches a debounced listener that forwards the click
 * to target.onViewClicked. The returned InnerUnbinder keeps those four clickable views so that
 * unbind can detach their listeners and null the target's fields; it can clear only once.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * @see ForumDetailsActivity
 */
public class ForumDetailsActivity$$ViewBinder<T extends ForumDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder because unbind removes listeners through these references, not through
    // the target's fields.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_view and tv_title have no click handler, so only their fields are set and the unbinder
    // stores nothing for them.
    target.rlView = finder.castView(finder.findRequiredView(source, R.id.rl_view, "field 'rlView'"), R.id.rl_view, "field 'rlView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    unbinder.ivPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraiseNum = finder.castView(finder.findRequiredView(source, R.id.tv_praise_num, "field 'tvPraiseNum'"), R.id.tv_praise_num, "field 'tvPraiseNum'");
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    // tv_comment is bound only for its click: the activity has no field for it, so only the
    // unbinder holds this view.
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return a subclass of InnerUnbinder that adds cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForumDetailsActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View ivRightView;

    View ivPraiseView;

    View commentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call lands here and throws; each
      // unbinder clears exactly once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Detaches each stored listener and nulls every bound field. commentView has no matching field
     * on the target, so only its listener is cleared.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.rlView = null;
      target.tvTitle = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      ivPraiseView.setOnClickListener(null);
      target.ivPraise = null;
      target.tvPraiseNum = null;
      target.recyData = null;
      commentView.setOnClickListener(null);
    }
  }
}
