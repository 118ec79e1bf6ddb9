/*
 * Binds the six views of the second registration screen into RegisterActivity2's fields. Taps on
 * the password-visibility icon and on the resend label each go through their own debouncing
 * listener to target.onClick(View), which receives the tapped view and picks the action by its id.
 * The register button gets no listener here, and reset clears all six fields.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class RegisterActivity2$$ViewInjector<T extends RegisterActivity2> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_identifycode, "field 'edtIdentifycode'");
        target.edtIdentifycode = finder.castView(view, R.id.edt_identifycode, "field 'edtIdentifycode'");
        view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.img_visibilityPS, "field 'imgVisibilityPS' and method 'onClick'");
        target.imgVisibilityPS = finder.castView(view, R.id.img_visibilityPS, "field 'imgVisibilityPS'");
        // p0 is the tapped view, so onClick can tell the icon from the resend label by comparing
        // ids.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The register button is bound without a click handler because the activity's enableLogin
        // and unableLogin set its listener at run time.
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        target.edtPhoneNumber = finder.castView(view, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
        // The resend label shares onClick(View) with the icon; its id selects the code-request
        // branch there.
        view = finder.findRequiredView(source, R.id.tv_reSendMessage, "field 'tvReSendMessage' and method 'onClick'");
        target.tvReSendMessage = finder.castView(view, R.id.tv_reSendMessage, "field 'tvReSendMessage'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * After reset, every field bound above is null in the target.
     */
    @Override public void reset(T target) {
        target.edtIdentifycode = null;
        target.edtPassword = null;
        target.imgVisibilityPS = null;
        target.btnRegister = null;
        target.edtPhoneNumber = null;
        target.tvReSendMessage = null;
    }
}
