/*
 * Runs phone login by SMS code. getMessage requests a code for the number in the view and starts
 * the resend countdown, and Login sends the number and the entered code, saves the returned token
 * and opens MainActivity. Both calls show loading and hide it in every listener callback. Login
 * relies on a code from getMessage that the user has since typed in.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.MainActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.IdentityCodeListener;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.mvp.model.bean.MessageResult;
import com.alnovia.application.mvp.view.IQuickLogin2View;
import com.alnovia.application.utils.SPUtils;

public class LoginNewPresenter  {
    private Context context ;
    private IQuickLogin2View iLoginView ;
    private IBiz iBiz ;
    public LoginNewPresenter(){

    }

    public LoginNewPresenter(Context context, IQuickLogin2View iLoginView){
        this.context = context ;
        iBiz = new Biz() ;
        this.iLoginView = iLoginView ;
    }
    public void getMessage(){
        iLoginView.showLoading();
        // The 60-second countdown starts before the request and is not stopped in any callback
        // here, so it keeps running even if sending the code fails.
        iLoginView.startTimer(60);
        iBiz.getIdentityCodeForLogin(context,iLoginView.getPhoneNumber(), new IdentityCodeListener() {
            @Override
            public void getIdentityCodeSuccess(Object bean) {
                Toast.makeText(context, ((MessageResult) bean).getMsg(), Toast.LENGTH_SHORT).show();
                Log.e("Login","getIdentityCodeSuccess: "+((MessageResult) bean).getMsg());
                iLoginView.hideLoading();
            }

            @Override
            public void getIdentityCodeFailed(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                Log.e("Login","getIdentityCodeFailed: +++++++" + message);
                iLoginView.hideLoading();
            }

            // A third outcome of IdentityCodeListener that reports only a message; it is shown and
            // logged the same way as the other two.
            @Override
            public void sendMessageSuccess(String message) {
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                Log.e("Login","sendMessageSuccess: +++++++" + message );
                iLoginView.hideLoading();
            }
        });
    }
    public void Login(){
        iLoginView.showLoading();
        // The literal "YZM" and the null argument are sent as they stand. The phone number and
        // code are read from the view at call time.
        iBiz.LoginNew(context,iLoginView.getPhoneNumber(), "YZM",iLoginView.getIdentitfyCode(), null, new GeneralListener() {
            @Override
            public void success(Object obj) {
                SPUtils spUtils = new SPUtils(context);
                LoginBeanNew loginBean = (LoginBeanNew)obj ;
                // The token is saved before MainActivity starts, so later screens that read
                // SPUtils find it. The login page is closed last.
                spUtils.setToken(loginBean.getToken());
                Intent intent  = new Intent(context, MainActivity.class);
                MyApplication.startLoginActivity(context, intent);
                iLoginView.hideLoading();
                iLoginView.cloasePage();
            }

            @Override
            public void failed(String message) {
               Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                iLoginView.hideLoading();
            }
        });
    }

}
