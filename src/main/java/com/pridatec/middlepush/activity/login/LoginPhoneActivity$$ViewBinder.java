/*
 * Binds the views of the phone login screen into a LoginPhoneActivity and routes four of them to
 * onViewClicked through debounced listeners. bind finds each view by id in source, casts it into
 * the matching target field and records every clickable view in an InnerUnbinder. The returned
 * unbinder's unbind may run once: it clears the eight fields and detaches the four listeners, and
 * a second call throws.
 */
package com.pridatec.middlepush.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before the lookups so each clickable view can be recorded as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // iv_back is bound as a field only; no listener is attached to it here.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        View view;
        // One lookup feeds both the ivRight field and its listener.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        unbinder.ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredView fails with the quoted description when source lacks the id; castView
        // checks the view against the field type.
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
        View view2;
        view2 = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = finder.castView(view2, R.id.iv_code, "field 'ivCode'");
        unbinder.ivCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = finder.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onViewClicked'");
        target.tvCodeGet = finder.castView(view3, R.id.tv_code_get, "field 'tvCodeGet'");
        unbinder.tvCodeGetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_bottom is a plain field with no click handling.
        target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        View view4;
        // The WeChat login view has no field on the target; the unbinder holds the only reference
        // used to detach its listener.
        view4 = finder.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
        unbinder.wechatLoginView = view4;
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

    protected static class InnerUnbinder<T extends LoginPhoneActivity> implements Unbinder {
        /**
         * Non-null until unbind runs; null afterwards marks the bindings as cleared.
         */
        private T target;

        View ivRightView;

        View ivCodeView;

        View tvCodeGetView;

        View wechatLoginView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second call finds target already null and throws rather than clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Clears all eight bound fields and removes the four listeners; the stored views are all
         * set by bind before it returns.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.ivBack = null;
            ivRightView.setOnClickListener(null);
            target.ivRight = null;
            target.etPhone = null;
            target.etCode = null;
            ivCodeView.setOnClickListener(null);
            target.ivCode = null;
            tvCodeGetView.setOnClickListener(null);
            target.tvCodeGet = null;
            target.llBottom = null;
            wechatLoginView.setOnClickListener(null);
        }
    }
}
