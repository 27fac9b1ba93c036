/*
 * Connects LoginPhoneCodeActivity's view fields and click handler to its inflated layout. bind
 * looks up each view by id in source through the Finder, casts it and stores it on the target. For
 * the five clickable views it attaches a debouncing listener that forwards to
 * target.onViewClicked. Those five views are also kept on an InnerUnbinder, which unbind later
 * uses to detach the listeners and null the target's fields. Every id is required, so bind must
 * run against a source whose layout already holds all of them.
 */
package com.pridatec.middlepush.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

// Generated code from Butter Knife. Do not modify!
public class LoginPhoneCodeActivity$$ViewBinder<T extends LoginPhoneCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is missing,
    // and castView fails when the view is not of the field's type, so a layout mismatch surfaces
    // at bind time rather than as a null later.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.llCodes = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_codes, "field 'llCodes'"), R.id.ll_codes, "field 'llCodes'");
    // tv_again is both a field and a click target, so the one looked-up view is reused for the
    // cast, the unbinder slot and the listener instead of being found twice.
    view = (View) finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = (TextView) finder.castView(view, R.id.tv_again, "field 'tvAgain'");
    unbinder.tvAgainView = view;
    // Debouncing drops clicks that follow too closely, so a quick double tap on resend triggers
    // only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgree = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // The back, login and two agreement views have no field on the target; they are kept only on
    // the unbinder so their listeners can be removed.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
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
    view = (View) finder.findRequiredView(source, R.id.tv_agreement_user, "method 'onViewClicked'");
    unbinder.tvAgreementUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_agreement_privacy, "method 'onViewClicked'");
    unbinder.tvAgreementPrivacyView = view;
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
   * Holds the target until unbind, plus the clickable views whose listeners must be detached; the
   * view fields are filled in by bind in the outer class.
   */
  protected static class InnerUnbinder<T extends LoginPhoneCodeActivity> implements Unbinder {
    private T target;

    View tvAgainView;

    View ivBackView;

    View tvLoginView;

    View tvAgreementUserView;

    View tvAgreementPrivacyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvPhone = null;
      target.llCodes = null;
      // Listeners are cleared through the stored views rather than the target because iv_back,
      // tv_login and the agreement views have no target field.
      tvAgainView.setOnClickListener(null);
      target.tvAgain = null;
      target.cbAgree = null;
      target.etCode = null;
      ivBackView.setOnClickListener(null);
      tvLoginView.setOnClickListener(null);
      tvAgreementUserView.setOnClickListener(null);
      tvAgreementPrivacyView.setOnClickListener(null);
    }
  }
}
