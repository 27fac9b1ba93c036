/*
 * Binds MainActivity's views with ButterKnife when given a source to search. bind looks up each
 * required view by id through the Finder, casts it into the matching target field, and gives the
 * six tab views debounced click listeners that all call target.onViewClicked. It returns an
 * InnerUnbinder that keeps those six clickable views, so unbind can detach their listeners and
 * null every bound field. bind must run before unbind, and the unbinder can be used only once.
 */
package com.pridatec.middlepush.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

/**
 * Implements ViewBinder for MainActivity and its subclasses; bind writes straight into the
 * target's package-private fields.
 */
public class MainActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.MainActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first so that each clickable view can be stored on it as soon as it
        // is found.
        InnerUnbinder unbinder = createUnbinder(target);
        // The description string names the field in the error that findRequiredView reports when
        // the id is not in the layout.
        target.flHomeContainer = finder.castView(finder.findRequiredView(source, R.id.fl_home_container, "field 'flHomeContainer'"), R.id.fl_home_container, "field 'flHomeContainer'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1' and method 'onViewClicked'");
        target.tvTab1 = finder.castView(view, R.id.tv_tab_1, "field 'tvTab1'");
// The view is kept on the unbinder as well as on the target, so unbind can still reach it to
// remove the listener.
unbinder.tab1View = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2' and method 'onViewClicked'");
        target.tvTab2 = finder.castView(view, R.id.tv_tab_2, "field 'tvTab2'");
unbinder.tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tvTab3' and method 'onViewClicked'");
        target.tvTab3 = finder.castView(view, R.id.tv_tab_3, "field 'tvTab3'");
unbinder.tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_tab_3_1 gets the same handler as the other tabs; MainActivity sends both tv_tab_3 and
        // tv_tab_3_1 to the same tab.
        view = finder.findRequiredView(source, R.id.tv_tab_3_1, "field 'tvTab31' and method 'onViewClicked'");
        target.tvTab31 = finder.castView(view, R.id.tv_tab_3_1, "field 'tvTab31'");
unbinder.tab31View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_4, "field 'tvTab4' and method 'onViewClicked'");
        target.tvTab4 = finder.castView(view, R.id.tv_tab_4, "field 'tvTab4'");
unbinder.tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_5, "field 'tvTab5' and method 'onViewClicked'");
        target.tvTab5 = finder.castView(view, R.id.tv_tab_5, "field 'tvTab5'");
unbinder.tab5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llTab is bound as a field only and gets no listener, so the unbinder has no view slot
        // for it.
        target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
        return unbinder;
    }

    /**
     * Protected hook that supplies the unbinder; it is built as a raw InnerUnbinder and given this
     * target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.MainActivity> implements Unbinder {
        private T target;

/**
 * One slot per view that got a click listener in bind; unbind reads these to clear the listeners.
 */
View tab1View;
View tab2View;
View tab3View;
View tab31View;
View tab4View;
View tab5View;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // clearing fields again.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // The target is cleared last, which is what makes the next unbind call fail.
            this.target = null;
        }

        protected void unbind(T target) {
            target.flHomeContainer = null;
// Each listener is removed through the stored view, because the target's field for that view is
// set to null on the next line.
tab1View.setOnClickListener(null);
            target.tvTab1 = null;
tab2View.setOnClickListener(null);
            target.tvTab2 = null;
tab3View.setOnClickListener(null);
            target.tvTab3 = null;
tab31View.setOnClickListener(null);
            target.tvTab31 = null;
tab4View.setOnClickListener(null);
            target.tvTab4 = null;
tab5View.setOnClickListener(null);
            target.tvTab5 = null;
            target.llTab = null;
        }
    }
}
