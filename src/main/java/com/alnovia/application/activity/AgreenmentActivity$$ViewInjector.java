/*
 * Binds the agreement screen's back image, title and right-title views into AgreenmentActivity
 * through ButterKnife's Finder, and gives the back image a debounced click listener; reset nulls
 * the three fields.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class AgreenmentActivity$$ViewInjector<T extends com.alnovia.application.activity.AgreenmentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The target's onClick takes no parameter, so the clicked view p0 is not passed on.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
    target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
  }

  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
  }
}
