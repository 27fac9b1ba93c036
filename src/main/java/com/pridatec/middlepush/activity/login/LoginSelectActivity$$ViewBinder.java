/*
 * Wires LoginSelectActivity's four clickable views (back, tv_login_wechat, tv_login_phone and
 * tv_login) to its onViewClicked method. bind finds each required view by id, stores it on an
 * InnerUnbinder and attaches a debouncing listener that forwards the click. No view is stored on
 * the activity itself. unbind later removes those four listeners and can run only once.
 */
package com.pridatec.middlepush.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

// Generated code from Butter Knife. Do not modify!
public class LoginSelectActivity$$ViewBinder<T extends LoginSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, naming the method in its
    // message.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    // Each click is debounced, so a quick double tap opens one screen or starts one authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
    unbinder.tvLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
    unbinder.tvLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the views only to detach their listeners; target serves as the not-yet-unbound flag.
   */
  protected static class InnerUnbinder<T extends LoginSelectActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvLoginWechatView;

    View tvLoginPhoneView;

    View tvLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      tvLoginWechatView.setOnClickListener(null);
      tvLoginPhoneView.setOnClickListener(null);
      tvLoginView.setOnClickListener(null);
    }
  }
}
