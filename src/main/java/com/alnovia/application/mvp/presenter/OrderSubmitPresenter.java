/*
 * Backs the order submission screen. getSCInfo loads the original and actual price for a machine
 * and an optional coupon, then chains getCouponNumber to show how many coupons are usable.
 * submitOrder creates the order and opens OrderPayActivity with it. Failures show the server
 * message as a toast. submitOrder uses the context field, while the other methods use the context
 * they are passed.
 */
package com.alnovia.application.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alnovia.application.MyApplication;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IBiz;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.model.bean.GetSCInfo;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.model.bean.SubWithCoupeBean;
import com.alnovia.application.mvp.view.IOrderSubmitView;

/**
 * 提交订单Activity的 Presenter
 */

public class OrderSubmitPresenter {
    private IBiz iBiz;
    private Context context;
    private IOrderSubmitView iOrderSubmitView;

    public OrderSubmitPresenter() {
    }

    public OrderSubmitPresenter(Context context, IOrderSubmitView iOrderSubmitView) {
        this.context = context;
        iBiz = new Biz();
        this.iOrderSubmitView = iOrderSubmitView;
    }


    /**
     * The response is cast but never given to the view; this call only toggles the loading
     * indicator.
     */
    public void getInitInfo(final Context context, String machineId, String userToken) {
        iOrderSubmitView.showLoading();
        iBiz.getSCInfo(context, userToken, machineId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                GetSCInfo info = (GetSCInfo) obj;
                iOrderSubmitView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderSubmitView.hideLoading();
            }
        });
    }

    /**
     * 获取订单的原价和实际价格
     *
     * @param context
     * @param machineId 机器号
     * @param userToken 用户token
     * @param couponId  选中的优惠券的id
     */
    public void getSCInfo(final Context context, final String machineId, final String userToken, String couponId) {
        iOrderSubmitView.showLoading();
        // Note the argument order: the model takes userToken before machineId, while this method
        // receives machineId first.
        iBiz.getSCPriceInfo(context, userToken, machineId, couponId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                SubWithCoupeBean bean = (SubWithCoupeBean) obj;
                iOrderSubmitView.initView(bean);
                // The coupon count is requested only after the price loads, so a failed price
                // lookup skips it too; loading is hidden at once and the count arrives later
                // without its own indicator.
                getCouponNumber(context, userToken, machineId);
                iOrderSubmitView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderSubmitView.hideLoading();
            }
        });
    }


    /**
     * 提交订单的接口
     *
     * @param userToken
     * @param machineId
     * @param coupeId
     */
    public void submitOrder(String userToken, String machineId, String coupeId) {
        iOrderSubmitView.showLoading();
        iBiz.createOrder(context, userToken, machineId, coupeId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                OrderBean orderbean = (OrderBean) obj;
                Intent payIntent = new Intent(context, OrderPayActivity.class);
                payIntent.putExtra("payinfo", orderbean);
                // Opens the pay screen with the back stack cleared, using the same "payinfo" key
                // as OrderListPresenter.payOrder.
                MyApplication.startActivityClearBack(context, payIntent);
                iOrderSubmitView.hideLoading();
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                iOrderSubmitView.hideLoading();
            }
        });
    }

    /**
     * 获取用户拥有的优惠券的数量
     *
     * @param context
     * @param userToken
     * @param machinId
     */
    public void getCouponNumber(final Context context, String userToken, String machinId) {
        iBiz.getUsefulCoupon(context, userToken, machinId, new GeneralListener() {
            @Override
            public void success(Object obj) {
                CoupeListBean bean = (CoupeListBean) obj;
                // The count is the size of the returned coupon list, so an empty list shows 0.
                int count = bean.getContent().size();
                iOrderSubmitView.showCouponNumber(count);
            }

            @Override
            public void failed(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
