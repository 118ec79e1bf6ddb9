/*
 * Defines the login result callbacks: success carries a LoginBean, and failure carries no details.
 */
package com.alnovia.application.model;

import com.alnovia.application.mvp.model.bean.LoginBean;

public interface OnLoginListener {

    void LoginSuccess(LoginBean loginBean);
    void LoginFailed();
}
