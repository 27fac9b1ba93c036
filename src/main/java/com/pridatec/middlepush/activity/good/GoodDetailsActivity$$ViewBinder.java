/*
 * Binds GoodDetailsActivity's views and clicks. bind finds each required view in source by id,
 * casts it to the field's type and stores it on the activity. It also attaches click listeners for
 * back, share and buy, and every one of them calls onViewClicked. It returns an InnerUnbinder that
 * keeps the three clickable views, so that unbind can later detach their listeners and null the
 * fields. unbind may run only once per bind.
 */
package com.pridatec.middlepush.activity.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.view.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type bound T lets the same binder serve GoodDetailsActivity and any subclass, since every
 * field it writes is declared there.
 */
public class GoodDetailsActivity$$ViewBinder<T extends GoodDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView fails with it when the view has a different type, so a layout
        // mismatch surfaces here rather than as a later null.
        target.banner = (ConvenientBanner) finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvGoodName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'"), R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'");
        target.tvGoodView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_good_view, "field 'tvGoodView'"), R.id.tv_good_view, "field 'tvGoodView'");
        target.tvGoodBuy = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_good_buy, "field 'tvGoodBuy'"), R.id.tv_good_buy, "field 'tvGoodBuy'");
        target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // statusbar is typed as a plain View, so it is stored without a cast.
        target.statusbar = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
        // The view is held in a local because the same instance must be cast into the field,
        // remembered on the unbinder and given a listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        unbinder.ivBackView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, which
        // switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        unbinder.ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.llTitle = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
        target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        target.magicIndicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.appBarLayout = (AppBarLayout) finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.viewPager = (MyViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        // tv_buy is looked up only for its click handler and gets no field on the activity, so
        // only the unbinder keeps a reference to it.
        view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        unbinder.tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can return its own InnerUnbinder subclass
     * that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * InnerUnbinder holds the target until unbind runs. It also keeps the three clickable views,
     * because their listeners must be removed even though tv_buy has no activity field.
     */
    protected static class InnerUnbinder<T extends GoodDetailsActivity> implements Unbinder {
        private T target;

        View ivBackView;

        View ivShareView;

        View tvBuyView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of silently clearing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target after the overridable unbind(T) is what makes the check above detect
            // repeated calls.
            target = null;
        }

        /**
         * This runs the binding in reverse: each listener is removed from the remembered view and
         * each field is set back to null.
         */
        protected void unbind(T target) {
            target.banner = null;
            target.tvGoodName = null;
            target.tvGoodPrice = null;
            target.tvGoodView = null;
            target.tvGoodBuy = null;
            target.toolbar = null;
            target.statusbar = null;
            ivBackView.setOnClickListener(null);
            target.ivBack = null;
            ivShareView.setOnClickListener(null);
            target.ivShare = null;
            target.tvTitle = null;
            target.rlTitle = null;
            target.llTitle = null;
            target.collapsingToolbarLayout = null;
            target.magicIndicator = null;
            target.appBarLayout = null;
            target.viewPager = null;
            tvBuyView.setOnClickListener(null);
        }
    }
}
