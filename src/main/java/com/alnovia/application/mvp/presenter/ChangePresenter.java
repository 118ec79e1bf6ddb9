/*
 * Backs the points exchange screen: it loads the user's point balance and the list of exchange
 * products through an IBiz model, and submits an exchange. Each call shows loading first and hides
 * it in whichever listener callback runs, and results are cast to the expected bean and pushed
 * into the IChangeProView. Building the presenter already sets the view's right-hand title, so the
 * view must be ready to update when it is passed in.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.ChangeProBean;
import com.alnovia.application.mvp.model.bean.ChangeProList;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.view.IChangeProView;
import com.alnovia.application.utils.SPUtils;

public class ChangePresenter {
     private Context context ;
     private IChangeProView changeView ;
     private IBiz iBiz ;
    public ChangePresenter(Context context, IChangeProView changeView) {
         this.context = context ;
         this.changeView = changeView ;
         iBiz = new Biz() ;
         changeView.showRightTitle("积分明细");
    }
    /**
     * A failed load only hides loading and shows no Toast, so the list stays as it was.
     */
    public void loadProList(Context context , String userToken){
        changeView.showLoading();
        iBiz.getChangeProList(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                ChangeProList proList = (ChangeProList) obj ;
                changeView.initLVDate(proList);
                changeView.hideLoading();
            }
            @Override
            public void failed(String message) {
                changeView.hideLoading();
            }
        });

    }

    /**
     * The balance is read through getContent().getUserPoint(), so a success result must carry a
     * content object.
     */
    public void initUserInfo(final Context context, String userToken) {
        changeView.showLoading();
        iBiz.getUserInfo(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                UserInfoBean userInfoBean = (UserInfoBean) obj;
                changeView.showPoint(userInfoBean.getContent().getUserPoint());
                changeView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                changeView.hideLoading();
            }
        });
    }

    /**
     * Unlike the two loads, this takes no token argument and reads the token from SPUtils at call
     * time. On success the view is closed after the message is shown; on failure it stays open.
     */
    public void changePro(String point,String contact,String addr,String phone){
        changeView.showLoading();
        String token = new SPUtils(context).getToken() ;
        iBiz.changePro(context, token, point, contact, addr, phone, new GeneralListener() {
            @Override
            public void success(Object obj) {
                ChangeProBean changeProBean = (ChangeProBean) obj ;
                changeProBean.getContent() ;
                changeProBean.getCode() ;
                String message = changeProBean.getMsg() ;
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                changeView.hideLoading();
                changeView.close();
            }
            @Override
            public void failed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                changeView.hideLoading();
            }
        });
    }

}
