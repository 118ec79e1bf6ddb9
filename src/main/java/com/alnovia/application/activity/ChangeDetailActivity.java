/*
 * Shows one product handed over from the product list and lets the user redeem it. onCreate reads
 * the product from the intent, loads its image and splits its description across up to three
 * labels. It shows the contact form unless the product type is 1, and uses the product name as the
 * page title. The redeem button sends the product id and the trimmed form inputs to
 * ChangeDetailPresenter. The view callbacks showLoading, hideLoading and close drive the progress
 * dialog and finishing.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.bumptech.glide.Glide;
import com.alnovia.application.R;
import com.alnovia.application.mvp.model.bean.ChangeProList;
import com.alnovia.application.mvp.presenter.ChangeDetailPresenter;
import com.alnovia.application.mvp.view.ChangeDetailView;

public class ChangeDetailActivity extends BaseActivity implements ChangeDetailView {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.img_pro)
    ImageView imgPro;
    @InjectView(R.id.tv_desc1)
    TextView tvDesc1;
    @InjectView(R.id.tv_desc2)
    TextView tvDesc2;
    @InjectView(R.id.tv_desc3)
    TextView tvDesc3;
    @InjectView(R.id.btn_change)
    Button btnChange;
    @InjectView(R.id.ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.edt_userName)
    EditText edtUserName;
    @InjectView(R.id.edt_phoneNumber)
    EditText edtPhoneNumber;
    @InjectView(R.id.edt_addressDetail)
    EditText edtAddressDetail;
    private XProgressDialog dialog;
    private ChangeDetailPresenter presenter;
    /**
     * Set only when the intent carries the "detail" bundle; onClick reads its id.
     */
    private ChangeProList.ContentEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_detail);
        ButterKnife.inject(this);
        presenter = new ChangeDetailPresenter(this, this);
        dialog = new XProgressDialog(this, "请稍后", 1);
        // Without the bundle nothing below runs, so the image, labels and title keep their layout
        // defaults.
        if (getIntent().getBundleExtra("detail") != null) {
            entity = (ChangeProList.ContentEntity) getIntent().getBundleExtra("detail").get("pro");
            Glide.with(this).load(entity.getImgs()).into(imgPro);
            String desc = entity.getDescription();
            Log.e("desc",desc);
            // Segments are split on the full-width semicolon, not the ASCII one. For example
            // "a；b；c；d" gives four parts, and the default branch shows only the first three.
            String[] des = desc.split("；");
            Log.e("desc",""+des.length);
            switch (des.length) {
                // An empty description splits into a single empty segment, so it lands in the
                // one-segment branch. Labels that are not set keep their layout text.
                case 0:
                case 1:
                    tvDesc1.setText(des[0]);
                    break;
                case 2:
                    tvDesc1.setText(des[0]);
                    tvDesc2.setText(des[1]);
                    break;
                case 3:
                default:
                    tvDesc1.setText(des[0]);
                    tvDesc2.setText(des[1]);
                    tvDesc3.setText(des[2]);
                    break;
            }
              // Type 1 hides the contact form with INVISIBLE, so the form keeps its space instead
              // of collapsing as GONE would.
              if(entity.getType()==1){
                  llInfo.setVisibility(View.INVISIBLE);
              }else{
                  llInfo.setVisibility(View.VISIBLE);
              }
            tvTitle.setText(entity.getProductName());
        }
    }

    @OnClick({R.id.btn_change,R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                String userName = edtUserName.getText().toString().trim();
                String phoneNumber = edtPhoneNumber.getText().toString().trim();
                String addressDetaile = edtAddressDetail.getText().toString().trim();
                // Arguments go as id, name, address, phone, so address comes before phone even
                // though the inputs are read in the other order. The numeric id becomes a string
                // by concatenation, and the inputs are only trimmed here, not checked.
                presenter.changePro(""+entity.getId(), userName, addressDetaile, phoneNumber);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void close() {
        finish();
    }
}
