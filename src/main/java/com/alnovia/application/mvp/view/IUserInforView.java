/*
 * Profile-edit screen contract driven by UserInfoPresenter, which feeds it picked values and reads
 * the edited bean back.
 */
package com.alnovia.application.mvp.view;

import android.content.DialogInterface;

import com.alnovia.application.mvp.model.bean.UserInfoBean;

public interface IUserInforView {
    /**
     * Returns the edited bean; updateUser sends its content's nickname, gender and birthday.
     */
    UserInfoBean setUserInfo();

    void initView(UserInfoBean userInfoBean);

    void showSexDialog(DialogInterface.OnClickListener onSexListener);

    void hideLoading();

    void showLoading();

    /**
     * Receives the clicked dialog position plus one.
     */
    void setSexView(int what);

    void selectAvatar();

    void setUserBirthday(int year, int monthofYear, int dayofMonth);

    void setNickName(String nickName);

    void setAvatar(String avatar);

    void finishPage();

    void initDate();
}
