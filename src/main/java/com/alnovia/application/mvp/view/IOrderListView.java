/*
 * Order-list screen contract: filled from an untyped model, with loading and redbag show and hide.
 */
package com.alnovia.application.mvp.view;

public interface IOrderListView {
    void showLoading();

    void initDate(Object model);

    void hideLoading();

    void showRedbag();

    void hideRedbag();
}
