/*
 * Hosts a WebView that loads the home URL and switches between a loading panel, a no-network panel
 * and the page itself as load events arrive. onPageStarted clears flag and progress updates show
 * the loading panel. An error sets flag and shows the no-network panel, and onPageFinished reveals
 * the page only while flag is still clear. The reload label retries the current page, and the back
 * key steps back through the WebView's history before the activity gets it.
 */
package com.alnovia.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.application.R;

public class NewestFragment2 extends Fragment {
	private WebView mWebview;
	private ImageView img_back;
	/**
	 * flag is 1 once an error has arrived since the last page start, so neither onPageFinished nor
	 * a later progress update hides the error panel.
	 */
	private int flag=0;
	private LinearLayout rl_nonetwork;
	private LinearLayout order_loading_lin;
	private TextView tv_reloadWeb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_newest2, container,
				false);
		img_back = (ImageView) getActivity().findViewById(R.id.img_back);
		rl_nonetwork = (LinearLayout) mView.findViewById(R.id.rl_nonetwork);
		order_loading_lin = (LinearLayout) mView.findViewById(R.id.order_loading_lin);
		tv_reloadWeb= (TextView) mView.findViewById(R.id.tv_reloadWeb);
		
		mWebview = (WebView) mView.findViewById(com.qamaster.android.R.id.webview);
		mWebview.loadUrl(this.getActivity().getString(R.string.HomeUrl));
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link into this same view and returning false keeps navigation inside
				// the WebView rather than handing it to another app.
				view.loadUrl(url);
				return false;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Reset on each navigation, so a reload after an error can show the page again
				// once it finishes cleanly.
				flag=0;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				rl_nonetwork.setVisibility(View.VISIBLE);
				order_loading_lin.setVisibility(View.GONE);
				mWebview.setVisibility(View.GONE);
				Log.e("webview加载错误","faile");
				flag=1;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// A failed load still ends with onPageFinished; this check keeps the no-network
				// panel up instead of showing the failed page.
				if(flag==0){
                    rl_nonetwork.setVisibility(View.GONE);
                    order_loading_lin.setVisibility(View.GONE);
                    mWebview.setVisibility(View.VISIBLE); 
                    Log.e("webview加载完成","finish");}
			}
		});

		mWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				// Every progress update before an error shows the loading panel and hides the
				// WebView; after an error the no-network panel stays. Only onPageFinished without
				// an error makes the WebView visible again.
				if (flag==0) {
					order_loading_lin.setVisibility(View.VISIBLE);
					rl_nonetwork.setVisibility(View.GONE);
					mWebview.setVisibility(View.GONE); 
				}
			}

		});
		tv_reloadWeb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// reload fires onPageStarted again, which clears flag and restarts the
				// loading-panel cycle.
				mWebview.reload();
			}
			
		});
		mWebview.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				// Only key-down is examined. Returning true consumes back so the activity does not
				// act on it too, while with no history false passes it through.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& mWebview.canGoBack()) {
						mWebview.goBack();
						result = true;
					}
				}
				return result;
			}
		});
		return mView;
	}
}
