package com.alnovia.application.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds the ChangeActivity views by id. findRequiredView throws if an id is missing from the
 * layout.
 */
public class ChangeActivity$$ViewInjector<T extends ChangeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = (TextView) finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = (View) finder.findRequiredView(source, R.id.btn_signLog, "field 'btnSignLog'");
    target.btnSignLog = (TextView) finder.castView(view, R.id.btn_signLog, "field 'btnSignLog'");
    view = (View) finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'");
    target.lvGift = (ListView) finder.castView(view, R.id.lv_gift, "field 'lvGift'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Both the back icon and the right title route to the same onClick, which switches on the view
    // id. The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright' and method 'onClick'");
    target.tvTitleright = (TextView) finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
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
   * Clears the bound view references so the views are not kept after unbinding.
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
