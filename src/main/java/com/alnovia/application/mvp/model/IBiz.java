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
     * Each method reports its result through the listener passed in, not by returning.
     */
    void phoneNumberIdentity(String url, GeneralListener listener);

    void traditionalLogin(Context context, String phoneNumber, String password, GeneralListener listener);

    void getMachineProductions(Context context, String machineId, NearbyMachineList.ContentEntity machineInfo, GeneralListener listener);

    void getMachineInfo(Context context, String phoneNumber, String machineId, GeneralListener listener);

    /**
     * Identity-code requests report through IdentityCodeListener, which also has a separate
     * message-sent callback.
     */
    void getIdentityCode(Context context, String phoneNumber, IdentityCodeListener listener);

    void getQuickLoginIndentityCode(Context context, String phoneNumber, IdentityCodeListener listener);

    /**
     * Registration reports through IregisterListener instead of GeneralListener.
     */
    void register(Context context, String phoneNumber, String identityCode, String password, IregisterListener listener);

    void getIdentityCodeForLogin(Context context, String phoneNumber, IdentityCodeListener listener);

    void LoginNew(Context context, String phoneNumber, String password, String openId, String openidType, GeneralListener listener);

    /**
     * The only synchronous member; it returns its value directly.
     */
    String getAppVersionName(Context context);

    void getPushList(Context context, String userId, GeneralListener listener);

    /**
     * Takes the device location from the AMap SDK for the nearby search.
     */
    void getNearbyMachineList(Context context, AMapLocation aMapLocation, String userId, GeneralListener listener);

    void getHelpInfo(Context context, String userId, GeneralListener listener);

    void checkSignin(Context context, String userId, GeneralListener listener);

    void SIGN_IN(Context context, String userId, GeneralListener listener);

    void getCodeDetail(Context context, String userId, String code, GeneralListener listener);

    void setMessageReaded(Context context, String messageId, String userId, GeneralListener listener);

    /**
     * sex and age go as ints; the other profile fields go as strings.
     */
    void updateUserInfo(Context context, String userId, String nikeName, int sex, String userImg, int age, GeneralListener listener);

    void uploadAvatar(Context context, String userId, String filePath, GeneralListener listener);

    void getUserInfo(Context context, String userId, GeneralListener listener);

    /**
     * Page is an int here, but the order, brew order and coupon lists take it as a String.
     */
    void getUserPointInfo(Context context, String userId, int page, GeneralListener listener);

    void getOrderList(Context context, String userId, String page, GeneralListener listener);

    void getShareContent(Context context, String userId, GeneralListener listener);

    void inviteOthers(Context context, String userId, GeneralListener listener);

    void getSCPriceInfo(Context context, String machineId, String userId, String itemId, GeneralListener listener);

    void createOrder(Context context, String itemId, String userId, String priceId, GeneralListener listener);

    void payOrder(Context context, String orderId, String userId, GeneralListener listener);

    void cancelOrder(Context context, String userId, String payType, GeneralListener listener);

    void wxpayOrder(Context context, String itemId, String userId, GeneralListener listener);

    void getBrewOrderList(Context context, String userId, String page, GeneralListener listener);

    void getUsefulCoupon(Context context, String userId, String productName, GeneralListener listener);

    /**
     * sugarTaste is a String, matching the sugarTaste field on brew orders.
     */
    void brewCoffee(Context context, String machineId, String userId, String productId, String sugarTaste, GeneralListener listener);

    void clearSC(Context context, String machineId, String userId, GeneralListener listener);

    void getSCInfo(Context context, String machineId, String userId, GeneralListener listener);

    void updateSC(Context context, String machineId, String userId, String productId, String count, GeneralListener listener);

    void changePro(Context context, String machineId, String userId, String productId, String oldProductId, String newproductId, GeneralListener listener);

    void changeCoupon(Context context, String userId, String couponId, GeneralListener listener);

    void getChangeProList(Context context, String machineId, GeneralListener listener);

    void getCoupeList(Context context, String userId, String page, GeneralListener listener);

    void createOrderByScan(Context context, String machineId, String userId, String code, String oldProductId, GeneralListener listener);

    void getFeedbackType(Context context, GeneralListener listener);

    void submitFeedbackInfo(Context context, String userId, String type, String productName, String describe, String email, GeneralListener listener);

    /**
     * starId and lastId bound the page of machines returned after the given location.
     */
    void getNearByMachineList(Context context, String userId, AMapLocation location, String starId, String lastId, GeneralListener listener);

    void getAds(Context context, String userId, GeneralListener listener);

    void goQuckLogin2Activity(Context context, String userId, GeneralListener listener);

    void getUserSignLog(Context context, String userId, GeneralListener listener);

    void getMachineState(Context context, String machineId, GeneralListener listener);

    /**
     * Writes to the given file and calls success when done; UpdateDialog then checks the file
     * before installing.
     */
    void downLoadFile(Context context, String url, File file, GeneralListener listener);

    void updateVersion(Context context, GeneralListener listener);

    void getUserLoacation(Context context, GeneralListener listener);
}
