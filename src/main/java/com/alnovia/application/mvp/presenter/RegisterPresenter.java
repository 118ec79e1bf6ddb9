/*
 * Drives the registration screen. It reads the phone number, identity code and password from the
 * IRegisterView, sends requests through a Biz instance, and reports results back with toasts and
 * view calls. Each request first shows the view's loading state, and every callback, success or
 * failure, hides it again. Register sends the code the user typed, so it depends on
 * getIdentifyCode having delivered one. A successful registration stores the returned token
 * through SPUtils before moving to the success page.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.IdentityCodeListener;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.mvp.model.bean.MessageResult;
import com.alnovia.application.mvp.view.IRegisterView;
import com.alnovia.application.utils.SPUtils;

public class RegisterPresenter {
    private IRegisterView iRegisterView;
    private Context context;
    private IBiz iBiz;

    /**
     * Leaves the view, context and IBiz unset, so the request methods need the two-argument
     * constructor instead.
     */
    public RegisterPresenter() {
    }

    public RegisterPresenter(Context context, IRegisterView iRegisterView) {
        iBiz = new Biz();
        this.iRegisterView = iRegisterView;
        this.context = context;
        // Asks the view to fill its own phone field as soon as the presenter is bound.
        iRegisterView.setPhoneNumber();//为手机号栏赋值
    }

    //发送验证码点击事件
    public void getIdentifyCode() {
        iRegisterView.showLoading();//加载中view
        Log.e("loading", "show loading");
        // Of the three callbacks, both success paths start the countdown. A failure only shows the
        // error and hides loading, so the countdown stays unstarted.
        iBiz.getIdentityCodeForLogin(context, iRegisterView.getPhoneNumber(), new IdentityCodeListener() {
            @Override
            public void getIdentityCodeSuccess(Object bean) {
                MessageResult messageResult = (MessageResult) bean;
                String code = messageResult.getCode();
                String result = messageResult.getMsg();
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                iRegisterView.hideLoading();
                // The 100 is passed unchanged to the view's countdown.
                iRegisterView.startTimer(100);
            }

            @Override
            public void getIdentityCodeFailed(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                iRegisterView.hideLoading();
            }

            @Override
            public void sendMessageSuccess(String phoneNumber) {
                Toast.makeText(context, phoneNumber, Toast.LENGTH_SHORT).show();
                //要隐藏loading动画
                iRegisterView.hideLoading();
                iRegisterView.startTimer(100);
            }

        });
    }

    //注册事件
    public void Register() {
        iRegisterView.showLoading();//加载中view
        // Sends the literal "ZC" as the request type, along with the typed code and password. The
        // login presenter uses the same LoginNew call with "MM" and no code.
        iBiz.LoginNew(context, iRegisterView.getPhoneNumber(), "ZC", iRegisterView.getIdentityCode(),
                iRegisterView.getPassword(), new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        LoginBeanNew loginBeanNew = (LoginBeanNew) obj;
                        SPUtils spUtils = new SPUtils(context);
                        // The token is saved before navigating, so it is stored by the time the
                        // success page opens.
                        spUtils.setToken(loginBeanNew.getToken());          //存身份令牌
                        iRegisterView.toRegisterSuccessPage();
                        iRegisterView.hideLoading();
                    }

                    @Override
                    public void failed(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        iRegisterView.hideLoading();
                    }
                });
    }

    //弹出语句提示
    public void altertUserTip(Context context, boolean isPhoneOK, boolean isPzOk, boolean isPasOk) {
        // Only the first failing check produces a tip. For example, with a valid phone, a bad code
        // and a short password, only the code message shows. When all three checks pass, nothing
        // is shown.
        String tipsString = null;
        if (!isPhoneOK) {
            tipsString = "请输入正确的手机号码";
        } else if (!isPzOk) {
            tipsString = "请输入正确的验证码";
        } else if (!isPasOk) {
            tipsString = "密码必须为六位以上";
        }
        if (tipsString != null) {
            Toast.makeText(context, tipsString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param isopen 密码管控是否开启
     */
    public void visitePs(boolean isopen) {
        // Inverts the flag before handing it back, so passing true tells the view false.
        isopen = !isopen;
        //传回View层
        iRegisterView.viewOpenPS(isopen);
    }
}
