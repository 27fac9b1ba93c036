/*
 * Binds the user-info screen's views to fields of the target activity and sends clicks on ten of
 * them to the single handler target.onViewClicked. bind looks up each view by id in source, casts
 * it into the matching field, and for each clickable view keeps the view in the unbinder and sets
 * a debouncing listener. The returned InnerUnbinder uses those kept views to remove the listeners
 * and null the fields. It can be used once; a second unbind throws.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;

public class UserInfoActivity$$ViewBinder<T extends com.pridatec.middlepush.activity.mine.UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass without
    // changing bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. A layout change that drops an id therefore fails
    // at bind time, not later at use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view against the declared field type, here ImageView, so a widget of
    // another class in the layout fails here.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept in the unbinder and not read back from the target field, because unbind
    // nulls that field before or while clearing listeners.
    unbinder.ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle only gets a field and no click handler, so it is not stored in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    unbinder.ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    unbinder.tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    unbinder.tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    unbinder.tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    unbinder.tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId' and method 'onViewClicked'");
    target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
    unbinder.tvCardIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPhoto and llPhoto each get their own listener, but both lead to the same handler, which
    // treats the two ids alike.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    unbinder.ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    unbinder.llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus one reference per clickable view; target doubles as the already-unbound
   * flag.
   */
  protected static class InnerUnbinder<T extends com.pridatec.middlepush.activity.mine.UserInfoActivity> implements Unbinder {
    private T target;

    /**
     * Each of these fields is set in bind before the listener on that view is set.
     */
    View ivBackView;

    View ivUserView;

    View tvNicknameView;

    View tvNameView;

    View tvSexView;

    View tvPhoneView;

    View tvAddressView;

    View tvCardIdView;

    View ivPhotoView;

    View llPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what lets the check above catch a repeat call.
      target = null;
    }

    /**
     * Each listener is cleared through the kept view and the field is nulled next; tvTitle is only
     * nulled because it never got a listener.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      ivUserView.setOnClickListener(null);
      target.ivUser = null;
      tvNicknameView.setOnClickListener(null);
      target.tvNickname = null;
      tvNameView.setOnClickListener(null);
      target.tvName = null;
      tvSexView.setOnClickListener(null);
      target.tvSex = null;
      tvPhoneView.setOnClickListener(null);
      target.tvPhone = null;
      tvAddressView.setOnClickListener(null);
      target.tvAddress = null;
      tvCardIdView.setOnClickListener(null);
      target.tvCardId = null;
      ivPhotoView.setOnClickListener(null);
      target.ivPhoto = null;
      llPhotoView.setOnClickListener(null);
      target.llPhoto = null;
    }
  }
}
