/*
 * Binds the edit screen's title and input fields and routes clicks on its back and confirm views
 * to target.onViewClicked. The back and confirm views get no fields; they are kept in the unbinder
 * only so their listeners can be removed. The unbinder can be used once; a second call throws.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.middlepush.R;

public class UserInfoEditActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.UserInfoEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // iv_back is bound only for its click, so no field is set and the view is kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right, the submit action, is bound the same way as the back view.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.UserInfoEditActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the two fields and removes the two listeners through the kept views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.etContent = null;
      ivBackView.setOnClickListener(null);
      tvRightView.setOnClickListener(null);
    }
  }
}
