/*
 * Declares the app's Retrofit service. Each method describes one POST whose relative path comes
 * from a PostUtils constant, and whose reply is converted into the named bean type. Calling a
 * method only creates a Call, so nothing goes over the network until the caller executes or
 * enqueues it, and a Call can run only once. @Field values go in the form-encoded body and @Query
 * values are appended to the URL; several methods mix both. All methods except Get_SMS, Login,
 * uploadAvatar and GET_FEEDBACK_TYPE also carry a timeStamp and a sign field, which the caller
 * must supply because the interface computes neither.
 */
package com.alnovia.application.utils;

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
import com.alnovia.application.mvp.model.bean.InviteBean;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.mvp.model.bean.MachineInfo;
import com.alnovia.application.mvp.model.bean.MachineProduction;
import com.alnovia.application.mvp.model.bean.MachineStateBean;
import com.alnovia.application.mvp.model.bean.MessageResult;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.OrderListBean;
import com.alnovia.application.mvp.model.bean.PayOrderBean;
import com.alnovia.application.mvp.model.bean.PushListBean;
import com.alnovia.application.mvp.model.bean.SetMessageReadedBean;
import com.alnovia.application.mvp.model.bean.ShareBean;
import com.alnovia.application.mvp.model.bean.SignBean;
import com.alnovia.application.mvp.model.bean.SignLogBean;
import com.alnovia.application.mvp.model.bean.SubFeedbackInfoBean;
import com.alnovia.application.mvp.model.bean.SubWithCoupeBean;
import com.alnovia.application.mvp.model.bean.UserInfoBean;
import com.alnovia.application.mvp.model.bean.UserPointBean;
import com.alnovia.application.mvp.model.bean.WxPayResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络访问接口
 */
public interface IPostBiz {

    /**
     * Sends only the mobile number, with no timeStamp or sign. For every String parameter in this
     * interface, passing null makes Retrofit leave that field or query value out of the request
     * rather than send it empty.
     */
    @FormUrlEncoded
    @POST(PostUtils.SEND_SMS)
    Call<MessageResult> Get_SMS(@Field("mobile") String phone);

    /**
     * Both verifyCode and passWord are declared, so one method covers both; the one that is not
     * needed can be passed as null and is then dropped from the body. Credentials travel in the
     * body, not the URL.
     */
    @FormUrlEncoded
    @POST(PostUtils.LOGIN)
    Call<LoginBeanNew> Login(@Field("mobile") String phone, @Field("userType") String userType, @Field("loginType") String loginType,
                             @Field("verifyCode") String verifyCode, @Field("passWord") String passWord);

    /**
     * timeStamp is a primitive long, so it is always sent, even when it is 0; only the String
     * fields can be omitted.
     */
    @FormUrlEncoded
    @POST(PostUtils.GET_USER_INFO)
    Call<UserInfoBean> GET_USER_INFO(@Field("userToken") String userToken, @Field("timeStamp") long timeStamp
            , @Field("sign") String sign);

    /**
     * machineId goes in the query string while timeStamp and sign go in the body. Its path
     * constant has the same value as the one GET_MACHINE_INFO uses, so the two calls reach one
     * endpoint and differ only in the extra userToken query value and the reply type.
     */
    @FormUrlEncoded
    @POST(PostUtils.GET_MACHINE_STATE)
    Call<MachineStateBean> GET_MACHIE_STATE(@Query("machineId") String machineId, @Field("timeStamp") long timeStamp
            , @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_MACHINE_INFO)
    Call<MachineInfo> GET_MACHINE_INFO(@Query("userToken") String userToken, @Query("machineId") String machineId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);


    /**
     * status is passed through to the URL unchanged; nothing here limits which values may be sent.
     */
    @FormUrlEncoded
    @POST(PostUtils.COUPE_LIST)
    Call<CoupeListBean> GET_COUPE_LIST(@Query("userToken") String userToken, @Query("status") String status
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * type is an int and is therefore always sent. The path constant has the same value as
     * CHECK_SIGN_IN, so this call and CHECK_SIGN_IN reach one endpoint; this one adds type and
     * reads the reply as UserPointBean.
     */
    @FormUrlEncoded
    @POST(PostUtils.GET_USER_POINT)
    Call<UserPointBean> GET_USER_POINT(@Field("userToken") String userToken, @Field("type") int type
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);


    @FormUrlEncoded
    @POST(PostUtils.PRODUCT_LIST)
    Call<MachineProduction> Get_Products(@Query("userToken") String userToken, @Query("machineId") String machineId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Changes one product in the cart held for one machine; operation, productId and machineId all
     * go in the URL. The reply has the same GetSCInfo type as GET_SC_INFO, so either call can be
     * used to refresh the cart view.
     */
    @FormUrlEncoded
    @POST(PostUtils.UPDATE_SHOPPING_CART)
    Call<GetSCInfo> UPDATE_SC(@Query("userToken") String userToken, @Query("operation") String operation, @Query("productId") String productId
            , @Query("machineId") String machineId, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_SHOPPING_CART_INFO)
    Call<GetSCInfo> GET_SC_INFO(@Query("userToken") String userToken, @Query("machineId") String machineId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Unlike CREATE_ORDER_BYSCANE it sends no productId, only machineId, clientType and couponId.
     * A null couponId is left out of the query string.
     */
    @FormUrlEncoded
    @POST(PostUtils.CREATE_ORDER)
    Call<OrderBean> CREATE_ORDER(@Query("userToken") String userToken, @Query("machineId") String machineId, @Query("clientType") String clientType,
                                 @Query("couponId") String couponId, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * PAY_WX below posts to the same path with identical parameters. The two differ only in the
     * type the reply is converted into, so the caller chooses the method that matches the reply it
     * expects for its payType.
     */
    @FormUrlEncoded
    @POST(PostUtils.PAY_ORDER)
    Call<PayOrderBean> PAY_ORDER(@Query("userToken") String userToken, @Query("orderId") String orderId, @Query("payType") String payType
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.PAY_ORDER)
    Call<WxPayResult> PAY_WX(@Query("userToken") String userToken, @Query("orderId") String orderId, @Query("payType") String payType
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Works on an existing order identified by orderId, on the given machine. tasteSugar is passed
     * through as a string query value without any check here.
     */
    @FormUrlEncoded
    @POST(PostUtils.BREW_COFFEE)
    Call<BrewBean> BREW_COFFEE(@Query("userToken") String userToken, @Query("orderId") String orderId,
                               @Query("machineId") String machineId, @Query("tasteSugar") String tasteSugar
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Get_BREW_ORDER posts this same request to the same path but reads the reply as
     * BrewOrderList.
     */
    @FormUrlEncoded
    @POST(PostUtils.ORDER_LIST)
    Call<OrderListBean> GET_ORDER_LIST(@Query("userToken") String userToken, @Query("status") String status
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * The order is named by the query key mainOrderId, not the orderId key that the payment and
     * brew calls use.
     */
    @FormUrlEncoded
    @POST(PostUtils.CANCEL_ORDER)
    Call<CancelOrderBean> CANCEL_ORDER(@Query("userToken") String userToken, @Query("mainOrderId") String mainOrderId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Clears the cart for one machine only. Every cart call here (UPDATE_SC, GET_SC_INFO,
     * CLEAR_SC) takes both userToken and machineId.
     */
    @FormUrlEncoded
    @POST(PostUtils.CLEAR_SC)
    Call<ClearSCBean> CLEAR_SC(@Query("userToken") String userToken, @Query("machineId") String machineId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);


    /**
     * Every value goes in the body. Coordinates are strings, so the caller decides their format
     * and precision. orderId and JpushId may be null and are then omitted.
     */
    @FormUrlEncoded
    @POST(PostUtils.MACHINE_LIST)
    Call<NearbyMachineList> Get_MachineList(@Field("userToken") String userToken, @Field("longitude") String longitude, @Field("latitude") String latitude,
                                            @Field("orderId") String orderId, @Field("JpushId") String JpushId, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * nickName is a body field, so names with non-ASCII characters are form-encoded in the body.
     * gender and clientId are ints in the URL and are always sent.
     */
    @FormUrlEncoded
    @POST(PostUtils.UPDATE_UER_INFO)
    Call<UserInfoBean> UPDATE_USRE_INFO(@Query("userToken") String userToken, @Field("nickName") String nickName, @Query("gender") int gender
            , @Query("birthday") String birthday, @Query("clientId") int clientId, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_SHARE_CONTENT)
    Call<ShareBean> GET_SHARECONTENT(@Field("userToken") String userToken, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_SIGN_LOG)
    Call<SignLogBean> GET_SIGN_LOG(@Field("userToken") String userToken, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.SIGN_IN)
    Call<SignBean> SIGN_IN(@Field("userToken") String userToken, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * couponCode travels in the URL and is percent-encoded by Retrofit before sending.
     */
    @FormUrlEncoded
    @POST(PostUtils.CHAGE_COUPON)
    Call<ChangeCouponBean> CHANGE_COUPON(@Query("userToken") String userToken, @Query("couponCode") String couponCode,
                                         @Query("clientType") String clientType, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Takes the same userToken, machineId and couponId as CREATE_ORDER, without clientType, but
     * posts to its own path and returns SubWithCoupeBean.
     */
    @FormUrlEncoded
    @POST(PostUtils.SUB_WITH_COUPE)
    Call<SubWithCoupeBean> SUB_WITH_COUPE(@Query("userToken") String userToken, @Query("machineId") String machineId, @Query("couponId") String couponId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Adds a single productId to CREATE_ORDER's inputs and drops couponId. The reply is the same
     * OrderBean type.
     */
    @FormUrlEncoded
    @POST(PostUtils.CREATE_ORDER_BYSCAN)
    Call<OrderBean> CREATE_ORDER_BYSCANE(@Query("userToken") String userToken, @Query("machineId") String machineId, @Query("productId") String productId,
                                         @Query("clientType") String clientType, @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_CHANGE_PROLIST)
    Call<ChangeProList> GET_CHANGEPROLIST(@Field("userToken") String userToken
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Recipient name, address and mobile go in the body with the productId, keeping them out of
     * the URL.
     */
    @FormUrlEncoded
    @POST(PostUtils.CHANGE_PRO)
    Call<ChangeProBean> CHANGE_PRO(@Field("userToken") String userToken, @Field("productId") String productId
            , @Field("userName") String userName, @Field("address") String address, @Field("mobile") String mobile
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Carries the image as Base64 text in a form field. Retrofit percent-encodes characters such
     * as +, / and =, so the body is larger than the Base64 string. No timeStamp or sign is sent.
     */
    @FormUrlEncoded
    @POST(PostUtils.UPLOAD_AVATAR)
    Call<AvatarBean> uploadAvatar(@Field("userToken") String userToken, @Field("fileBase64") String fileBase64);

    /**
     * Filters by machineId where GET_COUPE_LIST filters by status; both replies are read as
     * CoupeListBean.
     */
    @FormUrlEncoded
    @POST(PostUtils.GET_USEFUL_COUPE_LIST)
    Call<CoupeListBean> GET_USEFUL_COUPON_LIST(@Query("userToken") String userToken, @Query("machineId") String machineId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @POST(PostUtils.GET_FEEDBACK_TYPE)
    Call<FeedbackTypeBean> GET_FEEDBACK_TYPE();

    /**
     * Only feedBackDes, timeStamp and sign go in the body, so the free-text description stays out
     * of the URL. The code, client type and orderId are query values, and a null orderId is
     * omitted.
     */
    @FormUrlEncoded
    @POST(PostUtils.SUBMIT_FEEDBACK_INFO)
    Call<SubFeedbackInfoBean> SUB_FEEDBACK(@Query("userToken") String userToken, @Query("feedBackCode") String feedBackCode,
                                           @Field("feedBackDes") String feedBackDes,
                                           @Query("clientType") String clientType, @Query("orderId") String orderId
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_PUSHLIST)
    Call<PushListBean> getPushList(@Field("userToken") String userToken,
                                   @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * id is sent as a string field that names the single message to update.
     */
    @FormUrlEncoded
    @POST(PostUtils.SET_MESSAGE_READED)
    Call<SetMessageReadedBean> setMessageReaded(@Field("userToken") String userToken, @Field("id") String id,
                                                @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.INVITE_OTHERS)
    Call<InviteBean> inviteOthers(@Field("userToken") String userToken,
                                  @Field("timeStamp") long timeStamp, @Field("sign") String sign);


    @FormUrlEncoded
    @POST(PostUtils.GET_HELP_INFO)
    Call<HelpInfoBean> getHelpInfo(@Field("userToken") String userToken,
                                   @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.CHECK_SIGN_IN)
    Call<CheckSignBean> CHECK_SIGN_IN(@Field("userToken") String userToken
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST(PostUtils.GET_ADS)
    Call<AdBean> getAds(@Field("userToken") String userToken,
                        @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * type is a String here, whereas GET_USER_POINT sends an int type.
     */
    @FormUrlEncoded
    @POST(PostUtils.GET_USER_CODE_DETAIL)
    Call<CodeDetailBean> GET_CODE_DETAIL(@Field("userToken") String userToken, @Field("type") String type
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);

    /**
     * Same path and parameters as GET_ORDER_LIST; choosing this method changes only how the reply
     * is converted.
     */
    @FormUrlEncoded
    @POST(PostUtils.ORDER_LIST)
    Call<BrewOrderList> Get_BREW_ORDER(@Query("userToken") String userToken, @Query("status") String status
            , @Field("timeStamp") long timeStamp, @Field("sign") String sign);


}
