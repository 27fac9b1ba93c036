/*
 * Binds the eleven views of the forum details header into a ForumDetailsActivity.ViewHolder. bind
 * finds each required view in source and casts it into the holder field with the same id. No click
 * listeners are attached here, so the InnerUnbinder stores no views, and its unbind only nulls
 * those fields. Clearing is one-shot: after the first unbind target is null, and a further call
 * throws.
 */
package com.pridatec.middlepush.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;

/**
 * @see ForumDetailsActivity.ViewHolder
 */
public class ForumDetailsActivity$ViewHolder$$ViewBinder<T extends ForumDetailsActivity.ViewHolder> implements ViewBinder<T> {
  /**
   * Here source is the inflated header view that the holder's constructor passes to
   * ButterKnife.bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivUser = finder.castView(finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'"), R.id.iv_user, "field 'ivUser'");
    target.tvUser = finder.castView(finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.ivUserTag = finder.castView(finder.findRequiredView(source, R.id.iv_user_tag, "field 'ivUserTag'"), R.id.iv_user_tag, "field 'ivUserTag'");
    target.tvUserLevel = finder.castView(finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'"), R.id.tv_user_level, "field 'tvUserLevel'");
    target.rlImgOne = finder.castView(finder.findRequiredView(source, R.id.rl_img_one, "field 'rlImgOne'"), R.id.rl_img_one, "field 'rlImgOne'");
    target.ivPlay = finder.castView(finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvAtten = finder.castView(finder.findRequiredView(source, R.id.tv_atten, "field 'tvAtten'"), R.id.tv_atten, "field 'tvAtten'");
    target.ivImageOne = finder.castView(finder.findRequiredView(source, R.id.iv_image_one, "field 'ivImageOne'"), R.id.iv_image_one, "field 'ivImageOne'");
    target.recyImage = finder.castView(finder.findRequiredView(source, R.id.recy_image, "field 'recyImage'"), R.id.recy_image, "field 'recyImage'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForumDetailsActivity.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against reuse: a second call sees null and throws instead of clearing again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls the same eleven fields that bind assigned, so the holder no longer references the
     * header views.
     */
    protected void unbind(T target) {
      target.ivUser = null;
      target.tvUser = null;
      target.ivUserTag = null;
      target.tvUserLevel = null;
      target.rlImgOne = null;
      target.ivPlay = null;
      target.tvContent = null;
      target.tvTime = null;
      target.tvAtten = null;
      target.ivImageOne = null;
      target.recyImage = null;
    }
  }
}
