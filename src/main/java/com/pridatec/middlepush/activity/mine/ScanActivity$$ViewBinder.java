/*
 * Binds the scan screen's title, flash toggle and ZXingView to the activity, and connects both the
 * flash toggle and the back button to onViewClicked(View). bind finds each required view and casts
 * it into its field. The two clickable views are kept in the InnerUnbinder so their listeners can
 * be removed. unbind nulls the fields and clears both listeners. A repeated unbind throws, because
 * the target reference is already null.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pridatec.middlepush.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The flash toggle is both a field and a click target. Its listener passes the clicked view,
    // so the activity can tell it apart from the back button by id.
    view = (View) finder.findRequiredView(source, R.id.tv_flash_light, "field 'tvFlashLight' and method 'onViewClicked'");
    target.tvFlashLight = (TextView) finder.castView(view, R.id.tv_flash_light, "field 'tvFlashLight'");
    unbinder.tvFlashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
    target.zxingview = (ZXingView) finder.castView(view, R.id.zxingview, "field 'zxingview'");
    // The back button has no field on the activity. Only the unbinder keeps it, so its listener
    // can be removed.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler, which switches on the id of the view it is given.
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScanActivity> implements Unbinder {
    private T target;

    View tvFlashLightView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // Each listener is cleared through the reference the unbinder saved in bind.
      tvFlashLightView.setOnClickListener(null);
      target.tvFlashLight = null;
      target.zxingview = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
