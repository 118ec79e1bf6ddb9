/*
 * Shows a full-screen splash layout, refreshes the user's info if they are already logged in, and
 * after a 2000 ms delay opens either a first-run guide or the main screen. The choice is made in
 * mHandler on the main thread. The "isFirstUse" flag in the "login" preferences counts as true
 * when missing, is cleared on the first launch, and sends every later launch straight to
 * MainActivity. Back and menu keys are swallowed, so the user cannot leave the splash early.
 */
package com.alnovia.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alnovia.application.R;
import com.alnovia.util.UserInfoUpdata;
import com.alnovia.util.UserUtil;

/**
 * 功能：启动画面页面；跳转到引导页或主页面
 */
@SuppressLint("NewApi") public class WelComeActivity extends Activity {
	/**
	 * GO_HOME and GO_MAIN are message codes that mHandler switches on, and TIME is the delay in
	 * milliseconds used for both.
	 */
	private static final int GO_HOME = 1000;
	private static final int GO_MAIN = 2000;
	private static final int TIME = 2000;
	boolean isstop=false;
	ImageView welcome_img;
    float  curTranslationY;
    String uname;
    String upass;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,// 隐藏状态栏
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcome);

		// 如果已经登陆更新用户信息
		if(UserUtil.isLogin(WelComeActivity.this))
		{
		   UserInfoUpdata.query_user_info(WelComeActivity.this);
		}
        // The message is delivered 2000 ms after onCreate returns, and the routing decision waits
        // until then.
        mHandler.sendEmptyMessageDelayed(GO_MAIN, TIME);
	}

	/**
	 * The handler is built while the activity is being constructed, so it is bound to the main
	 * thread's looper and may touch views and start activities directly.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler()
	{
		@Override public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			case GO_HOME:
				goHome();
				break;
			case GO_MAIN:
				SharedPreferences perPreferences = getSharedPreferences("login", MODE_PRIVATE);
				perPreferences.getBoolean("islogin", false);

				// A missing key returns true, so a fresh install is treated as a first use.
				boolean isFirstUse = perPreferences.getBoolean("isFirstUse", true);
				if (isFirstUse){
					SharedPreferences perf = getSharedPreferences("login", MODE_PRIVATE);
					SharedPreferences.Editor edt = perf.edit();
					edt.putBoolean("isFirstUse", false);
					// commit writes synchronously and returns whether the write succeeded, and
					// that result is logged.
					Boolean First = edt.commit();
					Log.e("首次进入改变状态",First+"");
					Intent i = new Intent(WelComeActivity.this, NewUserLeaderActivity.class);
					startActivity(i);
					isstop=true;
					// finish removes the splash from the back stack, so pressing back on the next
					// screen does not return here.
					finish();
				}else{
					Intent i = new Intent(WelComeActivity.this, MainActivity.class);
					startActivity(i);
					isstop=true;
					finish();
				}

				break;
			}
		};
	};

	@SuppressLint("NewApi") @TargetApi(11)
	private void goHome()
	{
		// Moves the image down 40 px and back to its start over 1000 ms, while the second animator
		// fades alpha 0.2 → 1.0 → 0.2 over the same span.
		ObjectAnimator anim=ObjectAnimator.ofFloat(welcome_img, "translationY", curTranslationY,curTranslationY+40F,curTranslationY);
		anim.setDuration(1000);
		anim.start();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(welcome_img, "alpha", 0.2f,1.0f,0.2f);
		anim1.setDuration(1000);
        anim1.start();
        // Once navigation has set isstop, end() jumps both animators straight to their final
        // values.
        if (isstop) {
        	anim.end();
        	anim1.end();
		}
		// Re-posting GO_HOME repeats the cycle every 2000 ms. Each animation runs for 1000 ms, so
		// there is a 1000 ms pause between runs.
		mHandler.sendEmptyMessageDelayed(GO_HOME, TIME);
	}
	
	//防止going back
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes back and menu presses. Every other key falls through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

		}
