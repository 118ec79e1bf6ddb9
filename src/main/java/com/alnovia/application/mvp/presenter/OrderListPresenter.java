/*
 * Drives the order list screen by asking the Biz model for data and passing the results, the
 * loading state or an error toast to IOrderListView. Each network method shows the loading
 * indicator before the request and hides it in both the success and the failure callback.
 * getShareContent stores its response in shareBean, and startShare later reads that field, so a
 * share can only be built after a successful getShareContent. Paying hands the order to
 * OrderPayActivity, and copying an order number goes through the clipboard manager obtained once
 * in the constructor.
 */
package com.alnovia.application.mvp.presenter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.alnovia.application.R;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.alnovia.application.mvp.model.bean.CancelOrderBean;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.OrderListBean;
import com.alnovia.application.mvp.model.bean.ShareBean;
import com.alnovia.application.mvp.view.IOrderListView;
import com.alnovia.application.utils.SPUtils;

import java.util.ArrayList;

/**
 * 订单表列 体的Presenter
 */
public class OrderListPresenter {
    private Context context;
    private IBiz iBiz;
    private IOrderListView iOrderListView;
    /**
     * Cache of the most recent state "10" response; each such load replaces its contents rather
     * than appending to them.
     */
    private ArrayList<OrderListBean.ContentEntity> unpayedList;
    private ShareBean shareBean;
    private ArrayList<OrderListBean.ContentEntity> payedList;
    private ArrayList<OrderListBean.ContentEntity> finishList;
    private ClipboardManager manager;


    public OrderListPresenter(Context context, IOrderListView iOrderListView) {
        this.context = context;
        iBiz = new Biz();
        this.iOrderListView = iOrderListView;
        unpayedList = new ArrayList<>();
        payedList = new ArrayList<>();
        finishList = new ArrayList<>();
        // The clipboard service is looked up once from the constructor's context and then reused
        // by copyOrderNumber for every copy.
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * Fetches the orders for a state code using the token stored by SPUtils. On success only state
     * "10" is acted on: the cache is refilled and the list goes to the view. For any other state
     * the response is dropped and only the loading indicator is hidden.
     */
    public void LoadDate(final String state) {
        iOrderListView.showLoading();
        iBiz.getOrderList(context, new SPUtils(context).getToken(), state, new GeneralListener() {
            @Override
            public void success(Object obj) {
                OrderListBean bean = (OrderListBean) obj;
                switch (state) {
                    case "10"://未支付订单
                        // Clearing before addAll keeps the cache equal to the latest response: two
                        // loads of 3 orders leave 3 entries, not 6.
                        if (unpayedList != null && unpayedList.size() > 0) {
                            unpayedList.clear();
                        }
                        unpayedList.addAll(bean.getContent());
                        iOrderListView.initDate(bean.getContent());
                        Log.e("unpayedBean", bean.getContent().toString());
                        break;

                    default:
                        break;
                }
                // This sits outside the switch, so the indicator is dismissed after every
                // successful response, including states the switch ignores.
                iOrderListView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderListView.hideLoading();
            }
        });
    }

    /**
     * 获取待制作订单列表
     *
     * @param state
     */
    public void loadUnBrewOrderList(final String state) {
        iOrderListView.showLoading();
        // Unlike LoadDate, the brew list keeps no local copy; the content of each response goes
        // straight to the view.
        iBiz.getBrewOrderList(context, new SPUtils(context).getToken(), state, new GeneralListener() {
            @Override
            public void success(Object obj) {
                BrewOrderList orderList = (BrewOrderList) obj;
                iOrderListView.initDate(orderList.getContent());
                iOrderListView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderListView.hideLoading();
            }
        });
    }


    /**
     * 获取用户位置接口
     *
     * @param context
     */
    public void getUserLocation(final Context context) {
        iOrderListView.showLoading();
        // The location result is only written to the log; the view receives nothing but the
        // loading toggles. The context parameter shadows the field and is used for the failure
        // toast.
        iBiz.getUserLoacation(context, new GeneralListener() {
            @Override
            public void success(Object obj) {
                Log.e("location", ((AMapLocation) obj).getAddress());
                iOrderListView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderListView.hideLoading();
            }
        });
    }


    /**
     * 支付接口
     *
     * @param context
     * @param orderBean
     */
    public void payOrder(Context context, OrderBean orderBean) {
        Intent payIntent = new Intent(context, OrderPayActivity.class);
        // The whole OrderBean travels under the key "payinfo", which is the same key submitOrder
        // in OrderSubmitPresenter uses, so both routes open the pay screen the same way.
        payIntent.putExtra("payinfo", orderBean);
        context.startActivity(payIntent);
    }


    /**
     * 取消订单的接口
     *
     * @param context
     * @param userToken   用户token
     * @param mainOrderId 订单id
     */
    public void cancelOrder(final Context context, String userToken, String mainOrderId) {
        // Uses the token and id passed by the caller rather than the SPUtils token.
        iBiz.cancelOrder(context, userToken, mainOrderId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                CancelOrderBean bean = (CancelOrderBean) obj;
                String msg = bean.getMsg();
                // On success the passed context is cast to Activity and finished, so callers must
                // pass an Activity; any other Context makes the cast throw ClassCastException.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void startShare() {
        // Reads shareBean, which only getShareContent sets; calling this first throws
        // NullPointerException. The one share link URL feeds titleUrl, url and siteUrl.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ空间等平台使用
        oks.setTitle(shareBean.getContent().getShareTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareBean.getContent().getShareLinkUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareBean.getContent().getShareContent());
        //分享网络图片
        oks.setImageUrl(shareBean.getContent().getShareIcon());
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareBean.getContent().getShareLinkUrl());
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareBean.getContent().getShareLinkUrl());
        oks.show(context);
    }

    /**
     * 获取分享的内容
     *
     * @param context
     * @param userToken
     */
    public void getShareContent(final Context context, String userToken) {
        iBiz.getShareContent(context, userToken, new GeneralListener() {
            @Override
            public void success(Object obj) {
                // The bean is stored before the code is checked, so startShare still has content
                // to use even when the red-bag view is hidden.
                shareBean = (ShareBean) obj;
                Log.e("shareContent", shareBean.toString());
                String code = shareBean.getCode();
                // Code "01" shows the red-bag view and every other code hides it; a null code
                // makes the String switch throw NullPointerException.
                switch (code) {
                    case "01":
                        iOrderListView.showRedbag();
                        break;

                    default:
                        iOrderListView.hideRedbag();
                        break;
                }

            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 复制订单号
     *
     * @param context
     * @param orderNumber
     */
    public void copyOrderNumber(Context context, String orderNumber) {
        // Replaces whatever text the clipboard held before the confirmation toast is shown.
        manager.setText(orderNumber);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }


}
