/*
 * Declares the app's server-facing operations: phone and password login, identity codes,
 * registration, machines, orders, payment, coupons, sign-in, user profile, feedback, file download
 * and version update. Almost every method returns void and reports its outcome to a listener
 * passed by the caller. Most use GeneralListener. Identity-code requests use IdentityCodeListener,
 * and registration uses IregisterListener. Most calls that act for a user take a userToken string
 * and a Context.
 */
package com.alnovia.application.mvp.model;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;

import java.io.File;

/**
 * 业务层（主逻辑）
 */

public interface IBiz {
    /**
     * This is the only operation that takes no Context; the outcome arrives through the listener.
     */
    void phoneNumberIdentity(String phoneNumber, GeneralListener listener);

    void traditionalLogin(Context context, String phoneNumber, String password, GeneralListener listener);

    void getMachineProductions(Context context, String userToken, NearbyMachineList.ContentEntity machine, GeneralListener listener);

    void getMachineInfo(Context context, String userToken, String machineId, GeneralListener listener);

    /**
     * The three code-request methods (this one, getQuickLoginIndentityCode and
     * getIdentityCodeForLogin) all report through IdentityCodeListener rather than
     * GeneralListener.
     */
    void getIdentityCode(Context context, String phoneNumber, IdentityCodeListener listener);

    void getQuickLoginIndentityCode(Context context, String phoneNumber, IdentityCodeListener listener);

    /**
     * Registration reports through IregisterListener, whose success callback passes a
     * RegisterBean.
     */
    void register(Context context, String phoneNumber, String identityCode, String password, IregisterListener listener);

    void getIdentityCodeForLogin(Context context, String phoneNumber, IdentityCodeListener listener);

    /**
     * Takes both a verification code and a password alongside a type string; the signature alone
     * does not fix which of them a given type uses.
     */
    void LoginNew(Context context, String phoneNumber, String type, String verifyCode, String userPS, GeneralListener listener);

    /**
     * This is the only member that returns a value directly instead of through a listener.
     */
    String getAppVersionName(Context context);

    void getPushList(Context context, String userToken, GeneralListener listener);

    /**
     * Not the same as getNearByMachineList below: this one takes an orderId and no user token.
     */
    void getNearbyMachineList(Context context, AMapLocation aMapLocation, String orderId, GeneralListener listener);

    void getHelpInfo(Context context, String userToken, GeneralListener listener);

    void checkSignin(Context context, String userToken, GeneralListener listener);

    void SIGN_IN(Context context, String userToken, GeneralListener listener);

    void getCodeDetail(Context context, String userToken, String type, GeneralListener listener);

    void setMessageReaded(Context context, String userToken, String messageId, GeneralListener listener);

    /**
     * sex and age are ints while birthday is a String; no range or format is set at this level.
     */
    void updateUserInfo(Context context, String userToken, String nikeName, int sex, String birthday, int age, GeneralListener listener);

    /**
     * The avatar is passed already encoded as a Base64 string, not as a file.
     */
    void uploadAvatar(Context context, String userToken, String base64file, GeneralListener listener);

    void getUserInfo(Context context, String userToken, GeneralListener listener);

    /**
     * Here page is an int, while getOrderList, getBrewOrderList and getCoupeList take page as a
     * String.
     */
    void getUserPointInfo(Context context, String userToken, int page, GeneralListener listener);

    void getOrderList(Context context, String userToken, String page, GeneralListener listener);

    void getShareContent(Context context, String userToken, GeneralListener listener);

    void inviteOthers(Context context, String userToken, GeneralListener listener);

    void getSCPriceInfo(Context context, String userToken, String machineId, String couponId, GeneralListener listener);

    void createOrder(Context context, String userToken, String machineId, String couponId, GeneralListener listener);

    void payOrder(Context context, String userToken, String orderId, GeneralListener listener);

    void cancelOrder(Context context, String userToken, String mainOrderId, GeneralListener listener);

    void wxpayOrder(Context context, String userToken, String orderId, GeneralListener listener);

    void getBrewOrderList(Context context, String userToken, String page, GeneralListener listener);

    void getUsefulCoupon(Context context, String userToken, String machineId, GeneralListener listener);

    void brewCoffee(Context context, String userToken, String orderId, String machineId, String sugarTaste, GeneralListener listener);

    void clearSC(Context context, String userToken, String machineId, GeneralListener listener);

    void getSCInfo(Context context, String userToken, String machineId, GeneralListener listener);

    void updateSC(Context context, String userToken, String operation, String productId, String machineId, GeneralListener listener);

    void changePro(Context context, String userToken, String productId, String userName, String address, String mobile, GeneralListener listener);

    void changeCoupon(Context context, String userToken, String changeCode, GeneralListener listener);

    void getChangeProList(Context context, String userToken, GeneralListener listener);

    void getCoupeList(Context context, String userToken, String page, GeneralListener listener);

    void createOrderByScan(Context context, String userToken, String machineId, String productId, String clientType, GeneralListener listener);

    void getFeedbackType(Context context, GeneralListener listener);

    void submitFeedbackInfo(Context context, String userToken, String feedBackCode, String feedBackDes, String clientType, String orderId, GeneralListener listener);

    /**
     * Differs from getNearbyMachineList only by a capital B; this one takes a user token plus
     * starId and lastId.
     */
    void getNearByMachineList(Context context, String userToken, AMapLocation location, String starId, String lastId, GeneralListener listener);

    void getAds(Context context, String userToken, GeneralListener listener);

    void goQuckLogin2Activity(Context context, String phoneNumber, GeneralListener listener);

    void getUserSignLog(Context context, String userToken, GeneralListener listener);

    void getMachineState(Context context, String machineId, GeneralListener listener);

    /**
     * The caller chooses the destination File; UpdateDialog passes kfmt.apk in external storage
     * and installs it after the listener reports success.
     */
    void downLoadFile(Context context, String url, File file, GeneralListener listener);

    void updateVersion(Context context, GeneralListener listener);

    void getUserLoacation(Context context, GeneralListener listener);
}
