/*
 * Wires CoursePlayerActivity's layout to its fields with Butterknife. bind looks up each view by
 * id in the source, casts it and stores it on the target. It also attaches debounced click
 * listeners to the back and share icons, and both call onViewClicked. The returned InnerUnbinder
 * keeps those two clickable views so that unbind can detach their listeners and null every field
 * set here.
 */
package com.pridatec.middlepush.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.pridatec.middlepush.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CoursePlayerActivity$$ViewBinder<T extends CoursePlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CoursePlayerActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so every field below
    // is non-null once bind returns; the description string only appears in that failure message.
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.statusbar = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; onViewClicked tells back and share apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_player, "field 'flPlayer'");
    target.flPlayer = finder.castView(view, R.id.fl_player, "field 'flPlayer'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mAliyunVodPlayerView, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = finder.castView(view, R.id.mAliyunVodPlayerView, "field 'mAliyunVodPlayerView'");
    return unbinder;
  }

  protected CoursePlayerActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CoursePlayerActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CoursePlayerActivity> implements Unbinder {
    /**
     * Holds the target until unbind; a null target marks the bindings as cleared.
     */
    private T target;

    View ivBackView;

    View ivShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently repeating, because the target reference is gone
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.statusbar = null;
      // Listeners are removed through the views saved in bind, because the target's fields are
      // nulled in this same method.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      ivShareView.setOnClickListener(null);
      target.ivShare = null;
      target.flPlayer = null;
      target.magicIndicator = null;
      target.viewPager = null;
      target.mAliyunVodPlayerView = null;
    }
  }
}
