/*
 * Sign-in page contract that SignPresenter fills with a SignLogBean while progress is shown.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.SignLogBean;

public interface ISignView {
    void showProgress();

    void loadSignInfo(SignLogBean signLogBean);

    void hideProgress();
}
