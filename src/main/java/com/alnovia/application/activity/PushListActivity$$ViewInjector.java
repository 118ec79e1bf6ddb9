/*
 * Binds PushListActivity's back image, title and message list to their fields when
 * ButterKnife.inject runs. Back-button taps are routed to the activity's no-argument onClick, and
 * reset clears the three fields.
 */
package com.alnovia.application.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * Binds the PushListActivity views by id. A missing id throws from findRequiredView.
 */
public class PushListActivity$$ViewInjector<T extends PushListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Only the back image gets a listener. Its handler drops the tapped view because the
    // activity's onClick takes no argument.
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
    view = finder.findRequiredView(source, R.id.lv_push, "field 'lvPush'");
    target.lvPush = finder.castView(view, R.id.lv_push, "field 'lvPush'");
  }

  /**
   * Clears exactly the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.lvPush = null;
  }
}
