/*
 * Detail screen contract: show or hide loading, and close.
 */
package com.alnovia.application.mvp.view;

public interface ChangeDetailView {

    void showLoading();

    void hideLoading();

    void close();

}
