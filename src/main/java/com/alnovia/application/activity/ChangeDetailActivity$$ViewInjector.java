package com.alnovia.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds the ChangeDetailActivity views by id. Every view is required, so a layout missing any of
 * these ids throws during inject.
 */
public class ChangeDetailActivity$$ViewInjector<T extends ChangeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon and the exchange button both route to onClick, which switches on the view id.
    // The debouncing listener drops rapid repeated taps.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Only the right title is bound here without a click handler, unlike on the other screens.
    view = (View) finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
    target.tvTitleright = (TextView) finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view = (View) finder.findRequiredView(source, R.id.img_pro, "field 'imgPro'");
    target.imgPro = (ImageView) finder.castView(view, R.id.img_pro, "field 'imgPro'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc1, "field 'tvDesc1'");
    target.tvDesc1 = (TextView) finder.castView(view, R.id.tv_desc1, "field 'tvDesc1'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc2, "field 'tvDesc2'");
    target.tvDesc2 = (TextView) finder.castView(view, R.id.tv_desc2, "field 'tvDesc2'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc3, "field 'tvDesc3'");
    target.tvDesc3 = (TextView) finder.castView(view, R.id.tv_desc3, "field 'tvDesc3'");
    // Debouncing matters most here, because each tap submits an exchange request through the
    // presenter.
    view = (View) finder.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = (Button) finder.castView(view, R.id.btn_change, "field 'btnChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = (View) finder.findRequiredView(source, R.id.edt_userName, "field 'edtUserName'");
    target.edtUserName = (EditText) finder.castView(view, R.id.edt_userName, "field 'edtUserName'");
    view = (View) finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.edt_addressDetail, "field 'edtAddressDetail'");
    target.edtAddressDetail = (EditText) finder.castView(view, R.id.edt_addressDetail, "field 'edtAddressDetail'");
  }

  /**
   * Nulls every bound field so the detail views can be released after unbinding.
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
