/*
 * Binds the ten views of the settings screen into SettingActivity's fields. Five of them (the back
 * icon, the personal-info row, the secret row, the exit button and the version row) are wired to
 * target.onClick(View), each through a separate debouncing listener that passes on the tapped
 * view. The other five are only bound, and reset nulls all ten fields, dropping the activity's
 * references to the views.
 */
package com.alnovia.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnovia.application.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description names the field, and the method for clickable views, so an error for a
        // missing id points at the member that needed it.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // Passing p0 through is what lets the activity's onClick switch on the tapped view's id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The title views get no listener; of the two, the activity only writes text into tvTitle.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_titleright, "field 'tvTitleright'");
        target.tvTitleright = finder.castView(view, R.id.tv_titleright, "field 'tvTitleright'");
        // imgInfo, imgAcount and imgAboutus are bound only, with no click handler attached.
        view = finder.findRequiredView(source, R.id.img_info, "field 'imgInfo'");
        target.imgInfo = finder.castView(view, R.id.img_info, "field 'imgInfo'");
        view = finder.findRequiredView(source, R.id.rl_personInfo, "field 'rlPersonInfo' and method 'onClick'");
        target.rlPersonInfo = finder.castView(view, R.id.rl_personInfo, "field 'rlPersonInfo'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.img_acount, "field 'imgAcount'");
        target.imgAcount = finder.castView(view, R.id.img_acount, "field 'imgAcount'");
        view = finder.findRequiredView(source, R.id.rl_secret, "field 'rlSecret' and method 'onClick'");
        target.rlSecret = finder.castView(view, R.id.rl_secret, "field 'rlSecret'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.img_aboutus, "field 'imgAboutus'");
        target.imgAboutus = finder.castView(view, R.id.img_aboutus, "field 'imgAboutus'");
        // The exit button uses the same onClick entry point as the rows; the activity's switch
        // tells them apart by id.
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onClick'");
        target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The version row's taps lead to the update check in the activity's onClick.
        view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
        target.rlVersion = finder.castView(view, R.id.rl_version, "field 'rlVersion'");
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
     * After reset, any use of these fields in the target sees null until inject runs again.
     */
    @Override public void reset(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.tvTitleright = null;
        target.imgInfo = null;
        target.rlPersonInfo = null;
        target.imgAcount = null;
        target.rlSecret = null;
        target.imgAboutus = null;
        target.btnExit = null;
        target.rlVersion = null;
    }
}
