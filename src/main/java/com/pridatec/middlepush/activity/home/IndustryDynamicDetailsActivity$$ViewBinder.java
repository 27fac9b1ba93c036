/*
 * Binds the activity's header, comment list and bottom action views to its fields, and routes taps
 * on the back, comment, praise, comment-count and share views to the activity's onViewClicked.
 * bind looks up each required view in the source, casts it, and stores it on the target. For the
 * clickable views it also keeps the raw view in the returned unbinder and attaches a debouncing
 * click listener. unbind later removes those listeners and nulls every field, and it may be called
 * once only.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * 行业动态
 */
public class IndustryDynamicDetailsActivity$$ViewBinder<T extends IndustryDynamicDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout; the
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The raw view is kept so unbind can detach its click listener later.
    unbinder.ivLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive in quick succession,
    // so one tap triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go straight to the target field and are not tracked by the
    // unbinder.
    target.recyComment = finder.castView(finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'"), R.id.recy_comment, "field 'recyComment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    unbinder.tvCommentView = view;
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
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    unbinder.ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = finder.castView(finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'"), R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views; the views are needed only to clear their
   * listeners.
   */
  protected static class InnerUnbinder<T extends IndustryDynamicDetailsActivity> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvCommentView;

    View ivPraiseView;

    View ivCommentView;

    View ivShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      // Clearing the listener matters because the anonymous listeners hold the target activity.
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;

      target.recyComment = null;

      tvCommentView.setOnClickListener(null);
      target.tvComment = null;

      ivPraiseView.setOnClickListener(null);
      target.ivPraise = null;

      target.tvPraiseNum = null;

      ivCommentView.setOnClickListener(null);
      target.ivComment = null;

      target.tvCommentNum = null;

      ivShareView.setOnClickListener(null);
      target.ivShare = null;

      target.llContent = null;

      target.rlContent = null;

    }
  }
}
