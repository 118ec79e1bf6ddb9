/*
 * Declares two Retrofit POST endpoints whose arguments all travel as URL query parameters, with
 * the responses converted to the Setting and ProductComment beans.
 */
package com.alnovia.application.retrofit;

import com.alnovia.application.bean.ProductComment;
import com.alnovia.application.bean.Setting;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务接口类
 */
public interface NetworkInterface {

    /**
     * Takes the signing fields operator_id, timestamp, sign_method and sign along with the cfg_key
     * being requested; client_type is sent as an int.
     */
    @POST("v2/cfg/get")
    Call<Setting> getSetting(@Query("operator_id") String opid,
                       @Query("timestamp") String timestamp,
                       @Query("sign_method") String sign_method,
                       @Query("sign") String sign,

                       @Query("cfg_key") String cfg_key,
                       @Query("client_type") int client_type,
                       @Query("client_version") String client_version);

    /**
     * Unlike getSetting, sends no signing fields, only the productId query.
     */
    @POST("serviceprovide/comment/commentlist")
    Call<ProductComment> getProductComment(@Query("productId") String productID);

}
