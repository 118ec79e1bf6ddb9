/*
 * Wires ProductionListActivity to its layout when ButterKnife.inject runs. Each annotated view is
 * looked up by id, cast to its field's type and stored on the activity. The clickable views share
 * one listener that forwards to the activity's onClick. reset clears the stored fields again, so
 * the activity keeps no view references after unbinding.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds ProductionListActivity's views; back, the two tabs, the cart and next go to the one onClick.
 */
public class ProductionListActivity$$ViewInjector<T extends ProductionListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One debouncing listener serves all five clickable views. The activity's onClick tells
        // them apart by view id, so it needs a case for each id registered here.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_hotPro, "field 'tvHotPro' and method 'onClick'");
        target.tvHotPro = finder.castView(view, R.id.tv_hotPro, "field 'tvHotPro'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.tv_coldPro, "field 'tvColdPro' and method 'onClick'");
        target.tvColdPro = finder.castView(view, R.id.tv_coldPro, "field 'tvColdPro'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.vp_production, "field 'vpProduction'");
        target.vpProduction = finder.castView(view, R.id.vp_production, "field 'vpProduction'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(click);
        // Back and cart icons have no field on the activity, only a click binding, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(click);
        view = finder.findRequiredView(source, R.id.img_sc, "method 'onClick'");
        view.setOnClickListener(click);
    }

    /**
     * Nulls only the fields that inject set; the listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvHotPro = null;
        target.tvColdPro = null;
        target.vpProduction = null;
        target.tvCount = null;
        target.tvTotalPrice = null;
        target.btnNext = null;
    }
}
