/*
 * Screen contract that refreshes its list view from a CoupeListBean or hides it, with loading
 * toggles.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.CoupeListBean;

public interface ICoupeView {

    void showLoading();

    void updateListview(CoupeListBean coupeListBean);

    void hideListview();

    void hideLoading();
}
