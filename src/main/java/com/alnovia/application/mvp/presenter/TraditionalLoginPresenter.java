/*
 * Performs password login. It reads the phone and password from the ILoginView and calls the same
 * Biz LoginNew request the register flow uses. On success it stores the returned token through
 * SPUtils, then sends the view to its success page. Failures are shown as a toast, and the loading
 * state is cleared on either outcome.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.mvp.view.ILoginView;
import com.alnovia.application.utils.SPUtils;

public class TraditionalLoginPresenter {
    private ILoginView iLoginView;
    private Context context;
    private IBiz iBiz;

    public TraditionalLoginPresenter() {
    }

    public TraditionalLoginPresenter(Context context, ILoginView iLoginView) {
        this.context = context;
        this.iLoginView = iLoginView;
        iBiz = new Biz();
    }

    //登陆
    public void Login() {
        iLoginView.showLoading();
        // Sends the literal "MM" as the request type, with null in the identity-code position and
        // the typed password after it.
        iBiz.LoginNew(context, iLoginView.getPhoneNumber(), "MM", null
                , iLoginView.getPassword(), new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        LoginBeanNew loginBeanNew = (LoginBeanNew) obj;
                        SPUtils spUtils = new SPUtils(context);
                        spUtils.setToken(loginBeanNew.getToken());          //存身份令牌
                        iLoginView.toSucessPage();
                        iLoginView.hideLoading();
                    }

                    @Override
                    public void failed(String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        iLoginView.hideLoading();
                    }
                });
    }

    /**
     * @param isopen 密码管控是否开启
     */
    public void visitePs(boolean isopen) {
        // Returns the opposite of the flag it receives, so the view gets false when it passes
        // true.
        isopen = !isopen;//传到View层的点击变量
        //传回View层
        iLoginView.viewOpenPS(isopen);
    }
}
