/*
 * Holds the hosts and relative paths for the API that IPostBiz's @POST annotations name.
 * Annotation values must be compile-time constants, so each path used there has to stay a static
 * final String with a constant initializer. Paths have no leading slash, so Retrofit appends them
 * under the base URL's path instead of replacing it.
 */
package com.alnovia.application.utils;

public class PostUtils {
    /**
     * Ends with "/", which Retrofit requires of a base URL. It has the same value as
     * NetUtils.HEAD2.
     */
    public static final String POST_HEAD = "https://office.brewshop.example/";

    public static final String SEND_SMS = "coffeeservice/login/sendVerificationCode";

    public static final String LOGIN = "coffeeservice/login/login";

    public static final String GET_USER_INFO = "coffeeservice/user/getUserInfo";

    public static final String COUPE_LIST = "coffeeservice/coupon/getCouponList";

    /**
     * Same value as CHECK_SIGN_IN, so GET_USER_POINT and CHECK_SIGN_IN post to one endpoint.
     */
    public static final String GET_USER_POINT = "coffeeservice/user/isCheckIn";

    public static final String FILE_HEAD = "https://files.brewshop.example/";

    /**
     * Identical to GET_MACHINE_INFO below, so GET_MACHIE_STATE and GET_MACHINE_INFO reach one
     * path.
     */
    public static final String GET_MACHINE_STATE = "coffeeservice/machine/getMachine";

    public static final String PRODUCT_LIST = "coffeeservice/product/getProduct";

    public static final String UPDATE_SHOPPING_CART = "coffeeservice/product/shoppingCart";//更新购物车

    public static final String GET_SHOPPING_CART_INFO = "coffeeservice/product/getShoppingCart";//获取购物车信息

    public static final String CREATE_ORDER = "coffeeservice/order/createOrder";//创建订单

    /**
     * Shared by PAY_ORDER and PAY_WX in IPostBiz; only the reply type differs between them.
     */
    public static final String PAY_ORDER = "coffeeservice/payment/pay";//支付订单

    public static final String BREW_COFFEE = "coffeeservice/brew/toBrew";//酿造咖啡

    /**
     * Shared by GET_ORDER_LIST and Get_BREW_ORDER, which send the same request.
     */
    public static final String ORDER_LIST = "coffeeservice/order/getOrder";//获取订单列表

    public static final String CANCEL_ORDER = "coffeeservice/order/cancelOrder";//取消订单

    public static final String CLEAR_SC = "coffeeservice/product/clearShoppingCart";//清空购物车订单

    public static final String MACHINE_LIST = "coffeeservice/machine/getMachineList";//获取附近咖啡机列表

    public static final String GET_MACHINE_INFO = "coffeeservice/machine/getMachine";//获取某个咖啡机详细信息

    public static final String UPDATE_UER_INFO = "coffeeservice/user/upateUserInfo";//更新用户信息

    public static final String GET_SHARE_CONTENT = "coffeeservice/share/getShareInfo";//分享信息查询

    public static final String GET_SIGN_LOG = "coffeeservice/user/getCheckIn";//获取签到信息

    public static final String SIGN_IN = "coffeeservice/user/checkIn";//用户签到

    public static final String CHAGE_COUPON = "coffeeservice/coupon/setCouponCode";//兑换优惠券码

    public static final String GET_CHANGE_PROLIST = "coffeeservice/point/getPointProduct";

    public static final String CHANGE_PRO = "coffeeservice/point/changePointProduct";

    public static final String UPLOAD_AVATAR = "coffeeservice/user/UploadAvatar";//上传头像

    public static final String SUB_WITH_COUPE = "coffeeservice/order/beforeSubmit";//提交优惠券

    public static final String CREATE_ORDER_BYSCAN = "coffeeservice/order/QuickCreateOrder";//直接创建产品订单

    public static final String GET_USEFUL_COUPE_LIST = "coffeeservice/coupon/useCouponList";//获取可使用优惠券列表

    public static final String GET_FEEDBACK_TYPE = "coffeeservice/feedback/getFeedBackType";//获取反馈类型列表

    public static final String SUBMIT_FEEDBACK_INFO = "coffeeservice/feedback/submitFeedBack";//提交反馈信息

    public static final String GET_PUSHLIST = "coffeeservice/user/getPushList";//获取推送消息列表

    /**
     * Named by setMessageReaded, which posts one message id along with the token, timeStamp and
     * sign.
     */
    public static final String SET_MESSAGE_READED = "coffeeservice/user/setPushInfo";

    public static final String INVITE_OTHERS = "coffeeservice/user/invite";

    public static final String GET_HELP_INFO = "coffeeservice/user/customerServiceInfo";

    /**
     * Duplicates GET_USER_POINT's value.
     */
    public static final String CHECK_SIGN_IN = "coffeeservice/user/isCheckIn";

    public static final String GET_ADS = "coffeeservice/ad/getAdImg";//获取广告图片

    public static final String GET_USER_CODE_DETAIL = "coffeeservice/user/getUserExtendInfo";//查询用户扩展信息
}
