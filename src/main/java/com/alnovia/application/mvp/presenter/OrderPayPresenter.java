/*
 * Runs the payment screen. payOrder chooses a path from the order price and the payment type. A
 * price of zero goes straight to the order list. For "app_alipay" it fetches a signed order
 * string, runs PayTask on a new thread and hands the result back through mHandler. For "app_wx" it
 * fetches prepay fields and sends a PayReq through the WeChat SDK. An Alipay success leads to the
 * same OrderListActivity launch, with orderState 1 and the back stack cleared, as a zero-price
 * order. The no-argument constructor leaves context, view and model null, so payOrder needs the
 * two-argument constructor.
 */
package com.alnovia.application.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alnovia.application.R;
import com.alnovia.application.MyApplication;
import com.alnovia.application.activity.OrderListActivity;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.PayOrderBean;
import com.alnovia.application.mvp.model.bean.WxPayResult;
import com.alnovia.application.mvp.view.IOrderPayView;
import com.alnovia.application.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 付款页面的Presenter
 */
public class OrderPayPresenter {
    private IOrderPayView iOrderPayView;
    private IBiz iBiz;
    private Context context;
    /**
     * Created and registered anew on each successful WeChat prepay response.
     */
    private IWXAPI api;


    public OrderPayPresenter(Context context, IOrderPayView iOrderPayView) {
        this.context = context;
        this.iOrderPayView = iOrderPayView;
        iBiz = new Biz();
    }

    public OrderPayPresenter() {
    }

    public void initView(OrderBean bean) {
        iOrderPayView.initView(bean);
    }

    /**
     * 订单支付接口
     *
     * @param userToken 用户token
     * @param order     订单详情
     * @param payType   支付类型
     */
    public void payOrder(final String userToken, final OrderBean.ContentEntity order, String payType) {
        iOrderPayView.showLoading();
        // Exact comparison: an order whose payPrice is 0 makes no network request and opens the
        // list with orderState 1, while any non-zero price goes to the payType switch.
        if (order.getPayPrice() == 0) {
            Intent brewIntent = new Intent(context, OrderListActivity.class);
            brewIntent.putExtra("orderState", 1);
            MyApplication.startActivityClearBack(context, brewIntent);
            iOrderPayView.hideLoading();
        } else {
            // Only "app_alipay" and "app_wx" send a request; any other payType makes no call.
            switch (payType) {
                case "app_alipay":
                    iBiz.payOrder(context, userToken, order.getOrderId(), new GeneralListener() {
                        @Override
                        public void success(Object obj) {
                            PayOrderBean bean = (PayOrderBean) obj;
                            String content = bean.getContent();
                            iOrderPayView.hideLoading();
                            // The context must be the OrderPayActivity this presenter was built
                            // with, because PayTask is constructed from an Activity.
                            AlipayOrder((OrderPayActivity) context, content);
                        }

                        @Override
                        public void failed(String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            iOrderPayView.hideLoading();
                        }
                    });
                    break;

                case "app_wx":
                    iBiz.wxpayOrder(context, userToken, order.getOrderId(), new GeneralListener() {
                        @Override
                        public void success(Object obj) {
                            WxPayResult result = (WxPayResult) obj;
                            WxPayResult.Content wx_content = result.getContent();
                            iOrderPayView.hideLoading();
                            // The IWXAPI is created and registered with the wx_appId string
                            // resource before a request is sent; the PayReq fields are copied
                            // unchanged from the server response, including its sign.
                            api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_appId)); // 通过WXAPIFactory工厂，获取IWXAPI的实例
                            api.registerApp(context.getString(R.string.wx_appId));//将该app注册到微信
                            PayReq req = new PayReq();
                            req.appId = wx_content.getAppId();
                            req.partnerId = wx_content.getPartnerId();
                            req.prepayId = wx_content.getPrepayId();
                            req.nonceStr = wx_content.getNoncestr();
                            req.timeStamp = wx_content.getTimestamp();
                            req.packageValue = wx_content.getPackage1();
                            req.sign = wx_content.getSign();
                            api.sendReq(req);//调起微信支付

                        }

                        @Override
                        public void failed(String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            iOrderPayView.hideLoading();
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the presenter, so the Alipay result computed on the background thread is handled there,
     * where the toast and activity launch run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent brewIntent = new Intent(context, OrderListActivity.class);
                        brewIntent.putExtra("orderState", 1);
                        MyApplication.startActivityClearBack(context, brewIntent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付的接口
     *
     * @param orderInfo
     */
    public void AlipayOrder(final Activity acitity, final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the map it
        // returns comes back as a Message tagged SDK_PAY_FLAG for mHandler to handle.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(acitity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
