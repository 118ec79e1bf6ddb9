/*
 * Loads push messages into PushListView and handles a tap on one. Tapping marks the message read
 * on the server first and only then shows it, as a dialog or a page depending on its type. Both
 * calls show the loading indicator and hide it in either callback.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.PushListBean;
import com.alnovia.application.mvp.model.bean.SetMessageReadedBean;
import com.alnovia.application.mvp.view.PushListView;

import java.util.ArrayList;

public class PushListPresenter {
    private Context context;
    private PushListView mView;
    private IBiz iBiz;

    public PushListPresenter() {
    }

    public PushListPresenter(Context context, PushListView mView) {
        this.context = context;
        this.mView = mView;
        iBiz = new Biz();
    }

    /**
     * 初始化数据
     *
     * @param context
     * @param token
     */
    public void initData(final Context context, String token) {
        mView.showLoading();
        iBiz.getPushList(context, token, new GeneralListener() {
            @Override
            public void success(Object obj) {
                PushListBean bean = (PushListBean) obj;
                Log.e("推送消息", bean.toString());
                // This cast needs the bean's content to be an ArrayList; any other List type
                // throws ClassCastException.
                ArrayList<PushListBean.ContentEntity> mList = (ArrayList<PushListBean.ContentEntity>) bean.getContent();
                mView.initData(context, mList);
                mView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                mView.hideLoading();
            }
        });
    }

    /**
     * 点击列表  标记消息已读
     *
     * @param context
     * @param token
     * @param bean
     */
    public void clickItem(final Context context, final String token, final PushListBean.ContentEntity bean) {
        mView.showLoading();
        // The numeric id is turned into a string by concatenation for the request.
        iBiz.setMessageReaded(context, token, bean.getId() + "", new GeneralListener() {
            @Override
            public void success(Object obj) {
                SetMessageReadedBean readedBean = (SetMessageReadedBean) obj;
                Log.e("读取消息", readedBean.toString());
                mView.hideLoading();
                // Type 1 shows the text in a dialog and type 0 opens its URL; any other type is
                // marked read but shows nothing.
                if (bean.getType() == 1) {
                    mView.showContentDialog(context, bean.getContent());
                } else if (bean.getType() == 0) {
                    mView.showContentPage(context, bean.getUrl());
                }
            }

            @Override
            public void failed(String message) {
                // Unlike the other failure paths, no toast is shown here and the message is not
                // displayed.
                mView.hideLoading();
            }
        });
    }

}
