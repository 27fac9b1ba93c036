/*
 * Connects the coupon screen's layout to CouponActivity: the status bar, back arrow, title, status
 * radio group with its three buttons, and the list view. bind resolves each id through the Finder,
 * which fails on a missing view, and casts the result to the field's type. Only the back arrow
 * gets a click listener. The returned unbinder keeps that view so unbind can remove the listener
 * and then null every bound field. The first unbind clears the target, so a second call throws.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// statusbar is declared as a plain View, so its lookup needs no cast.
		target.statusbar = (View) finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
		View view;
		// The back arrow is looked up once and that same view is used for the field, for the
		// unbinder and for the listener, because it is both a field and a click source.
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		unbinder.ivBackView = view;
		// The debounced listener keeps rapid repeated taps from each reaching onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.rgStatus = finder.castView((View) finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'"), R.id.rg_status, "field 'rgStatus'");
		target.rbUnuse = finder.castView((View) finder.findRequiredView(source, R.id.rb_unuse, "field 'rbUnuse'"), R.id.rb_unuse, "field 'rbUnuse'");
		target.rbUse = finder.castView((View) finder.findRequiredView(source, R.id.rb_use, "field 'rbUse'"), R.id.rb_use, "field 'rbUse'");
		target.rbOvertime = finder.castView((View) finder.findRequiredView(source, R.id.rb_overtime, "field 'rbOvertime'"), R.id.rb_overtime, "field 'rbOvertime'");
		target.recyData = finder.castView((View) finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends CouponActivity> implements Unbinder {
		private T target;

		View ivBackView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			T target = this.target;
			// This guard makes a second unbind throw instead of touching fields that are already
			// cleared.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		protected void unbind(T target) {
			target.statusbar = null;

			// The unbinder reaches the listener through its own ivBackView reference, so nulling
			// target.ivBack below does not stop the removal.
			ivBackView.setOnClickListener(null);

			target.ivBack = null;
			target.tvTitle = null;
			target.rgStatus = null;
			target.rbUnuse = null;
			target.rbUse = null;
			target.rbOvertime = null;
			target.recyData = null;
		}
	}
}
