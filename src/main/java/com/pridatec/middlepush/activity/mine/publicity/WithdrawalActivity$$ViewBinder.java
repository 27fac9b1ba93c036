/*
 * Connects WithdrawalActivity's layout to its fields and click handling. bind looks up each view
 * id in source, casts the four display views and the submit button, and stores them on the target.
 * Six clickable views all route to the single target.onClick. The returned InnerUnbinder keeps
 * those clickable views so that unbind can later detach their listeners and clear the target's
 * fields. Call bind only after the layout is inflated, because every lookup is required and fails
 * when an id is absent.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as it is
        // bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.tv_wechat_state, "field 'tvWechatState'");
        target.tvWechatState = finder.castView(view, R.id.tv_wechat_state, "field 'tvWechatState'");
        view = finder.findRequiredView(source, R.id.tv_alipay_state, "field 'tvAlipayState'");
        target.tvAlipayState = finder.castView(view, R.id.tv_alipay_state, "field 'tvAlipayState'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        // The submit view is both a field and a click target, so one lookup serves both uses, and
        // the message names both for the failure report.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        unbinder.submitView = view;

        // DebouncingOnClickListener drops rapid repeat taps. All six listeners forward to the same
        // onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on, views are bound for clicks only, so no target field is set and only the
        // unbinder keeps a reference to each view.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        unbinder.ivBackView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        unbinder.ivRightView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
        unbinder.rlWechatView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
        unbinder.rlAlipayView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        unbinder.tvAllView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind so that views and listeners are released exactly once.
     */
    protected static class InnerUnbinder<T extends WithdrawalActivity> implements Unbinder {
        private T target;

        View submitView;
        View ivBackView;
        View ivRightView;
        View rlWechatView;
        View rlAlipayView;
        View tvAllView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because target was nulled after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each field set in bind and removes every listener, so the views no longer call
         * back into the activity.
         */
        protected void unbind(T target) {
            target.tvWechatState = null;
            target.tvAlipayState = null;
            target.etPrice = null;
            target.tvBalance = null;
            submitView.setOnClickListener(null);
            target.tvSubmit = null;

            ivBackView.setOnClickListener(null);
            ivRightView.setOnClickListener(null);
            rlWechatView.setOnClickListener(null);
            rlAlipayView.setOnClickListener(null);
            tvAllView.setOnClickListener(null);
        }
    }
}
