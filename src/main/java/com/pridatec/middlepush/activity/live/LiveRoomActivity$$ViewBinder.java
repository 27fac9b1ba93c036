/*
 * Binds the live room screen's views to LiveRoomActivity's fields and wires its clickable views to
 * the activity, then clears those links again on unbind. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. For the eight clickable views it also
 * records the view on the returned unbinder and attaches a debouncing listener that forwards to
 * the activity's single onViewClicked handler. The unbinder later uses those recorded views to
 * detach the listeners before nulling every bound field, so it must be kept from bind until
 * unbind.
 */
package com.pridatec.middlepush.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.lihang.ShadowLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.view.VipPriceView;

/**
 * The type bound T is LiveRoomActivity, so every field assigned below must exist on that activity
 * with a compatible type.
 */
public class LiveRoomActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.live.LiveRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the given description, when the id is absent from the layout,
    // and castView fails with the same description when the view is not a FrameLayout, so a layout
    // change surfaces here at bind time rather than later.
    target.flLiveView = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_live_view, "field 'flLiveView'"), R.id.fl_live_view, "field 'flLiveView'");
    View view;
    // Clickable views are held in the shared local so that one lookup serves three uses: the
    // field, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = (RoundImageView) finder.castView(view, R.id.iv_user, "field 'ivUser'");
    unbinder.ivUserView = view;
    // The debouncing listener drops rapid repeated taps; every clickable view forwards to the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = (TextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only cast and assigned; they are not recorded on the
    // unbinder because there is no listener to remove.
    target.tvViewNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'"), R.id.tv_view_num, "field 'tvViewNum'");
    view = finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten' and method 'onViewClicked'");
    target.tvAtten = (ShapeTextView) finder.castView(view, R.id.tv_atten, "field 'tvAtten'");
    unbinder.tvAttenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGood = (ShadowLayout) finder.castView(finder.findRequiredView(source, R.id.rl_good, "field 'rlGood'"), R.id.rl_good, "field 'rlGood'");
    target.ivPic = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvGoodTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'"), R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_live_member, "field 'tvLiveMember' and method 'onViewClicked'");
    target.tvLiveMember = (ShapeTextView) finder.castView(view, R.id.tv_live_member, "field 'tvLiveMember'");
    unbinder.tvLiveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
    unbinder.ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flView = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_view, "field 'flView'"), R.id.fl_view, "field 'flView'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    unbinder.ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipPriceView = (VipPriceView) finder.castView(finder.findRequiredView(source, R.id.vip_price_view, "field 'vipPriceView'"), R.id.vip_price_view, "field 'vipPriceView'");
    target.recyMessage = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy_message, "field 'recyMessage'"), R.id.recy_message, "field 'recyMessage'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = (ShapeLinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    unbinder.llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder, since it is the only holder of the views whose listeners
    // need detaching.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can supply its own unbinder that keeps more
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus only the views that received click listeners; the other bound views are
   * reached through the target's fields.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.live.LiveRoomActivity> implements Unbinder {
    private T target;

    View ivUserView;

    View tvUserView;

    View tvAttenView;

    View ivCloseView;

    View tvLiveMemberView;

    View ivMoreView;

    View ivShopView;

    View llCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching the activity's fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because the overload below
      // needs the target to reach those fields.
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is detached first and then the matching field is
     * nulled; views that had no listener are only nulled.
     */
    protected void unbind(T target) {
      target.flLiveView = null;
      // The recorded view is used rather than target.ivUser, so the listener is still detached
      // even if the activity has replaced or cleared its field.
      ivUserView.setOnClickListener(null);
      target.ivUser = null;
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.tvViewNum = null;
      tvAttenView.setOnClickListener(null);
      target.tvAtten = null;
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.rlGood = null;
      target.ivPic = null;
      target.tvGoodTitle = null;
      target.tvPrice = null;
      tvLiveMemberView.setOnClickListener(null);
      target.tvLiveMember = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      target.flView = null;
      ivShopView.setOnClickListener(null);
      target.ivShop = null;
      target.vipPriceView = null;
      target.recyMessage = null;
      llCommentView.setOnClickListener(null);
      target.llComment = null;
    }
  }
}
