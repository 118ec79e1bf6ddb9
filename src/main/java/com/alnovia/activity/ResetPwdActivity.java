/*
 * Runs the password-reset screen: the user asks for an SMS code for a mobile number, then submits
 * the code with a new password typed twice. The send button checks the number with isMobileNO,
 * calls register_sms and starts the countdown that k, handler and runnable share. The submit
 * button calls submit, then verify_register_sms. Both requests sign their name-value pairs with
 * one timestamp and a fixed key suffix. A zero result code from the reset call leads to
 * LoginActivity.
 */
package com.alnovia.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonRegister;
import com.alnovia.entity.GsonRegisterSms;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity extends BaseActivity {
    EditText reset_mobile_edittext, reset_verify_code,
            reset_password_edittext, reset_password_edittext1;
    Button reset_password_submit, reset_send_verification_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        SetTitle("重置密码");
        Returnfinish();
        initview();
    }

    /**
     * Must run after setContentView, since every view it looks up lives in
     * activity_reset_password.
     */
    public void initview() {
        reset_mobile_edittext = (EditText) findViewById(R.id.reset_mobile_edittext);
        reset_verify_code = (EditText) findViewById(R.id.reset_verify_code);
        reset_send_verification_code = (Button) findViewById(R.id.reset_send_verification_code);
        reset_password_edittext = (EditText) findViewById(R.id.reset_password_edittext);
        reset_password_edittext1 = (EditText) findViewById(R.id.reset_password_edittext1);
        reset_password_submit = (Button) findViewById(R.id.reset_password_submit);

        reset_send_verification_code = (Button) findViewById(R.id.reset_send_verification_code);
        reset_send_verification_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is matched without trimming, so a trailing space gives the error
                // toast.
                if (isMobileNO(reset_mobile_edittext.getText().toString())) {

                    // Passes while k is 60 (idle) or 1 (the second in which the label shows 2s). A
                    // click at any other point in a countdown does nothing and shows nothing.
                    if (k <= 1 || k >= 60) {
                        register_sms();
                        handler.postDelayed(runnable, 100);
                    }
                } else {
                    LogUtil.ShowToast(ResetPwdActivity.this, "请输入正确的手机号码！");
                    return;
                }
            }
        });

        reset_password_submit.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (submit()) {
                    verify_register_sms();
                }
            }
        });

    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean submit() {
        boolean valid = false;
        if (!isMobileNO(reset_mobile_edittext.getText().toString())) {
            LogUtil.ShowToast(ResetPwdActivity.this, "请输入正确的手机号码！");
            return valid;
        }
        if ("".equals(reset_verify_code.getText().toString())
                || reset_verify_code.getText().toString() == null
                || reset_verify_code.getText().toString().trim().isEmpty()) {
            LogUtil.ShowToast(ResetPwdActivity.this, "请输入正确的验证码！");
            return valid;
        }
        if ("".equals(reset_password_edittext.getText().toString())
                || reset_password_edittext.getText().toString() == null
                || reset_password_edittext.getText().toString().trim().isEmpty()
                || reset_password_edittext.getText().toString().length() < 6) {
            LogUtil.ShowToast(ResetPwdActivity.this, "请输入正确的密码！");
            return valid;
        }
        // equals compares untrimmed strings, so "abcdef" and "abcdef " count as different.
        if (!reset_password_edittext.getText().toString()
                .equals(reset_password_edittext1.getText().toString())) {
            LogUtil.ShowToast(ResetPwdActivity.this, "两次密码不一致！");
            return valid;
        }
        return true;
    }

    // 验证手机号码是否合法
    public boolean isMobileNO(String mobiles) {
        // The same rule as RegisterActivity's check: a 1 followed by exactly ten digits. The
        // Pattern is compiled on each call.
        Pattern p = Pattern
                .compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    // 计时器
    private int k = 60;
    /**
     * Created during construction on the main thread, so runnable runs there and may change the
     * button label.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows k, then decrements it, so the labels run from 60s down to 2s. The run that
            // shows 1s restores the idle label and sets k to 60, which re-enables the send
            // button's guard.
            reset_send_verification_code.setText(k + "s");
            k--;
            if (k < 1) {
                reset_send_verification_code.setText("获取验证码");
                k = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    // 请求短信验证码
    public void register_sms() {
        RequestParams params = new RequestParams();
        // 参数
        String[] parameter = { "operator_id", "timestamp", "sign_method",
                "client_type", "client_sid", "mobile" };
        // Read once, so the signed timestamp and the one given to ParamsAdd agree.
        String time = DateTimeUtil.GetTimeStamp();
        // 参数值
        String[] data = { "1", time, "md5", "1", getMyUUID(),
                reset_mobile_edittext.getText().toString() };

        // The signature input is SignUtil's string over the aligned arrays, plus a fixed key
        // suffix, URL-encoded. operator_id, timestamp and sign_method appear in it but are not
        // among the body parameters added below.
        PostSendUtil.ParamsAdd(params, time,
                PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)
                        + "YOUR_SIGN_KEY"));
        LogUtil.LogMyclass("签名", PostSendUtil.SignUtil(parameter, data));

        params.addBodyParameter("mobile", reset_mobile_edittext.getText()
                .toString());
        params.addBodyParameter("client_type",
                "1");
        // getMyUUID is evaluated again and matches the id in data while the device values are
        // unchanged.
        params.addBodyParameter("client_sid", getMyUUID());
        PostSendUtil.PostSend(params,
                PostUriUtil.POSTHEAD + PostUriUtil.RESET_PASS_SMS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {
                        LogUtil.ShowToast(ResetPwdActivity.this, "网络异常！");
                        handler.removeCallbacks(runnable);  // no code is coming: the button asks again at once
                        k = 60;
                        reset_send_verification_code.setText("获取验证码");
                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("短信", RPS);
                        Gson gson = new Gson();
                        GsonRegisterSms registersms = gson.fromJson(RPS,
                                GsonRegisterSms.class);
                        // A non-zero result_code shows the server's message, and the countdown
                        // keeps running.
                        if (registersms.getResult_code() != 0) {
                            LogUtil.ShowToast(ResetPwdActivity.this,
                                    registersms.getResult_msg());
                        }
                    }
                });

    }

    // 重置密码
    public void verify_register_sms() {
        // Each branch of both callbacks closes this dialog, so any new branch must do the same.
        LogUtil.ShowProgress(this, "验证中...");
        RequestParams params = new RequestParams();
        // 参数
        String[] parameter = { "operator_id", "timestamp", "sign_method",
                "mobile", "verify_code", "passwd" };
        String time = DateTimeUtil.GetTimeStamp();
        // 参数值
        String[] data = { "1", time, "md5",
                reset_mobile_edittext.getText().toString(),
                reset_verify_code.getText().toString(),
                reset_password_edittext.getText().toString() };
        LogUtil.LogMyclass("重置密码", reset_mobile_edittext.getText().toString());
        // The new password is signed as well as sent in the body.
        PostSendUtil.ParamsAdd(params, time,
                PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)
                        + "YOUR_SIGN_KEY"));
        params.addBodyParameter("mobile", reset_mobile_edittext.getText()
                .toString());
        params.addBodyParameter("verify_code", reset_verify_code.getText()
                .toString());
        params.addBodyParameter("passwd", reset_password_edittext.getText()
                .toString());
        PostSendUtil.PostSend(params,
                PostUriUtil.POSTHEAD + PostUriUtil.VERIFY_RESET_PASS_SMS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {
                        LogUtil.CloseDialog();
                        LogUtil.ShowToast(ResetPwdActivity.this, "网络异常！");
                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("验证", RPS);
                        Gson gson = new Gson();
                        GsonRegister gsonregister = gson.fromJson(RPS,
                                GsonRegister.class);
                        // On success, the dialog closes, LoginActivity starts,
                        // MyApplication.RemoveActivity runs and this activity finishes before the
                        // toast.
                        if (gsonregister.getResult_code() == 0) {
                            LogUtil.CloseDialog();
                            Intent intent = new Intent(ResetPwdActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            MyApplication.RemoveActivity();
                            finish();
                            LogUtil.ShowToast(ResetPwdActivity.this, "验证成功！");
                        } else {
                            LogUtil.CloseDialog();
                            LogUtil.ShowToast(ResetPwdActivity.this,
                                    gsonregister.getResult_msg());
                        }
                    }
                });
    }

    // 获取UUID
    private String getMyUUID() {
        // Same derivation as RegisterActivity's id: the Android ID's hash forms the high 64 bits,
        // and the device-id and SIM-serial hashes form the low 64 bits.
        final TelephonyManager tm = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Prefixing "" turns a null return into "null" before hashing.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = ""
                + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = deviceUuid.toString();
        Log.d("debug", "uuid=" + uniqueId);
        return uniqueId;
    }
}
