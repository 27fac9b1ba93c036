/*
 * Looks up ForumFragment's three sort radio buttons, their radio group, the post list, the
 * pull-to-refresh layout and the publish image by id, and stores them in the fragment's fields.
 * The publish view also gets a debounced click listener that forwards to the fragment's
 * onViewClicked. The returned InnerUnbinder keeps that view, so unbind can detach the listener
 * before nulling the seven fields. unbind may run once, and a second call throws.
 */
package com.pridatec.middlepush.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rbNewest = finder.castView(finder.findRequiredView(source, R.id.rb_newest, "field 'rbNewest'"), R.id.rb_newest, "field 'rbNewest'");
    target.rbComment = finder.castView(finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'"), R.id.rb_comment, "field 'rbComment'");
    target.rbPraise = finder.castView(finder.findRequiredView(source, R.id.rb_praise, "field 'rbPraise'"), R.id.rb_praise, "field 'rbPraise'");
    target.rgSort = finder.castView(finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'"), R.id.rg_sort, "field 'rgSort'");
    target.recyData = finder.castView(finder.findRequiredView(source, R.id.recy_data, "field 'recyData'"), R.id.recy_data, "field 'recyData'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // One lookup serves both the ivPublish field and the click binding, so the description names
    // both.
    View view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onViewClicked'");
    target.ivPublish = finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
    // The View is kept on the unbinder because target.ivPublish is nulled during unbind, and the
    // listener still has to be removed from the View itself.
    unbinder.view = view;
    // Butter Knife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForumFragment> implements Unbinder {
    private T target;

    /**
     * Holds the publish view between bind and unbind, and is used only to clear its click
     * listener.
     */
    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rbNewest = null;
      target.rbComment = null;
      target.rbPraise = null;
      target.rgSort = null;
      target.recyData = null;
      target.refreshLayout = null;
      // The listener captures target, so clearing it keeps the view from holding the fragment
      // after unbind.
      view.setOnClickListener(null);
      target.ivPublish = null;
    }
  }
}
