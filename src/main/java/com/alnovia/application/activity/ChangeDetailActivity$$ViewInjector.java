/*
 * Binds ChangeDetailActivity's header, product image, three description labels, redeem button,
 * contact block and its three text inputs by id. Only the back icon and the redeem button get
 * click listeners, and both forward to the activity's onClick. Every lookup is required, so the
 * layout must contain all twelve ids or inject fails naming the missing field.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class ChangeDetailActivity$$ViewInjector<T extends ChangeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // A debouncing listener collapses rapid repeated taps before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Unlike the other screens, this screen binds the right-hand title without a click listener.
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
    target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view = finder.findRequiredView(source, R.id.img_pro, "field 'imgPro'");
    target.imgPro = finder.castView(view, R.id.img_pro, "field 'imgPro'");
    view = finder.findRequiredView(source, R.id.tv_desc1, "field 'tvDesc1'");
    target.tvDesc1 = finder.castView(view, R.id.tv_desc1, "field 'tvDesc1'");
    view = finder.findRequiredView(source, R.id.tv_desc2, "field 'tvDesc2'");
    target.tvDesc2 = finder.castView(view, R.id.tv_desc2, "field 'tvDesc2'");
    view = finder.findRequiredView(source, R.id.tv_desc3, "field 'tvDesc3'");
    target.tvDesc3 = finder.castView(view, R.id.tv_desc3, "field 'tvDesc3'");
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    // The redeem button goes through the same debounce, so a burst of taps does not produce a
    // burst of onClick calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The contact container and the three inputs after it are what the activity shows or hides by
    // product type and reads when the user redeems.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.edt_userName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edt_userName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edt_addressDetail, "field 'edtAddressDetail'");
    target.edtAddressDetail = finder.castView(view, R.id.edt_addressDetail, "field 'edtAddressDetail'");
  }

  /**
   * Clears all twelve fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
    target.imgPro = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;
    target.btnChange = null;
    target.llInfo = null;
    target.edtUserName = null;
    target.edtPhoneNumber = null;
    target.edtAddressDetail = null;
  }
}
