/*
 * Binds the forum screen's back, title, add and search views, plus the fragment container, to
 * ForumActivity fields. Each of the four controls is also given a debounced listener that forwards
 * to onViewClicked, which tells them apart by id. The reused local view holds each looked-up view
 * just long enough to assign the field, record it in the unbinder and attach the listener. unbind
 * detaches every listener and nulls every field, and it can run only once.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		unbinder.ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The title is a click source as well; onViewClicked opens the disclaimer page for it.
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		unbinder.tvTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
		target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
		unbinder.ivAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
		target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
		unbinder.ivSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The container is bound only as a field, with no listener, so the unbinder keeps no view
		// for it.
		target.flHomeContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_home_container, "field 'flHomeContainer'"), R.id.fl_home_container, "field 'flHomeContainer'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	/**
	 * The unbinder holds its own view references because the activity's fields are nulled during
	 * unbind, while the listeners still have to be removed.
	 */
	protected static class InnerUnbinder<T extends ForumActivity> implements Unbinder {
		private T target;

		View ivBackView;

		View tvTitleView;

		View ivAddView;

		View ivSearchView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			T target = this.target;
			// The target is cleared after the first unbind, so a repeated call throws here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			this.target = null;
		}

		protected void unbind(T target) {
			// For each control the listener is removed through the unbinder's reference before the
			// activity's field is nulled.
			ivBackView.setOnClickListener(null);
			target.ivBack = null;
			tvTitleView.setOnClickListener(null);
			target.tvTitle = null;
			ivAddView.setOnClickListener(null);
			target.ivAdd = null;
			ivSearchView.setOnClickListener(null);
			target.ivSearch = null;
			target.flHomeContainer = null;
		}
	}
}
