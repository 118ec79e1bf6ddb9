/*
 * Registration screen contract driven by RegisterPresenter. The presenter reads the phone, code
 * and password from it and calls its loading, countdown, navigation and password-visibility
 * methods.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.LoginBean;

public interface IRegisterView {
    /**
     * Takes no argument; the view fills the field itself when RegisterPresenter is constructed.
     */
    void setPhoneNumber();  //为手机号自带赋值

    String getPhoneNumber();

    String getPassword();

    String getIdentityCode();

    void getIdentitySuccessView(LoginBean.IdentifyCodeBean bean);

    void getIdentityFailedView();

    void showLoading();

    void hideLoading();

    void enableLogin();  //启用注册按钮

    void unableLogin(); //禁用注册按钮

    void toRegisterSuccessPage();    //注册成功，跳转到下一页

    void startTimer(int time); //验证码倒计时

    void viewOpenPS(boolean isOpen);    //显示明文图标


}
