/*
 * Binds OrderSubmitActivity's machine name, its product container and four price and coupon text
 * views. It also wires the back arrow, the coupon row and the submit button to onClick. The three
 * clickable views share one debouncing listener and none is stored in a field, so reset clears
 * only the six bound views.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds OrderSubmitActivity's views; back, the coupon row and 提交 go to the one onClick.
 */
public class OrderSubmitActivity$$ViewInjector<T extends OrderSubmitActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared listener passes the clicked view so onClick can branch on its id; because it
        // debounces, a fast second tap on submit is dropped.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_machineName, "field 'tvMachineName'");
        target.tvMachineName = finder.castView(view, R.id.tv_machineName, "field 'tvMachineName'");
        // ll_products is the container that initView empties and refills with one row per product.
        view = finder.findRequiredView(source, R.id.ll_products, "field 'llProducts'");
        target.llProducts = finder.castView(view, R.id.ll_products, "field 'llProducts'");
        view = finder.findRequiredView(source, R.id.tv_couponNumber, "field 'tvCouponNumber'");
        target.tvCouponNumber = finder.castView(view, R.id.tv_couponNumber, "field 'tvCouponNumber'");
        view = finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tvCouponPrice'");
        target.tvCouponPrice = finder.castView(view, R.id.tv_couponPrice, "field 'tvCouponPrice'");
        view = finder.findRequiredView(source, R.id.tv_salePrice, "field 'tvSalePrice'");
        target.tvSalePrice = finder.castView(view, R.id.tv_salePrice, "field 'tvSalePrice'");
        view = finder.findRequiredView(source, R.id.tv_payPrice, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tv_payPrice, "field 'tvPayPrice'");
        // From here on, the three clickable views are looked up only to attach the listener.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(click);
    }

    @Override public void reset(T target) {
        target.tvMachineName = null;
        target.llProducts = null;
        target.tvCouponNumber = null;
        target.tvCouponPrice = null;
        target.tvSalePrice = null;
        target.tvPayPrice = null;
    }
}
