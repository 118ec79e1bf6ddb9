/*
 * Binds TraditionalLoginActivity's five view fields from the inflated layout and routes taps.
 * inject finds each required id in source and casts it into target's field. It gives img_eye and
 * btn_login debouncing listeners that both call clickLogin with the tapped view, and clickLogin
 * then tells them apart by id. tv_forgetPassword gets a field but no listener here. reset sets all
 * five fields back to null.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class TraditionalLoginActivity$$ViewInjector<T extends TraditionalLoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edt_phoneNumber'");
    target.edt_phoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edt_phoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edt_password'");
    target.edt_password = finder.castView(view, R.id.edt_password, "field 'edt_password'");
    view = finder.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'clickLogin'");
    target.img_eye = finder.castView(view, R.id.img_eye, "field 'img_eye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // Same handler as for img_eye; the switch on v.getId() in clickLogin decides between logging
    // in and toggling the password view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'");
    target.tv_forgetPassword = finder.castView(view, R.id.tv_forgetPassword, "field 'tv_forgetPassword'");
  }

  /**
   * Clears exactly the fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.edt_phoneNumber = null;
    target.edt_password = null;
    target.img_eye = null;
    target.btn_login = null;
    target.tv_forgetPassword = null;
  }
}
