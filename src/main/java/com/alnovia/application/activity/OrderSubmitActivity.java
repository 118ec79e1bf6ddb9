/*
 * Prices a machine's cart on the server, lets the user pick a coupon or none, and submits the
 * order. onCreate reads the machine from the "machine" extra and asks OrderSubmitPresenter for
 * prices with no coupon. A coupon picked on CoupeListActivity comes back through onActivityResult,
 * which stores couponId and prices the cart again. The presenter answers through initView,
 * showCouponNumber and the loading calls. Submit sends the token, the machine id and the current
 * couponId to submitOrder.
 */
package com.alnovia.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.SubWithCoupeBean;
import com.alnovia.application.mvp.presenter.OrderSubmitPresenter;
import com.alnovia.application.mvp.view.IOrderSubmitView;
import com.alnovia.application.utils.APPUtils;
import com.alnovia.application.utils.SPUtils;

/**
 * 提交订单Activity: the cart of the extra "machine" priced by the server, a coupon to pick (or
 * none), and 提交, which creates the order and opens its payment.
 */
public class OrderSubmitActivity extends BaseActivity implements IOrderSubmitView {
    /**
     * Request code that pairs the coupon picker started from the coupon row with its result.
     */
    private static final int COUPONREQ = 1;
    @InjectView(R.id.tv_machineName)
    TextView tvMachineName;
    @InjectView(R.id.ll_products)
    LinearLayout llProducts;
    @InjectView(R.id.tv_couponNumber)
    TextView tvCouponNumber;
    @InjectView(R.id.tv_couponPrice)
    TextView tvCouponPrice;
    @InjectView(R.id.tv_salePrice)
    TextView tvSalePrice;
    @InjectView(R.id.tv_payPrice)
    TextView tvPayPrice;
    private OrderSubmitPresenter presenter;
    private XProgressDialog dialog;
    /**
     * Set once in onCreate and used in every presenter call and in the coupon picker's extras.
     */
    private String machineId;
    //选中的优惠券，null为不使用
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.inject(this);
        NearbyMachineList.ContentEntity machine = (NearbyMachineList.ContentEntity) getIntent().getSerializableExtra("machine");
        // Appending "" turns the id into text; for example, 12 becomes "12".
        machineId = machine.getId() + "";
        tvMachineName.setText(machine.getMachineName());
        dialog = new XProgressDialog(this, "请稍后", 1);
        presenter = new OrderSubmitPresenter(this, this);
        // couponId is still null here, so the first pricing uses no coupon.
        presenter.getSCInfo(this, machineId, new SPUtils(this).getToken(), couponId);
    }

    @OnClick({R.id.img_back, R.id.ll_coupon, R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_coupon:
                Intent couponIntent = new Intent(this, CoupeListActivity.class);
                // wayType "1" and the machine id go to the coupon list, and the answer comes back
                // to onActivityResult under COUPONREQ.
                couponIntent.putExtra("wayType", "1");
                couponIntent.putExtra("machineId", machineId);
                startActivityForResult(couponIntent, COUPONREQ);
                break;
            case R.id.btn_submit:
                presenter.submitOrder(new SPUtils(this).getToken(), machineId, couponId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous coupon. A RESULT_OK with no "coupon" extra sets
        // couponId to null, meaning no coupon. Either way the cart is priced again only on
        // RESULT_OK.
        if (requestCode == COUPONREQ && resultCode == RESULT_OK) {
            CoupeListBean.ContentEntity coupon = (CoupeListBean.ContentEntity) data.getSerializableExtra("coupon");
            couponId = coupon == null ? null : coupon.getCouponId();
            presenter.getSCInfo(this, machineId, new SPUtils(this).getToken(), couponId);
        }
    }

    @Override
    public void initView(SubWithCoupeBean subWithCoupeBean) {
        SubWithCoupeBean.ContentEntity content = subWithCoupeBean.getContent();
        // Removing the old rows first stops a re-price after a coupon change from doubling the
        // product list.
        llProducts.removeAllViews();
        for (SubWithCoupeBean.ContentEntity.ProductListEntity product : content.getProductList()) {
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params; addView then attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_order_product, llProducts, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(product.getProductName());
            ((TextView) row.findViewById(R.id.tv_count)).setText("x" + product.getCount());
            ((TextView) row.findViewById(R.id.tv_price)).setText(APPUtils.MoneyUtils(product.getSalePrice()));
            llProducts.addView(row);
        }
        // A minus sign goes before the formatted coupon total, while the sale and pay totals are
        // shown as formatted.
        tvCouponPrice.setText("-" + APPUtils.MoneyUtils(content.getTolaCouponPrice()));
        tvSalePrice.setText(APPUtils.MoneyUtils(content.getTolaSalePrice()));
        tvPayPrice.setText(APPUtils.MoneyUtils(content.getTolaPayPrice()));
    }

    @Override
    public void hideLoading() {
        dialog.hide();
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void showCouponNumber(int count) {
        // The count is followed by the label; for example, 3 shows as "3张可用".
        tvCouponNumber.setText(count + "张可用");
    }
}
