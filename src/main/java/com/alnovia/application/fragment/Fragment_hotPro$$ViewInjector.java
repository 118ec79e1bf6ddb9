/*
 * ButterKnife injector for Fragment_hotPro: inject looks up lv_productions in the source and
 * stores it in lvProductions, and reset sets that field back to null. ButterKnife.inject and
 * ButterKnife.reset in the fragment call these two methods.
 */
package com.alnovia.application.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alnovia.application.R;

public class Fragment_hotPro$$ViewInjector<T extends com.alnovia.application.fragment.Fragment_hotPro>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout has no
        // lv_productions view.
        view = finder.findRequiredView(source, R.id.lv_productions, "field 'lvProductions'");
        target.lvProductions = finder.castView(view, R.id.lv_productions, "field 'lvProductions'");
    }

    @Override
    public void reset(T target) {
        target.lvProductions = null;
    }
}
