/*
 * Shows the points rules page in a WebView and swaps in a no-network panel when loading fails.
 * onCreate binds views, builds the progress dialog and turns off caching, and onResume starts the
 * load and installs the client callbacks. The callbacks share the flag field: an error sets it to
 * 1, and a finished page hides the error panel only when the flag is still 0.
 */
package com.alnovia.application.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.alnovia.application.R;

/**
 * 功能描述：积分规则Activity
 */
public class CodeRuleActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_titleright)
    TextView tvTitleright;
    @InjectView(R.id.wv_rule)
    WebView wvRule;
    @InjectView(R.id.img_noNetwork)
    ImageView imgNoNetwork;
    @InjectView(R.id.tv_reloadWeb)
    TextView tvReloadWeb;
    @InjectView(R.id.rl_nonetwork)
    LinearLayout rlNonetwork;
    //加载对话框
    private XProgressDialog dialog;
    //标记网络请求是否成功
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_rule);
        ButterKnife.inject(this);
        setPageTitle(tvTitle, "积分规则");
        // The dialog is created once here and shown or dismissed by onResume and the WebView
        // callbacks.
        dialog = new XProgressDialog(this, "请稍后", 1);
        //设置缓存与JS交互
        wvRule.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvRule.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dialog.show();
        // This runs on every resume, so coming back to the screen reloads the rules from the
        // network each time.
        wvRule.loadUrl(getString(R.string.point_rule_url));
        wvRule.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded here, so true keeps the WebView from loading it a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();
                // Each new page clears any earlier error mark, so a later successful load can
                // bring the page back into view.
                flag = 0;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error panel replaces the WebView, which is gone rather than hidden, so it
                // takes no space.
                rlNonetwork.setVisibility(View.VISIBLE);
                wvRule.setVisibility(View.GONE);
                Log.e("webview加载错误", "faile");
                //隐藏加载框
                dialog.dismiss();
                // Marks the failure so the onPageFinished call that may still follow does not
                // switch back to the failed page.
                flag = 1;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A failed load keeps the error panel up; only a page with no error in this load
                // swaps the WebView back in.
                if (flag == 0) {
                    rlNonetwork.setVisibility(View.GONE);
                    wvRule.setVisibility(View.VISIBLE);
                    //隐藏加载框
                    dialog.dismiss();
                    Log.e("webview加载完成", "finish");
                }
            }
        });
    }
    //点击返回
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
