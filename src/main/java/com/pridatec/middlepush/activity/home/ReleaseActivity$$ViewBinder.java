/*
 * Looks up each view of a ReleaseActivity's layout by id within the given source and casts it into
 * the matching activity field. For six of them (back, right action, video play, delete, video tile
 * and picture tile) it attaches a debounced click listener that forwards to onViewClicked. bind
 * returns an InnerUnbinder that keeps those six views, so a later unbind can detach their
 * listeners and null every bound field. The unbinder works only once; a second unbind call throws.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * The type parameter lets a subclass of ReleaseActivity reuse these bindings; every lookup needs
 * its id to exist under source.
 */
public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; the protected
    // factory lets a subclass binder return its own unbinder.
    InnerUnbinder<T> inner = createUnbinder(target);

    View view;
    // The description string names the field and method for the error raised when no view with
    // this id exists; the one local view variable is reused for every lookup.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Stored so that unbind can clear this view's listener after the activity field has already
    // been nulled.
    inner.ivBackView = view;
    // Debouncing drops a click that arrives while an earlier one is still being dispatched, so a
    // double tap calls onViewClicked once. All six listeners route to that one method, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (ShapeTextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    inner.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields with no click method get no listener and are not stored on the unbinder; only their
    // activity field is set.
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (ShapeEditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (RoundImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = (View) finder.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay' and method 'onViewClicked'");
    target.ivVideoPlay = (ImageView) finder.castView(view, R.id.iv_video_play, "field 'ivVideoPlay'");
    inner.ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    inner.ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cl_video, "field 'clVideo'");
    target.clVideo = (ConstraintLayout) finder.castView(view, R.id.cl_video, "field 'clVideo'");
    view = (View) finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = (RecyclerView) finder.castView(view, R.id.recy_img, "field 'recyImg'");
    view = (View) finder.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = (ShapeLinearLayout) finder.castView(view, R.id.ll_video, "field 'llVideo'");
    inner.llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = (ShapeLinearLayout) finder.castView(view, R.id.ll_pic, "field 'llPic'");
    inner.llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = (LinearLayout) finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views; a null target is the marker that the bindings
   * were already cleared.
   */
  protected static class InnerUnbinder<T extends ReleaseActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvRightView;

    View ivVideoPlayView;

    View ivDeleteView;

    View llVideoView;

    View llPicView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so the unbinder no longer references the activity and the guard
      // above trips on any later call.
      target = null;
    }

    /**
     * Clears each listener before nulling its field, and nulls every field that bind set,
     * including those without listeners.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.etContent = null;
      target.ivCover = null;
      ivVideoPlayView.setOnClickListener(null);
      target.ivVideoPlay = null;
      ivDeleteView.setOnClickListener(null);
      target.ivDelete = null;
      target.clVideo = null;
      target.recyImg = null;
      llVideoView.setOnClickListener(null);
      target.llVideo = null;
      llPicView.setOnClickListener(null);
      target.llPic = null;
      target.llMenu = null;
    }
  }
}
