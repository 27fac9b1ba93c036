/*
 * Binds the order-details screen's views to fields of PublicityOrderDetailsActivity and wires its
 * back button, then returns an unbinder that undoes this. bind looks up each required view in
 * source by resource id, casts it to the field's type and stores it on target. The back view is
 * not a target field; it is kept on the InnerUnbinder so its click listener can be removed later.
 * The unbinder works once: it nulls the target's view fields, detaches the back listener and drops
 * its own target, and any later call throws IllegalStateException.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;

public class PublicityOrderDetailsActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.publicity.PublicityOrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup because the back view is stored on it further down.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not a TextView; the quoted text names the field in that error. Binding stops at the
    // first bad view, and fields assigned before it stay set.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPic = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvCourseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvCommissionAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commission_amount, "field 'tvCommissionAmount'"), R.id.tv_commission_amount, "field 'tvCommissionAmount'");
    target.tvCommissionRatio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_commission_ratio, "field 'tvCommissionRatio'"), R.id.tv_commission_ratio, "field 'tvCommissionRatio'");
    target.tvOrderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderSource = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_source, "field 'tvOrderSource'"), R.id.tv_order_source, "field 'tvOrderSource'");
    target.tvPayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvSettlementDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_settlement_day, "field 'tvSettlementDay'"), R.id.tv_settlement_day, "field 'tvSettlementDay'");
    target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_number, "field 'tvPayNumber'"), R.id.tv_pay_number, "field 'tvPayNumber'");
    // Only this view is looked up for a click handler, so it is held by the unbinder rather than
    // by the activity.
    unbinder.ivBackView = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another has been handled,
    // so a quick double tap on back calls onViewClicked once.
    unbinder.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears more state in its
   * own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind so the bound fields can be cleared on it, plus the one view
   * whose listener must be removed.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.publicity.PublicityOrderDetailsActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing is what makes the null check above reject later calls.
      target = null;
    }

    /**
     * Nulls every bound field so the activity stops holding its views; tvSettlementDay is cleared
     * here along with the rest.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.tvCommissionAmount = null;
      target.tvCommissionRatio = null;
      target.tvOrderNumber = null;
      target.tvOrderSource = null;
      target.tvPayTime = null;
      target.tvSettlementDay = null;
      target.tvPayType = null;
      target.tvPayNumber = null;

      // Removing the listener also releases the anonymous listener, which holds a reference to
      // target.
      ivBackView.setOnClickListener(null);
    }
  }
}
