/*
 * Binds ten views of the comment header layout onto the fields of the activity's nested
 * ViewHolder, finding each by id in source and casting it to the field's type. None of them gets a
 * click listener, so the returned unbinder holds only the target. Its unbind nulls the same ten
 * fields, and a second call throws.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

public class CourseOfflineDetailsActivity$ViewHolder$$ViewBinder<T extends com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CourseOfflineDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup fails with the field's description if the id is absent from source, so
    // the header layout must contain all ten ids.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.ivUserVip = finder.castView(finder.findRequiredView(source, R.id.iv_user_vip, "field 'ivUserVip'"), R.id.iv_user_vip, "field 'ivUserVip'");
    // This field is a plain View, so the found view is assigned without a cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvUserLevel = finder.castView(finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'"), R.id.tv_user_level, "field 'tvUserLevel'");
    target.llVip = finder.castView(finder.findRequiredView(source, R.id.ll_vip, "field 'llVip'"), R.id.ll_vip, "field 'llVip'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvAtten = finder.castView(finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten'"), R.id.tv_atten, "field 'tvAtten'");
    return unbinder;
  }

  protected CourseOfflineDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseOfflineDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeat call is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields bind set, so the holder drops every view reference it got from
     * the layout.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivUser = null;
      target.tvUserName = null;
      target.llContent = null;
      target.ivUserVip = null;
      target.view = null;
      target.tvUserLevel = null;
      target.llVip = null;
      target.tvDate = null;
      target.tvAtten = null;
    }
  }
}
