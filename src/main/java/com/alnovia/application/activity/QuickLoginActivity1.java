/*
 * Takes a phone number and sends the user on to one of three pages through the presenter. A text
 * watcher rechecks the number after each edit and asks the presenter to enable or disable next.
 * enableNext and unableNext change the button's look and whether it takes taps. The presenter can
 * read the entered number through getPhoneNumber.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.callback.MyTextWatcher;
import com.alnovia.application.mvp.presenter.QuckLogin1Presenter;
import com.alnovia.application.mvp.view.IQuickLogin1View;

/**
 * The sign-in entry: a phone number for an SMS-code login, or a way to password login and to
 * registration. Next stays disabled until the number is valid.
 */
public class QuickLoginActivity1 extends BaseActivity implements IQuickLogin1View {

    @InjectView(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;
    @InjectView(R.id.btn_next)
    Button btnNext;
    private QuckLogin1Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login1);
        ButterKnife.inject(this);
        mPresenter = new QuckLogin1Presenter(this, this);
        // Next starts disabled before any text has been checked.
        unableNext();
        edtPhoneNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A valid number is exactly 11 characters starting with "1": "12345678901" passes,
                // while a 10-character entry or one starting with "2" does not. Other characters
                // are not checked here.
                if (s.length() == 11 && s.toString().startsWith("1")) {
                    mPresenter.enableGo();
                } else {
                    mPresenter.unableGo();
                }
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.tv_traditionalLogin, R.id.tv_register})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                mPresenter.goQuckLogin2Activity();
                break;
            case R.id.tv_traditionalLogin:
                mPresenter.goLoginActivity();
                break;
            case R.id.tv_register:
                // The register link calls the presenter's forgetPwActivity.
                mPresenter.forgetPwActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void enableNext() {
        btnNext.setBackgroundResource(R.drawable.shape_blue);
        // setClickable is what blocks taps while next is disabled; the two backgrounds only show
        // the state.
        btnNext.setClickable(true);
    }

    @Override
    public void unableNext() {
        btnNext.setBackgroundResource(R.drawable.shape_brown);
        btnNext.setClickable(false);
    }

    @Override
    public String getPhoneNumber() {
        return edtPhoneNumber.getText().toString();
    }
}
