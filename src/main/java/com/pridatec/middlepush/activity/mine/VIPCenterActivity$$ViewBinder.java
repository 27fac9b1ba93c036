/*
 * Binds the VIP center screen's views to the activity's fields by resource id and sends clicks on
 * six of those views to the activity's single onViewClicked handler. bind looks up each required
 * view and casts it to the field's type. It records every view that gets a click listener on the
 * InnerUnbinder, then returns that unbinder. A later unbind clears the fields and detaches those
 * listeners. If any id is missing from the inflated layout, findRequiredView fails during bind.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class VIPCenterActivity$$ViewBinder<T extends VIPCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is wired.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvVip = finder.castView(finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'"), R.id.tv_vip, "field 'tvVip'");
    target.tvUser = finder.castView(finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
    // A view that is both a field and a click target is kept in `view`, so the same instance is
    // cast into the field, saved for unbinding and given the listener.
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onViewClicked'");
    target.tvVipOpen = finder.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'");
    unbinder.tvVipOpenView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_free, "field 'tvPriceFree' and method 'onViewClicked'");
    target.tvPriceFree = finder.castView(view, R.id.tv_price_free, "field 'tvPriceFree'");
    unbinder.tvPriceFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyVip = finder.castView(finder.findRequiredView(source, R.id.recy_vip, "field 'recyVip'"), R.id.recy_vip, "field 'recyVip'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = finder.castView(finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    // textView5 has no field on the activity. It is looked up only to attach the handler and is
    // kept on the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.textView5, "method 'onViewClicked'");
    unbinder.textView5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement link is handled like textView5: it has no field and exists here only as a
    // click target.
    view = finder.findRequiredView(source, R.id.tv_agreement_user, "method 'onViewClicked'");
    unbinder.tvAgreementUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this factory to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps its own references to the clicked views because two of them have no activity field
   * through which they could be reached at unbind time.
   */
  protected static class InnerUnbinder<T extends VIPCenterActivity> implements Unbinder {
    private T target;

    View tvVipOpenView;

    View tvPriceFreeView;

    View tvPayView;

    View ivBackView;

    View textView5View;

    View tvAgreementUserView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the listeners from the six saved views. The views
     * themselves are otherwise left untouched.
     */
    protected void unbind(T target) {
      target.ivUser = null;
      target.tvVip = null;
      target.tvUser = null;
      target.tvInfo = null;
      tvVipOpenView.setOnClickListener(null);
      target.tvVipOpen = null;
      tvPriceFreeView.setOnClickListener(null);
      target.tvPriceFree = null;
      target.recyVip = null;
      tvPayView.setOnClickListener(null);
      target.tvPay = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.ivBg = null;
      target.cbAgree = null;
      textView5View.setOnClickListener(null);
      tvAgreementUserView.setOnClickListener(null);
    }
  }
}
