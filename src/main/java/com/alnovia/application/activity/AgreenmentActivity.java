/*
 * Shows a static layout under a fixed page title; the only interaction is the back image, which
 * finishes the activity through the injected click binding.
 */
package com.alnovia.application.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alnovia.application.R;

public class AgreenmentActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreenment);
        // Injection must follow setContentView so that the required views exist.
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "隐私协议");
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
