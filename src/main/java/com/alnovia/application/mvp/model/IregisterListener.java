/*
 * Defines the registration callbacks: success with a RegisterBean, failure with error text, or a
 * separate success message string.
 */
package com.alnovia.application.mvp.model;

import com.alnovia.application.mvp.model.bean.RegisterBean;

public interface IregisterListener {

    void registerSuccess(RegisterBean registerBean);
    void registerFailed(String error);
    void subRegisterSuccess(String message);
}
