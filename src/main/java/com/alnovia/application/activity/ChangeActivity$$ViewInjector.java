/*
 * Binds ChangeActivity's views by id into its fields and routes clicks on the back icon and the
 * right-hand title to the activity's onClick. inject must run after the content view is set. Each
 * lookup is required, so a missing id fails with the quoted field description. reset clears every
 * field that inject bound.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class ChangeActivity$$ViewInjector<T extends ChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.btn_signLog, "field 'btnSignLog'");
    target.btnSignLog = finder.castView(view, R.id.btn_signLog, "field 'btnSignLog'");
    view = finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'");
    target.lvGift = finder.castView(view, R.id.lv_gift, "field 'lvGift'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back does not
    // reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view both fills tvTitleright and receives clicks, and onClick tells the two clickable
    // views apart by id.
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright' and method 'onClick'");
    target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the six fields that inject assigned; the click listeners stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvPoints = null;
    target.btnSignLog = null;
    target.lvGift = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
  }
}
