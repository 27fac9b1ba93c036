/*
 * Binds the share screen's QR image and content container to ShareActivity fields and wires three
 * buttons (share, save, back) to its onViewClicked. Each click passes the clicked view, so the
 * activity tells the buttons apart by view id. The returned unbinder works once: it nulls the two
 * fields, detaches all three listeners and drops its target; a second call throws
 * IllegalStateException.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class ShareActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.publicity.ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from the layout, and castView throws on a wrong
    // view type, naming the field in the message.
    target.ivQrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'"), R.id.iv_qrcode, "field 'ivQrcode'");
    target.llShareContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share_content, "field 'llShareContent'"), R.id.ll_share_content, "field 'llShareContent'");
    // All three buttons call the same method, passing the view so ShareActivity can switch on its
    // id.
    unbinder.tvShareView = (View) finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    // The debouncing listener drops a click that comes right after another has been handled, so a
    // quick double tap shares or saves once.
    unbinder.tvShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.tvSaveView = (View) finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    unbinder.tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.ivBackView = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the three button views so their listeners can be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.publicity.ShareActivity> implements Unbinder {
    private T target;

    View tvShareView;
    View tvSaveView;
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivQrcode = null;
      target.llShareContent = null;

      // Clearing the listeners also frees the anonymous listeners, each of which holds the target.
      tvShareView.setOnClickListener(null);
      tvSaveView.setOnClickListener(null);
      ivBackView.setOnClickListener(null);
    }
  }
}
