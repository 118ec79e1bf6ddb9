/*
 * Second quick-login step contract. It supplies the phone and code, runs a countdown, toggles the
 * login button and loading, and closes or moves to a success page.
 */
package com.alnovia.application.mvp.view;

public interface IQuickLogin2View {
    void enableLogin();  //启用登陆按钮

    void unableLogin(); //禁用登陆按钮

    void startTimer(int time);

    String getPhoneNumber();

    String getIdentitfyCode();

    void showLoading();

    void hideLoading();

    void cloasePage();

    void toSuccessPage();

    void setPhoneNumber(String phoneNumber);
}
