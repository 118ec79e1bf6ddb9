/*
 * Phone-and-password login screen. Two text watchers keep isPhoneOk and isPasswordOk current and
 * switch the login button between enabled (blue) and disabled (brown) as the user types. A tap on
 * btn_login goes to TraditionalLoginPresenter.Login, and a tap on img_eye asks the presenter to
 * toggle password visibility. The presenter is built with this activity as its ILoginView. The
 * view methods below give it the typed values, the loading dialog, the button state, the password
 * display and the move to MainActivity.
 */
package com.alnovia.application.activity;

import android.app.ActivityManager;
import android.content.Intent;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.MainActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.application.callback.MyTextWatcher;
import com.alnovia.application.mvp.presenter.TraditionalLoginPresenter;
import com.alnovia.application.mvp.view.ILoginView;

/*传统登录*/
public class TraditionalLoginActivity extends BaseActivity implements ILoginView {


    @InjectView(R.id.edt_phoneNumber)
    EditText edt_phoneNumber;  //手机号
    @InjectView(R.id.edt_password)
    EditText edt_password;     //密码
    @InjectView(R.id.img_eye)
    ImageView img_eye;         //眼睛图标
    private boolean isopen;    //眼睛闭合检测
    @InjectView(R.id.btn_login)
    Button btn_login;         //登录按钮
    @InjectView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;  //忘记密码
    private boolean loginEnable; //检测登录是否可用
    private boolean isPhoneOk;   //检测手机号是否有效
    private boolean isPasswordOk;//检测密码是否有效
    private TraditionalLoginPresenter mPresenter;
    private XProgressDialog dialog;

    @OnClick({R.id.btn_login, R.id.img_eye})
    void clickLogin(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                mPresenter.Login();
                break;
            case R.id.img_eye:
                // The presenter gets the state before the flip. isopen starts false, so the first
                // tap passes false and leaves isopen true, and the second tap passes true.
                mPresenter.visitePs(isopen);
                isopen = !isopen;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traditional_login);
        ButterKnife.inject(this);
        mPresenter = new TraditionalLoginPresenter(this, this);
        edt_phoneNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A number counts as valid only with exactly 11 characters and a leading "1", e.g.
                // "13800000000"; a 10-character entry fails and disables the button at once.
                // Enabling also needs the password flag to be set already.
                if (s.length() == 11 && s.toString().startsWith("1")) {
                    isPhoneOk = true;
                    if (isPasswordOk && isPhoneOk) {
                        enableLogin();
                    }
                } else {
                    isPhoneOk = false;
                    unableLogin();
                }

            }
        });
        edt_password.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters make the password valid. The button is enabled here only
                // if the phone flag is also set, so typing the password first still enables it
                // later through the phone watcher.
                if (s.length() >= 6) {
                    isPasswordOk = true;
                    if (isPhoneOk && isPasswordOk) {
                        enableLogin();
                    }
                } else {
                    isPasswordOk = false;
                    unableLogin();
                }
            }
        });
        ActivityManager am =(ActivityManager)getSystemService(this .
                ACTIVITY_SERVICE);

        // Both values are per-app heap limits in megabytes, logged at error level under the tags
        // "memory" and "largeMemory".
        int memory = am.getMemoryClass();
        int largeMemory = am.getLargeMemoryClass();
        Log.e("memory",memory+"");
        Log.e("largeMemory",largeMemory+"");

        // Dividing by 1048576 (1024 × 1024) turns the byte counts into megabytes; for example,
        // 268435456 bytes gives 256.0.
        Float totalMemory = (float)Runtime.getRuntime().totalMemory() * 1.0f / 1048576;
        Float freeMemory = (float)Runtime.getRuntime().freeMemory() * 1.0f / 1048576;
        Float MaxMemory = (float)Runtime.getRuntime().maxMemory() * 1.0f / 1048576;
    }

    @Override
    public String getPhoneNumber() {
        return edt_phoneNumber.getText().toString();
    }

    @Override
    public String getPassword() {
        return edt_password.getText().toString();
    }

    @Override
    public void showLoading() {
        // A new dialog is made on each call and replaces the field. hideLoading therefore
        // dismisses only the latest dialog and needs a showLoading before it.
        dialog = new XProgressDialog(this, "正在登录", 1);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void toSucessPage() {
        Intent suceessIntent = new Intent(this, MainActivity.class);
        MyApplication.startLoginActivity(this, suceessIntent);
    }


    @Override
    public void enableLogin() {
        btn_login.setBackgroundResource(R.drawable.shape_blue);
        loginEnable = true;
        btn_login.setClickable(true);
    }

    @Override
    public void unableLogin() {
        btn_login.setBackgroundResource(R.drawable.shape_brown);
        loginEnable = false;
        // While the button is not clickable, taps on it do not reach clickLogin.
        btn_login.setClickable(false);
    }

    @Override
    public void viewOpenPS(boolean isopen) {
        // true shows the password as plain text with the closed-eye icon; false masks it again
        // with the open-eye icon. Both branches then put the cursor after the last character, e.g.
        // selection 8 for an 8-character password.
        if (isopen) {
            img_eye.setImageResource(R.mipmap.eye_close);
            edt_password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            int len = edt_password.getText().toString().length();
            edt_password.setSelection(len);
        } else {
            img_eye.setImageResource(R.mipmap.eye_open);
            edt_password.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            int len = edt_password.getText().toString().length();
            edt_password.setSelection(len);
        }
    }
}
