/*
 * Binds the views of the inflated comment-header layout to the fields of the activity's
 * ViewHolder, covering title, author avatar, name, badge, level, dates, follow button and the
 * container for the web view. No click handlers are attached here. The returned unbinder can clear
 * every field exactly once.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * 行业动态
 */
public class IndustryDynamicDetailsActivity$ViewHolder$$ViewBinder<T extends IndustryDynamicDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds only the target, since no listeners need detaching.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.clUser = finder.castView(finder.findRequiredView(source, R.id.cl_user, "field 'clUser'"), R.id.cl_user, "field 'clUser'");
    target.ivUserVip = finder.castView(finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'");
    // This field is a plain View, so the found view is assigned without a cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvUserLevel = finder.castView(finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'"), R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvDate1 = finder.castView(finder.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1'"), R.id.tv_date_1, "field 'tvDate1'");
    target.tvAtten = finder.castView(finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten'"), R.id.tv_atten, "field 'tvAtten'");
    // A missing id would already have thrown inside findRequiredView, so reaching this line means
    // every field is set.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder keeps the holder only so unbind can clear its fields and detect a repeated call.
   */
  protected static class InnerUnbinder<T extends IndustryDynamicDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind fail instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field in the same order bind assigned them.
     */
    protected void unbind(final T target) {
      target.tvTitle = null;

      target.ivUser = null;

      target.tvUserName = null;

      target.llContent = null;

      target.clUser = null;

      target.ivUserVip = null;

      target.view = null;

      target.tvUserLevel = null;

      target.tvDate = null;

      target.tvDate1 = null;

      target.tvAtten = null;

    }
  }
}
