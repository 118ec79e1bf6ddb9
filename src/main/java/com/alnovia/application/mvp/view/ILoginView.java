/*
 * Password-login screen contract. TraditionalLoginPresenter reads credentials from it and drives
 * its loading state, success navigation and password visibility.
 */
package com.alnovia.application.mvp.view;

public interface ILoginView {
    String getPhoneNumber();

    String getPassword();

    void showLoading();

    void hideLoading();

    void enableLogin();  //启用登陆按钮

    void unableLogin(); //禁用登陆按钮

    void toSucessPage();    //登陆成功，跳转到下一页
    void viewOpenPS(boolean isOPen);//显示明文像换图标

}
