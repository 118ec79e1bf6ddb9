/*
 * Binds the views of CodeRuleActivity by resource id and wires its back button, and can clear
 * those bindings again. ButterKnife.inject on the activity runs inject once after the layout is
 * set, and reset nulls the same seven fields.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

/**
 * The type bound lets the generated code assign the activity's package-private fields and call
 * onClick on it directly.
 */
public class CodeRuleActivity$$ViewInjector<T extends com.alnovia.application.activity.CodeRuleActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted field name rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so a quick double tap on back calls onClick once.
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
    view = finder.findRequiredView(source, R.id.wv_rule, "field 'wvRule'");
    target.wvRule = finder.castView(view, R.id.wv_rule, "field 'wvRule'");
    view = finder.findRequiredView(source, R.id.img_noNetwork, "field 'imgNoNetwork'");
    target.imgNoNetwork = finder.castView(view, R.id.img_noNetwork, "field 'imgNoNetwork'");
    view = finder.findRequiredView(source, R.id.tv_reloadWeb, "field 'tvReloadWeb'");
    target.tvReloadWeb = finder.castView(view, R.id.tv_reloadWeb, "field 'tvReloadWeb'");
    view = finder.findRequiredView(source, R.id.rl_nonetwork, "field 'rlNonetwork'");
    target.rlNonetwork = finder.castView(view, R.id.rl_nonetwork, "field 'rlNonetwork'");
  }

  /**
   * Only the field references are cleared; the click listener set on the back image stays on that
   * view.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleright = null;
    target.wvRule = null;
    target.imgNoNetwork = null;
    target.tvReloadWeb = null;
    target.rlNonetwork = null;
  }
}
