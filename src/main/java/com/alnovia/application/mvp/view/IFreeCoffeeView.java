/*
 * Screen contract filled from an InviteBean with a context, plus loading show and hide.
 */
package com.alnovia.application.mvp.view;

import android.content.Context;

import com.alnovia.application.mvp.model.bean.InviteBean;

public interface IFreeCoffeeView {
    void initDate(Context context, InviteBean bean);

    void showLoading();

    void hideLoading();
}
