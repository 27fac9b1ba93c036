/*
 * Fills UserHomeActivity's view fields from its layout and connects its clickable views to the
 * activity's single onViewClicked handler. bind looks up each required view through the Finder,
 * casts it to the field's type and assigns it on the target. Five of these views also get a click
 * listener, and the raw view is kept on an InnerUnbinder. The InnerUnbinder returned from bind is
 * what later detaches those listeners and nulls every field. It can be used once, and a second
 * unbind throws.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Works with any subclass of UserHomeActivity through T, so the fields and onViewClicked it
 * touches must stay visible to this package.
 */
public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // both the field and the method so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.iv_img_top, "field 'ivImgTop' and method 'onViewClicked'");
    target.ivImgTop = finder.castView(view, R.id.iv_img_top, "field 'ivImgTop'");
    // Keeping the uncast view here lets unbind clear the listener after the target's field has
    // been set to null.
    unbinder.ivImgTopView = view;
    // The debouncing listener filters repeated taps before handing one to doClick. Every clickable
    // view routes to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'");
    target.ivUserVip = finder.castView(view, R.id.iv_user_vip, "field 'ivUserVip'");
    // The follow button is both a field and a click source, so it is recorded on the unbinder like
    // the image buttons.
    view = finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten' and method 'onViewClicked'");
    target.tvAtten = finder.castView(view, R.id.tv_atten, "field 'tvAtten'");
    unbinder.tvAttenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_atten_num, "field 'tvAttenNum'");
    target.tvAttenNum = finder.castView(view, R.id.tv_atten_num, "field 'tvAttenNum'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // statusbar is typed as plain View on the target, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.statusbar = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass with extra
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views between bind and unbind. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends UserHomeActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can fill it directly. It is one of the five views whose listener
     * must be removed on unbind.
     */
    View ivImgTopView;

    View tvAttenView;

    View ivBackView;

    View ivRightView;

    View ivSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first unbind, so any later call fails here instead of
      // touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is detached before its field is nulled. Releasing the
     * listeners drops their references to the target, and nulling the fields drops the target's
     * references to the views.
     */
    protected void unbind(T target) {
      ivImgTopView.setOnClickListener(null);
      target.ivImgTop = null;
      target.ivUser = null;
      target.tvUser = null;
      target.ivUserVip = null;
      tvAttenView.setOnClickListener(null);
      target.tvAtten = null;
      target.tvFansNum = null;
      target.tvAttenNum = null;
      target.toolbar = null;
      target.statusbar = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;
      target.rlTitle = null;
      target.llTitle = null;
      target.collapsingToolbarLayout = null;
      target.magicIndicator = null;
      target.appBarLayout = null;
      target.viewPager = null;
    }
  }
}
