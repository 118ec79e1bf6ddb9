/*
 * Fetches and updates the signed-in user's profile over signed POST requests. Each call signs the
 * sorted parameters and caches server results in the "kfmt" preferences. A successful nickname
 * update chains into query_user_info so the cached profile is refreshed. The boolean results come
 * from static flags that the asynchronous callbacks set later.
 */
package com.alnovia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.entity.GsonUserinfo;

public class UserInfoUpdata {
	/**
	 * Shared by both methods' callbacks. It holds whichever response was parsed last.
	 */
	private static GsonUserinfo gsonuserinfo;
	static boolean infoflag=false;
	static boolean updataflag=false;
	/**查询用户信息*/
	public static boolean query_user_info(final Context context){
		// Reset before sending. The return at the end reads it before the response callback can be
		// relied on to have run.
		infoflag=false;
		RequestParams params = new RequestParams();
		String parameter[] = { "operator_id", "timestamp", "sign_method", "user_id", "user_token" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		// Values line up index by index with parameter. SignUtil reorders both arrays together,
		// and a fixed suffix is appended before hashing.
		String data[] = { "1", timestamp, "md5", UserUtil.GetPreferences(context).getString("user_id", ""), UserUtil.GetPreferences(context).getString("user_token", "") };
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data) + "123456"));
		params.addBodyParameter("user_id", UserUtil.GetPreferences(context).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(context).getString("user_token", ""));
		PostSendUtil.PostSend(params,PostUriUtil.POSTHEAD + PostUriUtil.QUERY_USER_INFO, new PostSendUtil.MyHttpResponse() {

			@Override
			public void responseOk(String json) {
				LogUtil.LogMyclass("用户信息查询", json);
				gsonuserinfo = new Gson().fromJson(json, GsonUserinfo.class);
				// Same file and mode as UserUtil.GetPreferences, so isLogin and other readers see
				// these values.
				SharedPreferences perPreferences=context.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=perPreferences.edit();
				editor.putString("mobile", gsonuserinfo.getMobile());
				editor.putString("avatar", gsonuserinfo.getAvatar());
				editor.putString("nick_name", gsonuserinfo.getNick_name());
				editor.commit();
				
				LogUtil.LogMyclass("123", UserUtil.GetPreferences(context).getString("nick_name", "咖啡码头"));
				
				// Set only on a successful response. An error response leaves it false.
				infoflag=true;
			}
			
			@Override
			public void responseError(String error) {
				
			}
		});
		return infoflag;
		
	}
	
	/**修改用户昵称*/
	public static Boolean updata_user_info(final Context context, String nickname) {
		// Like infoflag, returned right after sending, so it does not report the eventual server
		// outcome.
		updataflag=false;
		RequestParams params = new RequestParams();
		String parameter[] = { "operator_id", "timestamp", "sign_method", "user_id", "user_token", "nick_name" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		String data[] = { "1", timestamp, "md5", UserUtil.GetPreferences(context).getString("user_id", ""), UserUtil.GetPreferences(context).getString("user_token", ""), nickname };
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data) + "123456"));
		params.addBodyParameter("user_id", UserUtil.GetPreferences(context).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(context).getString("user_token", ""));
		params.addBodyParameter("nick_name", nickname);
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.UPDATE_USER_INFO, new PostSendUtil.MyHttpResponse() {

			@Override
			public void responseOk(String json) {
				LogUtil.LogMyclass("用户昵称修改", json);
				gsonuserinfo = new Gson().fromJson(json, GsonUserinfo.class);
				
				// result_code 0 means success. The cached profile is then reloaded through
				// query_user_info.
				if (gsonuserinfo.getResult_code() == 0) {
					LogUtil.ShowToast(context, "修改成功！");
					query_user_info(context);
					updataflag = true;
				} else {
					// Any other code shows the server's message.
					LogUtil.ShowToast(context, gsonuserinfo.getResult_msg());
				}
				
			}

			@Override
			public void responseError(String error) {
			}
		});
		return updataflag;
		
	}

	
	
	
}
