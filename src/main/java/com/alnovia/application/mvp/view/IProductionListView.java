/*
 * Product-list screen contract: shows a total count and an integer total price, and enables or
 * disables the next-page action.
 */
package com.alnovia.application.mvp.view;

public interface IProductionListView {

    void showProgress();

    void setCount(int totalCount);

    void setTotalPrice(int totalPrices);

    void hideProgress();

    void enableNextPage();

    void unableNextPage();
}
