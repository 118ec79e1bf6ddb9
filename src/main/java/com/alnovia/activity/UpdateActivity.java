/*
 * Shows a titled screen whose WebView opens the address in PostUriUtil.PUBADDR when the activity
 * is created.
 */
package com.alnovia.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.alnovia.application.R;
import com.alnovia.util.PostUriUtil;

public class UpdateActivity extends BaseActivity {

	private WebView updateWv;//显示更新页面的webview控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		SetTitle(getResources().getString(R.string.me_upData));
		Returnfinish();
		initView();
	}

	private void initView() {
		updateWv = (WebView) findViewById(R.id.updateWv);
		// Loads the page once, in initView.
		updateWv.loadUrl(PostUriUtil.PUBADDR);
 	}
}
