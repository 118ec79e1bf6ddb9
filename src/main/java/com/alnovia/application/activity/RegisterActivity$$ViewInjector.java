/*
 * Binds RegisterActivity's phone-number field and next-page button from the source view tree. Taps
 * on the button go through a debouncing listener to target.onClick(), and reset nulls both fields
 * again.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text argument only labels the field in the error findRequiredView raises when this
        // id is absent from the layout.
        view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        target.edtPhoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.btn_nextPage, "field 'btnNextPage' and method 'onClick'");
        target.btnNextPage = finder.castView(view, R.id.btn_nextPage, "field 'btnNextPage'");
        // The listener goes on the same view just cast into btnNextPage. Rapid repeat taps inside
        // the debounce window are dropped, so each one reaches onClick() once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick();
                }
            });
    }

    @Override public void reset(T target) {
        target.edtPhoneNumber = null;
        target.btnNextPage = null;
    }
}
