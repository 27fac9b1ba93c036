/*
 * Wires the views of the phone-change screen into a ChangePhoneActivity and routes their clicks
 * back to it. bind looks up each view by id in source and assigns the typed field on the target.
 * For the four clickable views it attaches a debounced listener that forwards to onViewClicked.
 * Those views are also kept in an InnerUnbinder, which bind returns; calling its unbind once
 * clears the target's fields and removes the listeners.
 */
package com.pridatec.middlepush.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description when source lacks the id, and
        // castView checks the found view against the field's declared type.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etImageCode = finder.castView(finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'"), R.id.et_image_code, "field 'etImageCode'");
        View view;
        // One lookup serves both the field and the click listener, so the same View instance is
        // cast, stored and wired.
        view = finder.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onViewClicked'");
        target.ivImageCode = finder.castView(view, R.id.iv_image_code, "field 'ivImageCode'");
        // Kept in the unbinder so unbind can detach the listener after the target's field has been
        // cleared.
        unbinder.ivImageCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        View view2;
        view2 = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = finder.castView(view2, R.id.tv_get_code, "field 'tvGetCode'");
        unbinder.tvGetCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view3, R.id.tv_submit, "field 'tvSubmit'");
        unbinder.tvSubmitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4;
        // iv_back has no field on the target, so the unbinder holds the only reference through
        // which its listener is later removed.
        view4 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        unbinder.ivBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses may override this to return their own InnerUnbinder carrying extra state.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
        /**
         * Non-null until unbind runs; null afterwards marks the bindings as cleared.
         */
        private T target;

        View ivImageCodeView;

        View tvGetCodeView;

        View tvSubmitView;

        View ivBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so the bindings are cleared
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls every bound field on the target and detaches all four click listeners; the stored
         * views are all set by bind before it returns the unbinder.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.etPhone = null;
            target.etImageCode = null;
            ivImageCodeView.setOnClickListener(null);
            target.ivImageCode = null;
            target.etCode = null;
            tvGetCodeView.setOnClickListener(null);
            target.tvGetCode = null;
            tvSubmitView.setOnClickListener(null);
            target.tvSubmit = null;
            ivBackView.setOnClickListener(null);
        }
    }
}
