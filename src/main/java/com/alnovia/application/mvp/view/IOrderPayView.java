/*
 * Payment screen contract: builds its view from an OrderBean and toggles loading.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.OrderBean;

public interface IOrderPayView {
    void initView(OrderBean orderBean);

    void showLoading();

    void hideLoading();
}
