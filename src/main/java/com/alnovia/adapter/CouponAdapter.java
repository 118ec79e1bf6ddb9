/*
 * Binds an array of coupon records to list rows and lets the user claim a coupon. The row layout
 * is picked per coupon from its price_type, and the constructor's CouponType picks one of three
 * modes: claimable (0), usable (1) or used (2). A claim posts a signed request carrying the user
 * id and token from preferences. On result code 0 it shows a success dialog whose two buttons both
 * dismiss it and broadcast "updateCouponList" so that a receiver can reload the list.
 */
package com.alnovia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.R;
import com.alnovia.entity.GsonCouponQuery;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends BaseAdapter {
	private Context context;
	private GsonCouponQuery.CouponList[] couponlist;
	/**
	 * Defaults to 0, the claimable mode, when the two-argument constructor is used.
	 */
	private int CouponType=0;
	public CouponAdapter(Context context, GsonCouponQuery.CouponList[] couponlist) {
		this(context,couponlist,0);
	}
	public CouponAdapter(Context context, GsonCouponQuery.CouponList[] couponlist,int CouponType) {
		this.context = context;
		this.couponlist = couponlist;
		this.CouponType=CouponType;
	}
	@Override
	public int getCount() {
		// couponlist must be non-null, because its length is the row count.
		return couponlist.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	/**
	 * Returning false for every row means the list does not dispatch row clicks. Interaction
	 * happens only through the ll_icon listener set in getView.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows of type 1 and type 2 inflate a fresh layout on every call, so recycled views are
		// not reused for them.
		int price_type=couponlist[position].getPrice_type();
		if (price_type==1) 
		{
			convertView=View.inflate(context, R.layout.coupon_list_item, null);
		}else if (price_type==2) {
			convertView=View.inflate(context, R.layout.coupon_list_item2, null);
		}
		TextView coupon_number = (TextView) convertView.findViewById(R.id.tv_couponNumber);
		if (price_type==1)
		{
			// Type 1 shows one hundredth of the stored price. Type 2 shows the stored value
			// unchanged.
			coupon_number.setText(couponlist[position].getCoupon_price()/100+"");
		}else 
		{
			coupon_number.setText(couponlist[position].getCoupon_price()+"");
		}
		TextView coupon_get=(TextView) convertView.findViewById(R.id.coupon_get);
		TextView coupon_get2=(TextView) convertView.findViewById(R.id.coupon_get2);
		TextView coupon_rule_name=(TextView) convertView.findViewById(R.id.coupon_rule_name);
		coupon_rule_name.setText(couponlist[position].getRule_name());
		TextView coupon_rule_desc=(TextView) convertView.findViewById(R.id.coupon_rule_desc);
		coupon_rule_desc.setText(couponlist[position].getRule_desc());
		TextView coupon_begin_time=(TextView) convertView.findViewById(R.id.coupon_begin_time);
		String beginTime;
		// A null begin time reads "立即生效" and a null end time reads "永久". A coupon with neither set
		// shows "使用时间:立即生效~永久".
		if (couponlist[position].getCoupon_begin_time()==null) {
			beginTime="立即生效";
		}else
		{
		   beginTime=couponlist[position].getCoupon_begin_time();
		}
		String endTime;
		if (couponlist[position].getCoupon_end_time()==null) {
			endTime="永久";
		}else
		{
			endTime=couponlist[position].getCoupon_end_time();
		}
		coupon_begin_time.setText("使用时间:"+beginTime+"~"+endTime);
		LinearLayout ll_icon=(LinearLayout) convertView.findViewById(R.id.ll_icon);

		if (CouponType==0)
		{
			coupon_get.setClickable(true);
			coupon_get.setText("立即");
			coupon_get2.setText("领取");
			// An empty stored user_id means the user is not logged in, so the tap opens login
			// instead of claiming. position is final, so the claim uses this row's coupon_rule_id.
			ll_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					if(!"".equals(UserUtil.GetPreferences(context).getString("user_id","")))
					  coupon_get_submit(context,couponlist[position].getCoupon_rule_id()+"");
					else
					UserUtil.GoLogin(context);
				}
			});
			
		}else if(CouponType==1){
			coupon_get.setClickable(false);
			coupon_get.setText("可以");
			coupon_get2.setText("使用");
		}else if (CouponType==2) {
			coupon_get.setClickable(false);
			coupon_get.setText("已经");
			coupon_get2.setText("使用");
			// In used mode, the validity range is replaced by the time the coupon was used.
			coupon_begin_time.setText("使用时间:"+couponlist[position].getUse_time());
		}

		return convertView;
	}
	public void coupon_get_submit(final Context context,String coupon_rule_id)
	{
		// The progress dialog opened here is closed in both the success and the error callback.
		LogUtil.ShowProgress(context, "领取加载中...");
		// The names in str and the values in vstr are paired by index for SignUtil. The appended
		// key is part of the signed text, and the result is URL-encoded and added by ParamsAdd
		// together with the same timestamp used in the signature.
		String[] str = { "operator_id", "timestamp", "sign_method", "user_id", "user_token", "coupon_rule_id"};	
		String timeStamp=DateTimeUtil.GetTimeStamp();
		String[] vstr = { "1", timeStamp, "md5", UserUtil.GetPreferences(context).getString("user_id", ""), UserUtil.GetPreferences(context).getString("user_token", ""),coupon_rule_id};
		RequestParams params=new RequestParams();
	    PostSendUtil.ParamsAdd(params,timeStamp,PostSendUtil.URLEncoder(PostSendUtil.SignUtil(str, vstr)+"YOUR_SIGN_KEY"));
	    // The user id, token and rule id are also sent as plain body parameters next to the signed
	    // fields.
	    params.addBodyParameter("user_id",UserUtil.GetPreferences(context).getString("user_id", ""));
	    params.addBodyParameter("user_token",UserUtil.GetPreferences(context).getString("user_token", ""));
	    params.addBodyParameter("coupon_rule_id",coupon_rule_id);
	    String uri=PostUriUtil.POSTHEAD+PostUriUtil.COUPON_SUBMIT;
	    PostSendUtil.PostSend(params,uri,new PostSendUtil.MyHttpResponse() {			
			@Override
			public void responseOk(String json) {
				LogUtil.CloseDialog();
				LogUtil.LogMyclass("优惠券领取",json);
				Gson gson = new Gson();
				GsonCouponQuery gsoncouponquery = gson.fromJson(json, GsonCouponQuery.class);
				// Result code 0 means success. Any other code shows the server's result_msg in a
				// toast.
				if (gsoncouponquery.getResult_code()==0) {
					notifyDataSetInvalidated();
					
					final Dialog dialog= new Dialog(context);
					// requestWindowFeature must run before setContentView, or the window rejects
					// the feature.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去title
					dialog.setContentView(R.layout.dialog_coupon_get_success);
					dialog.show();
					Button btn_ok=(Button) dialog.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							    dialog.dismiss();

			                    //通知刷新优惠券列表
		                        Intent intent = new Intent();
		                        //action与接受者的intent-filter的action名称一致,这样才能接受到Intent对象
		                        intent.setAction("updateCouponList");
		                        context.sendBroadcast(intent);
							
						}
					});
					final Button dialog_coupon_dismiss = (Button) dialog.findViewById(R.id.dialog_coupon_dismiss);
					dialog_coupon_dismiss.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							//通知刷新优惠券列表
							Intent intent = new Intent();
							//action与接受者的intent-filter的action名称一致,这样才能接受到Intent对象
							intent.setAction("updateCouponList");
							context.sendBroadcast(intent);

						}
					});
				}
				else {
					LogUtil.ShowToast(context, gsoncouponquery.getResult_msg());
				}
			}
			@Override
			public void responseError(String error) {
				// On a network error the progress dialog is closed and nothing else is shown.
				LogUtil.CloseDialog();
			}
		});
	}
}
