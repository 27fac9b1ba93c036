/*
 * Wires MineFragment's view fields and click handling to the views found in a layout source, and
 * later undoes that wiring. bind looks up each required view by resource id through the Finder.
 * Where the fragment has a field for the view, bind casts the view into it. Where the view is
 * clickable, bind attaches a DebouncingOnClickListener that forwards the tap to the fragment's
 * single onViewClicked method. Views with a listener are also stored in the InnerUnbinder that
 * bind returns; its unbind clears every listener and nulls the fragment fields, and a second call
 * throws.
 */
package com.pridatec.middlepush.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

/**
 * Binds against any subtype T of MineFragment, so the fields and the onViewClicked method it
 * writes and calls must stay visible from this package.
 */
public class MineFragment$$ViewBinder<T extends com.pridatec.middlepush.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // into it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup whose result is needed twice: once for the field cast, once for
    // attaching the listener and storing it in the unbinder.
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names both the field and the method that needed the view, so the failure message points at
    // them.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, CircleImageView here, and
    // reports the given description if it does not match.
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    // Kept only so unbind can remove this listener later; the fragment field is cleared
    // separately.
    unbinder.ivUserView = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked, which switches on the view id, so a new
        // clickable view needs both a binding here and a matching case there.
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field and no listener, so they have no counterpart among the
    // unbinder's view fields.
    target.tvUser = finder.castView(finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.ivUserVip = finder.castView(finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'");
    // The fragment's setListener dereferences scrollView to attach its scroll listener, so this
    // binding has to happen before that call.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    unbinder.tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVip = finder.castView(finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'"), R.id.tv_vip, "field 'tvVip'");
    target.tvFansNum = finder.castView(finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'"), R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvAttenNum = finder.castView(finder.findRequiredView(source, R.id.tv_atten_num, "field 'tvAttenNum'"), R.id.tv_atten_num, "field 'tvAttenNum'");
    target.tvCollectionNum = finder.castView(finder.findRequiredView(source, R.id.tv_collection_num, "field 'tvCollectionNum'"), R.id.tv_collection_num, "field 'tvCollectionNum'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    unbinder.tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCourseBuy = finder.castView(finder.findRequiredView(source, R.id.tv_course_buy, "field 'tvCourseBuy'"), R.id.tv_course_buy, "field 'tvCourseBuy'");
    target.tvTuidou = finder.castView(finder.findRequiredView(source, R.id.tv_tuidou, "field 'tvTuidou'"), R.id.tv_tuidou, "field 'tvTuidou'");
    target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_item_1, "field 'tvItem1' and method 'onViewClicked'");
    target.tvItem1 = finder.castView(view, R.id.tv_item_1, "field 'tvItem1'");
    unbinder.tvItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_2, "field 'tvItem2' and method 'onViewClicked'");
    target.tvItem2 = finder.castView(view, R.id.tv_item_2, "field 'tvItem2'");
    unbinder.tvItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_3, "field 'tvItem3' and method 'onViewClicked'");
    target.tvItem3 = finder.castView(view, R.id.tv_item_3, "field 'tvItem3'");
    unbinder.tvItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_4, "field 'tvItem4' and method 'onViewClicked'");
    target.tvItem4 = finder.castView(view, R.id.tv_item_4, "field 'tvItem4'");
    unbinder.tvItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // veTitle is declared as a plain View, so the found view is assigned directly without a
    // castView check.
    target.veTitle = finder.findRequiredView(source, R.id.ve_title, "field 'veTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_5, "field 'tvItem5' and method 'onViewClicked'");
    target.tvItem5 = finder.castView(view, R.id.tv_item_5, "field 'tvItem5'");
    unbinder.tvItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_6, "field 'tvItem6' and method 'onViewClicked'");
    target.tvItem6 = finder.castView(view, R.id.tv_item_6, "field 'tvItem6'");
    unbinder.tvItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    unbinder.ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    unbinder.ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    unbinder.ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    // From here on the ids have a click method but no fragment field, so the found view is held
    // only in the unbinder for removing its listener.
    view = finder.findRequiredView(source, R.id.tv_order_1, "method 'onViewClicked'");
    unbinder.tvOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_7, "method 'onViewClicked'");
    unbinder.tvItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_2, "method 'onViewClicked'");
    unbinder.tvOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_3, "method 'onViewClicked'");
    unbinder.tvOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    unbinder.llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_atten, "method 'onViewClicked'");
    unbinder.llAttenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection_num, "method 'onViewClicked'");
    unbinder.llCollectionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_course_buy, "method 'onViewClicked'");
    unbinder.llCourseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuidou, "method 'onViewClicked'");
    unbinder.llTuidouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    unbinder.llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The returned unbinder keeps a reference to the target until its unbind is called.
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one that overrides
   * unbind(T) to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind can reverse exactly what
   * bind set up.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.fragment.MineFragment> implements Unbinder {
    /**
     * Null after the first unbind; this null is the only marker that the bindings were already
     * cleared.
     */
    private T target;

    /**
     * Package-private so bind in the enclosing class can assign it directly.
     */
    View ivUserView;

    View tvCustomerView;

    View tvSignView;

    View tvItem1View;

    View tvItem2View;

    View tvItem3View;

    View tvItem4View;

    View tvItem5View;

    View tvItem6View;

    View ivScanView;

    View ivSettingView;

    View ivMessageView;

    View tvOrder1View;

    View tvItem7View;

    View tvOrder2View;

    View tvOrder3View;

    View llFansView;

    View llAttenView;

    View llCollectionNumView;

    View llCourseBuyView;

    View llTuidouView;

    View llCouponView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind, which would otherwise pass a null target into unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(T) has used the target; dropping it also releases this object's
      // hold on the fragment.
      target = null;
    }

    /**
     * Follows the order of bind: for each view it removes the click listener first, then nulls the
     * matching fragment field. Every stored view is dereferenced, so this relies on bind having
     * completed.
     */
    protected void unbind(T target) {
      ivUserView.setOnClickListener(null);
      target.ivUser = null;
      target.tvUser = null;
      target.ivUserVip = null;
      target.scrollView = null;
      tvCustomerView.setOnClickListener(null);
      target.tvCustomer = null;
      target.tvVip = null;
      target.tvFansNum = null;
      target.tvAttenNum = null;
      target.tvCollectionNum = null;
      tvSignView.setOnClickListener(null);
      target.tvSign = null;
      target.tvCourseBuy = null;
      target.tvTuidou = null;
      target.tvCoupon = null;
      tvItem1View.setOnClickListener(null);
      target.tvItem1 = null;
      tvItem2View.setOnClickListener(null);
      target.tvItem2 = null;
      tvItem3View.setOnClickListener(null);
      target.tvItem3 = null;
      tvItem4View.setOnClickListener(null);
      target.tvItem4 = null;
      // veTitle never got a listener, so only its field is cleared.
      target.veTitle = null;
      tvItem5View.setOnClickListener(null);
      target.tvItem5 = null;
      tvItem6View.setOnClickListener(null);
      target.tvItem6 = null;
      ivScanView.setOnClickListener(null);
      target.ivScan = null;
      ivSettingView.setOnClickListener(null);
      target.ivSetting = null;
      ivMessageView.setOnClickListener(null);
      target.ivMessage = null;
      target.tvMsg = null;
      // These ten views are held only here with no fragment field, so removing their listeners is
      // all the cleanup they need.
      tvOrder1View.setOnClickListener(null);
      tvItem7View.setOnClickListener(null);
      tvOrder2View.setOnClickListener(null);
      tvOrder3View.setOnClickListener(null);
      llFansView.setOnClickListener(null);
      llAttenView.setOnClickListener(null);
      llCollectionNumView.setOnClickListener(null);
      llCourseBuyView.setOnClickListener(null);
      llTuidouView.setOnClickListener(null);
      llCouponView.setOnClickListener(null);
    }
  }
}
