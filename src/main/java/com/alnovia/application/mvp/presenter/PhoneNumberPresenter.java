/*
 * Checks the phone number on the first registration step. phoneNumberIdentity asks the model to
 * validate the number from the view, toggles the next button and records the outcome. nextPage
 * then routes to the success or failure page from that recorded outcome. isEnable starts false, so
 * nextPage before any reply goes to the failure page.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.view.IRegisterView1;

/**
 * 注册1代码
 */

public class PhoneNumberPresenter {
    private IBiz iBiz;
    private IRegisterView1 registerView1;
    private Context mContext;
    /**
     * Holds the outcome of the latest validation reply; each success or failure overwrites it.
     */
    private boolean isEnable;

    public PhoneNumberPresenter() {
    }

    public PhoneNumberPresenter(Context context, IRegisterView1 registerView1) {
        this.mContext = context;
        iBiz = new Biz();
        this.registerView1 = registerView1;
    }

    public void phoneNumberIdentity() {
        // The number is read from the view when the call is made, so later edits need another
        // call.
        iBiz.phoneNumberIdentity(registerView1.getPhoneNumber(), new GeneralListener() {
            @Override
            public void success(Object obj) {
                registerView1.enableNextPage();
                isEnable = true;
            }

            @Override
            public void failed(String message) {
                registerView1.unableNextPage();
                isEnable = false;
            }
        });

    }

    public void nextPage() {
        if (isEnable) {
            registerView1.toSuccessPage();
        } else {
            registerView1.toFaiedPage();
        }
    }
}
