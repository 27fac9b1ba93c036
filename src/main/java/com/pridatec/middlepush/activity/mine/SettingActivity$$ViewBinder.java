/*
 * Wires SettingActivity's layout views to its fields and routes their clicks to onViewClicked,
 * using ButterKnife's Finder to look each view up in the given source. bind resolves every view
 * once, fills the target's fields, attaches click listeners, and records each clickable view on an
 * InnerUnbinder. The returned unbinder is the only handle for undoing this work. Its unbind
 * detaches the listeners and nulls the fields, and it may run just once.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class SettingActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound;
    // createUnbinder lets a subclass supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the ID is absent from the layout, so a
    // layout missing one of these views fails here rather than later through a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // All six clickable views share one handler, and onViewClicked tells them apart by view ID.
    // The debouncing listener swallows quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and version name are display-only, so only their fields are set and no view is
    // kept on the unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_userinfo, "field 'tvUserinfo' and method 'onViewClicked'");
    target.tvUserinfo = finder.castView(view, R.id.tv_userinfo, "field 'tvUserinfo'");
    unbinder.tvUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    unbinder.tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    unbinder.tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionName = finder.castView(finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'"), R.id.tv_version_name, "field 'tvVersionName'");
    // The exit row has no field on the activity and is bound only for its click, so the unbinder
    // keeps the view solely to clear its listener.
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    unbinder.tvExitView = view;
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

  /**
   * Holds the target plus every view that received a click listener, because those listeners must
   * be removed on unbind; display-only views need no such step.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.SettingActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvUserinfoView;

    View tvAccountView;

    View tvAddressView;

    View tvVersionView;

    View tvExitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind fails fast
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing releases the activity and arms the check above.
      target = null;
    }

    /**
     * Reverses bind: each listener is removed and each field is nulled. It is protected so a
     * subclass can extend the cleanup.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      tvUserinfoView.setOnClickListener(null);
      target.tvUserinfo = null;
      tvAccountView.setOnClickListener(null);
      target.tvAccount = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      tvVersionView.setOnClickListener(null);
      target.tvVersion = null;
      target.tvVersionName = null;
      tvExitView.setOnClickListener(null);
    }
  }
}
