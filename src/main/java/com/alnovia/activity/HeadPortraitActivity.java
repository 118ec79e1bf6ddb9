/*
 * Shows the user's saved avatar and replaces it with a picture picked from the gallery. The choose
 * button starts a content picker. onActivityResult reads the picked Uri fully into bytes through
 * read, then upload sends those bytes Base64-encoded together with the user id and token, signed
 * with the other request fields. On a result_code of 0, the avatar URL in the reply is saved under
 * the preference key "avatar", which initview reads on the next start, and the URL is shown at
 * once; any other code shows the server's message.
 */
package com.alnovia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.R;
import com.alnovia.entity.GsonUserinfo;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 功能：我的头像；显示当前头像，从相册选一张图片上传为新头像（图片以Base64放在avatar参数里）
 */
public class HeadPortraitActivity extends BaseActivity {
	/**
	 * Request code that ties the picker started in initview to its answer in onActivityResult.
	 */
	private static final int PICK_IMAGE = 1;
	private ImageView head_portrait_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_head_portrait);
		SetTitle("我的头像");
		Returnfinish();
		initview();
	}

	private void initview() {
		head_portrait_img = (ImageView) findViewById(R.id.head_portrait_img);
		String avatar = UserUtil.GetPreferences(this).getString("avatar", "");
		// An empty preference means no avatar has been saved yet, so the layout's own image stays.
		if (!"".equals(avatar)) {
			imageLoader.displayImage(avatar, head_portrait_img, options);
		}
		Button head_portrait_choose = (Button) findViewById(R.id.head_portrait_choose);
		head_portrait_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no Uri, is ignored silently; only a failed read
		// shows a toast.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				upload(read(data.getData()));
			} catch (IOException e) {
				LogUtil.ShowToast(this, "图片读取失败");
			}
		}
	}

	private byte[] read(Uri uri) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		// openInputStream can return null, and turning that into an IOException sends it to the
		// same toast as a failed read.
		if (in == null) {
			throw new IOException("no stream: " + uri);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns no bytes, so the whole image is held in
			// memory before it is encoded.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** 上传头像 */
	private void upload(byte[] image) {
		LogUtil.ShowProgress(this, "上传中...");
		String user_id = UserUtil.GetPreferences(this).getString("user_id", "");
		String user_token = UserUtil.GetPreferences(this).getString("user_token", "");
		// NO_WRAP keeps the Base64 text on one line, with no line breaks inside the body
		// parameter.
		String avatar = Base64.encodeToString(image, Base64.NO_WRAP);
		RequestParams params = new RequestParams();
		// parameter and data are parallel arrays: the name at each index pairs with the value at
		// the same index, so a new field must go into both at the same position.
		String[] parameter = { "operator_id", "timestamp", "sign_method", "user_id", "user_token", "avatar" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		String[] data = { "1", timestamp, "md5", user_id, user_token, avatar };
		// The signed values include the whole Base64 image, and the result is URL-encoded before
		// going to ParamsAdd with the same timestamp that sits in data.
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data) + "123456"));
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("user_token", user_token);
		params.addBodyParameter("avatar", avatar);
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.AVATAR, new PostSendUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				// The progress dialog opened at the start of upload is closed first on both
				// callbacks, before the reply is parsed.
				LogUtil.CloseDialog();
				GsonUserinfo info = new Gson().fromJson(json, GsonUserinfo.class);
				if (info.getResult_code() == 0) {
					SharedPreferences.Editor editor = UserUtil.GetPreferences(HeadPortraitActivity.this).edit();
					// Storing the returned URL lets the next initview show the new avatar.
					editor.putString("avatar", info.getAvatar());
					editor.commit();
					imageLoader.displayImage(info.getAvatar(), head_portrait_img, options);
					LogUtil.ShowToast(HeadPortraitActivity.this, "头像已更新");
				} else {
					LogUtil.ShowToast(HeadPortraitActivity.this, info.getResult_msg());
				}
			}

			@Override
			public void responseError(String failmsg) {
				LogUtil.CloseDialog();
				LogUtil.ShowToast(HeadPortraitActivity.this, "网络异常！");
			}
		});
	}
}
