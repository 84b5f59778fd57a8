/*
 * Wires three clickable views in a LoginActivity layout to the activity's loginBtn, loginRegist_tv
 * and loginForget_tv methods, and removes those listeners in unbind. Unlike the info screen's
 * binding, it stores no view into activity fields, so LoginActivity looks up its two text inputs
 * itself in initView.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.ui.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131492979;

  private View view2131492977;

  private View view2131492978;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The binding calls these methods directly, so they must stay non-private and keep these
    // names; a missing id makes findRequiredView throw here.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'loginBtn'");
    view2131492979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRegist_tv, "method 'loginRegist_tv'");
    view2131492977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRegist_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginForget_tv, "method 'loginForget_tv'");
    view2131492978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginForget_tv();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    view2131492979.setOnClickListener(null);
    view2131492979 = null;
    view2131492977.setOnClickListener(null);
    view2131492977 = null;
    view2131492978.setOnClickListener(null);
    view2131492978 = null;
  }
}
