/*
 * Holds the base address and relative endpoint paths; callers build a URL as POSTHEAD plus a path,
 * for example POSTHEAD + QUERY_USER_INFO. The fields are public static and not final, so any code
 * can reassign them at runtime and every later request will use the new value. PUBADDR is a full
 * address by itself and is not joined with POSTHEAD.
 */
package com.alnovia.util;

/**网址配置工具类*/
public class PostUriUtil {
	
	/**APP下载连接*/
	public static String PUBADDR="http://a.app.qq.com/o/simple.jsp?pkgname=com.alnovia.application";
	/**接口地址头*/
	public static  String POSTHEAD="http://api.vendor.example/";
	
	/**配置接口*/
	public static  String INIT="v2/cfg/init";
	/** 注册短信* */
	public static String REGISTER_SMS = "v2/auth/register_sms";
	/** 注册验证码核对* */
	public static String VERIFY_REGISTER_SMS = "v2/auth/verify_register_sms";
	/** 提交注册信息* */
	public static String REGISTER_MO = "v2/auth/verify_register_mo";
	/**重置密码*/
	public static String RESET_PASS= "v2/auth/reset_pass";
	/** 登录 **/
	public static String LOGIN = "v2/auth/login";
	/** 修改密码 **/
	public static String MODIFY_PASS = "v2/auth/modify_pass";
	/** 发送重置密码短信 **/
	public static String RESET_PASS_SMS = "v2/auth/reset_pass_sms";
	/** 重置密码验证码验证 **/
	public static String VERIFY_RESET_PASS_SMS = "v2/auth/verify_reset_pass_sms";
	/** 修改用户昵称 **/
	public static String UPDATE_USER_INFO = "v2/auth/update_user_info";
	/** 查询用户信息 **/
	public static String QUERY_USER_INFO = "v2/auth/query_user_info";
	/** 上传用户头像图片 **/
	public static String AVATAR = "v2/auth/upload/avatar";

	/**产品查询**/
	public static String PRODUCT_LIST_QUERY = "v2/product/page/query";
	/**
	 * Single-product path, next to the paged list query above it. It is also appended to POSTHEAD.
	 */
	public static String PRODUCT_QUERY = "v2/product/query";
	
	/**机器查询**/
	public static String MACHINE_QUERY = "v2/machine/page/query";
	/**
	 * Machine favorite query path, resolved against POSTHEAD like the others.
	 */
	public static String MACHINE_FAVORITE_QUERY = "v2/machine/favorite/query";
	/**
	 * Machine query without the page segment used by MACHINE_QUERY.
	 */
	public static String MACHINE_QUERYBYID = "v2/machine/query";
	
	/** 优惠券查询 **/
	public static String COUPON_GET_QUERY = "v2/coupon/get/query";
	/** 优惠券领取 **/
	public static String COUPON_SUBMIT = "v2/coupon/get/submit";
	/** 用户优惠券查询 **/
	public static String COUPON_QUERY  = "v2/coupon/query"; 
	/** 优惠券可用查询 **/
	public static String COUPON_AVAILABLE  = "v2/coupon/available"; 

	/** 生成订单  **/
	public static String ORDER_SUBMIT =  "v2/order/submit";
	/** 支付订单  **/
	public static String ORDER_PAY =  "v2/order/pay";
	
	/**订单查询*/
	public static String ORDER_QUERY = "v2/order/page/query";
	/**口味查询*/
	public static String FAVORITE_QUERY = "v2/favorite/taste/query";
	/**口味设置*/
	public static String FAVORITE_SET = "v2/favorite/taste/set";
	/**冲煮咖啡*/
	public static String BREW_COFFEE = "v2/brew/coffee";
	/**冲煮取消*/
	public static String BREW_COFFEE_CANCLE = "v2/brew/cancel";
	
	
}
