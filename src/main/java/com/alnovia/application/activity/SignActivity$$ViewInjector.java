/*
 * Binds SignActivity's view fields and click handlers to the inflated layout. inject looks up each
 * id in source through finder, casts the view to the field's type and stores it on target. The two
 * clickable images also get a debouncing listener: img_colorful passes the tapped view to
 * onClick(View), and img_back calls the no-argument onClick(). reset clears the same ten fields to
 * null. inject must run after the layout holding every id is set, since each lookup is required.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class SignActivity$$ViewInjector<T extends SignActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method bound here and goes into the error that
    // findRequiredView raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.img_colorful, "field 'imgColorful' and method 'onClick'");
    target.imgColorful = finder.castView(view, R.id.img_colorful, "field 'imgColorful'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // view now holds the img_back view, so this listener is attached there, and its handler
    // ignores p0.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
    target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view = finder.findRequiredView(source, R.id.img_colorful0, "field 'imgColorful0'");
    target.imgColorful0 = finder.castView(view, R.id.img_colorful0, "field 'imgColorful0'");
    view = finder.findRequiredView(source, R.id.img_colorful2, "field 'imgColorful2'");
    target.imgColorful2 = finder.castView(view, R.id.img_colorful2, "field 'imgColorful2'");
    view = finder.findRequiredView(source, R.id.imh_sign, "field 'imhSign'");
    target.imhSign = finder.castView(view, R.id.imh_sign, "field 'imhSign'");
    view = finder.findRequiredView(source, R.id.gv_signList, "field 'gvSignList'");
    target.gvSignList = finder.castView(view, R.id.gv_signList, "field 'gvSignList'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.tv_value2, "field 'tvValue2'");
    target.tvValue2 = finder.castView(view, R.id.tv_value2, "field 'tvValue2'");
  }

  /**
   * Nulls every field that inject sets, so the target keeps no view references after reset.
   */
  @Override public void reset(T target) {
    target.imgColorful = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
    target.imgColorful0 = null;
    target.imgColorful2 = null;
    target.imhSign = null;
    target.gvSignList = null;
    target.tvDays = null;
    target.tvValue2 = null;
  }
}
