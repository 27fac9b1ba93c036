/*
 * Binds the account-security screen's title and phone text views to the activity, and sends clicks
 * on the back arrow and the change control to the activity's onViewClicked. bind looks up each
 * view by id through the Finder, which fails when a required view is missing. It returns an
 * unbinder that keeps the two clickable views so their listeners can be detached later. Unbinding
 * works once; after that the target reference is cleared and a second call throws.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
		// The back view goes only into the unbinder, because the activity has no field for it, but
		// the unbinder still needs it to remove the listener.
		unbinder.ivBackView = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		unbinder.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		unbinder.tvChangeView = (View) finder.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
		unbinder.tvChangeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Protected, so a subclass of this binder can override it to supply a different InnerUnbinder.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends AccountSecurityActivity> implements Unbinder {
		private T target;

		View ivBackView;

		View tvChangeView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			T target = this.target;
			// The target is cleared after the first unbind, so this guard turns a repeated unbind
			// into an exception.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		protected void unbind(T target) {
			target.tvTitle = null;
			target.tvPhone = null;

			ivBackView.setOnClickListener(null);

			tvChangeView.setOnClickListener(null);
		}
	}
}
