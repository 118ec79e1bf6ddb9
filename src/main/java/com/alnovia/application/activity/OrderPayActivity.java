/*
 * Shows the order passed as "payinfo" and starts its payment through OrderPayPresenter. onCreate
 * reads the order, creates the presenter and asks it to initView the order. The presenter calls
 * initView, showLoading and hideLoading back on this activity. Each payment button sends the
 * token, the order content and a channel string to payOrder.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.mvp.presenter.OrderPayPresenter;
import com.alnovia.application.mvp.view.IOrderPayView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;
import com.apkfuns.xprogressdialog.XProgressDialog;

/**
 * 订单支付: shows the order of extra "payinfo" (an OrderBean) and pays it with Alipay or WeChat
 * through OrderPayPresenter, which skips payment for an order with nothing to pay.
 */
public class OrderPayActivity extends BaseActivity implements IOrderPayView {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_orderTitle)
    TextView tvOrderTitle;
    @InjectView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @InjectView(R.id.tv_payPrice)
    TextView tvPayPrice;
    private OrderPayPresenter presenter;
    private OrderBean orderBean;
    private XProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "订单支付");
        dialog = new XProgressDialog(this, "请稍后", 1);
        // The extra must be an OrderBean. It is kept in a field because both payment clicks send
        // its content again.
        orderBean = (OrderBean) getIntent().getSerializableExtra("payinfo");
        presenter = new OrderPayPresenter(this, this);
        presenter.initView(orderBean);
    }

    @OnClick({R.id.img_back, R.id.btn_alipay, R.id.btn_wxpay})
    void onClick(View v) {
        // Among the bound views, any id other than the two payment buttons can only be the back
        // arrow, which closes the page.
        switch (v.getId()) {
            case R.id.btn_alipay:
                // "app_alipay" and "app_wx" are the channel strings passed to payOrder; the token
                // is read from SPUtils on each click.
                presenter.payOrder(new SPUtils(this).getToken(), orderBean.getContent(), "app_alipay");
                break;
            case R.id.btn_wxpay:
                presenter.payOrder(new SPUtils(this).getToken(), orderBean.getContent(), "app_wx");
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void initView(OrderBean orderBean) {
        OrderBean.ContentEntity order = orderBean.getContent();
        tvOrderTitle.setText(order.getTitle());
        // The title, order number and pay price all come from the bean's content, and MoneyUtils
        // formats the price.
        tvOrderNumber.setText("订单编号：" + order.getOrderId());
        tvPayPrice.setText(APPUtils.MoneyUtils(order.getPayPrice()));
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }
}
