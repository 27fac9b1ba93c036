/*
 * Binds the course details screen's views by id onto the activity's fields and routes clicks from
 * five of them to its onViewClicked method. bind looks up each required view in source and casts
 * it to the field's type. For each clickable view it also keeps the view in the returned unbinder,
 * so the listener can be removed later. The unbinder's unbind can run once; it clears every
 * listener it stored and nulls every field that bind set.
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

public class CourseOfflineDetailsActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as that
    // view is found and cast.
    CourseOfflineDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout has no view with this id. The
    // text names both the field and the click method, so the message says which binding needs the
    // view.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    unbinder.viewIvLeft = view;
    // DebouncingOnClickListener ignores further clicks for a short time after one is handled, so a
    // quick double tap reaches onViewClicked once. Each of the five click bindings forwards the
    // tapped view, so the target has to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one step. Nothing is stored in the
    // unbinder for them because they have no listener to clear.
    target.recyComment = finder.castView(finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'"), R.id.recy_comment, "field 'recyComment'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    unbinder.viewIvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraiseNum = finder.castView(finder.findRequiredView(source, R.id.tv_praise_num, "field 'tvPraiseNum'"), R.id.tv_praise_num, "field 'tvPraiseNum'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    unbinder.viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = finder.castView(finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'"), R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subtype without
   * changing bind.
   */
  protected CourseOfflineDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseOfflineDetailsActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the five views that got click listeners. The view fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity> implements Unbinder {
    private T target;

    View viewIvLeft;

    View viewTvPay;

    View viewIvPraise;

    View viewIvComment;

    View viewIvShare;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second call throws instead of
      // running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the order of bind. Each listener is cleared through the view stored in the unbinder,
     * because the matching target field is nulled right after.
     */
    protected void unbind(T target) {
      viewIvLeft.setOnClickListener(null);
      target.ivLeft = null;
      target.recyComment = null;
      viewTvPay.setOnClickListener(null);
      target.tvPay = null;
      viewIvPraise.setOnClickListener(null);
      target.ivPraise = null;
      target.tvPraiseNum = null;
      viewIvComment.setOnClickListener(null);
      target.ivComment = null;
      target.tvCommentNum = null;
      viewIvShare.setOnClickListener(null);
      target.ivShare = null;
      target.llContent = null;
      target.llBottom = null;
      target.rlContent = null;
    }
  }
}
