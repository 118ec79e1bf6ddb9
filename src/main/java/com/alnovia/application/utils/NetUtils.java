/*
 * Collects base URLs and relative endpoint paths as string constants. Each base and image prefix
 * ends with "/" and each path has no leading slash, so a path can be appended to a base directly.
 * The paths form a serviceprovide/ group and a v2/ group, and nothing in this class ties a path to
 * a particular base.
 */
package com.alnovia.application.utils;

public class NetUtils {

    /**
     * These are compile-time constants, so every class that reads one keeps its own copy of the
     * value from when it was compiled. After changing a value, recompile every class that uses it.
     */
    public static final String HEAD = "https://api.brewshop.example/";

    /**
     * Holds the same value as PostUtils.POST_HEAD, but the two are separate constants, so changing
     * one does not change the other.
     */
    public static final String HEAD2 = "https://office.brewshop.example/";

    /**
     * Prefix for coupon images: appending a file name after the trailing slash gives the full
     * image URL.
     */
    public static final String CPUPONIMG = "https://api.brewshop.example/static/couponImg/";

    /**
     * Unlike CPUPONIMG, this prefix already includes a further path segment, so callers append
     * only the file name.
     */
    public static final String PRODUCTPIC = "https://api.brewshop.example/static/orderProductImg/1/";

    public static final String SIGN = "serviceprovide/point/addsign";

    public static final String COMMENTLIST = "serviceprovide/comment/commentlist";

    public static final String SALESINFO = "serviceprovide/comment/niceComment";

    public static final String ADD_COMMENT = "serviceprovide/comment/addcomment";

    public static final String ADDCODE = "serviceprovide/afterorder/addpoint";

    public static final String THUMB_UP = "serviceprovide/praise/addpraise";

    /**
     * CODE_CHANGE and CHANGE_CODE are different paths despite their near-identical names: this one
     * ends in couponruleshow and the next in pointsExchangeCoupon.
     */
    public static final String CODE_CHANGE = "serviceprovide/point/couponruleshow";

    public static final String CHANGE_CODE = "serviceprovide/point/pointsExchangeCoupon";

    public static final String GIVE_OTHERS = "serviceprovide/orderform/giveOrder";

    public static final String ADD_FRIENDS = "serviceprovide/friend/addfriend";

    public static final String FRIEND_LIST = "serviceprovide/friend/friendlist";

    public static final String FIND_USER = "serviceprovide/point/finduser";

    /**
     * 更新版本
     */
    public static final String UPDATE = "v2/mgr/notify/version/update";

    /**
     * 注册信息获取验证码
     */
    public static final String REGISTER_SMS = "v2/auth/register_sms";

    /**
     * 注册号码及验证码验证
     */
    public static final String VERIFY_REGISTER_SMS = "v2/auth/verify_register_sms";

    /**
     * 注册验证码
     */
    public static final String REGISTER_MO = "v2/auth/verify_register_mo";

    /**
     * 客户登录
     */
    public static final String LOGIN = "v2/auth/login";

    /**
     * 快速登录
     */
    public static final String QUICK_LOGIN = "v2/auth/verify_quick_sms";

    /**
     * This path has no doc comment, unlike the v2/auth paths around it.
     */
    public static final String QUICK_CODE = "v2/auth/quick_sms";

    /**
     * 修改密码
     */
    public static final String MODIFY_PASS = "v2/auth/modify_pass";

    /**
     * 客户信息查询接口
     */
    public static final String QUERY_USER_INFO = "v2/auth/query_user_info";

    /**
     * 重置密码时发送手机验证码
     */
    public static final String RESET_PASS_SMS = "v2/auth/reset_pass_sms";

    /**
     * 重置密码
     */
    public static final String RESET_PASS = "v2/auth/reset_pass";

    /**
     * 重置密码时校验手机验证码
     */
    public static final String VERIFY_RESET_PASS_SMS = "v2/auth/verify_reset_pass_sms";

    /**
     * 业务咖啡机统计信息列表分页查询
     */
    public static final String MACHINE_QUERY = "v2/machine/page/query";

    /**
     * 单个业务咖啡机统计信息查询
     */
    public static final String MACHINE_QUERYBYID = "v2/machine/query";

    /**
     * 获取商品统计信息列表接口
     */
    public static final String PRODUCT_LIST_QUERY = "v2/product/page/query";

    /**
     * 产品统计信息查询
     */
    public static final String PRODUCT_QUERY = "v2/product/query";

    /**
     * 客户手机订单下单接口
     */
    public static final String ORDER_SUBMIT = "v2/order/submit";

    /**
     * 订单分页查询
     */
    public static final String ORDER_QUERY = "v2/order/page/query";

    /**
     * 客户手机订单支付
     */
    public static final String ORDER_PAY = "v2/order/pay";

    /**
     * 抵用券申领查询
     */
    public static final String COUPON_GET_QUERY = "v2/coupon/get/query";

    /**
     * 抵用券查询
     */
    public static final String COUPON_QUERY = "v2/coupon/query";

    /**
     * 抵用券申领
     */
    public static final String COUPON_SUBMIT = "v2/coupon/get/submit";

    /**
     * 咖啡品种收藏查询
     */
    public static final String FAVORITE_QUERY = "v2/favorite/taste/query";

    /**
     * 咖啡品种收藏设置
     */
    public static final String FAVORITE_SET = "v2/favorite/taste/set";

    /**
     * 获取键值设置
     */
    public static final String GET_SETTING = "v2/cfg/get";

    /**
     * 手机端初始化时获取相关键值配置
     */
    public static final String INIT = "v2/cfg/init";

    /**
     * 客户可以使用优惠券查询接口
     */
    public static final String COUPON_AVAILABLE = "v2/coupon/available";

    /**
     * 酿造咖啡
     */
    public static final String BREW_COFFEE = "v2/brew/coffee";

    /**
     * 用户取消咖啡
     */
    public static final String BREW_COFFEE_CANCLE = "v2/brew/cancel";

    /**
     * 上传头像
     */
    public static final String AVATAR = "v2/auth/upload/avatar";

    /**
     * 客户收藏的咖啡机查询
     */
    public static final String MACHINE_FAVORITE_QUERY = "v2/machine/favorite/query";

}
