/*
 * Shows the latest-activity page in a WebView with JavaScript and zoom controls on and file access
 * off. Clicked links stay in the view, and the back key steps through its history before the
 * activity closes.
 */
package com.alnovia.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alnovia.application.R;

public class NewestDetailsActivity extends BaseActivity {

	private WebView newest_details_webview;
	private Button newest_details_activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newest_details);
		SetTitle("最新活动");
		Returnfinish();
		initview();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initview() {
		newest_details_webview = (WebView) findViewById(R.id.newest_details_webview);
		WebSettings webSettings = newest_details_webview.getSettings();   
		newest_details_webview.getSettings().setJavaScriptEnabled(true);    
		webSettings.setAllowFileAccess(false);
		 webSettings.setBuiltInZoomControls(true);
		newest_details_webview.loadUrl("http://newest.example/activity");
		newest_details_webview.setWebViewClient(new webViewClient());
		newest_details_activity = (Button) findViewById(R.id.newest_details_activity);
		newest_details_activity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Returning true tells the WebView the app has handled the URL; the loadUrl call keeps the new
	 * page inside this same view.
	 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)  {
		    view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Back with web history goes back one page and consumes the key. Any other case, including
	 * keys other than back, calls finish and returns false, so the key is not reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& newest_details_webview.canGoBack()) {
			newest_details_webview.goBack();
			return true;
		}
			finish();
		return false;
	}
}
