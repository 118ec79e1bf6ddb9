/*
 * Collects feedback text and hands it to FeedbackPresenter, with this activity as the presenter's
 * view. onCreate binds the views, then makes the progress dialog and the presenter before any
 * click can reach them. The right title button passes the token and the intent's "feedCode" and
 * "orderId" to submitFeedBack. getContent, showLoading, hideLoading and finishPage are the calls
 * the presenter can make back into this screen.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;
import com.alnovia.application.mvp.presenter.FeedbackPresenter;
import com.alnovia.application.mvp.view.IFeedbackView;
import com.alnovia.application.utils.SPUtils;

/**
 * Feedback. The extra "feedCode" is the kind: "1" about an order (the extra "orderId"), "2"
 * general (from about us, no order). "提交" sends it; the page closes once the server has it.
 */
public class FeedBackActivity extends BaseActivity implements IFeedbackView {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.edt_feedback)
    EditText edtFeedback;
    private XProgressDialog mDialog;
    private FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "意见反馈");
        mDialog = new XProgressDialog(this, "请稍后", 1);
        presenter = new FeedbackPresenter(this, this);
    }

    @OnClick({R.id.img_back, R.id.tv_titleright})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_titleright:
                // For general feedback there is no "orderId" extra, so getStringExtra yields null.
                // The token is read again on every click.
                presenter.submitFeedBack(this, new SPUtils(this).getToken(),
                        getIntent().getStringExtra("feedCode"), getIntent().getStringExtra("orderId"));
                break;
        }
    }

    @Override
    public void showLoading() {
        mDialog.show();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public String getContent() {
        return edtFeedback.getText().toString();
    }

    @Override
    public void hideLoading() {
        mDialog.dismiss();
    }
}
