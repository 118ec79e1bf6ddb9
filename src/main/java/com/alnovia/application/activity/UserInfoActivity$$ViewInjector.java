/*
 * Binds UserInfoActivity's layout views to its fields and wires its click handling, then clears
 * those fields on reset. inject looks up each view by resource id through the Finder, casts it to
 * the field's type and assigns it. For the six clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, so every tap ends in one switch on
 * the view id. reset nulls the twelve fields again.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed to UserInfoActivity or a subclass, so the package-private field assignments and onClick
 * calls compile against its members.
 */
public class UserInfoActivity$$ViewInjector<T extends com.alnovia.application.activity.UserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, here the activity passed to
   * ButterKnife.inject(this). findRequiredView throws with the given description when an id is
   * absent, so every id listed here must exist in the layout set before inject runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so a view's listener has to be attached before view is reassigned to
    // the next id.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.<ImageView>castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClick'");
    target.llNickname = finder.<LinearLayout>castView(view, R.id.ll_nickname, "field 'llNickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.<LinearLayout>castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = finder.<LinearLayout>castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.<TextView>castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.<TextView>castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.<TextView>castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright' and method 'onClick'");
    target.tvTitleright = finder.<TextView>castView(view, R.id.tv_titleright, "field 'tvTitleright'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // imgAvatar gets no listener; avatar selection is started from the llAvatar row instead.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.<CircleImageView>castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
    target.llAvatar = finder.<LinearLayout>castView(view, R.id.ll_avatar, "field 'llAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all twelve fields but leaves the click listeners on the views.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.llNickname = null;
    target.llSex = null;
    target.llBirthday = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.tvTitleright = null;
    target.imgAvatar = null;
    target.llAvatar = null;
  }
}
