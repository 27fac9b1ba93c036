/*
 * Binds MemberListDialog's views by id and returns an unbinder that releases them. It wires the
 * back button to onViewClicked and fills ivBack, tvTitle and recyUser. The unbinder keeps the back
 * view so that unbind can remove its click listener before clearing the three fields. Calling
 * unbind a second time throws.
 */
package com.pridatec.middlepush.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class MemberListDialog$$ViewBinder<T extends MemberListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept so that unbind can remove the click listener from this same view.
    unbinder.ivBackView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The title and list views have no listeners, so the unbinder does not need to keep them.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyUser = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_user, "field 'recyUser'"), R.id.recy_user, "field 'recyUser'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MemberListDialog> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Bindings can only be cleared once. target is set to null afterwards, so a second call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are cleared, so the back button stops calling
      // into the dialog.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      target.recyUser = null;
    }
  }
}
