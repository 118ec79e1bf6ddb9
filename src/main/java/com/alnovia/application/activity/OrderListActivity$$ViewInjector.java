package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds OrderListActivity's title and tabs; back and the three tabs go to the one onClick.
 */
public class OrderListActivity$$ViewInjector<T extends OrderListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One listener serves back and all three tabs, and onClick tells them apart by view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // img_back has no field, only the click.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.tv_unpayed, "field 'tvUnpayed' and method 'onClick'");
        target.tvUnpayed = finder.castView(view, R.id.tv_unpayed, "field 'tvUnpayed'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.tv_unbrew, "field 'tvUnbrew' and method 'onClick'");
        target.tvUnbrew = finder.castView(view, R.id.tv_unbrew, "field 'tvUnbrew'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.tv_brewed, "field 'tvBrewed' and method 'onClick'");
        target.tvBrewed = finder.castView(view, R.id.tv_brewed, "field 'tvBrewed'");
        view.setOnClickListener(click);
    }

    /**
     * Clears the fields; the shared listener stays on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvUnpayed = null;
        target.tvUnbrew = null;
        target.tvBrewed = null;
    }
}
