/*
 * Shows the invitation text loaded by FreeCoffeePresenter. onCreate binds the views and creates
 * the dialog before starting the load, so showLoading and hideLoading can be called while it runs.
 * The presenter delivers the result through initDate, which fills the invite text from the bean's
 * content.
 */
package com.alnovia.application.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.InviteBean;
import com.alnovia.application.mvp.presenter.FreeCoffeePresenter;
import com.alnovia.application.mvp.view.IFreeCoffeeView;
import com.alnovia.application.utils.SPUtils;

/**
 * Free coffee: how inviting friends earns free coffee, as the server words it.
 */
public class FreeCoffeeActivity extends BaseActivity implements IFreeCoffeeView {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_invite)
    TextView tvInvite;
    private XProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_coffee);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "免费喝咖啡");
        mDialog = new XProgressDialog(this, "请稍后", 1);
        // The presenter is not kept in a field; the load runs once each time the activity is
        // created, with the current token.
        new FreeCoffeePresenter(this, this).initDate(this, new SPUtils(this).getToken());
    }

    @Override
    public void initDate(Context context, InviteBean bean) {
        // A null content leaves the text view empty, since TextView shows nothing for null.
        tvInvite.setText(bean.getContent());
    }

    @Override
    public void showLoading() {
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        mDialog.dismiss();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
