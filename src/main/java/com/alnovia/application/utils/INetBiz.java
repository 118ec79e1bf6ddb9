package com.alnovia.application.utils;

import com.alnovia.application.mvp.model.bean.InitBean;
import com.alnovia.application.mvp.model.bean.LoginBean;
import com.alnovia.application.mvp.model.bean.MachineListResultBean;
import com.alnovia.application.mvp.model.bean.ProductionListBean;
import com.alnovia.application.mvp.model.bean.QuickLoginBean;
import com.alnovia.application.mvp.model.bean.QuickLoginCodeBean;
import com.alnovia.application.mvp.model.bean.RegisterBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *
 *      接口类
 *
 */
public interface INetBiz {
    /**
     * 获取验证码(注册)
     * @param operator_id 运营商ID
     * @param timestamp 时间戳
     * @param sign_method 签名方式
     * @param sign 加密字符串
     * @param mobile 用户手机号
     * @param client_type Android 或 IOS标识
     * @param client_sid Android 或 IOS的设备ID (表示唯一标识)
     */
    @POST("v2/auth/register_sms")  //注册验证码接口
    Call<LoginBean.IdentifyCodeBean> getIdentityCode(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                                     @Query("sign_method") String sign_method, @Query("sign") String sign,
                                                     @Query("mobile") String mobile, @Query("client_type") String client_type,
                                                     @Query("client_sid") String client_sid);

    /**
     * Takes the same parameters as getIdentityCode, in the same order, but posts to the
     * quick-login SMS path.
     */
    @POST("v2/auth/quick_sms") //快速登陆验证码
    Call<QuickLoginCodeBean> getQuickLoginCode(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                               @Query("sign_method") String sign_method, @Query("sign") String sign,
                                               @Query("mobile") String mobile, @Query("client_type") String client_type,
                                               @Query("client_sid") String client_sid);

    /**
     *  用户快速登陆接口
     * @param mobile 手机号
     * @param verify_code 短信验证码
     * @return 返回一个处理POJO类   QuickLoginBean
     */
    @POST("v2/auth/verify_quick_sms")
    Call<QuickLoginBean> QuickLogin(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                    @Query("sign_method") String sign_method, @Query("sign") String sign,
                                    @Query("mobile") String mobile,
                                    @Query("verify_code") String verify_code);

    /**
     *   传统登陆接口
     *   @param mobile  用户手机号
     *   @param passwd  传取加密后的密码
     *   @param client_type  Android 或 IOS标识
     *   @param client_sid   Android 或 IOS的设备ID (表示唯一标识)
     */
    @POST("v2/auth/login")  //使用手机号登陆接口
    Call<LoginBean> TraditionalLogin(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                     @Query("sign_method") String sign_method, @Query("sign") String sign,
                                     @Query("mobile") String mobile,
                                     @Query("passwd") String passwd,
                                     @Query("client_type")String client_type,
                                     @Query("client_sid") String client_sid);
    /**
     * Here client_type is an int, while the SMS and login calls above pass it as a String.
     */
    @POST
    Call<Object> getResetPasswordMessage(@Query("operator_id") String opid,
                                         @Query("timestamp") String timestamp,
                                         @Query("sign_method") String sign_method,
                                         @Query("sign") String sign,
                                         @Query("mobile") String mobile,
                                         @Query("client_type") int client_type,
                                         @Query("client_sid") String client_sid);

    /**
     * This overload identifies the user by mobile and SMS verify_code and sends only the new
     * passwd.
     */
    @POST
    Call<Object> AlertPassword(@Query("operator_id") String opid,
                                          @Query("timestamp") String timestamp,
                                          @Query("sign_method") String sign_method,
                                          @Query("sign") String sign,
                                          @Query("mobile") String mobile,
                                          @Query("verify_code") String verify_code,
                                          @Query("passwd") String passwd);

    /**
     * This overload identifies the user by user_id and user_token and sends both the current
     * passwd and new_passwd. Its parameter count and types differ from the mobile-based overload,
     * so a call picks one by its arguments.
     */
    @POST
    Call<Object> AlertPassword(@Query("operator_id") String opid,
                                          @Query("timestamp") String timestamp,
                                          @Query("sign_method") String sign_method,
                                          @Query("sign") String sign,
                                          @Query("user_id") String user_id,
                                          @Query("user_token") String user_token,
                                          @Query("passwd") String passwd,
                                          @Query("new_passwd") String new_passwd);
    /**
     * 注册
     */
    @POST("v2/auth/verify_register_sms")
    Call<RegisterBean> Register(@Query("operator_id") String operator_id,
                              @Query("timestamp") String timestamp,
                              @Query("sign_method") String sign_method,
                              @Query("sign") String sign,
                              @Query("mobile") String mobile,
                              @Query("verify_code") String verify_code,
                              @Query("passwd") String passwd);

    /**
     *
     *  首页用户检查接口
     * @param operator_id 运营商ID
     * @param timestamp  时间戳
     * @param sign_method 签名方式
     * @param sign 加密字符串
     * @param user_id   用户编号
     * @param user_token 用户token
     */
    @POST()
    Call<Object> CheckUserInfo(@Query("operator_id") String operator_id,
                               @Query("timestamp") String timestamp,
                               @Query("sign_method") String sign_method,
                               @Query("sign") String sign,
                               @Query("user_id") String user_id,
                               @Query("user_token") String user_token);

    /**
     *    产品检查接口
     * @param operator_id  运营商ID
     * @param timestamp  时间戳
     * @param sign_method  签名方式
     * @param sign 加密字符串
     */
    @POST()
    Call<Object> CheckProduct(@Query("operator_id") String operator_id,
                              @Query("timestamp") String timestamp,
                              @Query("sign_method") String sign_method,
                              @Query("sign") String sign,
                              @Query("product_id")int  product_id);



    /**
     *    首页机器查询接口
     * @param operator_id  运营商ID
     * @param timestamp  时间戳
     * @param sign_method  签名方式
     * @param sign  加密字符串
     * @param user_id 用户编号
     * @param user_token  用户token
     * @param latitude  纬度
     * @param longitude 经度
     * @param page_size 每页大小
     * @param page_number 页码
     * @return 返回机器列表 MachineListResultBean
     */
    @POST("v2/machine/page/query")
    Call<MachineListResultBean>
                    CheckMachineList(@Query("operator_id") String operator_id,
                                     @Query("timestamp") String timestamp,
                                     @Query("sign_method") String sign_method,
                                     @Query("sign") String sign,
                                     @Query("user_id") String user_id,
                                     @Query("user_token")String user_token,
                                     @Query("latitude") String latitude,
                                     @Query("longitude") String longitude,
                                     @Query("page_size") int page_size,
                                     @Query("page_number") int page_number

    );

    /**
     * 首页产品查询接口
     * @param operator_id   运营商ID
     * @param timestamp  时间戳
     * @param sign_method  签名方式
     * @param sign  加密字符串
     * @param page_size  分页大小
     * @param page_number 当前页码
     * @return 返回一个 ProductionListBean
     */
    @POST("v2/product/page/query")
    Call<ProductionListBean> CheckProductList(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                              @Query("sign_method") String sign_method, @Query("sign") String sign,
                                              @Query("page_size") int page_size, @Query("page_number") int page_number);

    /**
     *   修改用户信息接口
     * @param operator_id  运营商ID
     * @param timestamp  时间戳
     * @param sign_method  签名方式
     * @param sign  加密字符串
     * @param user_id  用户编号
     * @param user_token  用户token
     */
     @POST()
     Call<Object> UpdateUserInfo(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                          @Query("sign_method") String sign_method, @Query("sign") String sign,
                                          @Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     *  喜爱机器接口
     * @param operator_id 运营商ID
     * @param timestamp 时间戳
     * @param sign_method 签名方式
     * @param sign 加密字符串
     * @param user_id  用户ID编号
     * @param user_token  用户token编号
     */
    @POST()
    Call<Object> FavoriteMachine(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                                         @Query("sign_method") String sign_method, @Query("sign") String sign,
                                         @Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     *     上传Base64字符串格式文件
     * @param operator_id 运营商ID
     * @param timestamp 时间戳
     * @param sign_method 签名方式
     * @param sign 加密字符串
     * @param user_id 用户ID
     * @param user_token 用户token
     * @param base64fileip Base64字符串格式文件
     */
    @POST()
    Call<Object> UPLoadAvatar(@Query("operator_id") String operator_id, @Query("timestamp") String timestamp,
                              @Query("sign_method") String sign_method, @Query("sign") String sign,
                              @Query("user_id") String user_id, @Query("user_token") String user_token,
                              @Query("avatar") String base64fileip);

    /**
     * 版本信息接口
     * @param operator_id   运营商ID
     * @param timestamp     时间戳
     * @param sign_method   签名方式
     * @param sign          加密字符串
     * @param client_type   Android 或 IOS标识
     * @param client_sid    Android 或 IOS的设备ID (表示唯一标识)
     */
    @FormUrlEncoded
    @POST("v2/cfg/init")
    Call<InitBean> getVersionInfo(@Field("operator_id") String operator_id,@Field("timestamp") String timestamp,
                                  @Field("sign_method") String sign_method,@Field("sign")String sign,
                                  @Field("client_type") String client_type,@Field("client_sid") String client_sid);

}
