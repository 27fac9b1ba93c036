/*
 * Binds the offline-course order detail screen's views to the activity's fields with ButterKnife.
 * It also sends clicks on five views to the activity's single onViewClicked handler. bind looks up
 * each required view by id and casts it to the field's type. For each clickable view it records
 * the view on the InnerUnbinder and attaches a debouncing click listener. The returned unbinder
 * later nulls every field and detaches those listeners, and it works only once.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

/**
 * Type parameter T lets the same binding code serve the activity and any subclass of it.
 */
public class OrderCourseOffLineDetailsActivity$$ViewBinder<T extends OrderCourseOffLineDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found; createUnbinder is the overridable hook that supplies it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, using the quoted description in
    // its message, and castView then casts to the field's declared type, so a layout missing a
    // view or using the wrong widget class fails here at bind time.
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = finder.castView(finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvDepositPrice = finder.castView(finder.findRequiredView(source, R.id.tv_deposit_price, "field 'tvDepositPrice'"), R.id.tv_deposit_price, "field 'tvDepositPrice'");
    target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    target.llPayTime = finder.castView(finder.findRequiredView(source, R.id.ll_pay_time, "field 'llPayTime'"), R.id.ll_pay_time, "field 'llPayTime'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.llPayType = finder.castView(finder.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType'"), R.id.ll_pay_type, "field 'llPayType'");
    View view;
    // The description names both the field and the handler because this one view supplies the
    // tvCancel field and a click target.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept on the unbinder because unbind must detach this listener after the target's field has
    // been cleared.
    unbinder.tvCancelView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on
    // cancel does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method; the activity tells the sources apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.llRefund = finder.castView(finder.findRequiredView(source, R.id.ll_refund, "field 'llRefund'"), R.id.ll_refund, "field 'llRefund'");
    target.recyViewRefund = finder.castView(finder.findRequiredView(source, R.id.recy_view_refund, "field 'recyViewRefund'"), R.id.recy_view_refund, "field 'recyViewRefund'");
    // The back button has no field in the activity, so the unbinder is the only place its view is
    // kept, solely for removing the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_content, "method 'onViewClicked'");
    unbinder.clContentView = view;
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
   * Holds the bound target plus the five clickable views, which are needed only to clear their
   * listeners.
   */
  protected static class InnerUnbinder<T extends OrderCourseOffLineDetailsActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvDeleteView;

    View tvPayView;

    View ivBackView;

    View clContentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbind single-use: target is nulled after the first call, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all twenty view fields on the target, then removes listeners from the five clickable
     * views, including the back button and content area that have no field.
     */
    protected void unbind(T target) {
      target.tvStatus = null;
      target.tvMsg = null;
      target.ivStatus = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.tvDepositPrice = null;
      target.tvOrderNumber = null;
      target.tvOrderTime = null;
      target.tvPayTime = null;
      target.llPayTime = null;
      target.tvPayType = null;
      target.llPayType = null;
      target.tvCancel = null;
      target.tvDelete = null;
      target.tvPay = null;
      target.llBottom = null;
      target.llRefund = null;
      target.recyViewRefund = null;

      tvCancelView.setOnClickListener(null);
      tvDeleteView.setOnClickListener(null);
      tvPayView.setOnClickListener(null);
      ivBackView.setOnClickListener(null);
      clContentView.setOnClickListener(null);
    }
  }
}
