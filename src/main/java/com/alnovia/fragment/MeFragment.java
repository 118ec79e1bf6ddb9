/*
 * Builds the account screen: the layout is inflated once, the avatar and nickname come from
 * UserUtil preferences, and every tap goes through one onClick switch that opens an activity or
 * dialog or starts a network call. The version check and the nickname change sign their requests
 * the same way: parallel key and value arrays go to PostSendUtil.SignUtil, a fixed suffix is
 * appended, and the result is URL-encoded and added with the timestamp before the body parameters
 * and PostSend. When the server asks for an update, downFile saves the package on a worker thread,
 * down posts back through handler, and update opens the installer only after isSignedAsThisApp
 * accepts the file.
 */
package com.alnovia.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.activity.ChangePwdActivity;
import com.alnovia.activity.HeadPortraitActivity;
import com.alnovia.activity.LoginActivity;
import com.alnovia.activity.MyOrderFormActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonUserinfo;
import com.alnovia.entity.GsonVersion;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostSendUtil.MyHttpResponse;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserInfoUpdata;
import com.alnovia.util.UserUtil;
import com.alnovia.util.VersionUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

/**
 * Registered as the click listener for the five menu rows, the avatar and the name label, so one
 * onClick serves them all and picks the action by view id.
 */
public class MeFragment extends Fragment implements OnClickListener {
	/**
	 * Cached root view: onCreateView inflates only while this is null, so a fragment that is shown
	 * again reuses the same tree and initview does not re-read the avatar or nickname.
	 */
	private View mview;
	private TextView tv_myOrder, tv_serviceCenter, tv_changePassword,
			tv_changeUser, tv_update;
	private CircleImageView me_myportrait_img;
	private TextView me_name_text, me_service_center_text, me_mycoupon_text;
	/**
	 * Reassigned each time the nickname dialog opens; updata_user_info's success callback reads it
	 * again to display the new name.
	 */
	private EditText name_updata_edittext;
	/**
	 * Static, so every instance shares these; initOptions rebuilds the options on each initview
	 * and the loader is the library's singleton.
	 */
	private static DisplayImageOptions options;
	private static ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mview == null) {
			imageLoader = ImageLoader.getInstance();
			initview(inflater, container);
		}

		return mview;
	}

	private void initview(LayoutInflater inflater, ViewGroup container) {
		mview = inflater.inflate(R.layout.fragment_me, container, false);
		initOptions();
		tv_myOrder = (TextView) mview.findViewById(R.id.tv_myorder);
		tv_myOrder.setOnClickListener(this);

		tv_serviceCenter = (TextView) mview.findViewById(R.id.tv_servicecenter);
		tv_serviceCenter.setOnClickListener(this);

		tv_changePassword = (TextView) mview
				.findViewById(R.id.tv_changePassword);
		tv_changePassword.setOnClickListener(this);

		tv_changeUser = (TextView) mview.findViewById(R.id.tv_changeUser);
		tv_changeUser.setOnClickListener(this);

		tv_update = (TextView) mview.findViewById(R.id.tv_update);
		tv_update.setOnClickListener(this);

		me_myportrait_img = (CircleImageView) mview
				.findViewById(R.id.me_myportrait_img);
		// The avatar is requested only when a user is logged in and the stored avatar URL is
		// non-empty; otherwise the view keeps the image from the layout.
		if (UserUtil.isLogin(getActivity())) {
			if (!"".equals(UserUtil.GetPreferences(getActivity()).getString(
					"avatar", ""))) {
				Log.e("avatar",
						UserUtil.GetPreferences(getActivity()).getString(
								"avatar", ""));
				// options show the login drawable while loading and on failure, so a failed load
				// leaves that placeholder and the listener adds a toast naming the failure type.
				imageLoader.displayImage(
						UserUtil.GetPreferences(getActivity()).getString(
								"avatar", ""), me_myportrait_img, options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								String message = null;
								switch (failReason.getType()) {
								case IO_ERROR:
									message = "请检查您的网络";
									break;
								case DECODING_ERROR:
									message = "Image can't be decoded";
									break;
								case NETWORK_DENIED:
									message = "Downloads are denied";
									break;
								case OUT_OF_MEMORY:
									message = "Out Of Memory error";
									break;
								case UNKNOWN:
									message = "未知错误";
									break;
								}
								Toast.makeText(getActivity(), message,
										Toast.LENGTH_SHORT).show();
							}
						});
			}
		}
		me_myportrait_img.setOnClickListener(this);

		me_name_text = (TextView) mview.findViewById(R.id.me_name_text);
		// A logged-in user with no stored nickname sees the fixed default text; when logged out,
		// the layout's own text stays.
		if (UserUtil.isLogin(getActivity())) {
			if (UserUtil.isLogin(getActivity())) {
				if (!"".equals(UserUtil.GetPreferences(getActivity())
						.getString("nick_name", ""))) {
					me_name_text.setText(UserUtil.GetPreferences(getActivity())
							.getString("nick_name", "咖啡码头"));
				} else {
					me_name_text.setText("咖啡码头");
				}
			}
		}

		me_name_text.setOnClickListener(this);

	}

	/**
	 * Caches the avatar in memory and on disk and decodes it as RGB_565, which uses 2 bytes per
	 * pixel instead of 4 for ARGB_8888: a 200×200 avatar takes 80,000 bytes instead of 160,000.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageOnLoading(R.drawable.login)
				// 整个过程中显示的图片
				.showImageOnFail(R.drawable.login)
				// 下载失败时显示的图片
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Avatar, name, orders and password check the login first and send a logged-out user to
		// UserUtil.GoLogin; service center, change user and update run without that check.
		switch (v.getId()) {
		case R.id.me_myportrait_img:
			if (UserUtil.isLogin(getActivity())) {
				Intent intent = new Intent(getActivity(),
						HeadPortraitActivity.class);
				startActivity(intent);
				// overridePendingTransition applies to the transition just started, so it must
				// come right after startActivity to slide the new screen in from the right.
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			} else {
				UserUtil.GoLogin(getActivity());
			}
			break;
		case R.id.me_name_text:
			if (UserUtil.isLogin(getActivity())) {

				// requestWindowFeature must run before setContentView or the platform throws, and
				// the buttons can only be found after the content is set; the same order is kept
				// in every dialog here.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_name_updata);
				dialog.show();
				name_updata_edittext = (EditText) dialog
						.findViewById(R.id.name_updata_edittext);
				Button name_updata_dismiss = (Button) dialog
						.findViewById(R.id.name_updata_dismiss);
				Button name_updata_submit = (Button) dialog
						.findViewById(R.id.name_updata_submit);

				name_updata_dismiss.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				name_updata_submit.setOnClickListener(new OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						// Accepts a nickname only if it holds at least one non-blank character: "
						// " fails the trim check and shows the toast. The dialog is closed before
						// the request is sent, and the label changes only when the server reports
						// success.
						if (!"".equals(name_updata_edittext.getText()
								.toString())
								&& name_updata_edittext.getText().toString() != null
								&& !name_updata_edittext.getText().toString()
										.trim().isEmpty()) {
							dialog.dismiss();
							updata_user_info(name_updata_edittext.getText()
									.toString());
						} else {
							LogUtil.ShowToast(getActivity(), "请输入正确的昵称！");
						}
					}
				});
			} else {
				UserUtil.GoLogin(getActivity());
			}
			break;
		case R.id.tv_myorder:
			if (UserUtil.isLogin(getActivity())) {
				Intent intent = new Intent(getActivity(),
						MyOrderFormActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			} else {
				UserUtil.GoLogin(getActivity());
			}
			break;
		// 我的服务中心
		case R.id.tv_servicecenter:

			// ACTION_CALL dials at once instead of opening the dialer, which requires the
			// CALL_PHONE permission.
			final Dialog ServiceCenternDialog = new Dialog(getActivity());
			ServiceCenternDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ServiceCenternDialog.setContentView(R.layout.servicecenter_dialog);
			ServiceCenternDialog.show();
			Button btn_dismiss = (Button) ServiceCenternDialog
					.findViewById(R.id.btn_dismiss);
			Button btn_submit = (Button) ServiceCenternDialog
					.findViewById(R.id.btn_call);
			btn_dismiss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					ServiceCenternDialog.dismiss();
				}
			});
			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:4000000000"));
					startActivity(intent);
				}
			});

			break;
		// 修改密码
		case R.id.tv_changePassword:
			if (UserUtil.isLogin(getActivity())) {
				Intent intent = new Intent(getActivity(),
						ChangePwdActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			} else {
				UserUtil.GoLogin(getActivity());
			}
			break;
		// 切换账号
		case R.id.tv_changeUser:
			// Finishing the host activity after starting login means Back does not return to the
			// previous account's screen.
			Intent LoginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(LoginIntent);
			getActivity().finish();
			break;
		// 检测更新
		case R.id.tv_update:
			version();
			break;
		default:
			break;
		}

	}

	/**
	 * 版本判断，强制更新和更新提示 包含未登陆和已登录
	 */
	public void version() {
		// Both branches send the same request to the INIT endpoint; the logged-in one also signs
		// and sends user_id and user_token, and the reply is handled the same way in both.
		if (!UserUtil.isLogin(getActivity())) {
			/** 获取init数据 ***************************/
			RequestParams parms = new RequestParams();

			// 拼接md5
			String[] key = { "operator_id", "timestamp", "sign_method",
					"client_type", "client_sid", "client_version" };

			String timestamp = DateTimeUtil.GetTimeStamp();
			LogUtil.LogMyclass("Version",
					VersionUtil.getVersionName(getActivity()));
			// Values must follow the key order index by index: value[1] is the timestamp paired
			// with key[1] "timestamp", and getMyUUID fills client_sid.
			String[] value = { "1", timestamp, "md5", "1", getMyUUID(),
					VersionUtil.getVersionName(getActivity()) };

			// The same timestamp that was signed is passed to ParamsAdd with the encoded
			// signature, so the signed fields and the sent fields agree.
			String MD5init = PostSendUtil.SignUtil(key, value) + "YOUR_SIGN_SECRET";
			PostSendUtil.ParamsAdd(parms, timestamp,
					PostSendUtil.URLEncoder(MD5init));

			// 拼接post包
			parms.addBodyParameter("client_type", "1");
			parms.addBodyParameter("client_sid", getMyUUID());
			parms.addBodyParameter("client_version",
					VersionUtil.getVersionName(getActivity()));

			// 发送数据
			PostSendUtil.PostSend(parms, PostUriUtil.POSTHEAD + PostUriUtil.INIT,
					new MyHttpResponse() {

						@Override
						public void responseOk(String json) {
							LogUtil.LogMyclass("version", json);
							// Nothing happens unless result_code is 0. update_flag 0 shows a
							// toast, 1 offers an optional update and 2 a forced one; other flags,
							// and errors passed to the empty responseError, show nothing.
							final GsonVersion version = new Gson().fromJson(
									json, GsonVersion.class);
							if (version.getResult_code() == 0) {
								if (version.getUpdate_flag() == 0) {
									Toast.makeText(getActivity(), "已是最新版本，无需更新！",
											Toast.LENGTH_SHORT).show();
								} else if (version.getUpdate_flag() == 1) {// 一般更新
									final Dialog dialog = new Dialog(
											getActivity());
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.updata_progress_dialog);
									dialog.show();
									Button dialog_update_dismiss = (Button) dialog
											.findViewById(R.id.dialog_update_dismiss);
									dialog_update_dismiss
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
												}
											});
									Button dialog_update_submit = (Button) dialog
											.findViewById(R.id.dialog_update_submit);
									dialog_update_submit
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													// The optional update closes its dialog before
													// downloading; the forced branch below leaves its
													// dialog open while downloading.
													dialog.dismiss();
													downFile(version
															.getUpdate_url());
													LogUtil.ShowToast(
															getActivity(),
															"正在下载咖啡码头");
												}
											});
								} else if (version.getUpdate_flag() == 2) {// 强制更新
									final Dialog dialog = new Dialog(
											getActivity());
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.updata_progress_dialog);
									dialog.show();
									Button dialog_update_dismiss = (Button) dialog
											.findViewById(R.id.dialog_update_dismiss);
									TextView updata_dialog_msg = (TextView) dialog
											.findViewById(R.id.updata_dialog_msg);
									dialog_update_dismiss
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													// In a forced update, declining closes every
													// activity through MyApplication, and the tabs,
													// which are not in its list, so the app cannot
													// be used without updating.
													dialog.dismiss();
													MyApplication
															.AllRemoveActivity();
													getActivity().finish();
												}
											});
									// The forced update reuses the optional update's layout and
									// only replaces the message text.
									updata_dialog_msg
											.setText("检测到新版本，是否更新？(不更新可能导致应用无法正常使用)");
									Button dialog_update_submit = (Button) dialog
											.findViewById(R.id.dialog_update_submit);
									dialog_update_submit
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													downFile(version
															.getUpdate_url());
													LogUtil.ShowToast(
															getActivity(),
															"正在下载咖啡码头");
												}
											});
								}
							}
						}

						@Override
						public void responseError(String error) {

						}
					});
		} else {
			/** 获取init数据 ***************************/
			RequestParams parms = new RequestParams();

			// 拼接md5
			String[] key = { "operator_id", "timestamp", "sign_method",
					"user_id", "user_token", "client_type", "client_sid",
					"client_version" };

			String timestamp = DateTimeUtil.GetTimeStamp();
			LogUtil.LogMyclass("Version",
					VersionUtil.getVersionName(getActivity()));
			// Same order as the logged-in key array, with user_id and user_token from preferences
			// at positions 3 and 4; a missing preference is signed and sent as an empty value.
			String[] value = {
					"1",
					timestamp,
					"md5",
					UserUtil.GetPreferences(getActivity()).getString("user_id",
							""),
					UserUtil.GetPreferences(getActivity()).getString(
							"user_token", ""), "1", getMyUUID(),
					VersionUtil.getVersionName(getActivity()) };

			String MD5init = PostSendUtil.SignUtil(key, value) + "YOUR_SIGN_SECRET";
			PostSendUtil.ParamsAdd(parms, timestamp,
					PostSendUtil.URLEncoder(MD5init));

			// 拼接post包
			parms.addBodyParameter(
					"user_id",
					UserUtil.GetPreferences(getActivity()).getString("user_id",
							""));
			parms.addBodyParameter(
					"user_token",
					UserUtil.GetPreferences(getActivity()).getString(
							"user_token", ""));
			parms.addBodyParameter("client_type", "1");
			parms.addBodyParameter("client_sid", getMyUUID());
			parms.addBodyParameter("client_version",
					VersionUtil.getVersionName(getActivity()));

			// 发送数据
			PostSendUtil.PostSend(parms, PostUriUtil.POSTHEAD + PostUriUtil.INIT,
					new MyHttpResponse() {

						@Override
						public void responseOk(String json) {
							LogUtil.LogMyclass("version", json);
							final GsonVersion version = new Gson().fromJson(
									json, GsonVersion.class);
							if (version.getResult_code() == 0) {
								if (version.getUpdate_flag() == 0) {
									Toast.makeText(getActivity(), "已是最新版本，无需更新！",
											Toast.LENGTH_SHORT).show();
								} else if (version.getUpdate_flag() == 1) {// 一般更新
									final Dialog dialog = new Dialog(
											getActivity());
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.updata_progress_dialog);
									dialog.show();
									Button dialog_update_dismiss = (Button) dialog
											.findViewById(R.id.dialog_update_dismiss);
									dialog_update_dismiss
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
												}
											});
									Button dialog_update_submit = (Button) dialog
											.findViewById(R.id.dialog_update_submit);
									dialog_update_submit
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
													downFile(version
															.getUpdate_url());
													LogUtil.ShowToast(
															getActivity(),
															"正在下载咖啡码头");
												}
											});
								} else if (version.getUpdate_flag() == 2) {// 强制更新
									final Dialog dialog = new Dialog(
											getActivity());
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.updata_progress_dialog);
									dialog.show();
									Button dialog_update_dismiss = (Button) dialog
											.findViewById(R.id.dialog_update_dismiss);
									TextView updata_dialog_msg = (TextView) dialog
											.findViewById(R.id.updata_dialog_msg);
									dialog_update_dismiss
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
													MyApplication
															.AllRemoveActivity();
													getActivity().finish();
												}
											});
									updata_dialog_msg
											.setText("检测到新版本，是否更新？(不更新可能导致应用无法正常使用)");
									Button dialog_update_submit = (Button) dialog
											.findViewById(R.id.dialog_update_submit);
									dialog_update_submit
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													downFile(version
															.getUpdate_url());
													LogUtil.ShowToast(
															getActivity(),
															"正在下载咖啡码头");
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
	 * Streams the response body in 1 KB chunks into kfmt.apk at the root of external storage,
	 * overwriting any earlier copy. The stream is closed before down() is called, so the check and
	 * the installer see the whole file. If the entity has no content stream no file is written but
	 * down() still runs, and update then checks whatever file is there. A ClientProtocolException
	 * or IOException is only printed and the install step is skipped.
	 */
	void downFile(final String url) {
		// The download runs on a background thread because network access is not allowed on the
		// main thread; the install step is posted back through handler.
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				// The platform's DefaultHttpClient routes through the system's proxy selector; the served one is told to.
				((DefaultHttpClient) client).setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					int length = (int) entity.getContentLength(); // 获取文件大小
					InputStream is = entity.getContent(); // 获取输入流
					FileOutputStream fileOutputStream = null;
					if (is != null) { // 创建一个文件
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"kfmt.apk");
						fileOutputStream = new FileOutputStream(file); // 实例化文件写入输出流
						byte[] buf = new byte[1024]; // 读取缓冲区
						int ch = -1; // 每次读取的长度
						int process = 0; // 已读取的长度总和
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch); // 将获取到的流写入文件中
							process += ch;
						}
					}
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					// Reached only when execute and the copy finish without an exception.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	void down() {
		// handler is created with the fragment on the main thread, so update() and startActivity
		// run on the UI thread.
		handler.post(new Runnable() {
			public void run() {
				update();
			}
		});
	}

	/**
	 * Runs on the main thread through down(). A file that fails isSignedAsThisApp is deleted and
	 * nothing is shown; otherwise the system installer is opened for it.
	 */
	void update() {
		File apk = new File(Environment.getExternalStorageDirectory(),
				"kfmt.apk");
		if (!isSignedAsThisApp(apk)) {
			apk.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the platform's installer handle the file.
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Returns false when the fragment has no activity, the file is missing, the archive cannot be
	 * parsed, carries no signatures, or declares another package name. Otherwise both signature
	 * arrays are turned into HashSets, so order does not matter and duplicates collapse: archive
	 * {A} with installed {A} gives true, while {A, B} against {A} gives false.
	 */
	private boolean isSignedAsThisApp(File apk) {
		Context context = getActivity();
		if (context == null || !apk.isFile()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Created when the fragment object is constructed, so it is bound to that thread's Looper;
	 * down() is the only code that posts to it.
	 */
	Handler handler = new Handler();

	/**
	 * Builds a stable ID from the device ID, SIM serial and ANDROID_ID: ANDROID_ID's hash forms
	 * the high 64 bits, and the device ID's hash shifted left 32 and ORed with the serial's hash
	 * forms the low 64 bits. The same device values always give the same string, which version()
	 * relies on when it calls this twice.
	 */
	private String getMyUUID() {
		TelephonyManager tm = (TelephonyManager) getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);

		String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null from TelephonyManager into the text "null", so
		// hashCode never sees a null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(getActivity()
						.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		Log.d("debug", "uuid=" + uniqueId);
		return uniqueId;

	}

	/**
	 * 修改用户信息
	 */
	public void updata_user_info(final String nickname) {
		// Signs user_id, user_token and nick_name the same way as version() and posts them to the
		// UPDATE_USER_INFO endpoint; network errors go to an empty responseError and show nothing.
		RequestParams parms = new RequestParams();

		// 拼接md5
		String[] key = { "operator_id", "timestamp", "sign_method", "user_id",
				"user_token", "nick_name" };

		String timestamp = DateTimeUtil.GetTimeStamp();

		String[] value = {
				"1",
				timestamp,
				"md5",
				UserUtil.GetPreferences(getActivity()).getString("user_id", ""),
				UserUtil.GetPreferences(getActivity())
						.getString("user_token", ""), nickname };

		String MD5init = PostSendUtil.SignUtil(key, value) + "YOUR_SIGN_SECRET";
		PostSendUtil.ParamsAdd(parms, timestamp,
				PostSendUtil.URLEncoder(MD5init));

		// 拼接post包
		parms.addBodyParameter(
				"user_id",
				UserUtil.GetPreferences(getActivity())
						.getString("user_id", ""));// 用户的user_id，下同
		parms.addBodyParameter(
				"user_token",
				UserUtil.GetPreferences(getActivity()).getString("user_token",
						""));
		parms.addBodyParameter("nick_name", nickname);

		// 发送数据
		PostSendUtil.PostSend(parms, PostUriUtil.POSTHEAD
				+ PostUriUtil.UPDATE_USER_INFO, new MyHttpResponse() {

			@Override
			public void responseOk(String json) {
				LogUtil.LogMyclass("用户昵称修改", json);
				GsonUserinfo gsonuserinfo = new Gson().fromJson(json,
						GsonUserinfo.class);
				// On success the stored user info is refreshed through
				// UserInfoUpdata.query_user_info, and the label is set from the dialog's edit
				// text, which still holds the submitted nickname unless another name dialog has
				// since replaced the field. A non-zero result_code shows the server's result_msg
				// instead.
				if (gsonuserinfo.getResult_code() == 0) {
					LogUtil.ShowToast(getActivity(), "修改成功！");
					/**
					 * 获取用户信息
					 */
					UserInfoUpdata.query_user_info(getActivity());
					// 修改显示名字
					me_name_text.setText(name_updata_edittext.getText()
							.toString());
				} else {
					LogUtil.ShowToast(getActivity(), gsonuserinfo.getResult_msg());
				}
			}

			@Override
			public void responseError(String error) {

			}
		});
	}

}
