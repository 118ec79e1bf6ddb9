/*
 * Submits a points redemption from the detail screen. changePro reads the saved token and sends
 * the points amount with contact, address and phone through the IBiz model. On success it shows
 * the returned message, hides loading and closes the view. On failure it shows the message and
 * leaves the view open for another try.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.ChangeProBean;
import com.alnovia.application.mvp.view.ChangeDetailView;
import com.alnovia.application.utils.SPUtils;

public class ChangeDetailPresenter {
     private Context context ;
     private ChangeDetailView changeView ;
     private IBiz iBiz ;
    public ChangeDetailPresenter(Context context, ChangeDetailView changeView) {
         this.context = context ;
         this.changeView = changeView ;
         iBiz = new Biz() ;
    }

    /**
     * All four values are passed through as strings, and this method does no checks on them,
     * whether empty or not numeric.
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
