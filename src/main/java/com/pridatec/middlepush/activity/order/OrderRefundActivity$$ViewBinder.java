/*
 * Binds the refund screen's views into the activity's fields and connects the back and submit
 * buttons to onViewClicked. bind finds each required view through the Finder and casts it into its
 * field. The two clickable views are stored on an InnerUnbinder so their listeners can be removed
 * later. Unlike the review screen, tv_submit is bound only as a click target, not as a field.
 * unbind may run once; the target is set to null afterwards, so a second call throws
 * IllegalStateException.
 */
package com.pridatec.middlepush.activity.order;

import android.view.View;

import butterknife.Unbinder;

import com.pridatec.middlepush.R;

public class OrderRefundActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.order.OrderRefundActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup, so the click views found below can be recorded on it.
    // A subclass may override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail with this description, which names the field that needs
    // it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_info, "field 'tvGoodsInfo'");
    target.tvGoodsInfo = finder.castView(view, R.id.tv_goods_info, "field 'tvGoodsInfo'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'tvRefundPrice'");
    target.tvRefundPrice = finder.castView(view, R.id.tv_refund_price, "field 'tvRefundPrice'");
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recyView'");
    target.recyView = finder.castView(view, R.id.recy_view, "field 'recyView'");
    // Neither iv_back nor tv_submit has a field on the activity. The unbinder's references are the
    // only handles kept for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled,
    // which keeps a double tap from sending two refund requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.order.OrderRefundActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so repeated unbind calls fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivPic = null;
      target.tvGoodsTitle = null;
      target.tvGoodsInfo = null;
      target.tvGoodsPrice = null;
      target.tvRefundPrice = null;
      target.recyView = null;
      // Removing the listeners releases the anonymous listeners, which capture the activity.
      ivBackView.setOnClickListener(null);

      tvSubmitView.setOnClickListener(null);
    }
  }
}
