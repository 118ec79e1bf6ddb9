/*
 * Phone-entry step contract: supplies the number, toggles the next button, and navigates to
 * success or failure.
 */
package com.alnovia.application.mvp.view;

public interface IRegisterView1 {
    void enableNextPage();    //启用下一步按钮

    void unableNextPage(); //禁用下一步按钮

    void toSuccessPage();

    void toFaiedPage();

    String getPhoneNumber();
}
