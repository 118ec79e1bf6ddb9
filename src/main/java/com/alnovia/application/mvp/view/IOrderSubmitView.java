/*
 * Order-submit screen contract: builds its view from a SubWithCoupeBean, shows a coupon count, and
 * toggles loading.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.SubWithCoupeBean;

public interface IOrderSubmitView {

    void initView(SubWithCoupeBean subWithCoupeBean);

    void hideLoading();

    void showLoading();

    void showCouponNumber(int count);
}
