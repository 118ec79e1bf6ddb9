/*
 * Unrelated static helpers with no shared state: screen size, formatting of fen amounts and
 * coupons for display, UTF-8 URL encoding and decoding, and a timestamp in seconds.
 */
package com.alnovia.application.utils;

import android.content.Context;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 *
 *      简单工具类
 */
public class APPUtils {

    /**
     * 获取屏幕宽度
     * @param context
     * @return int
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();    //获取屏宽
    }

    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 人民币计算工具
     * @param price  当前金额(单位为 分)
     * @return "￥0.00"
     */
    public static String MoneyUtils(int price){
        // Splits the fen amount into its last two digits and the yuan part: 1234 gives 4, 3 and
        // 12, so "￥12.34"; 5 gives "￥0.05".
        int onePoint = price % 10;
        int twoPoint = (price / 10) % 10;
        int oneYuan = price / 100 ;
        String afterTransformation = oneYuan +"." + twoPoint + onePoint;
        return "￥"+ afterTransformation;
    }

    /**
     * 优惠券计算工具方法
     * @param type 优惠券类型  1 = 现金抵用 2 = 折扣优惠
     * @param price 优惠的金额
     * @return "￥80.0"
     */
    public static String CouponUtils(int type,float price){
        String resultCoupon = null;
        // A type other than 1 or 2 matches no case and returns null.
        switch (type){
            case 1:
                // The float is printed directly, so 80 becomes "￥80.0".
                resultCoupon = "￥"+price;
                break;
            case 2:
                // Exactly 100 returns an empty string instead of a discount label.
                if(price == 100){
                    return "";
                }
                // Truncates the value, then splits it into tens and units: 85.7 becomes 85, giving
                // "8.5折".
                int countPrice =(int)price;
                resultCoupon = countPrice/10 +"." + countPrice%10+"折";
                break;
        }
        return resultCoupon;
    }


    /**
     *
     *      URL编码
     * @param site 需要处理的字符串
     * @return 返回编码后的字符串
     */
    public static String strEncode(String site){
        String result = null;
        try {
            // Every Java platform must support UTF-8, so the catch branch, which returns null, is
            // not expected to run.
            result = URLEncoder.encode(site, "utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return result;
        }
        return result;
    }


    /**
     *
     *      URL解码
     * @param site 需要处理的字符串
     * @return 返回解码后的字符串
     */
    public static String strDecode(String site){
        String result = null;
        try {
            // Turns %XX sequences back into UTF-8 characters and '+' into a space.
            result = URLDecoder.decode(site,"utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return result;
        }

        return result;
    }

    /**
     *
     *      获取以秒为单位的时间戳
     */
    public static long getTimestamp(){
        // Integer division drops the milliseconds, so 12345678 ms gives 12345 s.
        return System.currentTimeMillis()
                /1000L;
    }
}
