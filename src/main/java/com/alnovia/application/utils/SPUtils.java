/*
 * Stores and reads the user's mobile, token, userId, payment type and last location in one private
 * SharedPreferences file. Every setter writes through the shared editor and commits right away.
 * Every getter falls back to a fixed default when the key was never written.
 */
package com.alnovia.application.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.maps.model.LatLng;

public class SPUtils {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    public SPUtils(Context context) {
        this.context = context;
        if (sp == null || editor == null) {
            // Each instance opens the same named file, so values written through one instance can
            // be read through another; the editor is fetched once and reused for every write.
            sp = context.getSharedPreferences("mattburg", context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    //清除缓存
    public void clearSp() {
        // clear only marks every key for removal; commit applies that and writes it to disk before
        // returning.
        editor.clear();
        editor.commit();
    }

    //更新手机号
    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    //获取手机号
    public String getMobile() {
        String mobile = sp.getString("mobile", "");
        Log.e("mobile", mobile);
        return mobile;
    }

    //更新token
    public void setToken(String token) {
        editor.putString("token", token);
        editor.commit();
    }

    //获取token
    public String getToken() {
        return sp.getString("token", "");
    }

    //更新userId
    public void setUserId(String userId) {
        editor.putString("userId", userId);
        editor.commit();
    }

    //获取userId
    public String getUserId() {
        return sp.getString("userId", "");
    }

    //获取支付类型
    public String getPayType(){
        // When no payment type has been stored, this returns "app_alipay".
        return sp.getString("payType", "app_alipay");
    }
    //更新支付类型
    public void setPayType(String payType){
        editor.putString("payType", payType);
        editor.commit();
    }

    //更新位置
    public void setLocation(float longitude, float latitude) {
        // The key is spelled "longtitude" in both setLocation and getLocation, so changing it in
        // only one place would make getLocation always return the default longitude.
        editor.putFloat("longtitude", longitude);
        editor.putFloat("latitude", latitude);
        editor.commit();
    }

    //获取位置
    public LatLng getLocation() {
        Log.e("location", "获取缓存地址");
        // LatLng takes latitude first, then longitude; each value falls back to its own fixed
        // default when it was never stored.
        return new LatLng(sp.getFloat("latitude", 31.222834f), sp.getFloat("longtitude", 121.38395f));
    }
}
