/*
 * Gives each screen that extends it a portrait lock, shared image-loading options and a shared
 * title bar, and registers each created instance with MyApplication. It drops that entry again
 * when the user leaves by the back key or by the title bar's return area. Subclasses call SetTitle
 * and Returnfinish after their own setContentView, so that layout must hold the title and return
 * ids those methods look up.
 */
package com.alnovia.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {
	ImageLoader imageLoader;
	DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_title_include);
		// Paired with the MyApplication.RemoveActivity calls in onBackPressed and in the return
		// handler set up by Returnfinish.
		MyApplication.addActivity(BaseActivity.this);
		//设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖
		imageLoader = ImageLoader.getInstance();
		initview();
	}
	private void initview(){
		initOptions();
	}
	
	
	private void initOptions() {
		// RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
		// transparency; the same placeholder shows while loading and on failure.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageOnLoading(R.drawable.pictures_no)
		.showImageOnFail(R.drawable.pictures_no)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public void SetTitle(String title){
		TextView base_activity_title_text = (TextView)findViewById(R.id.base_activity_title_text);
		base_activity_title_text.setText(title);
	}
	/**
	 * Only wires the click listener; nothing closes until the return area is tapped, and then the
	 * entry is removed from MyApplication before finish.
	 */
	public void Returnfinish(){
		LinearLayout base_activity_return_lin = (LinearLayout)findViewById(R.id.base_activity_return_lin);
		base_activity_return_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//向左切出
				MyApplication.RemoveActivity();
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super finishes the activity first, then the app-level entry is dropped.
		super.onBackPressed();
		MyApplication.RemoveActivity();
	}
	
}
