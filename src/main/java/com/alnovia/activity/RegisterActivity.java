/*
 * Runs the SMS sign-up screen: the user enters a mobile number, asks for a verification code, then
 * submits the number, the code and a password. The send button calls contentLog, then
 * register_sms, then starts the countdown that k, handler and runnable share. The submit button
 * calls formatverify, then verify_register_sms, which opens LoginActivity on a zero result code.
 * Each request signs its name-value pairs with one timestamp and a fixed key suffix.
 * verify_register_mo and reset_pass post a fixed mobile number to the reset-password address.
 */
package com.alnovia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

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

public class RegisterActivity extends BaseActivity {

    private Button register_submit, send_verification_code;
    private CheckBox register_consent;
    private EditText register_mobile_edittext, register_verify_code,
            register_password_edittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sms);
        SetTitle("注册");
        Returnfinish();
        // initview must run after setContentView, since each findViewById it calls looks up a view
        // in activity_register_sms.
        initview();
    }

    private void initview() {

        register_submit = (Button) findViewById(R.id.register_submit);
        register_consent = (CheckBox) findViewById(R.id.register_consent);
        // Only a change of the box updates the submit button; before the first change, its look
        // comes from the layout.
        register_consent
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checked makes the button blue and clickable; unchecked makes it
                        // unclickable and gives it the newest_text colour.
                        if (isChecked) {
                            register_submit.setClickable(true);
                            register_submit.setBackgroundColor(getResources()
                                    .getColor(R.color.blue));
                        } else {
                            register_submit.setClickable(false);
                            register_submit.setBackgroundColor(getResources()
                                    .getColor(R.color.newest_text));
                        }
                    }
                });

        // View.setOnClickListener also makes the button clickable, so it takes clicks until the
        // consent box is first unchecked.
        register_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // formatverify checks only lengths, so an 11-character number such as 23456789012,
                // which isMobileNO would reject, still reaches verify_register_sms.
                if (formatverify()) {
                    verify_register_sms();
                }
            }
        });

        register_mobile_edittext = (EditText) findViewById(R.id.register_mobile_edittext);
        register_verify_code = (EditText) findViewById(R.id.register_verify_code);
        register_password_edittext = (EditText) findViewById(R.id.register_password_edittext);
        send_verification_code = (Button) findViewById(R.id.send_verification_code);
        send_verification_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 倒计时未进行时才允许重新获取验证码
                if (k <= 1 || k >= 60) {
                    // The guard above passes while k is 60 (idle) or 1 (the second in which the
                    // label shows 2s). contentLog trims the number, but register_sms sends the
                    // untrimmed text.
                    if (contentLog()) {
                        register_sms();
                        // The first tick comes after 100 ms, so the label changes almost at once;
                        // runnable then posts itself every 1000 ms.
                        handler.postDelayed(runnable, 100);
                    }
                }

            }
        });
    }

    /**
     * Returns true only for a trimmed number that is non-empty and matches isMobileNO, with a
     * different toast for each failing case.
     */
    public boolean contentLog() {
        boolean valid = false;
        String num = register_mobile_edittext.getText().toString().trim();// 获取用户输入的手机号码字符串
        if ("".equals(num)) {

            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!isMobileNO(num)) {
            Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT)
                    .show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Accepts exactly eleven digits with a leading 1: 12345678901 passes, while 1234567890 or
     * +8612345678901 fails. The Pattern is compiled again on each call.
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Seconds left in the resend countdown. 60 means idle, and the send button's guard reads it so
     * that a click during a countdown sends nothing.
     */
    private int k = 60;

    /**
     * Created while the activity is built on the main thread, so runnable runs there and may
     * change views.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows k, then decrements it, so the labels run from 60s down to 2s, one second
            // apart. The run that shows 1s brings k to 0, and that same run puts back the idle
            // label.
            send_verification_code.setText(k + "s");
            k--;
            if (k < 1) {
                send_verification_code.setText("获取验证码");
                // Restoring 60 is what lets the send button's guard accept the next click.
                k = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 注册请求短信验证码
     */
    public void register_sms() {
        RequestParams params = new RequestParams();
        // 参数
        String[] parameter = {"operator_id", "timestamp", "sign_method",
                "client_type", "client_sid", "mobile"};
        // Read once, so the timestamp in the signature input and the one passed to ParamsAdd are
        // the same value.
        String time = DateTimeUtil.GetTimeStamp();
        // 参数值
        String[] data = {"1", time, "md5", "1", getMyUUID(),
                register_mobile_edittext.getText().toString()};

        // The signature input is SignUtil's string over the aligned parameter and data arrays,
        // plus a fixed key suffix, URL-encoded. operator_id, timestamp and sign_method appear in
        // this signature input but are not among the body parameters added below.
        PostSendUtil.ParamsAdd(params, time,
                PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)
                        + "YOUR_SIGN_KEY"));
        // Recomputes SignUtil's string, without the key suffix, only for the log.
        LogUtil.LogMyclass("签名", PostSendUtil.SignUtil(parameter, data));
        params.addBodyParameter("mobile", register_mobile_edittext.getText()
                .toString());
        params.addBodyParameter("client_type",
                "1");
        // getMyUUID runs again here and matches the id in data as long as the device values it
        // reads are unchanged.
        params.addBodyParameter("client_sid", getMyUUID());

        PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.REGISTER_SMS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {
                        LogUtil.ShowToast(RegisterActivity.this, "网络异常！");
                        handler.removeCallbacks(runnable);  // no code is coming: the button asks again at once
                        k = 60;
                        send_verification_code.setText("获取验证码");
                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("短信", RPS);
                        Gson gson = new Gson();
                        GsonRegisterSms registersms = gson.fromJson(RPS,
                                GsonRegisterSms.class);
                        // A non-zero result_code shows the server's message and leaves the
                        // countdown running; a zero code shows nothing.
                        if (registersms.getResult_code() != 0) {
                            LogUtil.ShowToast(RegisterActivity.this,
                                    registersms.getResult_msg());
                        }
                    }
                });

    }

    /**
     * 校验注册短信验证码并提交注册
     */
    public void verify_register_sms() {
        // The dialog opened here is closed in each branch of both callbacks, so any new branch
        // must also call CloseDialog.
        LogUtil.ShowProgress(this, "注册中...");
        RequestParams params = new RequestParams();
        // 参数
        String[] parameter = {"operator_id", "timestamp", "sign_method",
                "mobile", "verify_code", "passwd"};
        String time = DateTimeUtil.GetTimeStamp();
        // 参数值
        String[] data = {"1", time, "md5",
                register_mobile_edittext.getText().toString(),
                register_verify_code.getText().toString(),
                register_password_edittext.getText().toString()};
        LogUtil.LogMyclass("注册", register_mobile_edittext.getText().toString());
        // The password is part of the signature input as well as a body parameter.
        PostSendUtil.ParamsAdd(params, time,
                PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)
                        + "YOUR_SIGN_KEY"));
        params.addBodyParameter("mobile", register_mobile_edittext.getText()
                .toString());
        params.addBodyParameter("verify_code", register_verify_code.getText()
                .toString());
        params.addBodyParameter("passwd", register_password_edittext.getText()
                .toString());
        PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.VERIFY_REGISTER_SMS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {
                        LogUtil.CloseDialog();
                        LogUtil.ShowToast(RegisterActivity.this, "网络异常！");
                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("验证", RPS);
                        Gson gson = new Gson();
                        GsonRegister gsonregister = gson.fromJson(RPS,
                                GsonRegister.class);
                        // On success, the dialog closes, LoginActivity starts,
                        // MyApplication.RemoveActivity runs and this activity finishes; the toast
                        // is shown last, with this activity as its context.
                        if (gsonregister.getResult_code() == 0) {
                            LogUtil.CloseDialog();
                            Intent intent = new Intent(RegisterActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            MyApplication.RemoveActivity();
                            finish();
                            LogUtil.ShowToast(RegisterActivity.this, "恭喜您注册成功！");
                        } else {
                            LogUtil.CloseDialog();
                            LogUtil.ShowToast(RegisterActivity.this,
                                    gsonregister.getResult_msg());
                        }
                    }
                });
    }

    /**
     * 以固定手机号请求设置密码接口（不带密码）
     */
    public void verify_register_mo() {
        // Builds the signature input by hand: the names mobile, operator_id, sign_method and
        // timestamp in alphabetical order, each followed by its value, then the key suffix. The
        // verify_code sent in the body is not part of it.
        RequestParams params = new RequestParams();
        // Whole seconds since the epoch, computed here rather than by DateTimeUtil: a clock
        // reading of 12345 ms gives "12".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String sign = "mobile13000000000operator_id1sign_methodmd5timestamp"
                + timestamp + "YOUR_SIGN_KEY";
        PostSendUtil.ParamsAdd(params, timestamp,
                PostSendUtil.URLEncoder(sign));
        params.addBodyParameter("mobile", "13000000000");
        params.addBodyParameter("verify_code", "");
        PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.RESET_PASS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {

                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("设置密码", RPS);
                    }
                });
    }

    /**
     * 以固定手机号请求设置密码接口
     */
    public void reset_pass() {
        // Same request as verify_register_mo, with an empty passwd added to the body. passwd is
        // not in the hand-built signature input.
        RequestParams params = new RequestParams();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String sign = "mobile13000000000operator_id1sign_methodmd5timestamp"
                + timestamp + "YOUR_SIGN_KEY";
        PostSendUtil.ParamsAdd(params, timestamp,
                PostSendUtil.URLEncoder(sign));
        params.addBodyParameter("mobile", "13000000000");
        params.addBodyParameter("verify_code", "");
        params.addBodyParameter("passwd", "");
        PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.RESET_PASS,
                new PostSendUtil.MyHttpResponse() {
                    @Override
                    public void responseError(String error) {

                    }

                    @Override
                    public void responseOk(String RPS) {
                        LogUtil.LogMyclass("设置密码", RPS);
                    }
                });
    }

    /**
     * Builds a repeatable id from three device values: the Android ID's hash fills the high 64
     * bits, and the device-id and SIM-serial hashes fill the low 64 bits, with the device hash in
     * the upper half. For hashes 2 and 3, the low half is 0x0000000200000003. Each call reads the
     * values again.
     */
    private String getMyUUID() {
        final TelephonyManager tm = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Prefixing "" turns a null return into the text "null", so hashCode is never called on
        // null.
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

    /**
     * Stops at the first failing check, each with its own toast: mobile exactly 11 characters,
     * code exactly 6, password at least 6. Nothing is trimmed, so " 12345" counts as a
     * six-character code.
     */
    public boolean formatverify() {
        boolean flag = true;
        if (register_mobile_edittext.getText().toString().length() != 11) {

            flag = false;
            LogUtil.ShowToast(RegisterActivity.this, "请输入正确的手机号码！");
            return flag;
        }
        if (register_verify_code.getText().toString().length() != 6) {
            flag = false;
            LogUtil.ShowToast(RegisterActivity.this, "请输入正确的验证码！");
            return flag;
        }
        if (register_password_edittext.getText().toString().length() < 6) {
            flag = false;
            LogUtil.ShowToast(RegisterActivity.this, "密码不能小于6位！");
            return flag;
        }
        return flag;

    }
}
