/*
 * Binds the views of CoupeListActivity by resource id and routes its back button and title-right
 * text to the activity's shared onClick. inject runs once from ButterKnife.inject after the layout
 * is set, and reset nulls the six bound fields.
 */
package com.alnovia.application.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class CoupeListActivity$$ViewInjector<T extends com.alnovia.application.activity.CoupeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing img_back, or any other required id below, fails at once with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through so the activity can tell which button it was by its
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_coupe, "field 'lvCoupe'");
    target.lvCoupe = finder.castView(view, R.id.lv_coupe, "field 'lvCoupe'");
    view = finder.findRequiredView(source, R.id.rl_zhanwei, "field 'rlZhanwei'");
    target.rlZhanwei = finder.castView(view, R.id.rl_zhanwei, "field 'rlZhanwei'");
    // This listener can be replaced later: in the "select a usable coupon" mode the activity sets
    // its own listener on tv_titleright after inject has run.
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
    view = finder.findRequiredView(source, R.id.sl_coupon_layout, "field 'slCouponLayout'");
    target.slCouponLayout = finder.castView(view, R.id.sl_coupon_layout, "field 'slCouponLayout'");
  }

  /**
   * Only field references are cleared; listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.lvCoupe = null;
    target.rlZhanwei = null;
    target.tvTitleright = null;
    target.slCouponLayout = null;
  }
}
