/*
 * Binds the order-details activity's view fields and click handlers from a layout source through
 * ButterKnife's Finder, and returns an unbinder that undoes the work. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target. Nine clickable views also
 * get a debouncing listener that forwards to target.onViewClicked, and the unbinder keeps a
 * reference to each of them. Calling unbind after bind nulls the target's fields and detaches
 * those listeners; a second unbind call throws.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * Generic over subclasses of the activity, so the same binder also serves any subclass whose
 * fields it fills.
 */
public class OrderGoodsDetailsActivity$$ViewBinder<T extends OrderGoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView and castView raise an error that quotes the description string if the id is
    // absent from the source or the view has an incompatible type, so a layout change breaks
    // binding at once rather than leaving a null field.
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.ivStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivPic = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCoursePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvPayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'"), R.id.tv_pay_price, "field 'tvPayPrice'");
    target.recyViewInfo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_view_info, "field 'recyViewInfo'"), R.id.recy_view_info, "field 'recyViewInfo'");
    target.recyViewRefund = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_view_refund, "field 'recyViewRefund'"), R.id.recy_view_refund, "field 'recyViewRefund'");
    target.llRefund = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_refund, "field 'llRefund'"), R.id.ll_refund, "field 'llRefund'");
    // This description names both the field and the handler because one view lookup serves both
    // the field assignment and the click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (ShapeTextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept on the unbinder because unbind needs this exact view to remove its listener, even after
    // the target's own field has been nulled.
    unbinder.tvCancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its next pass, so a fast double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onViewClicked, which picks the action by view
        // id, so adding a clickable id needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (ShapeTextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (ShapeTextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = (ShapeTextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = (ShapeTextView) finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    unbinder.tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.tvUserPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvExpressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_express_name, "field 'tvExpressName'"), R.id.tv_express_name, "field 'tvExpressName'");
    target.tvExpressNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber'"), R.id.tv_express_number, "field 'tvExpressNumber'");
    target.llExpress = (ShapeLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_express, "field 'llExpress'"), R.id.ll_express, "field 'llExpress'");
    view = (View) finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = (ShapeTextView) finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
    unbinder.tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    // The back button has no field on the activity, only a handler, so the unbinder holds the only
    // reference to it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content area is clickable but has no field, so, like the back button, it is tracked only
    // for listener removal.
    view = (View) finder.findRequiredView(source, R.id.cl_content, "method 'onViewClicked'");
    unbinder.clContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_express_number_copy, "method 'onViewClicked'");
    unbinder.tvExpressNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the views go away. Otherwise the
    // fields and listeners stay in place.
    return unbinder;
  }

  /** Creates the unbinder for the activity. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views so that bindings can be reversed once.
   */
  protected static class InnerUnbinder<T extends OrderGoodsDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind. That null value is the marker that makes a repeated
     * unbind fail.
     */
    private T target;

    /**
     * These view references are kept only so their click listeners can be set to null during
     * unbind.
     */
    View tvCancelView;

    View tvDeleteView;

    View tvPayView;

    View tvConfirmView;

    View tvEvaluationView;

    View tvRefundView;

    View ivBackView;

    View clContentView;

    View tvExpressNumberCopyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of clearing fields on an already
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Protected hook that does the actual clearing. Subclasses can extend it and call super.
     */
    protected void unbind(T target) {
      // Nulling every bound field drops the activity's references to views from the inflated
      // layout.
      target.tvStatus = null;
      target.tvMsg = null;
      target.ivStatus = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCoursePrice = null;
      target.tvPayPrice = null;
      target.recyViewInfo = null;
      target.recyViewRefund = null;
      target.llRefund = null;
      target.tvCancel = null;
      target.tvDelete = null;
      target.tvPay = null;
      target.tvConfirm = null;
      target.tvEvaluation = null;
      target.tvUsername = null;
      target.tvUserPhone = null;
      target.tvAddress = null;
      target.tvExpressName = null;
      target.tvExpressNumber = null;
      target.llExpress = null;
      target.tvRefund = null;
      target.llBottom = null;
      target.tvNum = null;

      // Removing each listener drops the anonymous listener that captures the target, so the views
      // no longer point back to the activity.
      tvCancelView.setOnClickListener(null);

      tvDeleteView.setOnClickListener(null);

      tvPayView.setOnClickListener(null);

      tvConfirmView.setOnClickListener(null);

      tvEvaluationView.setOnClickListener(null);

      tvRefundView.setOnClickListener(null);

      ivBackView.setOnClickListener(null);

      clContentView.setOnClickListener(null);

      tvExpressNumberCopyView.setOnClickListener(null);
    }
  }
}
