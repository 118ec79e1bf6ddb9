/*
 * Push-message list screen contract. It is filled with PushListBean entries, can show an entry as
 * a page from a URL or as a content dialog, and toggles loading.
 */
package com.alnovia.application.mvp.view;

import android.content.Context;

import com.alnovia.application.mvp.model.bean.PushListBean;

import java.util.ArrayList;

public interface PushListView {
    void initData(Context context, ArrayList<PushListBean.ContentEntity> bean);


    void showLoading();


    void hideLoading();

    void showContentPage(Context context, String url);

    void showContentDialog(Context context, String content);

}
