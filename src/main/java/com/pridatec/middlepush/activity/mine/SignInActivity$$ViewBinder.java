/*
 * Binds SignInActivity's calendar, bean count, month label and sign-in button to its fields.
 * Clicks on the sign-in button, the back arrow and the right-hand icon are sent to onViewClicked.
 * Each clickable view is kept on an InnerUnbinder so that unbind can detach its listener before
 * the fields are nulled, and unbind works only once.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;
import com.pridatec.middlepush.R;

public class SignInActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Display-only views are looked up and cast in one step. The lookup fails with the quoted
    // description if the layout lacks the ID.
    target.mCalendarView = finder.castView(finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'"), R.id.calendarView, "field 'mCalendarView'");
    target.tvBeansNum = finder.castView(finder.findRequiredView(source, R.id.tv_beans_num, "field 'tvBeansNum'"), R.id.tv_beans_num, "field 'tvBeansNum'");
    View view;
    // The sign-in button is both a field and a click source, so its view goes to the unbinder as
    // well as to tvSignIn.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    unbinder.tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'"), R.id.tv_month, "field 'tvMonth'");
    // The back and right icons have no fields and are bound purely for their clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.SignInActivity> implements Unbinder {
    private T target;

    View tvSignInView;

    View ivBackView;

    View ivRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target was already set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind and every listener it attached, so the activity holds no
     * views afterwards.
     */
    protected void unbind(T target) {
      target.mCalendarView = null;
      target.tvBeansNum = null;
      tvSignInView.setOnClickListener(null);
      target.tvSignIn = null;
      target.tvMonth = null;
      ivBackView.setOnClickListener(null);
      ivRightView.setOnClickListener(null);
    }
  }
}
