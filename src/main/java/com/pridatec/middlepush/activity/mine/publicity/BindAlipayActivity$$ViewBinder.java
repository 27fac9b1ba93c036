/*
 * Connects BindAlipayActivity to its layout: bind looks up each required view by id, casts it into
 * the matching activity field, and wires four clickable views to the activity's single onClick:
 * image code, send-code text, bind button and back icon. The returned InnerUnbinder keeps those
 * four views so that unbind can later detach their listeners and null the activity fields. Only
 * one unbind call is allowed per bind.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class BindAlipayActivity$$ViewBinder<T extends BindAlipayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView fails when the view's type does not match the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etImgCode = finder.castView(finder.findRequiredView(source, R.id.et_img_code, "field 'etImgCode'"), R.id.et_img_code, "field 'etImgCode'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    unbinder.ivCodeView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not enter onClick
    // twice and fetch two image codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llImgCode = finder.castView(finder.findRequiredView(source, R.id.ll_img_code, "field 'llImgCode'"), R.id.ll_img_code, "field 'llImgCode'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    unbinder.tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCode = finder.castView(finder.findRequiredView(source, R.id.ll_code, "field 'llCode'"), R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    unbinder.tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    // The back icon has no field on the activity, so only its listener is bound. The view is kept
    // here solely so that unbind can clear that listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindAlipayActivity> implements Unbinder {
    private T target;

    View ivCodeView;

    View tvCodeView;

    View tvBindView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before references are dropped, so the detached views no longer call
     * into the activity. The four recorded views are non-null because bind required each one.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etName = null;
      target.etPhone = null;
      target.etImgCode = null;
      ivCodeView.setOnClickListener(null);
      target.ivCode = null;
      target.llImgCode = null;
      target.etCode = null;
      tvCodeView.setOnClickListener(null);
      target.tvCode = null;
      target.llCode = null;
      tvBindView.setOnClickListener(null);
      target.tvBind = null;
      target.llTitle = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
