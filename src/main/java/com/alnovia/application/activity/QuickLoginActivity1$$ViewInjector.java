/*
 * Binds QuickLoginActivity1's phone field and next button when ButterKnife.inject runs. Next, the
 * password-login link and the register link share one listener that forwards the tapped view to
 * the activity's onClick. reset clears the two stored fields.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds QuickLoginActivity1's views; next, password login and register go to the one onClick.
 */
public class QuickLoginActivity1$$ViewInjector<T extends QuickLoginActivity1> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared listener debounces taps, and onClick picks the action by the view's id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        target.edtPhoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(click);
        // The two links are click-only bindings with no field, so reset leaves them alone.
        view = finder.findRequiredView(source, R.id.tv_traditionalLogin, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view.setOnClickListener(click);
    }

    @Override public void reset(T target) {
        target.edtPhoneNumber = null;
        target.btnNext = null;
    }
}
