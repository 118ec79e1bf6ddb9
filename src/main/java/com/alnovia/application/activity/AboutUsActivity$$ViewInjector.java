/*
 * Binds the about screen's views and click handlers onto an AboutUsActivity through ButterKnife's
 * Finder. inject looks up each id in source, casts the view into the target's package-visible
 * field, and for the clickable ids attaches a listener that forwards to target.onClick. reset
 * clears the same eleven fields. ButterKnife.inject runs this from the activity's onCreate after
 * setContentView, so every id must already exist in the inflated layout by then.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class AboutUsActivity$$ViewInjector<T extends com.alnovia.application.activity.AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView casts to the field's declared type and reports the same description if the view is
    // of another type.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores a click that arrives before the previous debounced click's
    // posted re-enable has run, so rapid repeated taps on this or any other debounced view reach
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so onClick can switch on its id, and all six clickable
          // views share that one method.
          target.onClick(p0);
        }
      });
    // Views without a click binding only fill their field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
    target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.ll_logo, "field 'llLogo'");
    target.llLogo = finder.castView(view, R.id.ll_logo, "field 'llLogo'");
    view = finder.findRequiredView(source, R.id.tv_markUs, "field 'tvMarkUs' and method 'onClick'");
    target.tvMarkUs = finder.castView(view, R.id.tv_markUs, "field 'tvMarkUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_joinqq, "field 'tvJoinqq' and method 'onClick'");
    target.tvJoinqq = finder.castView(view, R.id.tv_joinqq, "field 'tvJoinqq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_worlkPhone, "field 'tvWorlkPhone' and method 'onClick'");
    target.tvWorlkPhone = finder.castView(view, R.id.tv_worlkPhone, "field 'tvWorlkPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_unworlkPhone, "field 'tvUnworlkPhone' and method 'onClick'");
    target.tvUnworlkPhone = finder.castView(view, R.id.tv_unworlkPhone, "field 'tvUnworlkPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set; the listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
    target.imgIcon = null;
    target.llLogo = null;
    target.tvMarkUs = null;
    target.tvFeedback = null;
    target.tvVersion = null;
    target.tvJoinqq = null;
    target.tvWorlkPhone = null;
    target.tvUnworlkPhone = null;
  }
}
