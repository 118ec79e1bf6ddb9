/*
 * Binds OrderPayActivity's title and three order text views, and sends the back arrow and both
 * payment buttons to onClick through one shared debouncing listener. The arrow and buttons are
 * looked up only for their clicks and are not stored, which is why reset clears just the four text
 * fields. onClick tells the three sources apart by view id.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds OrderPayActivity's views; back and the two ways to pay go to the one onClick.
 */
public class OrderPayActivity$$ViewInjector<T extends OrderPayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One listener instance serves all three views; doClick passes on the clicked view so the
        // target can switch on its id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_orderTitle, "field 'tvOrderTitle'");
        target.tvOrderTitle = finder.castView(view, R.id.tv_orderTitle, "field 'tvOrderTitle'");
        view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_payPrice, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tv_payPrice, "field 'tvPayPrice'");
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_alipay, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.btn_wxpay, "method 'onClick'");
        view.setOnClickListener(click);
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvOrderTitle = null;
        target.tvOrderNumber = null;
        target.tvPayPrice = null;
    }
}
