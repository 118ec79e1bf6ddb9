/*
 * First quick-login step contract: supplies the phone number and enables or disables the next
 * button.
 */
package com.alnovia.application.mvp.view;

public interface IQuickLogin1View {
    void enableNext();    //启用下一步按钮

    void unableNext(); //禁用下一步按钮

    String getPhoneNumber();
}
