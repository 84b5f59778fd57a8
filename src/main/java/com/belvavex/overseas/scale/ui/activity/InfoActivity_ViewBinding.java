/*
 * Connects an InfoActivity to its layout by storing one text view in the activity's
 * update_birthday_tv field and wiring five clickable views to the activity's same-named
 * no-argument methods. The constructor looks up every view inside the given source view and keeps
 * each clicked view in a field. unbind later uses those fields to detach the listeners and drop
 * the references, so the constructor must have run first.
 */
package com.belvavex.overseas.scale.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavex.overseas.scale.R;
import com.belvavex.overseas.scale.ui.base.BaseActivity_ViewBinding;

public class InfoActivity_ViewBinding<T extends InfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these five fields holds one clicked view only so that unbind can remove its listener
   * and release it.
   */
  private View view2131493004;

  private View view2131493003;

  private View view2131493005;

  private View view2131493016;

  private View view2131493021;

  @UiThread
  public InfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not a
    // TextView, so a layout change makes construction fail instead of leaving the field null.
    target.update_birthday_tv = Utils.findRequiredViewAsType(source, R.id.update_birthday_tv, "field 'update_birthday_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_nan_btn, "method 'update_nan_btn'");
    view2131493004 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after a click, so a quick double tap calls update_nan_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_nan_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_nv_btn, "method 'update_nv_btn'");
    view2131493003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_nv_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_birthday_rl, "method 'update_birthday_rl'");
    view2131493005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_birthday_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_worktype_rl, "method 'update_worktype_rl'");
    view2131493016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_worktype_rl();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_check_rl, "method 'update_check_rl'");
    view2131493021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_check_rl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.update_birthday_tv = null;

    // Removing the listener needs the stored view, so it happens before the field is nulled;
    // afterwards all five fields are null.
    view2131493004.setOnClickListener(null);
    view2131493004 = null;
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
    view2131493016.setOnClickListener(null);
    view2131493016 = null;
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
  }
}
