/*
 * Binds QuickLoginActivity2's phone label, code field, resend text and login button to their
 * fields when ButterKnife.inject runs. Resend and login share one listener that passes the tapped
 * view to the activity's onClick. reset clears all four fields.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds QuickLoginActivity2's views; sending the code and signing in go to the one onClick.
 */
public class QuickLoginActivity2$$ViewInjector<T extends QuickLoginActivity2> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One debouncing listener serves both clickable views, and onClick separates them by id.
        // The activity's countdown later toggles clickability on the same resend view bound here.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.edt_identifycode, "field 'edtIdentifycode'");
        target.edtIdentifycode = finder.castView(view, R.id.edt_identifycode, "field 'edtIdentifycode'");
        view = finder.findRequiredView(source, R.id.tv_reSendMessage, "field 'tvReSendMessage' and method 'onClick'");
        target.tvReSendMessage = finder.castView(view, R.id.tv_reSendMessage, "field 'tvReSendMessage'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(click);
    }

    /**
     * Clears the same four fields that inject set.
     */
    @Override public void reset(T target) {
        target.tvPhoneNumber = null;
        target.edtIdentifycode = null;
        target.tvReSendMessage = null;
        target.btnLogin = null;
    }
}
