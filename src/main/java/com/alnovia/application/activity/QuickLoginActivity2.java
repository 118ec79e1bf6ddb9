/*
 * Handles the second step of the SMS-code login. onCreate shows the number from the "phoneNumber"
 * extra and keeps login disabled until the code field holds six characters. The resend text and
 * login button go to the presenter, which reads the number and code back through the getters. The
 * presenter drives the page through the view methods: loading dialog, countdown timer, closing,
 * and opening MainActivity on success.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.MainActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.application.callback.MyTextWatcher;
import com.alnovia.application.mvp.presenter.LoginNewPresenter;
import com.alnovia.application.mvp.view.IQuickLogin2View;
import com.apkfuns.xprogressdialog.XProgressDialog;

/**
 * SMS-code login for the number from QuickLoginActivity1 (extra "phoneNumber"): send the code,
 * wait out the countdown to resend, enter the code and sign in.
 */
public class QuickLoginActivity2 extends BaseActivity implements IQuickLogin2View {

    @InjectView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @InjectView(R.id.edt_identifycode)
    EditText edtIdentifycode;
    @InjectView(R.id.tv_reSendMessage)
    TextView tvReSendMessage;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    private LoginNewPresenter mPresenter;
    private XProgressDialog dialog;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login2);
        ButterKnife.inject(this);
        mPresenter = new LoginNewPresenter(this, this);
        // Goes through setPhoneNumber so that the stored value the presenter reads and the shown
        // label stay the same.
        setPhoneNumber(getIntent().getStringExtra("phoneNumber"));
        unableLogin();
        edtIdentifycode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: exactly six characters enables login, and five or
                // seven disable it.
                if (s.length() == 6) {
                    enableLogin();
                } else {
                    unableLogin();
                }
            }
        });
    }

    @OnClick({R.id.tv_reSendMessage, R.id.btn_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reSendMessage:
                mPresenter.getMessage();
                break;
            case R.id.btn_login:
                mPresenter.Login();
                break;
            default:
                break;
        }
    }

    @Override
    public void enableLogin() {
        btnLogin.setBackgroundResource(R.drawable.shape_blue);
        btnLogin.setClickable(true);
    }

    @Override
    public void unableLogin() {
        btnLogin.setBackgroundResource(R.drawable.shape_brown);
        btnLogin.setClickable(false);
    }

    @Override
    public void startTimer(int time) {
        // Counts down on a background thread; the code can be sent again once it ends.
        new AsyncTask<Integer, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                // Resend is locked before the background loop starts, so it takes no taps during
                // the countdown.
                tvReSendMessage.setClickable(false);
            }

            @Override
            protected Void doInBackground(Integer... integers) {
                // The array slot itself serves as the counter, and an interrupt during the sleep
                // returns at once.
                while (integers[0] > 0) {
                    publishProgress(--integers[0]);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                tvReSendMessage.setText(values[0] + "s");
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                tvReSendMessage.setText("重新发送");
                tvReSendMessage.setClickable(true);
            }
        }.execute(time);
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getIdentitfyCode() {
        return edtIdentifycode.getText().toString();
    }

    @Override
    public void showLoading() {
        // A new dialog is built on each call, and hideLoading dismisses the one built last.
        dialog = new XProgressDialog(this, "请稍后", 1);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void cloasePage() {
        finish();
    }

    @Override
    public void toSuccessPage() {
        // Opening MainActivity is handed to MyApplication.startLoginActivity.
        MyApplication.startLoginActivity(this, new Intent(this, MainActivity.class));
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        tvPhoneNumber.setText(phoneNumber);
    }
}
