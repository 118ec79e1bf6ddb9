/*
 * Binds the two views of OrderUnPayedFragment into its fields through ButterKnife. inject finds
 * lv_unpayed and swrl_content as required views and casts them to the field types. reset sets both
 * fields back to null.
 */
package com.alnovia.application.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.alnovia.application.R;

public class OrderUnPayedFragment$$ViewInjector<T extends OrderUnPayedFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_unpayed, "field 'lvUnpayed'");
        target.lvUnpayed = finder.castView(view, R.id.lv_unpayed, "field 'lvUnpayed'");
        view = finder.findRequiredView(source, R.id.swrl_content, "field 'swrlContent'");
        target.swrlContent = finder.castView(view, R.id.swrl_content, "field 'swrlContent'");
    }

    @Override public void reset(T target) {
        target.lvUnpayed = null;
        target.swrlContent = null;
    }
}
