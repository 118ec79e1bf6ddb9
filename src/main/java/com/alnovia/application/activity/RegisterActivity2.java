/*
 * Second registration screen: the user enters a phone number, a six-character code and a password,
 * and registration runs through RegisterPresenter, which gets this activity as context and as its
 * IRegisterView. Three text watchers each keep one validity flag. Only when all three are true
 * does enableLogin make the register button call Register(). A field that fails calls unableLogin,
 * whose listener instead passes the three flags to altertUserTip. The resend label requests a code
 * only while the phone flag is set, and startTimer locks the label during a countdown; the eye
 * icon toggles the password between masked and plain text.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.MainActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.application.callback.MyTextWatcher;
import com.alnovia.application.mvp.model.bean.LoginBean;
import com.alnovia.application.mvp.presenter.RegisterPresenter;
import com.alnovia.application.mvp.view.IRegisterView;

public class RegisterActivity2 extends BaseActivity implements IRegisterView {

    @InjectView(R.id.edt_identifycode)
    EditText edtIdentifycode;
    @InjectView(R.id.edt_password)
    EditText edtPassword;
    @InjectView(R.id.img_visibilityPS)
    ImageView imgVisibilityPS;
    @InjectView(R.id.btn_register)
    Button btnRegister;
    @InjectView(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;
    @InjectView(R.id.tv_reSendMessage)
    TextView tvReSendMessage;
    /**
     * Current visibility state: false at start and flipped after each icon tap; visitePs receives
     * the value from before the flip.
     */
    private boolean isopen;
    private RegisterPresenter mPresenter;
    /**
     * Validity flags written only by the three text watchers; the register button is enabled only
     * once all three are true, in whatever order they become so.
     */
    private boolean isPhoneOk;
    private boolean isIdentityOk;
    private boolean isPasOk;
    private XProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        ButterKnife.inject(this);
        mPresenter = new RegisterPresenter(this, this);

        edtPhoneNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A valid number is exactly 11 characters and starts with 1. For example
                // 13800000000 passes, while 23800000000 and the 10-character 1380000000 fail.
                if (s.length() == 11 && s.toString().startsWith("1")) {
                    isPhoneOk = true;
                    Log.e("identity", "phone is ok");
                    // Each watcher re-checks all three flags because the field that becomes valid
                    // last must be the one to enable the button.
                    if (isIdentityOk && isPasOk && isPhoneOk) {
                        enableLogin();
                    }
                } else {
                    isPhoneOk = false;
                    unableLogin();
                }
            }
        });
        edtIdentifycode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code must be exactly 6 characters, so typing a 7th turns the flag off again.
                if (s.length() == 6) {
                    isIdentityOk = true;
                    Log.e("identity", "identity is ok");
                    if (isIdentityOk && isPasOk && isPhoneOk) {
                        enableLogin();
                    }
                } else {
                    isIdentityOk = false;
                    unableLogin();
                }
            }
        });
        edtPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The password needs at least 6 characters; no upper limit is applied here.
                if (s.length() >= 6) {
                    isPasOk = true;
                    Log.e("identity", "psw is ok");
                    if (isIdentityOk && isPasOk && isPhoneOk) {
                        enableLogin();
                    }
                } else {
                    isPasOk = false;
                    unableLogin();
                }
            }
        });


    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setPhoneNumber() {
        Log.e("phoneNumber", "set phoneNumber");
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        // A missing extra and an empty one are treated alike and leave the field untouched.
        if (phoneNumber != null && !"".equals(phoneNumber)) {
            // setText fires the phone watcher above, so a prefilled valid number sets isPhoneOk
            // without any typing.
            edtPhoneNumber.setText(phoneNumber);
            // Puts the cursor after the 11th character, which is the length a valid number has.
            edtPhoneNumber.setSelection(11);
        } else {
            Log.e("phoneNumber", "phoneNumber is Null");
        }
    }

    @Override
    public String getPhoneNumber() {
        return edtPhoneNumber.getText().toString();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call and kept in dialog, so hideLoading dismisses the
        // most recent one.
        dialog = new XProgressDialog(this, "正在加载..", 1);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void getIdentitySuccessView(LoginBean.IdentifyCodeBean bean) {
    }

    @Override
    public void getIdentityFailedView() {
    }

    @Override
    public void startTimer(int time) {
        // The sleeps run off the UI thread, while onPreExecute, onProgressUpdate and onPostExecute
        // change tvReSendMessage on it. With time 60 the label reads 59s, 58s … 0s one second
        // apart; after the last sleep it shows the resend text and becomes clickable again. A time
        // of 0 or less skips straight to that final state.
        new AsyncTask<Integer, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                tvReSendMessage.setClickable(false);
            }

            @Override
            protected Void doInBackground(Integer... integers) {

                while (integers[0] > 0) {

                    // Decrementing before publishing makes the first value shown time - 1 and the
                    // last one 0.
                    publishProgress(--integers[0]);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop goes on counting.
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                tvReSendMessage.setText(values[0] + "s");
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                tvReSendMessage.setText("重新发送");
                tvReSendMessage.setClickable(true);
            }
        }.execute(time);

    }

    @Override
    public String getIdentityCode() {
        return edtIdentifycode.getText().toString();
    }

    @Override
    public String getPassword() {
        return edtPassword.getText().toString();
    }

    @Override
    public void toRegisterSuccessPage() {
        Intent registerSuccessIntent = new Intent(this, MainActivity.class);
        MyApplication.startLoginActivity(this, registerSuccessIntent);
    }

    @Override
    public void enableLogin() {
        btnRegister.setBackgroundResource(R.drawable.shape_blue);
        // setOnClickListener replaces any earlier listener, so repeated enables still give one
        // Register() call per tap.
        btnRegister.setClickable(true);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.Register();
            }
        });
    }

    @Override
    public void unableLogin() {
        btnRegister.setBackgroundResource(R.drawable.shape_brown);
        // Clickability is not switched off here; the button stays tappable, but its listener now
        // reports the three flags instead of registering.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.altertUserTip(RegisterActivity2.this, isPhoneOk, isIdentityOk, isPasOk);
            }
        });
    }

    @Override
    public void viewOpenPS(boolean isopen) {
        // true shows the password as plain text with the closed-eye icon; false masks it and shows
        // the open-eye icon.
        if (isopen) {
            imgVisibilityPS.setImageResource(R.mipmap.eye_close);
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // After the transformation changes, the caret is put back at the end of the text.
            edtPassword.setSelection(edtPassword.getText().toString().length());
        } else {
            imgVisibilityPS.setImageResource(R.mipmap.eye_open);
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtPassword.setSelection(edtPassword.getText().toString().length());
        }
    }


    @OnClick({R.id.img_visibilityPS, R.id.tv_reSendMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_visibilityPS:
                mPresenter.visitePs(isopen);
                isopen = !isopen;
                break;
            case R.id.tv_reSendMessage:
                // A code is requested only for a number that passed the watcher's 11-character
                // check; otherwise a toast asks for a correct number.
                if (isPhoneOk) {
                    mPresenter.getIdentifyCode();
                } else {
                    Toast.makeText(this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
