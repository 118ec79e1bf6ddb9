/*
 * Hosts four bottom tabs and switches between them in one fragment transaction that hides every
 * fragment already created and then adds or shows the chosen one; flag records the current tab. On
 * creation it binds the tab views, opens the home tab, sends a version check and schedules a
 * switch to the order tab, which waits while the screen is paused. The version check posts a
 * signed request whose fields depend on whether the user is logged in. Its reply can open an
 * optional or a forced update dialog. Accepting an update downloads a package to external storage,
 * and the installer is started only if that package has this app's package name and signatures.
 * Back pressed twice within 2000 ms calls MyApplication.AllRemoveActivity() and finishes this
 * screen.
 */
package com.alnovia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnovia.application.cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonVersion;
import com.alnovia.fragment.CouponFragment;
import com.alnovia.fragment.MeFragment;
import com.alnovia.fragment.NewestFragment2;
import com.alnovia.fragment.OrderFragment;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostSendUtil.MyHttpResponse;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;
import com.alnovia.util.VersionUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class MainActivity extends FragmentActivity implements OnClickListener{

	/**首页**/
	private LinearLayout main_home_page;
	private ImageView main_home_page_img;
	private TextView main_home_page_text;
	/**订单*/
	private LinearLayout main_order;
	private ImageView main_order_img;
	private TextView main_order_text;
	/**优惠券*/
	private LinearLayout main_coupon;
	private ImageView main_coupon_img;
	private TextView main_coupon_text;
	/**我的*/
	private LinearLayout main_me;
	private ImageView main_me_img;
	private TextView main_me_text;
	/**消息*/
	private ImageView main_message_img;
	
	
	/**
	 * Each fragment is created on its first selection and kept afterwards, except the coupon
	 * fragment, which is replaced on each visit; null means that tab has not been opened yet.
	 */
	private NewestFragment2 newestfragment;
	private OrderFragment orderfragment;
	private CouponFragment couponfragment;
	private MeFragment mefragment;
	
	/**
	 * Index of the visible tab, 0 to 3. It starts at a value no tab uses, so the first
	 * SelectFragment(0) call does not return early and really adds the home fragment.
	 */
	int flag=999999999;
	/**
	 * Created along with the activity, so runnables posted to it run on the activity's main
	 * thread; down() uses it to start the install from there.
	 */
	Handler handler1=new Handler();
	/**
	 * Message 1 switches to the order tab, unless the user has left the home tab by then. It is
	 * sent once, 2000 ms after the view is set up; while the screen is paused it waits, and it is
	 * sent again, 2000 ms on, when the screen resumes.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (flag==0) SelectFragment(1);
				break;
			default:
				break;
			}
		};
	};
	/** Whether message 1 was still waiting when the screen paused. */
	private boolean switchPending;
	/**应用程序关闭标志**/
	private static boolean isExit=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tabs);
		initview();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// A tab switch after the state is saved would throw, so message 1 waits for onResume.
		switchPending=handler.hasMessages(1);
		handler.removeMessages(1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (switchPending) {
			switchPending=false;
			handler.sendEmptyMessageDelayed(1, 2000);
		}
	}
	/**
	 * Every view must be looked up before SelectFragment(0) runs, because initclolr and the tab
	 * cases call methods on these fields and would fail on a null.
	 */
	private void initview() {
		main_home_page=(LinearLayout) findViewById(R.id.main_home_page);
		main_order=(LinearLayout) findViewById(R.id.main_order);
		main_coupon=(LinearLayout) findViewById(R.id.main_coupon);
		main_me=(LinearLayout) findViewById(R.id.main_me);
		main_message_img=(ImageView) findViewById(R.id.main_message_img);
		main_home_page.setOnClickListener(this);
		main_order.setOnClickListener(this);
		main_coupon.setOnClickListener(this);
		main_me.setOnClickListener(this);
		main_message_img.setOnClickListener(this);
		
		
		main_home_page_img=(ImageView) findViewById(R.id.main_home_page_img);
		main_home_page_text=(TextView) findViewById(R.id.main_home_page_text);
		
		main_order_img=(ImageView) findViewById(R.id.main_order_img);
		main_order_text=(TextView) findViewById(R.id.main_order_text);
		
		main_coupon_img=(ImageView) findViewById(R.id.main_coupon_img);
		main_coupon_text=(TextView) findViewById(R.id.main_coupon_text);
		
		main_me_img=(ImageView) findViewById(R.id.main_me_img);
		main_me_text=(TextView) findViewById(R.id.main_me_text);
		
		SelectFragment(0);
		
		
		version();
		// Scheduled after the home tab is shown, so when message 1 arrives flag is 0 unless the
		// user has picked another tab in the meantime.
		handler.sendEmptyMessageDelayed(1, 2000);
	}
	/**
	 * 选择，切换不同的界面
	 * @param postion 界面位置(0-3)
	 */
	@SuppressLint("ResourceAsColor")
	public void SelectFragment(int postion){
		FragmentManager manager=getSupportFragmentManager();//获取Fragment管理器来管理
		FragmentTransaction ft=manager.beginTransaction();//开启一个事务
		/**隐藏上个Fragment**/
		hide(ft);
		// The reset runs first and the chosen icon is set after it, so that icon ends up selected.
		// If the chosen tab is already showing, the case returns before commit, so the hides
		// queued above never take effect and the screen stays as it was.
		initclolr();
		//设置我们的标签
		switch (postion) {
		case 0:
			main_home_page_img.setImageDrawable(getResources().getDrawable(R.drawable.main_home_page_true));
			// Example: the first call with 0 sees flag 999999999, creates NewestFragment2 and adds
			// it; a later tap on home with flag 0 returns at once; coming back from tab 1 just
			// shows the kept fragment again.
			if (flag!=0) {
				if (newestfragment==null) {
					newestfragment=new NewestFragment2();
					ft.add(R.id.main_context, newestfragment);
				}else {
					ft.show(newestfragment);
				}
				// The message icon is visible on the home and order tabs and invisible on the
				// coupon and me tabs.
				main_message_img.setVisibility(View.VISIBLE);
			}else {
				return;
			}
			break;
		case 1:
			main_order_img.setImageDrawable(getResources().getDrawable(R.drawable.main_order_true));
			if (flag!=1) {
				if (orderfragment==null) {
					orderfragment=new OrderFragment();
					ft.add(R.id.main_context, orderfragment);
				}else {
					ft.show(orderfragment);
				}
				main_message_img.setVisibility(View.VISIBLE);
			}else {
				return;
			}
			break;
		case 2:
			main_coupon_img.setImageDrawable(getResources().getDrawable(R.drawable.main_coupon_true));
			// Unlike the other tabs, every visit to the coupon tab adds a fresh CouponFragment in
			// place of the last one, so its content is rebuilt each time.
			if (flag!=2) {
				if (couponfragment==null) {
					couponfragment=new CouponFragment();
					ft.add(R.id.main_context, couponfragment);
				}else {
					ft.remove(couponfragment);
					couponfragment=null;
					couponfragment=new CouponFragment();
					ft.add(R.id.main_context, couponfragment);
				}
				main_message_img.setVisibility(View.INVISIBLE);
			}else {
				return;
			}
			break;
		case 3:
			main_me_img.setImageDrawable(getResources().getDrawable(R.drawable.main_me_true));
			if (flag!=3) {
				if (mefragment==null) {
					mefragment=new MeFragment();
					ft.add(R.id.main_context, mefragment);
				}else {
					ft.show(mefragment);
				}
				main_message_img.setVisibility(View.INVISIBLE);
			}else {
				return;
			}
			break;
		}
		// flag changes only when a switch is actually committed, so the early returns leave it at
		// the old tab.
		flag=postion;
		//提交事务
		ft.commit();
	}
	/**
	 * 初始化颜色
	 */
	private void initclolr() {

		main_home_page_img.setImageDrawable(getResources().getDrawable(R.drawable.main_home_page_false));
		main_home_page_text.setTextColor(getResources().getColor(R.color.newest_text));
		
		main_order_img.setImageDrawable(getResources().getDrawable(R.drawable.main_order_false));
		main_order_text.setTextColor(getResources().getColor(R.color.newest_text));
		
		main_coupon_img.setImageDrawable(getResources().getDrawable(R.drawable.main_coupon_false));
		main_coupon_text.setTextColor(getResources().getColor(R.color.newest_text));

		main_me_img.setImageDrawable(getResources().getDrawable(R.drawable.main_me_false));
		main_me_text.setTextColor(getResources().getColor(R.color.newest_text));
		
	}
	/*隐藏Fragment*/
	private  void hide(FragmentTransaction ft)
	{
 		// Hides every fragment created so far, so that after the switch only the fragment added or
 		// shown by SelectFragment is visible; the coupon fragment is hidden here even when case 2
 		// then removes it.
 		if (newestfragment!=null) {
			ft.hide(newestfragment);
		}
		if (orderfragment!=null) {
			ft.hide(orderfragment);
		}
		if (couponfragment!=null) {
			ft.hide(couponfragment);
		}
		if (mefragment!=null) {
			ft.hide(mefragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_message_img:
			// The scan screen opens only for a logged-in user; otherwise the login screen opens
			// and no tab changes.
			if (UserUtil.isLogin(MainActivity.this)) {
				Intent intent=new Intent(MainActivity.this,CaptureActivity.class);
				startActivity(intent);
			}else {
				Intent LoginIntent=new Intent(MainActivity.this,LoginActivity.class);
				startActivity(LoginIntent);
			}
			break;
		case R.id.main_home_page:
			SelectFragment(0);
			break;
		case R.id.main_order:
			SelectFragment(1);
			break;
		case R.id.main_coupon:
			// The coupon tab needs a login; without one the login screen opens and flag and the
			// visible tab stay the same.
			if (UserUtil.isLogin(MainActivity.this)) {
				SelectFragment(2);
			}else {
				Intent intent=new Intent(MainActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.main_me:
			SelectFragment(3);
			break;
		default:
			break;
		}
	}
	/**
	 * 按两次退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是否触发按键为back键
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            // Holding back sends repeat events with a count above 0, which go to the else branch;
            // returning true stops the default back action from finishing the activity on the
            // first press.
            exitByClick();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 按两次退出程序
	 */
	private void exitByClick(){
		// isExit is static, so it is shared by every instance and kept when the activity is
		// recreated. The first press sets it and shows a hint; a Timer clears it 2000 ms later. A
		// second press before then exits.
		if(!isExit){
			isExit=true;
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			// 利用Timer延迟重置退出标志
			Timer tExit=new Timer();
			tExit.schedule(new TimerTask(){

				@Override
				public void run() {
                   // Runs on the Timer's own thread, not the main thread.
                   isExit = false;
					
				}}, 2000);
			
		}else{
			MyApplication.AllRemoveActivity();
			finish();
		}
	}
	
	
	/**
	 * Both branches build the same kind of request and handle the reply the same way; they differ
	 * only in whether user_id and user_token are signed and sent.
	 */
	public void version(){
		if (!UserUtil.isLogin(MainActivity.this)) {//未登录状态
			RequestParams params = new RequestParams();
			// Names and values are paired by index, e.g. operator_id with "1", sign_method with
			// "md5", client_sid with the device UUID; SignUtil's result gets a fixed suffix, is
			// URL-encoded and is passed with the timestamp to ParamsAdd.
			String[] parameter={"operator_id","timestamp","sign_method","client_type","client_sid","client_version"};
			String timestamp=DateTimeUtil.GetTimeStamp();
			LogUtil.LogMyclass("Version", VersionUtil.getVersionName(MainActivity.this));
			String[] data={"1",timestamp,"md5","1",getMyUUID(),VersionUtil.getVersionName(MainActivity.this)};
			//参数加入body里
			PostSendUtil.ParamsAdd(params, timestamp,PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"123456"));
			params.addBodyParameter("client_type","1");//设备类型
			params.addBodyParameter("client_sid",getMyUUID());//设备sid
			params.addBodyParameter("client_version", VersionUtil.getVersionName(MainActivity.this));//设备版本号
			PostSendUtil.PostSend(params,PostUriUtil.POSTHEAD+PostUriUtil.INIT, new MyHttpResponse() {
				
				@SuppressLint("InflateParams")
				@Override
				public void responseOk(String json) {
					LogUtil.LogMyclass("version",json);
					final GsonVersion version=new Gson().fromJson(json, GsonVersion.class);
					// Only a result_code of 0 is handled. update_flag 1 gives an optional update
					// and 2 a forced one; any other value, a non-zero code, or a failure sent to
					// the empty responseError shows nothing.
					if (version.getResult_code()==0) {
						if (version.getUpdate_flag()==1) {//可选更新
							final Dialog dialog=new Dialog(MainActivity.this);//新建Dialog
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.updata_progress_dialog);
							dialog.show();
							Button dialog_update_dismiss=(Button) dialog.findViewById(R.id.dialog_update_dismiss);
							dialog_update_dismiss.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							Button dialog_update_submit=(Button) dialog.findViewById(R.id.dialog_update_submit);
							dialog_update_submit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									downFile(version.getUpdate_url());
									LogUtil.ShowToast(MainActivity.this, "正在下载咖啡码头");
								}
							});
						}else if (version.getUpdate_flag()==2) {//强制更新
							final Dialog dialog2=new Dialog(MainActivity.this);//新建Dialog
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.updata_progress_dialog);
							dialog2.show();
							Button dialog_update_dismiss=(Button) dialog2.findViewById(R.id.dialog_update_dismiss);
							dialog_update_dismiss.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// In the forced dialog, refusing the update ends the app
									// instead of just closing the dialog.
									dialog2.dismiss();
									MyApplication.AllRemoveActivity();
									finish();
								}
							});
							TextView text=(TextView) dialog2.findViewById(R.id.updata_dialog_msg);
							text.setText("检测到新版本，是否更新？(不更新可能导致应用无法正常使用)");
							Button dialog_update_submit=(Button) dialog2.findViewById(R.id.dialog_update_submit);
							dialog_update_submit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// In the forced dialog, accepting does not dismiss it, so it
									// stays open while the download runs.
									downFile(version.getUpdate_url());
									LogUtil.ShowToast(MainActivity.this, "正在下载咖啡码头");
								}
							});
						}
					}
				}
				
				@Override
				public void responseError(String error) {
					
				}
			});
		}else {
			RequestParams params = new RequestParams();
			String[] parameter={"operator_id","timestamp","sign_method","user_id","user_token","client_type","client_sid","client_version"};
			String timestamp=DateTimeUtil.GetTimeStamp();
			LogUtil.LogMyclass("Version", VersionUtil.getVersionName(MainActivity.this));
			// user_id and user_token come from preferences and become "" if missing; the same
			// values are signed here and sent in the body below, so the two places must stay in
			// step.
			String[] data={"1",timestamp,"md5",UserUtil.GetPreferences(MainActivity.this).getString("user_id", ""),UserUtil.GetPreferences(MainActivity.this).getString("user_token", ""),"1",getMyUUID(),VersionUtil.getVersionName(MainActivity.this)};
			//参数加入body里
			PostSendUtil.ParamsAdd(params, timestamp,PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"123456"));
			params.addBodyParameter("user_id",UserUtil.GetPreferences(MainActivity.this).getString("user_id", ""));//用户id
			params.addBodyParameter("user_token",UserUtil.GetPreferences(MainActivity.this).getString("user_token", ""));//用户token
			params.addBodyParameter("client_type","1");//设备类型
			params.addBodyParameter("client_sid",getMyUUID());//设备sid
			params.addBodyParameter("client_version", VersionUtil.getVersionName(MainActivity.this));//设备版本号
			// Reply handling here matches the logged-out branch above.
			PostSendUtil.PostSend(params,PostUriUtil.POSTHEAD+PostUriUtil.INIT, new MyHttpResponse() {
				
				@SuppressLint("InflateParams")
				@Override
				public void responseOk(String json) {
					LogUtil.LogMyclass("version",json);
					final GsonVersion version=new Gson().fromJson(json, GsonVersion.class);
					if (version.getResult_code()==0) {
						if (version.getUpdate_flag()==1) {//可选更新
							final Dialog dialog=new Dialog(MainActivity.this);//新建Dialog
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.updata_progress_dialog);
							dialog.show();
							Button dialog_update_dismiss=(Button) dialog.findViewById(R.id.dialog_update_dismiss);
							dialog_update_dismiss.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							Button dialog_update_submit=(Button) dialog.findViewById(R.id.dialog_update_submit);
							dialog_update_submit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									downFile(version.getUpdate_url());
									LogUtil.ShowToast(MainActivity.this, "正在下载咖啡码头");
								}
							});
						}else if(version.getUpdate_flag()==2) {//强制更新
							final Dialog dialog2=new Dialog(MainActivity.this);//新建Dialog
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.updata_progress_dialog);
							dialog2.show();
							Button dialog_update_dismiss=(Button) dialog2.findViewById(R.id.dialog_update_dismiss);
							dialog_update_dismiss.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog2.dismiss();
									MyApplication.AllRemoveActivity();
									finish();
								}
							});
							TextView text=(TextView) dialog2.findViewById(R.id.updata_dialog_msg);
							text.setText("检测到新版本，是否更新？(不更新可能导致应用无法正常使用)");
							Button dialog_update_submit=(Button) dialog2.findViewById(R.id.dialog_update_submit);
							dialog_update_submit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									downFile(version.getUpdate_url());
									LogUtil.ShowToast(MainActivity.this, "正在下载咖啡码头");
								}
							});
						}
					}
				}
				
				@Override
				public void responseError(String error) {
					
				}
			});
		}
	}
	/**
	 * 下载apk
	 * @param downloadurl 下载地址
	 */
	void downFile(final String downloadurl){  
	     HttpUtils httpUtils =new HttpUtils();  
	     // Fixed file at the root of external storage; update() opens the same name, so a change
	     // to the path must be made in both places.
	     String target = Environment.getExternalStorageDirectory()+"/kfmt.apk"; 
	     Log.e("下载地址",downloadurl);
	      httpUtils.download(downloadurl,target, true,true, new RequestCallBack<File>() {  
	  
	         @Override  
	         public void onSuccess(ResponseInfo<File> responseInfo) {  
	             // A finished download goes to down(), which hands the install off to handler1.
	             down();  
	         }  
	 
	        @Override  
	        public void onFailure(HttpException error, String msg) {  
	            // A failed download only shows a toast and logs the message; no retry is made.
	            Toast.makeText(MainActivity.this, "咖啡码头下载失败", Toast.LENGTH_SHORT).show();  
	            Log.e("失败原因", msg);
	        }  
	    });  
	} 
	/**
	 * 下载完成
	 */
	void down() {  
	     // The install check and the installer start are posted to handler1 and run on the main
	     // thread.
	     handler1.post(new Runnable() {  
	         public void run() {  
	             update();  
	         }  
	     });  
	 }
	 
    /**
     * 安装
     */
	void update() {  
	     File apk = new File(Environment.getExternalStorageDirectory(), "kfmt.apk");
	     // A file that is missing, cannot be parsed, or fails the package check is deleted and
	     // reported with the same toast as a failed download.
	     if (!isOwnPackageArchive(apk)) {
	         apk.delete();
	         Toast.makeText(MainActivity.this, "咖啡码头下载失败", Toast.LENGTH_SHORT).show();
	         return;
	     }
	     // ACTION_VIEW with the package-archive MIME type hands the file to the system installer.
	     Intent intent = new Intent(Intent.ACTION_VIEW);  
	     intent.setDataAndType(Uri.fromFile(apk),  
	             "application/vnd.android.package-archive");  
	     startActivity(intent);  
	 } 

	/**
	 * 校验安装包与当前应用的包名和签名一致
	 */
	private boolean isOwnPackageArchive(File apk) {
	     PackageManager pm = getPackageManager();
	     PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
	     // getPackageArchiveInfo gives null when the file cannot be read as a package, and the
	     // package name must equal this app's own.
	     if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
	         return false;
	     }
	     try {
	         PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	         // Arrays.equals needs the same number of signatures in the same order, each equal; a
	         // package with the right name but a different signer gives false.
	         return Arrays.equals(archive.signatures, installed.signatures);
	     } catch (PackageManager.NameNotFoundException e) {
	         return false;
	     }
	 }
	
	
	
	
	
	
	/**
	 * 获取唯一ID
	 * @return 设备唯一ID
	 */
	@SuppressWarnings("deprecation")
	private String getMyUUID(){  
	     final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);  
	      
	     final String tmDevice, tmSerial, androidId;  
	     // Concatenating with "" turns a null result into the string "null", so a missing id still
	     // gives a hash.
	     tmDevice = "" + tm.getDeviceId();  
	     tmSerial = "" + tm.getSimSerialNumber();  
	     androidId = "" + Settings.Secure.getString(getContentResolver(),   
	                           Settings.Secure.ANDROID_ID);  
	  
	     // The Android ID hash fills the high 64 bits. The device-id hash is shifted into the
	     // upper half of the low 64 bits and the serial hash is ORed in below it; that int is
	     // sign-extended first, so a negative serial hash sets all upper 32 bits. The same inputs
	     // give the same string, so the repeated calls in version() agree.
	     UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());  
	     String uniqueId = deviceUuid.toString();  
	     Log.d("debug", "uuid=" + uniqueId);  
	     return uniqueId;  
	 }
}
