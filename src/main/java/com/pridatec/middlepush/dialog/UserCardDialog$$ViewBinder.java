/*
 * Connects UserCardDialog's fields to the views in its content by resource id, and routes clicks
 * on four of those views to the dialog's onViewClicked. bind has to run after the dialog's layout
 * is set, because every lookup is required and fails if the view is missing. It returns an
 * InnerUnbinder that remembers the clickable views. Calling unbind on it later detaches their
 * listeners and nulls every bound field on the dialog.
 */
package com.pridatec.middlepush.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class UserCardDialog$$ViewBinder<T extends UserCardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent and castView throws on a type mismatch; the
    // quoted description names the field in either error.
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvFans = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'"), R.id.tv_fans, "field 'tvFans'");
    target.tvAtten = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten'"), R.id.tv_atten, "field 'tvAtten'");
    target.llFriend = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend'"), R.id.ll_friend, "field 'llFriend'");
    View view;
    // The description also names the click method because this one lookup serves both the field
    // binding and the listener.
    view = finder.findRequiredView(source, R.id.tv_atten_change, "field 'tvAttenChange' and method 'onViewClicked'");
    target.tvAttenChange = (ShapeTextView) finder.castView(view, R.id.tv_atten_change, "field 'tvAttenChange'");
    // The view is kept in the unbinder rather than read back from the target, because unbind nulls
    // the target's fields but still needs the view to remove its listener.
    unbinder.attenChangeView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handed
    // off, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = (TextView) finder.castView(view, R.id.tv_link, "field 'tvLink'");
    unbinder.linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak' and method 'onViewClicked'");
    target.tvSpeak = (TextView) finder.castView(view, R.id.tv_speak, "field 'tvSpeak'");
    unbinder.speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kick_out, "field 'tvKickOut' and method 'onViewClicked'");
    target.tvKickOut = (TextView) finder.castView(view, R.id.tv_kick_out, "field 'tvKickOut'");
    unbinder.kickOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only assigned as fields and get no click listener.
    target.llOperation = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'"), R.id.ll_operation, "field 'llOperation'");
    target.ivCover = (CircleImageView) finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the dialog being bound plus the four clickable views, so that their listeners can be
   * removed after the dialog's fields are gone.
   */
  protected static class InnerUnbinder<T extends UserCardDialog> implements Unbinder {
    private T target;

    View attenChangeView;
    View linkView;
    View speakView;
    View kickOutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first call, target is null, so a second unbind fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvName = null;
      target.tvFans = null;
      target.tvAtten = null;
      target.llFriend = null;
      // Removing the listener drops the anonymous listener that captured the dialog, so the view
      // no longer keeps it reachable.
      attenChangeView.setOnClickListener(null);
      target.tvAttenChange = null;
      linkView.setOnClickListener(null);
      target.tvLink = null;
      speakView.setOnClickListener(null);
      target.tvSpeak = null;
      kickOutView.setOnClickListener(null);
      target.tvKickOut = null;
      target.llOperation = null;
      target.ivCover = null;
    }
  }
}
