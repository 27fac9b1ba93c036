/*
 * Binds the order detail screen's views into the activity's fields and sends clicks on six views
 * to its single onViewClicked handler. bind looks up each view by id in the source through the
 * Finder, casts it to the field's type and assigns it to the target. For each clickable view it
 * also attaches a debouncing listener and records the view on an InnerUnbinder. That unbinder,
 * returned to the caller, later clears the same fields and listeners; it can be used once, and a
 * second unbind call throws.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * The bound type is generic, so the same binding also serves subclasses of the activity.
 */
public class OrderCourseOnLineDetailsActivity$$ViewBinder<T extends OrderCourseOnLineDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout has no view with this id, and the description string
    // names the field in that error; castView checks the view against the field's type in the same
    // way.
    target.tvStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvMsg = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.ivStatus = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.ivPic = (RoundImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvOrderPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderBeans = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_beans, "field 'tvOrderBeans'"), R.id.tv_order_beans, "field 'tvOrderBeans'");
    target.tvPayPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'"), R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvOrderNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    target.llPayTime = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_pay_time, "field 'llPayTime'"), R.id.ll_pay_time, "field 'llPayTime'");
    target.tvPayType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.llPayType = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_pay_type, "field 'llPayType'"), R.id.ll_pay_type, "field 'llPayType'");
    // One local is reused for every clickable view; its description names both the field and the
    // handler because the view serves both.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (ShapeTextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on cancel, delete
    // or pay reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (ShapeTextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = (ShapeTextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    unbinder.tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = (ShapeTextView) finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    unbinder.tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the content area are bound only for clicks and have no target field, so
    // unbind only detaches their listeners.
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

  /**
   * Subclass binders can override this hook to return their own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the clickable views itself, because two of them have no field on the target through
   * which their listeners could be removed.
   */
  protected static class InnerUnbinder<T extends OrderCourseOnLineDetailsActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvDeleteView;

    View tvPayView;

    View tvEvaluationView;

    View ivBackView;

    View clContentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a repeated call fail instead
      // of touching cleared fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Reads the views stored on this unbinder rather than the target's fields, so each listener
     * can be detached whatever the activity has done with those fields.
     */
    protected void unbind(T target) {
      target.tvStatus = null;
      target.tvMsg = null;
      target.ivStatus = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.tvOrderPrice = null;
      target.tvOrderBeans = null;
      target.tvPayPrice = null;
      target.tvOrderNumber = null;
      target.tvOrderTime = null;
      target.tvPayTime = null;
      target.llPayTime = null;
      target.tvPayType = null;
      target.llPayType = null;
      // Removing each listener stops the view from keeping the anonymous listener, which still
      // holds a reference to the activity.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvDeleteView.setOnClickListener(null);
      target.tvDelete = null;
      tvPayView.setOnClickListener(null);
      target.tvPay = null;
      tvEvaluationView.setOnClickListener(null);
      target.tvEvaluation = null;
      ivBackView.setOnClickListener(null);
      clContentView.setOnClickListener(null);
    }
  }
}
