/*
 * Feedback screen contract: supplies the typed content, toggles loading, and finishes the page.
 */
package com.alnovia.application.mvp.view;

public interface IFeedbackView {

    void showLoading();

    void finishPage();

    String getContent();

    void hideLoading();
}
