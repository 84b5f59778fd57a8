/*
 * Wires the layout's resetCompleteBtn to RegistActivity.resetCompleteBtn when constructed, and
 * removes that listener again in unbind.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.ui.base.BaseActivity_ViewBinding;

public class RegistActivity_ViewBinding<T extends RegistActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can clear the listener and drop the reference to the view.
   */
  private View view2131492995;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails if the layout has no resetCompleteBtn, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.resetCompleteBtn, "method 'resetCompleteBtn'");
    view2131492995 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetCompleteBtn();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
  }
}
