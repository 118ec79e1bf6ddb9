/*
 * Binds the machine list field and sends the back arrow to onClick through a debouncing listener;
 * the arrow itself is not stored. reset clears only lvMachine, the one bound field.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds MachineListActivity's list; the back arrow goes to onClick.
 */
public class MachineListActivity$$ViewInjector<T extends MachineListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_machine, "field 'lvMachine'");
        target.lvMachine = finder.castView(view, R.id.lv_machine, "field 'lvMachine'");
        // The back view is looked up only for its click, so no field receives it.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.lvMachine = null;
    }
}
