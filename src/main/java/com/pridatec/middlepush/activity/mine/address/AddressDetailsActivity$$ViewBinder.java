/*
 * Binds the address form's views to the activity's fields by resource id and routes clicks on the
 * area field, the save button and the back icon to the activity's onClick. Each view that gets a
 * listener is saved on the returned InnerUnbinder. unbind later nulls the fields and detaches
 * those listeners. A layout missing any of these ids makes findRequiredView fail during bind.
 */
package com.pridatec.middlepush.activity.mine.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class AddressDetailsActivity$$ViewBinder<T extends AddressDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    // tvArea is both a field and a click target, so one lookup feeds the cast, the unbinder and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    unbinder.tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
    target.cbDefault = finder.castView(finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'"), R.id.cb_default, "field 'cbDefault'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field and is looked up only to receive the click handler.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this factory to return their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the three clicked views because ivBack cannot be reached through the activity once
   * unbinding starts.
   */
  protected static class InnerUnbinder<T extends AddressDetailsActivity> implements Unbinder {
    private T target;

    View tvAreaView;

    View tvSaveView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the seven fields and removes the listeners from the three saved views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etName = null;
      target.etPhone = null;
      tvAreaView.setOnClickListener(null);
      target.tvArea = null;
      target.etAddress = null;
      target.cbDefault = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
