/*
 * Loads the user's sign-in log with the given token through Biz and hands the resulting
 * SignLogBean to the ISignView. Progress is shown for the duration of the request.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.SignLogBean;
import com.alnovia.application.mvp.view.ISignView;

public class SignPresenter {
    private Context context;
    private ISignView signView;
    private IBiz iBiz;

    public SignPresenter(Context context, ISignView signView) {
        this.context = context;
        this.signView = signView;
        iBiz = new Biz();
    }

    //初始化签到页面的请求
    public void initSignDate(Context context, String token) {
        signView.showProgress();
        iBiz.getUserSignLog(context, token, new GeneralListener() {
            @Override
            public void success(Object obj) {
                //回传View层刷新页面
                SignLogBean signLogBean = (SignLogBean) obj;
                // The log is handed over before progress is hidden, so the page is filled when the
                // indicator disappears.
                signView.loadSignInfo(signLogBean);
                signView.hideProgress();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                signView.hideProgress();
            }
        });

    }

}
