/*
 * Uses ButterKnife's Finder to look up each view of UserHomeMoreActivity's layout by id and store
 * it in the activity's package-private fields. It also routes clicks on iv_back to the activity's
 * onViewClicked. The bind call needs the content view to be in place already. It returns an
 * InnerUnbinder that keeps the target and the back-button view, and its unbind nulls every field
 * and removes that click listener.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserHomeMoreActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.UserHomeMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so it can keep the back-button view that bind finds further down.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing, and castView fails when the view is of
    // another type. The quoted description goes into that error message.
    target.ivImgTop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img_top, "field 'ivImgTop'"), R.id.iv_img_top, "field 'ivImgTop'");
    target.ivUser = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.ivUserVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The status bar placeholder is stored as a plain View, so no cast is needed.
    target.statusbar = (View) finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is held here because unbind nulls target.ivBack but still has to detach this view's
    // listener.
    unbinder.ivBackView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    target.viewPager = (MyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.UserHomeMoreActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already-cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivImgTop = null;
      target.ivUser = null;
      target.tvUser = null;
      target.ivUserVip = null;
      target.toolbar = null;
      target.statusbar = null;
      // The listener is removed through the saved view, because target.ivBack is nulled on the
      // next line and could not be used.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.llTitle = null;
      target.collapsingToolbarLayout = null;
      target.magicIndicator = null;
      target.appBarLayout = null;
      target.viewPager = null;
    }
  }
}
