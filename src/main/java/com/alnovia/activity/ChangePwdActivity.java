/*
 * Changes the user's password. Once the new password and its repeat match, it posts the old and
 * new passwords with the stored user_id and user_token, signed like other requests, to
 * MODIFY_PASS. Any parsed reply shows the server's message; on result_code 0 the returned user_id
 * and user_token are saved to the kfmt preferences and the screen closes. A progress dialog opens
 * on submit and is closed on a mismatch, on a reply, on a JSON error and on a network error. Its
 * own Returnfinish only finishes, without the MyApplication.RemoveActivity call the base version
 * makes.
 */
package com.alnovia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.R;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{
	private EditText edt_userName;	//用户名
	private EditText edt_oldPwd;	//原密码
	private EditText edt_newPwd;	//新密码
	private EditText edt_renewPwd;	//确认密码
	private Button btn_sub;			//提交
	
	private String userName;
	private String oldPwd;
	private String newPwd;
	private String renewPwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		setTitle2("修改密码");
		Returnfinish();
		initView();
	}
	
	/**
	 * Same lookup as the base SetTitle, done against the layout set just before.
	 */
	private void setTitle2(String title) {
		TextView base_activity_title_text = (TextView)findViewById(R.id.base_activity_title_text);
		base_activity_title_text.setText(title);
	}
	
	private void initView() {
		edt_userName = (EditText)findViewById(R.id.edt_userName);
		edt_oldPwd = (EditText)findViewById(R.id.edt_oldPwd);
		edt_newPwd = (EditText)findViewById(R.id.edt_newPwd);
		edt_renewPwd = (EditText)findViewById(R.id.edt_renewPwd);
		btn_sub = (Button)findViewById(R.id.btn_sub);
		btn_sub.setOnClickListener(this);
	}
	
	@Override
	public void Returnfinish() {
		LinearLayout base_activity_return_lin = (LinearLayout)findViewById(R.id.base_activity_return_lin);
		base_activity_return_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//向左切出
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_sub:
				startNewPwd();
				break;
			default:
				break;
		}
	}

	/**
	 * 开始修改密码
	 */
	private void startNewPwd() {
		LogUtil.ShowProgress(ChangePwdActivity.this, "正在修改，请等待...");
		userName = edt_userName.getText().toString();
		oldPwd = edt_oldPwd.getText().toString();
		newPwd = edt_newPwd.getText().toString();
		renewPwd = edt_renewPwd.getText().toString();
		
		// An exact string comparison; two empty fields count as equal, so an empty new password
		// still goes to the server.
		if(!newPwd.equals(renewPwd)) {
			LogUtil.CloseDialog();
			Toast.makeText(ChangePwdActivity.this, "两次密码输入不同", Toast.LENGTH_SHORT).show();
		}else {
			RequestParams params = new RequestParams();
			String[] parameter = { "operator_id", "timestamp","sign_method","user_id", "user_token", "passwd", "new_passwd" };
			String timestamp =DateTimeUtil.GetTimeStamp();
			// renewPwd is signed while newPwd is sent; they are equal here because of the check
			// above.
			String[] data = { "1", timestamp,"md5",UserUtil.GetPreferences(ChangePwdActivity.this).getString("user_id", ""), UserUtil.GetPreferences(ChangePwdActivity.this).getString("user_token", ""), oldPwd, renewPwd};
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+getString(R.string.secrete_key)));
			
			params.addBodyParameter("user_id", UserUtil.GetPreferences(ChangePwdActivity.this).getString("user_id", ""));
			params.addBodyParameter("user_token", UserUtil.GetPreferences(ChangePwdActivity.this).getString("user_token", ""));
			
			params.addBodyParameter("passwd", oldPwd);
			params.addBodyParameter("new_passwd",newPwd);
			
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.MODIFY_PASS, new PostSendUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					
					Log.e("修改密码", json);
					JSONObject jb = null;
					try {
						// A malformed body throws JSONException before CloseDialog runs; the catch
						// closes the progress dialog then and says so.
						jb = new JSONObject(json);
						// getInt and getString throw if result_code or result_msg is missing,
						// which also ends in the catch below.
						int result_code = jb.getInt("result_code");
						Log.e("result_code", result_code + "");
						String result_msg = jb.getString("result_msg");
						Log.e("result_msg", result_msg);
						Toast.makeText(ChangePwdActivity.this, result_msg, Toast.LENGTH_SHORT).show();
						LogUtil.CloseDialog();
						// On success the reply must carry user_id and user_token; a missing one
						// throws into the catch after the message has already been shown.
						if(result_code == 0) {
							String user_id = jb.getString("user_id");
							Log.e("user_id", user_id);
							String user_token = jb.getString("user_token");
							inittoken(user_id,user_token);
							finish();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						LogUtil.CloseDialog();
						LogUtil.ShowToast(ChangePwdActivity.this, "网络异常！");
					}
					
				
					
				}

				private void inittoken(String user_id,String user_token) {
					SharedPreferences perPreferences = getSharedPreferences("kfmt", MODE_PRIVATE);// 创建对象
					SharedPreferences.Editor editor = perPreferences.edit();// 获得Editor()可编辑的对象
					editor.putString("user_id", user_id);
					editor.putString("user_token", user_token);

					// commit writes synchronously, so the new pair is stored before finish runs.
					editor.commit();// 保存
				}
		
				@Override
				public void responseError(String error) {
					// Only closes the dialog; no message is shown on a network failure.
					LogUtil.CloseDialog();
				}
			});
		}
	}

}
