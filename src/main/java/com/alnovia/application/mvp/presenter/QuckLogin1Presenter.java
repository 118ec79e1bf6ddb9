/*
 * Routes the first quick-login screen. Two methods open TraditionalLoginActivity or
 * RegisterActivity2 from the stored context. goQuckLogin2Activity has the model check the phone
 * number from the view, and on success opens QuickLoginActivity2 with that number. enableGo and
 * unableGo only forward to the view's next-button state. The presenter keeps no state of its own.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alnovia.application.activity.QuickLoginActivity2;
import com.alnovia.application.activity.RegisterActivity2;
import com.alnovia.application.activity.TraditionalLoginActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.view.IQuickLogin1View;

/**
 * 快速登录第一页代码
 */

public class QuckLogin1Presenter {
    private Context context;
    private IBiz iBiz;
    private IQuickLogin1View iQuickLogin1View;

    public QuckLogin1Presenter() {

    }

    public QuckLogin1Presenter(Context context, IQuickLogin1View iQuickLogin1View) {
        iBiz = new Biz();
        this.context = context;
        this.iQuickLogin1View = iQuickLogin1View;
    }

    /**
     * 跳转传统登录界面
     */
    public void goLoginActivity() {
        Intent loginIntent = new Intent(context, TraditionalLoginActivity.class);
        context.startActivity(loginIntent);
    }

    /**
     * 跳转注册界面
     */
    public void forgetPwActivity() {
        Intent registerIntent = new Intent(context, RegisterActivity2.class);
        context.startActivity(registerIntent);
    }

    /**
     * 进行电话号码验证码 跳转到二级页面
     */
    public void goQuckLogin2Activity() {
        // The number is read from the view at call time; a failure only shows the message and
        // stays on this page.
        iBiz.goQuckLogin2Activity(context, iQuickLogin1View.getPhoneNumber(), new GeneralListener() {
            @Override
            public void success(Object obj) {
                // The next step receives the number the model returns, not a fresh read from the
                // view.
                String phoneNumber = (String) obj;
                Intent intent = new Intent(context, QuickLoginActivity2.class);
                intent.putExtra("phoneNumber", phoneNumber);
                context.startActivity(intent);

            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 可以将下一步页面能跳转
     */
    public void enableGo() {
        iQuickLogin1View.enableNext();
    }

    /**
     * 不可跳转
     */
    public void unableGo() {
        iQuickLogin1View.unableNext();
    }

}
