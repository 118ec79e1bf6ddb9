/*
 * Implements the app's model layer: most public methods build a signed parameter map, send one
 * asynchronous Retrofit request, and turn the reply into a success or failed call on the caller's
 * listener. Two server APIs are used. The older one takes snake_case parameters, puts its
 * signature into the map as "sign" and reports success as an int result_code of 0. The newer one
 * takes camelCase parameters, writes its signature into the shared sign field and reports success
 * as the string code "01". The class is also a map location source that shares one AMap location
 * client between map tracking and one-off position requests.
 */
package com.alnovia.application.mvp.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.alnovia.application.R;
import com.alnovia.application.MyApplication;
import com.alnovia.application.mvp.model.bean.AdBean;
import com.alnovia.application.mvp.model.bean.AvatarBean;
import com.alnovia.application.mvp.model.bean.BrewBean;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.alnovia.application.mvp.model.bean.CancelOrderBean;
import com.alnovia.application.mvp.model.bean.ChangeCouponBean;
import com.alnovia.application.mvp.model.bean.ChangeProBean;
import com.alnovia.application.mvp.model.bean.ChangeProList;
import com.alnovia.application.mvp.model.bean.CheckSignBean;
import com.alnovia.application.mvp.model.bean.ClearSCBean;
import com.alnovia.application.mvp.model.bean.CodeDetailBean;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.model.bean.FeedbackTypeBean;
import com.alnovia.application.mvp.model.bean.GetSCInfo;
import com.alnovia.application.mvp.model.bean.HelpInfoBean;
import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.mvp.model.bean.InviteBean;
import com.alnovia.application.mvp.model.bean.LoginBean;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.model.bean.MachineListResultBean;
import com.alnovia.application.mvp.model.bean.MachineProduction;
import com.alnovia.application.mvp.model.bean.MachineStateBean;
import com.alnovia.application.mvp.model.bean.MessageResult;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.OrderListBean;
import com.alnovia.application.mvp.model.bean.PayOrderBean;
import com.alnovia.application.mvp.model.bean.ProductionListBean;
import com.alnovia.application.mvp.model.bean.PushListBean;
import com.alnovia.application.mvp.model.bean.RegisterBean;
import com.alnovia.application.mvp.model.bean.SetMessageReadedBean;
import com.alnovia.application.mvp.model.bean.ShareBean;
import com.alnovia.application.mvp.model.bean.SignBean;
import com.alnovia.application.mvp.model.bean.SignLogBean;
import com.alnovia.application.mvp.model.bean.SubFeedbackInfoBean;
import com.alnovia.application.mvp.model.bean.SubWithCoupeBean;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.model.bean.UserPointBean;
import com.alnovia.application.mvp.model.bean.WxPayResult;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.INetBiz;
import com.alnovia.application.utils.IPostBiz;
import com.alnovia.application.utils.MapUtils;
import com.alnovia.application.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Biz implements IBiz, LocationSource, AMapLocationListener {

    /**
     * One OkHttpClient with 30-second connect, read and write timeouts, built once when the class
     * loads. Only getIdentityCodeForLogin hands it to Retrofit. Every other method builds its
     * Retrofit without .client(...), so those requests use Retrofit's own default client settings
     * instead.
     */
    private static final OkHttpClient client;

    static {
        // A static initializer runs once per class load, so this log line appears the first time
        // Biz is touched, before any instance exists.
        Log.e("Biz", "IBiz");
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    //高德地图相关
    private AMapLocationClient mClient;
    /**
     * Option object created together with mClient and applied to it once. The settings are
     * single-shot, latest-fix and high-accuracy, so every startLocation on this client yields one
     * fix and then stops by itself.
     */
    private AMapLocationClientOption mOption;
    /**
     * Listener handed in by the map through activate and cleared by deactivate. onLocationChanged
     * forwards fixes only while this is non-null, so fixes that arrive after deactivate are not
     * passed on.
     */
    private OnLocationChangedListener mListener;

    //存储处理后的sign值
    private String sign = null;

    /**
     * 软件更新 - 检查版本更新信息
     *
     * @param context
     * @param listener 软件更新相关接口回调
     */
    @Override
    public void updateVersion(Context context, GeneralListener listener) {
        //向params里put键值对
        HashMap<String, String> params = new HashMap<>();
        // Version check on the older API. It signs six fields with MapUtils.getSalt2, the only
        // place that variant is used. It then sends the same values as separate arguments to
        // getVersionInfo. A result_code of 0 passes the whole InitBean to success; any other code
        // passes the server's result_msg to failed.
        params.put("operator_id", "1");
        // Seconds since the epoch as a string, through integer division of milliseconds. For
        // example, 1234567890123 ms becomes "1234567890". The server sees a whole-second value and
        // the fraction is dropped.
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        // client_type is always "1" here. It is part of the signed map, so it must equal the value
        // the call sends, and it does because the call reads it back from params.
        params.put("client_type", "1");
        // getMyUUID returns an empty string when READ_PHONE_STATE is not granted. It also starts a
        // permission request, so the first call on a fresh install can sign and send an empty
        // client_sid.
        params.put("client_sid", getMyUUID(context));
        //盐渍后得到的数据
        try {
            // The signature covers exactly the entries put into params before this line. A field
            // added to params after it is not covered, so any new request field must be put above
            // this call.
            String salt = MapUtils.getSalt2(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            // If signing throws, params never gets a "sign" key. HashMap.get then returns null for
            // that argument, and the request goes out with a null sign.
            e.printStackTrace();
        }

        //设置url
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //设置接口
        INetBiz iNetBiz = retrofit.create(INetBiz.class);
        //设置call
        Call<InitBean> call = iNetBiz.getVersionInfo(
                params.get("operator_id"),
                params.get("timestamp"),
                params.get("sign_method"),
                params.get("sign"),
                params.get("client_type"),
                params.get("client_sid"));
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks below can touch the listener and show Toasts
        // directly.
        call.enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                // An HTTP error or unparseable body leaves body() null. noBody forwards that case
                // to this callback's own onFailure and returns true, so the code below never
                // dereferences a null bean.
                if (noBody(this, call, response)) {
                    return;
                }
                InitBean bean = response.body();
                // The older API marks success with result_code 0. Any non-zero value is treated as
                // a server-side refusal and its result_msg is shown to the caller unchanged.
                int code = bean.getResult_code();
                String msg = bean.getResult_msg();
                if (code == 0) {
                    //有更新信息
                    listener.success(bean);
                } else {
                    listener.failed(msg);
                }
            }

            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                // Covers transport failures and, through noBody, HTTP errors. Both surface as the
                // same networkError string resource, so the caller cannot tell a timeout from a
                // non-2xx status.
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 注册 - 根据手机号码获取短信验证码
     *
     * @param context
     * @param phoneNumber 手机号码
     * @param listener    获取验证码回调
     */
    @Override
    public void getIdentityCode(Context context, String phoneNumber, IdentityCodeListener listener) {
        //将参数存入params
        HashMap<String, String> params = new HashMap<>();
        // SMS code request for registration on the older API. The map is built and signed before
        // the number is checked. When the number is rejected, the signature is computed and then
        // discarded, and no request is sent.
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("mobile", phoneNumber);
        params.put("client_type", "1");
        params.put("client_sid", getMyUUID(context));
        //盐渍后得到的数据
        try {
            // Uses getSalt over six entries, including client_sid. A change to any of these values
            // after this line would make the sent value differ from the signed one.
            String salt = MapUtils.getSalt(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //retrofit 传送数据
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // A fresh Retrofit and proxy are built on every call. Nothing is cached between calls, so
        // each request pays the setup cost but shares no state with earlier ones.
        INetBiz iNetBiz = retrofit.create(INetBiz.class);

        // The number is accepted only when it has exactly 11 characters and starts with "1". Only
        // the prefix and length are checked, so "1abcdefghij" also passes. phoneNumber must be
        // non-null because startsWith is called on it directly.
        if (phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
            //电话号码格式正确
            //开始发送
            listener.sendMessageSuccess("正在发送验证信息");
            // sendMessageSuccess above only reports that sending has started. The real outcome
            // comes later through getIdentityCodeSuccess, a Toast or getIdentityCodeFailed. A
            // caller therefore sees the "sending" notice even when the request later fails.
            Call<LoginBean.IdentifyCodeBean> getIdenty = iNetBiz.getIdentityCode(
                    params.get("operator_id"),
                    params.get("timestamp"),
                    params.get("sign_method"),
                    params.get("sign"),
                    params.get("mobile"),
                    params.get("client_type"),
                    params.get("client_sid")
            );
            // The callback types are LoginBean.IdentifyCodeBean, a nested type of LoginBean. Gson
            // must map the reply onto that nested class for body() to be non-null.
            getIdenty.enqueue(new Callback<LoginBean.IdentifyCodeBean>() {
                @Override
                public void onResponse(Call<LoginBean.IdentifyCodeBean> call,
                                       Response<LoginBean.IdentifyCodeBean> response) {
                    // A non-2xx reply is turned into an IOException and routed to onFailure below,
                    // so the caller gets getIdentityCodeFailed with the generic send-failed text.
                    if (noBody(this, call, response)) {
                        return;
                    }
                    // Logs the whole bean through its toString before the result code is checked,
                    // so failed replies are logged as well.
                    Log.e("getIdentifyCodeSuccess", response.body().toString());
                    // result_code 0 means the code was sent. The listener then receives the whole
                    // IdentifyCodeBean, not just a message.
                    if (response.body().getResult_code() == 0) {
                        listener.getIdentityCodeSuccess(response.body());
                    } else {
                        // A non-zero result only shows the server's message as a short Toast. The
                        // listener gets no call in this branch, so nothing on the listener side
                        // learns that the request was refused.
                        Toast.makeText(context, response.body().getResult_msg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginBean.IdentifyCodeBean> call, Throwable t) {
                    // t.getMessage() is logged under a fixed tag. For failures routed through
                    // noBody the message reads like "HTTP 500".
                    Log.e("getIdentifyCodeError", t.getMessage());
                    listener.getIdentityCodeFailed("验证消息发送失败");
                }
            });
        } else {
            // A rejected number never reaches the network. The listener gets a fixed prompt
            // through getIdentityCodeFailed.
            listener.getIdentityCodeFailed("请输入正确手机号");
        }
    }

    /**
     * 注册 - 注册成功
     *
     * @param context
     * @param phoneNumber  手机号码
     * @param identityCode 验证码
     * @param passWord     密码
     * @param listener     注册接口回调
     */
    @Override
    public void register(Context context, String phoneNumber, String identityCode, String passWord, IregisterListener listener) {
        //将参数存入params
        HashMap<String, String> params = new HashMap<>();
        // Registration on the older API. Unlike the other older-API calls, the signed map has no
        // client_type or client_sid. It holds operator, timestamp, method, mobile, verify code and
        // password, and the Register call sends exactly those seven values.
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("mobile", phoneNumber);
        // The verification code and password are both part of the signed map. Any trimming or
        // normalisation has to happen before these puts, or the sent values would differ from the
        // signed ones.
        params.put("verify_code", identityCode);
        params.put("passwd", passWord);
        //盐渍后得到的数据
        try {
            String salt = MapUtils.getSalt(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Checks run in a fixed order: phone format, then a non-null and non-empty verify code,
        // then a non-null password of at least 6 characters. Each local rejection goes through
        // subRegisterSuccess with a prompt, not registerFailed. For example, a 5-character
        // password stops at the second branch and no request is sent.
        if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            //手机号码正确
            if (identityCode == null || "".equals(identityCode)) {
                //验证码为空
                listener.subRegisterSuccess("请输入验证码");
            } else if (passWord == null || passWord.length() < 6) {
                //密码少于6位
                listener.subRegisterSuccess("密码至少输入六位");
            } else {
                //提交成功
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl("http://api.vendor-one.example/")
                        .build();
                // The Retrofit is built only on the branch that actually sends, unlike
                // getIdentityCode, which builds it before validating.
                INetBiz biz = retrofit.create(INetBiz.class);

                // Argument order must match INetBiz.Register's parameter order. Each value is read
                // back from params, so it is the same string that was signed above.
                Call<RegisterBean> registerCall = biz.Register(
                        params.get("operator_id"),
                        params.get("timestamp"),
                        params.get("sign_method"),
                        params.get("sign"),
                        params.get("mobile"),
                        params.get("verify_code"),
                        params.get("passwd")
                );
                // Success and server refusals both come back through onResponse. Only transport
                // errors and HTTP errors, the latter via noBody, reach onFailure.
                registerCall.enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        // A null body is sent on to onFailure, so the user sees the generic
                        // registration-failed text instead of a crash.
                        if (noBody(this, call, response)) {
                            return;
                        }
                        RegisterBean mRegisterBean = response.body();
                        // result_code 0 calls registerSuccess first and then stores the phone
                        // number in SPUtils. Code inside registerSuccess that reads the stored
                        // mobile still sees the previous value.
                        if (mRegisterBean.getResult_code() == 0) {
                            //注册成功
                            listener.registerSuccess(mRegisterBean);
                            //设置手机号
                            new SPUtils(context).setMobile(phoneNumber);
                        } else {
                            // Server refusals show mo_msg when present. When mo_msg is null, a
                            // fixed "try again later" text is used instead.
                            listener.registerFailed(mRegisterBean.getMo_msg() == null ? "注册失败，请稍后再试" : mRegisterBean.getMo_msg());
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        // Transport and HTTP failures share one fixed text, independent of the
                        // Throwable.
                        listener.registerFailed("注册失败，请稍后再试");
                    }
                });
            }
        } else {
            //手机号码不正确
            listener.subRegisterSuccess("请输入正确手机号码");
        }
    }

    /**
     * @param context
     * @param phoneNumber 手机号码
     * @param password    密码
     * @param listener    登录接口回调
     */
    @Override
    public void traditionalLogin(Context context, String phoneNumber, String password, GeneralListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // Password login on the older API. The password is signed and sent as the passwd field
        // together with the device's client_type and client_sid. A successful login stores the
        // phone number.
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("mobile", phoneNumber);
        params.put("passwd", password);
        params.put("client_type", "1");
        params.put("client_sid", getMyUUID(context));
        //盐渍后得到的数据
        try {
            // All eight entries above are in the map at this point, so all of them are covered by
            // the signature.
            String salt = MapUtils.getSalt(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Same 11-character, leading-"1" rule as registration. password must be non-null because
        // length() is called on it without a null check. A password under 6 characters is rejected
        // locally through failed, without any request.
        if (phoneNumber.length() == 11 && phoneNumber.startsWith("1")) {
            //号码输入正确
            if (password.length() < 6) {
                //密码少于6位
                listener.failed("请输入正确的密码");
            } else {
                //发送登录请求
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl("http://api.vendor-one.example/")
                        .build();
                // A new Retrofit is built for each login attempt. No session or cookie state
                // carries over from earlier calls.
                INetBiz biz = retrofit.create(INetBiz.class);

                // The argument order follows INetBiz.TraditionalLogin. Every value comes from
                // params, so the request matches the signed map entry for entry.
                Call<LoginBean> traditionalLogin = biz.TraditionalLogin(
                        params.get("operator_id"),
                        params.get("timestamp"),
                        params.get("sign_method"),
                        params.get("sign"),
                        params.get("mobile"),
                        params.get("passwd"),
                        params.get("client_type"),
                        params.get("client_sid"));

                // On Android, Retrofit runs this callback on the main thread.
                traditionalLogin.enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        if (noBody(this, call, response)) {
                            return;
                        }
                        // result_code 0 passes the whole LoginBean to success before SPUtils
                        // records the mobile number. A failed login never overwrites the stored
                        // number.
                        if (response.body().getResult_code() == 0) {
                            //登录成功
                            listener.success(response.body());
                            //记录手机号码
                            new SPUtils(context).setMobile(phoneNumber);
                        } else {
                            //登录失败
                            listener.failed(response.body().getResult_msg());
                        }
                    }

                    // Uses a fixed network-error text rather than the networkError string resource
                    // used by most other methods.
                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        //登录失败
                        listener.failed("网络错误，请稍后再试");
                    }
                });
            }
        } else {
            //号码输入错误
            listener.failed("请输入正确的手机号");
        }
    }

    /**
     * 快捷登录前的一步检测 - 手机号码格式的验证 - 跳转到第二个活动或者显示错误信息
     *
     * @param phoneNumber 手机号码
     * @param listener    快捷登录接口回调
     */
    @Override
    public void phoneNumberIdentity(String phoneNumber, GeneralListener listener) {
        // Validation only, with no network call. A valid number is handed back unchanged as the
        // success payload so the caller can pass it to the next step. The empty-string test comes
        // before startsWith, but a null phoneNumber still fails on startsWith.
        if (!"".equals(phoneNumber) && phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
            listener.success(phoneNumber);
        } else {
            listener.failed("请输入正确的手机号码");
        }
    }

    /**
     * 快捷登录 - 组装参数
     *
     * @param context
     * @param phoneNumber
     * @param listener
     */
    @Override
    public void getQuickLoginIndentityCode(Context context, String phoneNumber, IdentityCodeListener listener) {
        HashMap<String, String> params=new HashMap<>();
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("mobile", phoneNumber);
        params.put("client_type", "1");
        params.put("client_sid", getMyUUID(context));
    }

    /***
     * 获取附近饮品机列表
     * @param context
     * @param listener
     * @param
     */
    @Override
    public void getNearbyMachineList(Context context, AMapLocation myLocation, String orderId, final GeneralListener listener) {
        //将参数存入params
        HashMap<String, String> params = new HashMap<>();
        // Machine list on the older API. The user id and token are read from SPUtils rather than
        // taken as arguments, so they reflect whatever the last login stored. myLocation must be
        // non-null because its coordinates are read directly.
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("user_id", new SPUtils(context).getUserId());
        params.put("user_token", new SPUtils(context).getToken());
        // The coordinates become strings through concatenation. For example, latitude 31.25
        // becomes "31.25", and that exact text is both signed and sent.
        params.put("latitude", myLocation.getLatitude() + "");
        params.put("longitude", myLocation.getLongitude() + "");
        // The page size is fixed at 20 and the page number at 1, so this method only ever fetches
        // the first 20 machines.
        params.put("page_size", "20");
        params.put("page_number", "1");

        //盐渍后得到的数据
        try {
            String salt = MapUtils.getSalt(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On a signing error, a log line is written in addition to the stack trace, and the
            // request still goes out without a "sign" value.
            Log.e("machinelist salt", "salt error");
        }

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.vendor-one.example/")
                .build();
        INetBiz biz = retrofit.create(INetBiz.class);
        // The page fields were stored as strings for signing and are parsed back to int here. The
        // literals "20" and "1" always parse, so parseInt cannot throw on this path.
        Call<MachineListResultBean> machineListResultBean = biz.CheckMachineList(
                params.get("operator_id"),
                params.get("timestamp"),
                params.get("sign_method"),
                params.get("sign"),
                params.get("user_id"),
                params.get("user_token"),
                params.get("latitude"),
                params.get("longitude"),
                Integer.parseInt(params.get("page_size")),
                Integer.parseInt(params.get("page_number")));
        machineListResultBean.enqueue(new Callback<MachineListResultBean>() {
            @Override
            public void onResponse(Call<MachineListResultBean> call,
                                   Response<MachineListResultBean> response) {
                // HTTP errors end up in the onFailure below. That path only shows a Toast and
                // logs, without calling the listener.
                if (noBody(this, call, response)) {
                    return;
                }
                // result_code 0 hands the whole MachineListResultBean to success. Any other code
                // passes result_msg to failed.
                if (response.body().getResult_code() == 0) {
                    //执行成功
                    listener.success(response.body());
                } else {
                    //执行失败
                    listener.failed(response.body().getResult_msg());
                }
            }

            @Override
            public void onFailure(Call<MachineListResultBean> call, Throwable t) {
                // On network failure the user sees a Toast and the event is logged, but
                // listener.failed is not called. A caller waiting on failed gets no signal from
                // this path.
                Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e("netError", "网络错误，请稍后再试");
            }
        });
    }

    /**
     * go快捷登录Activity
     */
    @Override
    public void goQuckLogin2Activity(Context context, String phoneNumber, GeneralListener listener) {
        // Same phone rule as phoneNumberIdentity. On success the number is passed through
        // unchanged; on failure the listener receives an empty message, so the caller has no text
        // to show.
        if (!"".equals(phoneNumber) && phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
            //go到下一个Activity
            listener.success(phoneNumber);
        } else {
            listener.failed("");
        }
    }

    /**
     * 获取用户登录验证码
     *
     * @param context
     * @param phoneNumber
     * @param listener
     */
    @Override
    public void getIdentityCodeForLogin(Context context, String phoneNumber, final IdentityCodeListener listener) {
        // SMS code for the newer login flow, on the second base URL. It is the only request built
        // with the shared 30-second OkHttpClient. Only the phone number is sent, with no timestamp
        // or signature.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://org.vendor-one.example/")
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        // Get_SMS takes the raw phone number. This method does no format check of its own, so
        // validation must happen before it is called.
        Call<MessageResult> getMsg = iPostBiz.Get_SMS(phoneNumber);

        getMsg.enqueue(new Callback<MessageResult>() {
            @Override
            public void onResponse(Call<MessageResult> call, Response<MessageResult> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                Log.e("message", response.body().toString());
                // The string code "01" means the SMS was sent and goes to sendMessageSuccess with
                // the server's msg. Every other code goes to getIdentityCodeFailed, also carrying
                // the server's msg.
                switch (response.body().getCode()) {
                    case "01":
                        listener.sendMessageSuccess(response.body().getMsg());
                        break;
                    default:
                        listener.getIdentityCodeFailed(response.body().getMsg());
                        break;
                }

                // Runs after the listener call for either branch. The log line shows the message
                // and code side by side, for example a message followed directly by "01".
                Log.e("Login", "onResponse: " + response.body().getMsg() + response.body().getCode());
            }

            @Override
            public void onFailure(Call<MessageResult> call, Throwable t) {
                // Reached on timeouts beyond the 30-second limits, on other transport errors, and
                // through noBody on HTTP errors. All of them map to one fixed timeout text.
                listener.getIdentityCodeFailed("获取验证码超时");
            }
        });

    }

    /**
     * 用户登录或快捷登录
     *
     * @param listener
     */
    @Override
    public void LoginNew(Context context, String phoneNumber, String type, String verifyCode, String userPS, final GeneralListener listener) {
        // Login on the newer API without a signature. type selects the login mode and is sent with
        // a fixed user type "1". verifyCode and userPS are both passed through, so one call covers
        // both code login and password login.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://org.vendor-one.example/")
                .build();
        final IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        // The argument order follows IPostBiz.Login: phone, user type, login type, verify code,
        // password.
        Call<LoginBeanNew> loginCall = iPostBiz.Login(phoneNumber, "1", type, verifyCode, userPS);
        // The log line records the phone number and both type values, but not the code or the
        // password.
        Log.e("Login", "phoneNumber:=" + phoneNumber + "---usertype=1logintype=" + type);

        loginCall.enqueue(new Callback<LoginBeanNew>() {
            @Override
            public void onResponse(Call<LoginBeanNew> call, Response<LoginBeanNew> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                Log.e("message", response.body().toString());
                // "01" passes the LoginBeanNew to success and then stores the phone number in
                // SPUtils. Any other code passes the server's msg to failed and leaves the stored
                // number unchanged.
                switch (response.body().getCode()) {
                    case "01":
                        listener.success(response.body());
                        //登陆成功 需要记录手机号码
                        new SPUtils(context).setMobile(phoneNumber);
                        break;
                    default:
                        listener.failed(response.body().getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<LoginBeanNew> call, Throwable t) {
                // Transport and HTTP failures surface as one fixed login-timeout text.
                listener.failed("登录超时");
            }
        });

    }

    /**
     * Machine list on the newer API. Six fields are signed, among them the push id and the order
     * id. The reply's code "01" passes the whole NearbyMachineList to success. myLocation must be
     * non-null because its coordinates are read twice.
     */
    @Override
    public void getNearByMachineList(Context context, String userToken,
                                     AMapLocation myLocation, String orderId, String JpushId, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://org.vendor-one.example/")
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("longitude", myLocation.getLongitude() + "");
        signMap.put("latitude", myLocation.getLatitude() + "");
        // APPUtils.getTimestamp() supplies the time here. The call below calls it again rather
        // than reusing this string.
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("orderId", orderId);
        // The push id is signed like any other field, so it has to reach the call below unchanged.
        signMap.put("JpushId", JpushId);
        //获取盐度值
        try {
            // The signature is written into the shared sign field and read a few lines later on
            // the same thread, before any callback runs. Every newer-API method overwrites it, so
            // it always holds the latest request's signature. If getSalt throws, the field keeps
            // whatever the previous request stored.
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("获取机器列表", "getNearByMachineList: " + JpushId);
        // The signed values are repeated as separate arguments in IPostBiz.Get_MachineList's
        // order: token, longitude, latitude, order id, push id, timestamp, sign. Each argument is
        // rebuilt the same way it was put into signMap.
        Call<NearbyMachineList> call = iPostBiz.Get_MachineList(
                userToken, myLocation.getLongitude() + "",
                myLocation.getLatitude() + "",
                orderId,
                JpushId,
                APPUtils.getTimestamp(),
                sign);

        call.enqueue(new Callback<NearbyMachineList>() {
            @Override
            public void onResponse(Call<NearbyMachineList> call, Response<NearbyMachineList> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                String code = response.body().getCode();
                String msg = response.body().getMsg();
                // The newer API uses the string code "01" for success. Anything else, including an
                // unknown code, goes to failed with the server's msg.
                switch (code) {
                    case "01":
                        // A NullPointerException thrown inside listener.success, for example while
                        // the listener reads an empty machine list, is caught and logged. The
                        // callback then ends normally instead of crashing.
                        try {
                            listener.success(response.body());
                            Log.e("signMap", "获取机器成功");
                        } catch (NullPointerException e) {
                            Log.e("locationError", "没有机器信息");
                        }
                        break;
                    default:
                        listener.failed(msg);
                        Log.e("signMap", msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<NearbyMachineList> call, Throwable t) {
                // Same networkError resource for transport failures and, through noBody, for HTTP
                // errors.
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取该饮品机所对应的产品列表
     *
     * @param context
     * @param userToken
     * @param machine
     * @param listener
     */
    @Override
    public void getMachineProductions(Context context, final String userToken,
                                      NearbyMachineList.ContentEntity machine, final GeneralListener listener) {
        //设定url
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Products of one machine on the newer API. Only the token, the timestamp and the machine
        // id are signed. A "01" reply passes the whole MachineProduction to success.
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        // The id is turned into a string by concatenation. For example, id 42 becomes "42", and
        // the call below builds the same string again.
        signMap.put("machineId", machine.getId() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order is token, machine id, timestamp, sign. The signed field names differ
        // from the interface's parameter names.
        Call<MachineProduction> machineProductionCall = iPostBiz.Get_Products(
                userToken,
                machine.getId() + "",
                APPUtils.getTimestamp(),
                sign);
        machineProductionCall.enqueue(new Callback<MachineProduction>() {
            @Override
            public void onResponse(Call<MachineProduction> call, Response<MachineProduction> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                Log.e("product", response.body().toString());
                String code = response.body().getCode();
                String msg = response.body().getMsg();
                // "01" is success. Any other code hands the server's msg to failed.
                switch (code) {
                    case "01":
                        //执行成功
                        Log.e("content", response.body().toString());
                        listener.success(response.body());
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }

            }

            @Override
            public void onFailure(Call<MachineProduction> call, Throwable t) {
                // A fixed "network error" text is used here instead of the networkError resource.
                listener.failed("网络错误");
            }
        });

    }

    /**
     * Updates the SC entry for one product on one machine. The operatorTye argument is signed
     * under the key "operation" and sent in the same position, so the caller's value selects the
     * server-side operation. A "01" reply passes the GetSCInfo to success.
     */
    @Override
    public void updateSC(Context context, String userToken,
                         String operatorTye, String productId, String machineId, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        // The map key is "operation", not the parameter's own name, because the signature is
        // computed over these key names.
        signMap.put("operation", operatorTye);
        signMap.put("productId", productId);
        signMap.put("machineId", machineId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order is token, operation, product id, machine id, timestamp, sign, as
        // expected by IPostBiz.UPDATE_SC.
        Call<GetSCInfo> upDateSCInfoCall = iPostBiz.UPDATE_SC(
                userToken,
                operatorTye,
                productId,
                machineId,
                APPUtils.getTimestamp(),
                sign
        );
        upDateSCInfoCall.enqueue(new Callback<GetSCInfo>() {
            @Override
            public void onResponse(Call<GetSCInfo> call, Response<GetSCInfo> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                String code = response.body().getCode();
                String msg = response.body().getMsg();
                Log.e("updateSC", response.body().toString());
                // The whole reply is logged before the switch, so failed codes show up in the log
                // as well.
                switch (code) {
                    case "01":
                        listener.success(response.body());
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<GetSCInfo> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }


    /**
     * Reads the SC info for one machine. It signs the token, the timestamp and the machine id, and
     * passes GetSCInfo to success on "01".
     */
    @Override
    public void getSCInfo(Context context, final String userToken,
                          String machineId, final GeneralListener listener) {
        //设定url
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz biz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machineId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses GET_SC_INFO, which returns the same GetSCInfo type as UPDATE_SC, so a listener can
        // treat both replies alike.
        Call<GetSCInfo> call = biz.GET_SC_INFO(
                userToken,
                machineId,
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<GetSCInfo>() {
            @Override
            public void onResponse(Call<GetSCInfo> call, Response<GetSCInfo> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                Log.e("scinfo", response.body().toString());
                String code = response.body().getCode();
                String msg = response.body().getMsg();
                switch (code) {
                    case "01":
                        //执行成功
                        listener.success(response.body());
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }

            }

            @Override
            public void onFailure(Call<GetSCInfo> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Creates an order for a machine, with an optional coupon id. The client type is the fixed
     * value "1", both in the signed map and in the call. A "01" reply passes the OrderBean to
     * success.
     */
    @Override
    public void createOrder(Context context, String userToken,
                            String machineId, String couponId, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machineId);
        // clientType "1" is hard-coded here and repeated as a literal in the call below. The two
        // must stay equal, or the signature no longer matches.
        signMap.put("clientType", "1");
        signMap.put("couponId", couponId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final Call<OrderBean> call = iPostBiz.CREATE_ORDER(
                new SPUtils(context).getToken(),
                machineId,
                "1",
                couponId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                OrderBean orderBean = response.body();
                String code = orderBean.getCode();
                String msg = orderBean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(orderBean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<OrderBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Creates an order for one product found by scanning. The machine id, product id and a fixed
     * client type "1" are signed. A "01" reply passes the OrderBean to success.
     */
    @Override
    public void createOrderByScan(Context context, String userToken,
                                  String machineId, String proId, String clientType, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz biz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machineId);
        signMap.put("productId", proId);
        // The literal "1" is signed and sent. The clientType argument has no effect on this
        // request.
        signMap.put("clientType", "1");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<OrderBean> call = biz.CREATE_ORDER_BYSCANE(
                userToken,
                machineId,
                proId,
                "1",
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                OrderBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }

            }

            @Override
            public void onFailure(Call<OrderBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Requests payment data for an order with payType fixed to "app_alipay", which is both signed
     * and sent. A "01" reply passes the PayOrderBean to success.
     */
    @Override
    public void payOrder(Context context, final String userToken, String orderId,
                         final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz biz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("orderId", orderId);
        // The pay type is a literal, so this method can only request this one pay type. wxpayOrder
        // uses "app_wx" instead.
        signMap.put("payType", "app_alipay");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<PayOrderBean> call = biz.PAY_ORDER(
                userToken,
                orderId,
                "app_alipay",
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<PayOrderBean>() {
            @Override
            public void onResponse(Call<PayOrderBean> call, Response<PayOrderBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                PayOrderBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<PayOrderBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Same flow as payOrder but with payType "app_wx" and the PAY_WX endpoint. A "01" reply passes
     * the WxPayResult to success.
     */
    @Override
    public void wxpayOrder(Context context, String userToken, String orderId,
                           final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz biz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("orderId", orderId);
        signMap.put("payType", "app_wx");

        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The literal "app_wx" is passed again here and must equal the value in signMap.
        Call<WxPayResult> call = biz.PAY_WX(
                userToken,
                orderId,
                "app_wx",
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<WxPayResult>() {
            @Override
            public void onResponse(Call<WxPayResult> call, Response<WxPayResult> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                WxPayResult bean = response.body();
                // Logs the whole payment reply before the code check.
                Log.e("wx", bean.toString());
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<WxPayResult> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Coupon list filtered by coupeType. The coupon type is signed under the key "status", which
     * is what the server compares against. A "01" reply passes the CoupeListBean to success.
     */
    @Override
    public void getCoupeList(Context context, String userToken,
                             String coupeType, final GeneralListener listener) {
        //初始化Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //生成实例化类
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("status", coupeType);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order is token, status, timestamp, sign.
        final Call<CoupeListBean> call = iPostBiz.GET_COUPE_LIST(userToken, coupeType, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<CoupeListBean>() {
            @Override
            public void onResponse(Call<CoupeListBean> call, Response<CoupeListBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                CoupeListBean bean = response.body();
                Log.e("coupon", bean.toString());
                String msg = bean.getMsg();
                String code = bean.getCode();
                // The same bean is logged twice under two tags, once before and once after the
                // code is read.
                Log.e("couponList", bean.toString());
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CoupeListBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Order list filtered by status. The token, timestamp and status are signed. A "01" reply
     * passes the OrderListBean to success.
     */
    @Override
    public void getOrderList(Context context, String userToken, String status,
                             final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("status", status);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final Call<OrderListBean> call = iPostBiz.GET_ORDER_LIST(
                userToken,
                status,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                OrderListBean bean = response.body();
                Log.e("orderList", bean.toString());
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }

            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Brew-order list filtered by status, with the same three signed fields as getOrderList. A
     * "01" reply passes the BrewOrderList to success.
     */
    @Override
    public void getBrewOrderList(Context context, String userToken, String status,
                                 final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("status", status);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<BrewOrderList> call = iPostBiz.Get_BREW_ORDER(userToken, status, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<BrewOrderList>() {
            @Override
            public void onResponse(Call<BrewOrderList> call, Response<BrewOrderList> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                BrewOrderList brewOrderList = response.body();
                String code = brewOrderList.getCode();
                String msg = brewOrderList.getMsg();
                switch (code) {
                    case "01":
                        listener.success(brewOrderList);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<BrewOrderList> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Cancels an order by its main order id. The id is signed under the key "mainOrderId". A "01"
     * reply passes the CancelOrderBean to success.
     */
    @Override
    public void cancelOrder(Context context, String userToken, String MainOrderId,
                            final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);

        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("mainOrderId", MainOrderId);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CancelOrderBean> call = iPostBiz.CANCEL_ORDER(
                userToken,
                MainOrderId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<CancelOrderBean>() {
            @Override
            public void onResponse(Call<CancelOrderBean> call, Response<CancelOrderBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                CancelOrderBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CancelOrderBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Clears the SC entries for one machine. Only the token, the machine id and the timestamp are
     * signed. A "01" reply passes the ClearSCBean to success.
     */
    @Override
    public void clearSC(Context context, String userToken, String machineId,
                        final GeneralListener listener) {
        //设定Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://org.vendor-one.example/")
                .build();
        //生成接口实体
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("machineId", machineId);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<ClearSCBean> call = iPostBiz.CLEAR_SC(userToken, machineId, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<ClearSCBean>() {
            @Override
            public void onResponse(Call<ClearSCBean> call, Response<ClearSCBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                ClearSCBean bean = response.body();
                String msg = bean.getMsg();
                String code = bean.getCode();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ClearSCBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Machine details on the newer API. Unlike most calls here, three different codes count as
     * success, so the listener receives the MachineInfo for all three.
     */
    @Override
    public void getMachineInfo(Context context, String userToken, String machineId,
                               final GeneralListener listener) {
        //初始化Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        //生成请求调用类
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machineId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<MachineInfo> call = iPostBiz.GET_MACHINE_INFO(userToken, machineId, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<MachineInfo>() {
            @Override
            public void onResponse(Call<MachineInfo> call, Response<MachineInfo> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                MachineInfo info = response.body();

                String code = info.getCode();
                String msg = info.getMsg();
                switch (code) {
                    case "01":
                    // "01", "00" and "300" all lead to success with the same MachineInfo. A
                    // listener that needs to tell them apart must read the code from the bean
                    // itself. Every other code goes to failed.
                    case "00":
                    case "300":
                        listener.success(info);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<MachineInfo> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
                // Logged after the listener call, under a fixed tag.
                Log.e("neterror", "machineList");
            }
        });


    }

    /**
     * Redeems a coupon code. Here the client type is the string "android", not the "1" used by the
     * order calls. It is both signed and sent. A "01" reply passes the ChangeCouponBean to
     * success.
     */
    @Override
    public void changeCoupon(Context context, String userToken, String changeCode,
                             final GeneralListener listener) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);

        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("couponCode", changeCode);
        // The literal "android" is repeated in the call below and must match this entry.
        signMap.put("clientType", "android");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<ChangeCouponBean> call = iPostBiz.CHANGE_COUPON(
                userToken,
                changeCode,
                "android",
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<ChangeCouponBean>() {
            @Override
            public void onResponse(Call<ChangeCouponBean> call, Response<ChangeCouponBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                ChangeCouponBean bean = response.body();
                String code = bean.getCode();
                String message = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(message);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ChangeCouponBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Lists the coupons usable at one machine. The machine id is signed under the key "machineId".
     * A "01" reply passes the CoupeListBean to success.
     */
    @Override
    public void getUsefulCoupon(Context context, String userToken, String machinId,
                                final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);

        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machinId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CoupeListBean> call = iPostBiz.GET_USEFUL_COUPON_LIST(
                userToken,
                machinId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<CoupeListBean>() {
            @Override
            public void onResponse(Call<CoupeListBean> call, Response<CoupeListBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                CoupeListBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CoupeListBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * User profile on the newer API. Its callback does not use noBody; it checks for a null body
     * itself. It accepts the same three success codes as getMachineInfo.
     */
    @Override
    public void getUserInfo(Context context, String userToken, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<UserInfoBean> call = iPostBiz.GET_USER_INFO(
                userToken,
                APPUtils.getTimestamp(),
                sign
        );
        call.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // A null body, such as an HTTP error, calls failed with networkError directly. The
                // end result is the same message the noBody route would produce, but this
                // callback's onFailure is not involved.
                UserInfoBean bean = response.body();
                if (bean == null) {
                    listener.failed(context.getString(R.string.networkError));
                } else {
                    Log.e("userInfo", bean.toString());
                    String code = bean.getCode();
                    String msg = bean.getMsg();
                    switch (code) {
                        case "01":
                        // "01", "00" and "300" all pass the UserInfoBean to success. Any other
                        // code passes msg to failed.
                        case "00":
                        case "300":
                            listener.success(bean);
                            break;
                        default:
                            listener.failed(msg);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Profile update. gender and clientId are ints. They are signed as decimal strings and passed
     * as ints to UPDATE_USRE_INFO. A "01" reply passes the updated UserInfoBean to success.
     */
    @Override
    public void updateUserInfo(Context context, String userToken, String nickName,
                               int gender, String birthday, int clientId, final GeneralListener listener) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("nickName", nickName);
        // An int turned into a string by concatenation, for example gender 1 becomes "1". Retrofit
        // formats the int argument the same way when sending, so signed and sent values agree.
        signMap.put("gender", gender + "");
        signMap.put("birthday", birthday);
        signMap.put("clientId", clientId + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final Call<UserInfoBean> call = iPostBiz.UPDATE_USRE_INFO(
                userToken,
                nickName,
                gender,
                birthday,
                clientId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                UserInfoBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * Starts brewing for a paid order on a given machine, with a tasteSugar choice. All three are
     * signed together with the token and the timestamp. A "01" reply passes the BrewBean to
     * success.
     */
    @Override
    public void brewCoffee(Context context, String userToken, String orderId, String machineId,
                           String tasteSugar, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IPostBiz biz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("orderId", orderId);
        signMap.put("machineId", machineId);
        signMap.put("tasteSugar", tasteSugar);

        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<BrewBean> call = biz.BREW_COFFEE(
                userToken,
                orderId,
                machineId,
                tasteSugar,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<BrewBean>() {
            @Override
            public void onResponse(Call<BrewBean> call, Response<BrewBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                BrewBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<BrewBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Price check of an SC order with a coupon. The coupon id and machine id are signed and sent
     * to SUB_WITH_COUPE. A "01" reply passes the SubWithCoupeBean to success.
     */
    @Override
    public void getSCPriceInfo(Context context, String userToken, String machineId,
                               String coupenId, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("couponId", coupenId);
        signMap.put("machineId", machineId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<SubWithCoupeBean> call = iPostBiz.SUB_WITH_COUPE(
                userToken,
                machineId,
                coupenId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<SubWithCoupeBean>() {
            @Override
            public void onResponse(Call<SubWithCoupeBean> call, Response<SubWithCoupeBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                SubWithCoupeBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        // The bean is logged only after success has been called with it.
                        Log.e("orderbean", bean.toString());
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SubWithCoupeBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Machine state without a user token. Only the timestamp and the machine id are signed, so it
     * can be called before login. A "01" reply passes the MachineStateBean to success.
     */
    @Override
    public void getMachineState(Context context, String machineId, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("machineId", machineId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<MachineStateBean> call = iPostBiz.GET_MACHIE_STATE(
                machineId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<MachineStateBean>() {
            @Override
            public void onResponse(Call<MachineStateBean> call, Response<MachineStateBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                MachineStateBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<MachineStateBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Feedback categories. No parameters and no signature are sent, and the sign field is left
     * untouched. A "01" reply passes the FeedbackTypeBean to success.
     */
    @Override
    public void getFeedbackType(Context context, final GeneralListener listener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        Call<FeedbackTypeBean> call = iPostBiz.GET_FEEDBACK_TYPE();
        call.enqueue(new Callback<FeedbackTypeBean>() {
            @Override
            public void onResponse(Call<FeedbackTypeBean> call, Response<FeedbackTypeBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                FeedbackTypeBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<FeedbackTypeBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * Submits feedback. The code, description, client type and optional order id are signed
     * together with the token and the timestamp. The first three arguments are logged before
     * anything else.
     */
    @Override
    public void submitFeedbackInfo(Context context, String userToken, String feedBackCode, String
            feedBackDes, String clientType, String orderId, final GeneralListener listener) {
        Log.e("feedBackCode", feedBackCode);
        Log.e("feedBackDes", feedBackDes);
        Log.e("clientType", clientType);
        // String.valueOf turns a null orderId into the text "null" for the log line. The unwrapped
        // arguments above are logged as they are.
        Log.e("orderId", String.valueOf(orderId));
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("feedBackCode", feedBackCode);
        signMap.put("feedBackDes", feedBackDes);
        signMap.put("clientType", clientType);
        // The order id is put even when null, and HashMap accepts null values. getSalt then
        // receives the null entry.
        signMap.put("orderId", orderId);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
            Log.e("signMap", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<SubFeedbackInfoBean> call = iPostBiz.SUB_FEEDBACK(
                userToken,
                feedBackCode,
                feedBackDes,
                clientType,
                orderId,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<SubFeedbackInfoBean>() {
            @Override
            public void onResponse(Call<SubFeedbackInfoBean> call, Response<SubFeedbackInfoBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                SubFeedbackInfoBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SubFeedbackInfoBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 软件更新下载文件
     *
     * @param context
     * @param fileUrl
     * @param file
     * @param listener
     */
    @Override
    public void downLoadFile(Context context, String fileUrl, final File file, final GeneralListener listener) {
        //初始化文件下载引擎
        FileDownloader.setup(context);
        //开始下载文件
        FileDownloader.getImpl()
                .create(fileUrl)
                .setPath(file.getAbsolutePath())
                .setListener(new FileDownloadLargeFileListener() {
                    // Download flow: FileDownloader.setup runs on every call, then one task writes
                    // fileUrl to file's absolute path and starts. Only completed and error reach
                    // the listener. pending, paused and warn are empty, and progress only logs, so
                    // the caller gets exactly one outcome.
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Logs progress as soFar/total bytes, for example "1048576/4194304" at a
                        // quarter of a 4 MiB file.
                        Log.e("progress", soFarBytes + "/" + totalBytes);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    // success receives the same File object that was passed in, not a new one, so
                    // the caller can open it directly.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //下载完成
                        listener.success(file);
                    }

                    // Any download error maps to the downloadError string resource. The Throwable
                    // is not passed on.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        //下载失败
                        listener.failed(context.getString(R.string.downloadError));
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * 获取当前的版本名称
     *
     * @param context
     * @return 当前版本的版本名
     */
    @Override
    public String getAppVersionName(Context context) {
        // Starts as "" so that any exception below, such as the package not being found, still
        // returns an empty string instead of null.
        String versionName = "";
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionName
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for basic PackageInfo only, which is enough to read versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty versionName returns "". The caller never receives null from this
            // method.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            // The exception is logged with its stack trace and swallowed. The method then returns
            // the initial "".
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 获取用户积分
     *
     * @param context
     * @param userToken
     * @param type      返回类型
     * @param listener
     */
    @Override
    public void getUserPointInfo(Context context, String userToken, int type, final GeneralListener listener) {
        // Point balance by type. The int type is signed as its string form, for example 2 becomes
        // "2", and sent as an int. A "01" reply passes the UserPointBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("type", type + "");
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            // Unlike the earlier methods, the signature is not logged here.
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<UserPointBean> call = iPostBiz.GET_USER_POINT(
                userToken,
                type,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<UserPointBean>() {
            @Override
            public void onResponse(Call<UserPointBean> call, Response<UserPointBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                UserPointBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<UserPointBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 检查签到结果
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void checkSignin(Context context, String userToken, final GeneralListener listener) {
        // Checks the sign-in status. Only the token and the timestamp are signed. A "01" reply
        // passes the CheckSignBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        // Declared as a raw HashMap, so put accepts any types. The keys and values used here are
        // still all strings.
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CheckSignBean> checkSign = iPostBiz.CHECK_SIGN_IN(
                userToken,
                APPUtils.getTimestamp(),
                sign);
        checkSign.enqueue(new Callback<CheckSignBean>() {
            @Override
            public void onResponse(Call<CheckSignBean> call, Response<CheckSignBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                CheckSignBean bean = response.body();
                String msg = bean.getMsg();
                String code = bean.getCode();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CheckSignBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取签到记录
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void getUserSignLog(Context context, String userToken, final GeneralListener listener) {
        // Sign-in history, signed over the token and the timestamp only. A "01" reply passes the
        // SignLogBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<SignLogBean> call = iPostBiz.GET_SIGN_LOG(
                userToken,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<SignLogBean>() {
            @Override
            public void onResponse(Call<SignLogBean> call, Response<SignLogBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                SignLogBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SignLogBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * 签到接口
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void SIGN_IN(Context context, String userToken, final GeneralListener listener) {
        // Performs today's sign-in. The token and the timestamp are signed. A "01" reply passes
        // the SignBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<SignBean> call = iPostBiz.SIGN_IN(
                userToken,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<SignBean>() {
            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                SignBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取分享内容
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void getShareContent(Context context, String userToken, final GeneralListener listener) {
        // Share content for the user. The token and the timestamp are signed. A "01" reply passes
        // the ShareBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<ShareBean> call = iPostBiz.GET_SHARECONTENT(
                userToken,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                ShareBean bean = response.body();
                String msg = bean.getMsg();
                String code = bean.getCode();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 接收服务器端用户积分兑换的数据
     *
     * @param context
     * @param userToken
     * @param type
     * @param listener
     */
    @Override
    public void getCodeDetail(Context context, String userToken, String type, final GeneralListener listener) {
        // Points-exchange details filtered by the string type. The token, type and timestamp are
        // signed. A "01" reply passes the CodeDetailBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("type", type);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<CodeDetailBean> call = iPostBiz.GET_CODE_DETAIL(
                userToken,
                type,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<CodeDetailBean>() {
            @Override
            public void onResponse(Call<CodeDetailBean> call, Response<CodeDetailBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                CodeDetailBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CodeDetailBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取兑换商品列表
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void getChangeProList(Context context, String userToken, final GeneralListener listener) {
        // List of exchangeable products. The token and the timestamp are signed. A "01" reply
        // passes the ChangeProList to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<ChangeProList> call = iPostBiz.GET_CHANGEPROLIST(
                userToken,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<ChangeProList>() {
            @Override
            public void onResponse(Call<ChangeProList> call, Response<ChangeProList> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                ChangeProList bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ChangeProList> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 用户兑换商品
     *
     * @param context
     * @param userToken
     * @param productId
     * @param userName
     * @param address
     * @param mobile
     * @param listener
     */
    @Override
    public void changePro(Context context, String userToken, String productId,
                          String userName, String address, String mobile,
                          final GeneralListener listener) {
        // Exchanges points for a product. The delivery name, address and mobile number are all
        // signed and sent along with the product id. A "01" reply passes the ChangeProBean to
        // success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap signMap = new HashMap<>();
        signMap.put("userToken", userToken);
        signMap.put("timeStamp", APPUtils.getTimestamp() + "");
        signMap.put("productId", productId);
        signMap.put("userName", userName);
        signMap.put("address", address);
        signMap.put("mobile", mobile);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(signMap);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order is token, product id, name, address, mobile, timestamp, sign,
        // following IPostBiz.CHANGE_PRO.
        Call<ChangeProBean> call = iPostBiz.CHANGE_PRO(
                userToken,
                productId,
                userName,
                address,
                mobile,
                APPUtils.getTimestamp(),
                sign);
        call.enqueue(new Callback<ChangeProBean>() {
            @Override
            public void onResponse(Call<ChangeProBean> call, Response<ChangeProBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                ChangeProBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ChangeProBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }


    /**
     * 上传用户头像
     *
     * @param context
     * @param userToken
     * @param base64file
     * @param listener
     */
    @Override
    public void uploadAvatar(Context context, String userToken, String base64file, final GeneralListener listener) {
        // Avatar upload. No timestamp or signature is sent, and the sign field is left untouched.
        // The request carries the token stored in SPUtils plus the base64 image text. A "01" reply
        // passes the AvatarBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);

        // The token comes from SPUtils at call time, so it reflects the last stored login.
        Call<AvatarBean> call = iPostBiz.uploadAvatar(new SPUtils(context).getToken(), base64file);
        call.enqueue(new Callback<AvatarBean>() {
            @Override
            public void onResponse(Call<AvatarBean> call, Response<AvatarBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                AvatarBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        //头像上传成功
                        listener.success(bean);
                        break;
                    default:
                        //头像上传失败
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<AvatarBean> call, Throwable t) {
                //头像上传失败
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }


    /**
     * 获取机器产品的广告
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void getAds(Context context, String userToken, final GeneralListener listener) {
        // Product adverts. The timestamp and the token are signed. A "01" reply passes the AdBean
        // to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("timeStamp", APPUtils.getTimestamp() + "");
        params.put("userToken", userToken);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<AdBean> call = iPostBiz.getAds(userToken, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<AdBean>() {
            @Override
            public void onResponse(Call<AdBean> call, Response<AdBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                AdBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<AdBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 邀请好友
     *
     * @param context
     * @param listener
     */
    @Override
    public void inviteOthers(Context context, String userToken, final GeneralListener listener) {
        // Invite data for the user. The timestamp and the token are signed. A "01" reply passes
        // the InviteBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("timeStamp", APPUtils.getTimestamp() + "");
        params.put("userToken", userToken);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<InviteBean> call = iPostBiz.inviteOthers(userToken, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<InviteBean>() {
            @Override
            public void onResponse(Call<InviteBean> call, Response<InviteBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                InviteBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<InviteBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取帮助信息
     *
     * @param context
     * @param listener
     */
    @Override
    public void getHelpInfo(Context context, String userToken, final GeneralListener listener) {
        // Help content. The timestamp and the token are signed. A "01" reply passes the
        // HelpInfoBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("timeStamp", APPUtils.getTimestamp() + "");
        params.put("userToken", userToken);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<HelpInfoBean> call = iPostBiz.getHelpInfo(userToken, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<HelpInfoBean>() {
            @Override
            public void onResponse(Call<HelpInfoBean> call, Response<HelpInfoBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                HelpInfoBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<HelpInfoBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    /**
     * 获取推送消息列表
     *
     * @param context
     * @param userToken
     * @param listener
     */
    @Override
    public void getPushList(Context context, String userToken, final GeneralListener listener) {
        // Push message list. The timestamp and the token are signed. A "01" reply passes the
        // PushListBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("timeStamp", APPUtils.getTimestamp() + "");
        params.put("userToken", userToken);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Call<PushListBean> call = iPostBiz.getPushList(userToken, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<PushListBean>() {
            @Override
            public void onResponse(Call<PushListBean> call, Response<PushListBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                PushListBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<PushListBean> call, Throwable t) {
                listener.failed(context.getString(R.string.networkError));
            }
        });

    }

    /**
     * 设置消息为已读
     *
     * @param context
     * @param userToken
     * @param id
     * @param listener
     */
    @Override
    public void setMessageReaded(Context context, String userToken, String id, final GeneralListener listener) {
        // Marks one message as read by its id. The timestamp, token and id are signed. A "01"
        // reply passes the SetMessageReadedBean to success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://org.vendor-one.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IPostBiz iPostBiz = retrofit.create(IPostBiz.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("timeStamp", APPUtils.getTimestamp() + "");
        params.put("userToken", userToken);
        params.put("id", id);
        //获取盐度值
        try {
            sign = MapUtils.getSalt(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The argument order is token, id, timestamp, sign.
        Call<SetMessageReadedBean> call = iPostBiz.setMessageReaded(userToken, id, APPUtils.getTimestamp(), sign);
        call.enqueue(new Callback<SetMessageReadedBean>() {
            @Override
            public void onResponse(Call<SetMessageReadedBean> call, Response<SetMessageReadedBean> response) {
                if (noBody(this, call, response)) {
                    return;
                }
                SetMessageReadedBean bean = response.body();
                String code = bean.getCode();
                String msg = bean.getMsg();
                switch (code) {
                    case "01":
                        listener.success(bean);
                        break;
                    default:
                        listener.failed(msg);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SetMessageReadedBean> call, Throwable t) {

                listener.failed(context.getString(R.string.networkError));
            }
        });
    }

    public void getProductionList(final Context context, final GeneralListener listener) {
        //put 参数进入到params中以便于盐渍
        HashMap<String, String> params = new HashMap<>();
        params.put("operator_id", "1");
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("sign_method", "md5");
        params.put("user_id", new SPUtils(context).getUserId());
        params.put("user_token", new SPUtils(context).getToken());
        params.put("page_size", "20");
        params.put("page_number", "1");
        //盐渍后得到的数据
        try {
            String salt = MapUtils.getSalt(params);
            params.put("sign", salt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.vendor-one.example/")
                .build();
        INetBiz iNetBiz = retrofit.create(INetBiz.class);
        // Only operator, timestamp, method, sign and the two page numbers are passed to
        // CheckProductList. The page strings are parsed back from fixed literals, so parseInt
        // cannot throw here.
        Call<ProductionListBean> productList = iNetBiz.CheckProductList(
                params.get("operator_id"),
                params.get("timestamp"),
                params.get("sign_method"),
                params.get("sign"),
                Integer.parseInt(params.get("page_size")),
                Integer.parseInt(params.get("page_number")));
        productList.enqueue(new Callback<ProductionListBean>() {
            @Override
            public void onResponse(Call<ProductionListBean> call, Response<ProductionListBean> response) {
                // success receives the whole Retrofit Response, not its body. It is called for
                // every HTTP status without checking result_code, so the listener must unwrap the
                // Response and check both itself.
                listener.success(response);
            }

            @Override
            public void onFailure(Call<ProductionListBean> call, Throwable t) {
                // On failure, only a Toast is shown and a log line is written. The listener is not
                // called on this path.
                Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                Log.e("netError", "网络错误，请稍后再试");
            }
        });
    }

    // 错误状态码或无法解析的回复没有body：交给该回调自己的onFailure
    private static <T> boolean noBody(Callback<T> callback, Call<T> call, Response<T> response) {
        // Retrofit leaves body() null for non-2xx replies and for replies the converter could not
        // map. Any non-null body means the request reached the server and parsed.
        if (response.body() != null) {
            return false;
        }
        // Called synchronously inside onResponse, so onFailure runs before noBody returns true.
        // For example, a 502 reply turns into an IOException "HTTP 502", and the caller then gets
        // that callback's own failure message.
        callback.onFailure(call, new IOException("HTTP " + response.code()));
        return true;
    }

    // 由设备号、SIM序列号和ANDROID_ID生成设备UUID；无权限时请求权限并返回空串
    private String getMyUUID(Context context) {

        // Request code 0 is passed to requestPermissions. The permission result comes back to the
        // Activity under this number.
        int REQUEST_READ_PHONE_STATE = 0;
        boolean hasPhoneStatePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        String uniqueId = "";

        // Without READ_PHONE_STATE the TelephonyManager reads below are skipped entirely, so
        // uniqueId stays "".
        if (hasPhoneStatePermission) {

            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            // Prefixing "" turns a null id into the text "null" instead of null, so hashCode below
            // never meets a null reference.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();

            // ANDROID_ID is read through Settings.Secure with the same "" prefix, so a missing
            // value also becomes "null".
            androidId = ""
                    + Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The UUID is built from two longs. The high half is the ANDROID_ID hash widened to
            // long. The low half is the device-id hash shifted into the upper 32 bits, ORed with
            // the SIM-serial hash. The same three inputs always give the same UUID string.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            // UUID.toString gives the standard 36-character hyphenated form, which is sent as
            // client_sid.
            uniqueId = deviceUuid.toString();
            Log.d("debug", "uuid=" + uniqueId);
        } else {

            // The context is cast to Activity, so callers without the permission must pass an
            // Activity or the cast throws. The request is only started here; this call still
            // returns "", and the grant takes effect on a later call.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        }
        // Returns either the derived UUID string or "" when the permission is missing.
        return uniqueId;
    }

    /**
     * One-off position request. It reuses mClient when activate already created it, or creates one
     * with the single-shot, high-accuracy options. It then sets a listener that forwards the first
     * fix to the caller, and starts locating.
     */
    @Override
    public void getUserLoacation(Context context, final GeneralListener listener) {
        if (mClient == null) {
            // The client is built with the application context, not the passed context, so it is
            // not tied to the caller's Activity.
            mClient = new AMapLocationClient(MyApplication.getAppContext());
            mOption = new AMapLocationClientOption();
            //设置定位为单次定位
            mOption.setOnceLocation(true);
            //设置单次定位为高精度定位
            mOption.setOnceLocationLatest(true);
            //设置定位模式为高精度定位
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Options are applied only when the client is first created. A client that activate
            // made earlier already carries the same settings.
            mClient.setLocationOption(mOption);
        }
        //设置监听器
        mClient.setLocationListener(new AMapLocationListener() {
            // This anonymous listener uses the caller's listener and context. Because of the
            // one-shot option, it normally fires once per startLocation.
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 marks a valid fix, and only then does the AMapLocation reach
                // success. A null location or any other code maps to the locationFailed string
                // resource.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    //定位成功
                    listener.success(aMapLocation);
                } else {
                    //定位失败
                    listener.failed(context.getString(R.string.locationFailed));
                }
            }
        });
        // Starts locating. With the once-location option, the client stops by itself after
        // delivering one result.
        mClient.startLocation();
    }

    /**
     * Called by the map when it wants positions. It keeps the map's listener in mListener, makes
     * sure the shared client exists, registers this object as its listener and starts a
     * single-shot fix.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Set before the client starts, so the first fix already has a listener to forward to.
        mListener = onLocationChangedListener;
        if (mClient == null) {
            mClient = new AMapLocationClient(MyApplication.getAppContext());
            mOption = new AMapLocationClientOption();
            //设置定位为单次定位
            mOption.setOnceLocation(true);
            //设置单次定位为高精度定位
            mOption.setOnceLocationLatest(true);
            //设置定位模式为高精度定位
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The same one-shot settings as getUserLoacation, so the map also receives a single
            // fix per activation.
            mClient.setLocationOption(mOption);
        }
        //设置监听器并开始定位
        mClient.setLocationListener(this);
        // Results arrive in this class's onLocationChanged, which forwards them to mListener.
        mClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Clearing the listener first means any late fix is only logged, not passed to the map.
        mListener = null;
        if (mClient != null) {
            // Locating is stopped before the client is destroyed, and then the reference is
            // dropped. The next activate or getUserLoacation builds a new client with fresh
            // options.
            mClient.stopLocation();
            mClient.onDestroy();
        }
        mClient = null;
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is forwarded to the map only when the map's listener is present, the location is
        // non-null and its error code is 0. The address and coordinates are then logged.
        if (mListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //把定位结果交给地图
            mListener.onLocationChanged(aMapLocation);
            //获取定位地址信息
            Log.e("address", aMapLocation.getAddress());
            //获取纬度
            Log.e("Latitude", aMapLocation.getLatitude() + "");
            //获取经度
            Log.e("Longtitude", aMapLocation.getLongitude() + "");
        } else if (aMapLocation != null) {
            // The error text combines the code and the info. For example, code 4 with its info
            // gives "定位失败,4: " followed by that info. A null location skips both branches and is
            // ignored.
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
        }
    }
}
