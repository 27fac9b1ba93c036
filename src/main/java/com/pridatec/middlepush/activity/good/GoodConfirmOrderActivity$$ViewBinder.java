/*
 * Wires the confirm-order activity to its layout. bind looks up each required view in the source,
 * casts it into the activity's field, and attaches debounced click listeners that all route to the
 * activity's single onViewClicked handler. The click views are kept on an InnerUnbinder that is
 * returned to the caller. That unbinder later nulls the activity's fields and detaches the
 * listeners, and it can be used only once per binding.
 */
package com.pridatec.middlepush.activity.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;

/**
 * Generic over the activity type, so a subclass of the activity can be bound with the same code.
 */
public class GoodConfirmOrderActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.good.GoodConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the click-view fields have a holder to fill as each listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field from the description string if the
    // id is absent from the source. castView fails the same way if the view is not of the declared
    // type, so a layout change surfaces at bind time rather than as a null later.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPic = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.ivDiscount = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_discount, "field 'ivDiscount'"), R.id.iv_discount, "field 'ivDiscount'");
    target.tvCourseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_info, "field 'tvCourseInfo'"), R.id.tv_course_info, "field 'tvCourseInfo'");
    target.tvCoursePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvPriceBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_buy, "field 'tvPriceBuy'"), R.id.tv_price_buy, "field 'tvPriceBuy'");
    target.tvSelectAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'"), R.id.tv_select_address, "field 'tvSelectAddress'");
    target.tvCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvUserinfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userinfo, "field 'tvUserinfo'"), R.id.tv_userinfo, "field 'tvUserinfo'");
    target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.llNum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_num, "field 'llNum'"), R.id.ll_num, "field 'llNum'");
    // Click views are stored on the unbinder, not on the activity, because the activity only needs
    // their clicks; keeping them here is what lets unbind detach each listener.
    unbinder.viewIvBack = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debounced listener drops a repeated click that arrives before the previous one has been
    // delivered, so a quick double tap on back or buy reaches onViewClicked once.
    unbinder.viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked tells the five sources
        // apart only by view.getId().
        target.onViewClicked(p0);
      }
    });
    unbinder.viewTvBuy = (View) finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    unbinder.viewTvBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.viewLlAddress = (View) finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    unbinder.viewLlAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.viewTvNumAdd = (View) finder.findRequiredView(source, R.id.tv_num_add, "method 'onViewClicked'");
    unbinder.viewTvNumAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.viewTvNumSub = (View) finder.findRequiredView(source, R.id.tv_num_sub, "method 'onViewClicked'");
    unbinder.viewTvNumSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller holds this object to release the bindings later.
    return unbinder;
  }

  /**
   * Hook so a subclass binder can return its own InnerUnbinder subtype with extra fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the five click views between bind and unbind; target also serves as the
   * flag for whether bindings are still live.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.good.GoodConfirmOrderActivity> implements Unbinder {
    private T target;

    View viewIvBack;

    View viewTvBuy;

    View viewLlAddress;

    View viewTvNumAdd;

    View viewTvNumSub;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding is cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) runs, so the overridable step still receives the
      // activity.
      target = null;
    }

    /**
     * Nulls the fourteen view fields on the activity and removes each of the five click listeners,
     * so the views no longer reach the handler after teardown. An override that skips super leaves
     * all of these in place.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.ivDiscount = null;
      target.tvCourseTitle = null;
      target.tvCourseInfo = null;
      target.tvCoursePrice = null;
      target.tvPrice = null;
      target.tvPriceBuy = null;
      target.tvSelectAddress = null;
      target.tvCity = null;
      target.tvAddress = null;
      target.tvUserinfo = null;
      target.tvNum = null;
      target.llNum = null;

      viewIvBack.setOnClickListener(null);
      viewTvBuy.setOnClickListener(null);
      viewLlAddress.setOnClickListener(null);
      viewTvNumAdd.setOnClickListener(null);
      viewTvNumSub.setOnClickListener(null);
    }
  }
}
