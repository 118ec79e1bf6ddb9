/*
 * List screen contract: shows a point string and a right-hand title, fills its list from a
 * ChangeProList, toggles loading, and closes.
 */
package com.alnovia.application.mvp.view;

import com.alnovia.application.mvp.model.bean.ChangeProList;

public interface IChangeProView {

    void showPoint(String point);
    void showRightTitle(String title);

    void showLoading();
    void hideLoading();

    void close();


    void initLVDate(ChangeProList changeProList);
}
