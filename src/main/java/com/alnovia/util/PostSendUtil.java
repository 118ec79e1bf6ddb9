/*
 * Sends form-encoded POST requests through xUtils HttpUtils and builds the request signature.
 * SignUtil orders key/value pairs, URLEncoder hashes the result, and ParamsAdd attaches the fixed
 * operator fields with that signature. Responses reach the caller asynchronously through
 * MyHttpResponse.
 */
package com.alnovia.util;

import android.annotation.SuppressLint;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

@SuppressLint("DefaultLocale")
public class PostSendUtil {

	/**POST发送方法，回调获得json数据*/
	public static void PostSend(RequestParams params, String Uri, final MyHttpResponse httpResponse) {
		// A new HttpUtils is built for each request. Only success and failure are forwarded; the
		// start and progress callbacks do nothing.
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Uri, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						httpResponse.responseOk(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						httpResponse.responseError(msg);
					}
				});
	}
	
	
	/**接口回调*/
	public interface MyHttpResponse{
		/**成功服务器返回json数据*/
		void responseOk(String json);
		/**返回错误*/
		void responseError(String failmsg);
	}

	/**URL加密方法*/
	public static String URLEncoder(String sign){
		// Returns the MD5 output forced to lower case.
		return MD5.encryption((sign)).toLowerCase();
	}
	
	/**URL参数加密，按字母排序，headstrs、valstrs元素量必须相同，且一一对应*/
	public static String SignUtil(String[] headstrs,String[] valstrs){
		// Exchange sort by key, ignoring case, that moves each value along with its key. Both
		// caller arrays are reordered in place. For keys {"timestamp","operator_id"} with values
		// {"t","1"}, the result is "operator_id1timestampt".
		for (int i = 0; i < headstrs.length - 1; i++) {
			for (int j = i + 1; j < headstrs.length; j++) {
				if (headstrs[i].compareToIgnoreCase(headstrs[j]) > 0) {
					String strsTemp = headstrs[j];
					headstrs[j] = headstrs[i];
					headstrs[i] = strsTemp;
					String strTemp = valstrs[j];
					valstrs[j] = valstrs[i];
					valstrs[i] = strTemp;
				}
			}
		}
		String sign="";
		for (int i = 0; i <headstrs.length; i++) {
			sign=sign+headstrs[i]+valstrs[i];
		}
		return sign;
	}
	
	
	/**添加params参数*/
	public static void ParamsAdd(RequestParams params,String timestamp, String sign){
		// These values must equal those fed to SignUtil, or the sign will not match the body.
		params.addBodyParameter("operator_id","1");
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("sign_method", "md5");
		params.addBodyParameter("sign", sign);
	}
	
	
	
}
