/*
 * Logs a user in with a phone number and password, or sends a WeChat authorization request. A
 * valid form leads to login, which posts a signed request; on result code 0 it stores the returned
 * id and token and calls query_user_info, which reads the same gsonlogin field to post a second
 * signed request. When that also returns 0, the remember check box sets the saved islogin flag,
 * the profile is saved, the progress dialog is closed and MainActivity is opened. A non-zero
 * result or a network error in either step shows a toast and closes the dialog.
 */
package com.alnovia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonLogin;
import com.alnovia.entity.GsonUserinfo;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity
{
	private Button btn_wxLogin;
	private EditText login_username;
	private EditText login_password;
	private Button login_submit;
	private Button login_register_submit;
	private CheckBox remember_password_check;
	private TextView login_forget;
	/**
	 * Set only by a login response; query_user_info reads its id and token, so it must run after a
	 * successful login or it fails on a null field.
	 */
	private GsonLogin gsonlogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		SetTitle("登录");
		Returnfinish();
		initview();
	}

	private void initview()
	{
		login_username=(EditText) findViewById(R.id.login_username);
		login_password=(EditText) findViewById(R.id.login_password);
		login_submit=(Button) findViewById(R.id.login_submit);
		remember_password_check=(CheckBox) findViewById(R.id.remember_password_check);
		btn_wxLogin = (Button) findViewById(R.id.btn_wx);
		login_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// login runs only when formatverify passes, so no request is sent for a malformed
				// phone number or a short password.
				if(formatverify())
				{
					login();
				}
			}
		});
		login_register_submit=(Button)findViewById(R.id.login_register_submit);
		login_register_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(intent);
			}
		});
		login_forget = (TextView) findViewById(R.id.login_forget);
		//下划线
		login_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		login_forget.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent=new Intent(LoginActivity.this, ResetPwdActivity.class);
				startActivity(intent);
			}
		});
		btn_wxLogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A new IWXAPI is created on each click and kept in api before the authorization
				// request is sent.
				api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID", true);

				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo_test";
				api.sendReq(req);
			}			
		});
	}
	
	private IWXAPI api;
	/**
	 * 登录
	 */
	public void login()
	{
		LogUtil.ShowProgress(this, "登录中...");
		RequestParams params=new RequestParams();
		// Names pair by index with the values in data, so both arrays must keep the same order;
		// the SignUtil result has the key appended, is URL-encoded, and goes to ParamsAdd with the
		// same timestamp.
		String [] parameter={"operator_id","timestamp","sign_method","mobile","passwd","client_type","client_sid"};
		String timestamp=DateTimeUtil.GetTimeStamp();
		// getMyUUID returns the same string for the same device values, so the client_sid signed
		// here matches the one added to the body below.
		String [] data={"1",timestamp,"md5",login_username.getText().toString(),login_password.getText().toString(),"1",getMyUUID()};
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"YOUR_SIGN_KEY"));
		params.addBodyParameter("mobile", login_username.getText().toString());
		params.addBodyParameter("passwd", login_password.getText().toString());
		params.addBodyParameter("client_type", "1");
		params.addBodyParameter("client_sid", getMyUUID());
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.LOGIN,new PostSendUtil.MyHttpResponse()
		{
			
			@Override
			public void responseOk(String json)
			{
				LogUtil.LogMyclass("用户登录", json);
				Gson gson=new Gson();
				gsonlogin=gson.fromJson(json, GsonLogin.class);
				// On success the token is saved before query_user_info starts, and the progress
				// dialog stays open until that second response arrives.
				if (gsonlogin.getResult_code()==0)
				{
					inittoken(gsonlogin.getUser_id(), gsonlogin.getUser_token());
					query_user_info();
				} 
				else
				{
					// The server's own message is shown and the dialog closed, leaving the form as
					// it was for another attempt.
					Toast.makeText(LoginActivity.this, gsonlogin.getResult_msg(), Toast.LENGTH_SHORT).show();
					LogUtil.CloseDialog();
				}
			}
			
			@Override
			public void responseError(String error)
			{
				Toast.makeText(LoginActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
				LogUtil.CloseDialog();
			}
		});
	}
	public void query_user_info()
	{
		RequestParams params=new RequestParams();
		String [] parameter={"operator_id","timestamp","sign_method","user_id","user_token"};
		String timestamp=DateTimeUtil.GetTimeStamp();
		String [] data={"1",timestamp,"md5",gsonlogin.getUser_id(),gsonlogin.getUser_token()};
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"YOUR_SIGN_KEY"));
		params.addBodyParameter("user_id", gsonlogin.getUser_id());
		params.addBodyParameter("user_token", gsonlogin.getUser_token());
		PostSendUtil.PostSend(params,PostUriUtil.POSTHEAD+PostUriUtil.QUERY_USER_INFO,new PostSendUtil.MyHttpResponse()
		{			
			@Override
			public void responseOk(String json)
			{
				LogUtil.LogMyclass("用户信息查询", json);
				Gson gson=new Gson();
				GsonUserinfo gsonuserinfo=gson.fromJson(json, GsonUserinfo.class);
				if (gsonuserinfo.getResult_code()==0)
				{
					// The flag is written either way, so an unchecked box replaces an earlier
					// saved true with false.
					if(remember_password_check.isChecked())
					{
						islogin(true);
					}else
					{
						islogin(false);
					}
					LogUtil.LogMyclass("result", "登录成功！");
					inituserdata(gsonuserinfo.getMobile(), gsonuserinfo.getAvatar(), gsonuserinfo.getNick_name());
					LogUtil.CloseDialog();
					Intent intent=new Intent(LoginActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					// The main screen is started before this activity and the tracked ones are
					// removed; CLEAR_TOP replaces a main screen left beneath the login (and the
					// screens above it), so the back stack then starts at MainActivity.
					MyApplication.RemoveActivity();
					// Finishing keeps the login screen off the back stack; the transition call
					// after it sets the animation for this change.
					LoginActivity.this.finish();
					//从右向左滑入
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}else
				{
					Toast.makeText(LoginActivity.this, gsonuserinfo.getResult_msg(), Toast.LENGTH_SHORT).show();
					LogUtil.CloseDialog();
				}
			}
			
			@Override
			public void responseError(String error)
			{
				Toast.makeText(LoginActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
				LogUtil.CloseDialog();
			}
		});
	}
	/**
	 * 记住密码
	 */
	public void islogin(boolean islogin)
	{
		// Kept in the "login" preferences file, apart from the profile and token saved in "kfmt";
		// commit writes synchronously and its boolean result is ignored.
		SharedPreferences perPreferences=getSharedPreferences("login", MODE_PRIVATE);
		SharedPreferences.Editor editor=perPreferences.edit();
		editor.putBoolean("islogin", islogin);
		editor.commit();
	}
	/**
	 * 保存用户资料
	 * @param mobile
	 * @param avatar
	 * @param nick_name
	 */
	public void inituserdata(String mobile, String avatar,String nick_name)
	{
		SharedPreferences perPreferences=getSharedPreferences("kfmt", MODE_PRIVATE);
		SharedPreferences.Editor editor=perPreferences.edit();
		editor.putString("mobile", mobile);
		editor.putString("avatar", avatar);
		editor.putString("nick_name", nick_name);
		editor.commit();
	}
	/**
	 * 保存个人token
	 * @param user_id
	 * @param user_token
	 */
	public void inittoken(String user_id, String user_token)
	{
		SharedPreferences perPreferences=getSharedPreferences("kfmt", MODE_PRIVATE);
		SharedPreferences.Editor editor=perPreferences.edit();
		// Shares the "kfmt" file with inituserdata; the keys differ, so neither method overwrites
		// the other's values.
		editor.putString("user_id", user_id);
		editor.putString("user_token", user_token);
		editor.commit();
	}
	/**
	 * 用户名和密码格式验证
	 * @return
	 */
	public boolean formatverify()
	{
		// Checks the phone number first; the else-if allows at most one toast, so a bad number
		// hides a short password until it is corrected.
		boolean flag=true;
		if (!isPhone(login_username.getText().toString()))
		{
			flag=false;
			LogUtil.ShowToast(this, "请输入正确用户名");
		} else if(login_password.getText().length()<6)
		{
			flag=false;
			LogUtil.ShowToast(this, "请输入正确密码");
		}
		return flag;
	}
	/**
	 * 手机号码验证
	 * @param phone
	 * @return true 是手机号码，false 不是手机号码
	 */
	public boolean isPhone(String phone) 
	{
		// matches() must cover the whole input: eleven digits starting with 1, so "13800000000"
		// passes while "1380000000" (ten digits) and "23800000000" fail.
		String strPattern ="1\\d{10}";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	/**
	 * Builds the client_sid from the device id, SIM serial number and Android ID, used in both the
	 * signature and the body of login.
	 */
	private String getMyUUID()
	{
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null result into the text "null", so the hashCode calls
		// below never see null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The Android ID hash forms the high 64 bits and the device id and SIM serial hashes the
		// low 64; the same inputs always give the same UUID string.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		Log.d("debug", "uuid=" + uniqueId);
		return uniqueId;
	}
}
