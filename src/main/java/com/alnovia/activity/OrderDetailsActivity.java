/*
 * Shows one drink order, lets the user pick a sugar level and a brewing machine, and posts a
 * signed brew request. On creation it starts a one-shot location request whose listener fills
 * Latitude and Longitude. It then either reads the order from the intent (extra "order" equal to
 * "2") or asks the server for the first order in state 2. Both paths call initdata(2), which loads
 * the order's machine and fills the product views. A 100 ms timer waits for the tab frame to be
 * laid out, then sizes the four sugar tabs and the cursor to quarter widths. Tab clicks slide the
 * cursor and set taste_sugar, and the submit button calls brew_coffee, which uses the machine from
 * BrewMachineActivity if one was returned.
 */
package com.alnovia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonMyOrderForm;
import com.alnovia.entity.GsonPayResult;
import com.alnovia.entity.GsonProductList;
import com.alnovia.entity.Machine;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostSendUtil.MyHttpResponse;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 订单详情
 */
@SuppressLint("NewApi")
public class OrderDetailsActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request code for the machine picker; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	public static final int REQUEST_SELECT = 1;
	private Button prder_details_btn;
	private Button brew_submit;
	private View  viewCursor;
	/**
	 * Holds the most recent cursor slide; each tab click builds a new one.
	 */
	private TranslateAnimation animation;
	private TextView order_taste_sugar_free,//无糖
					 order_taste_less_sugar,//少糖
					 order_taste_moderation,//中糖
					 order_taste_more_sugar;//多糖
	private FrameLayout order_details_frame;
	/**
	 * Tab the cursor sits on: 0, 1, 3 or 5, the same values sent as taste_sugar. It starts at 3
	 * because the handler first places the cursor on the middle-sugar tab. onClick uses it to pick
	 * the start offset of the next slide.
	 */
	private int type = 3;

	private ImageView order_details_img;

	private TextView order_details_name;

	private TextView order_details_price;
	
	/**
	 * Set from the machine icon code in initdata and onActivityResult; codes other than "10" to
	 * "50" leave the image unchanged.
	 */
	private ImageView img_guoqi;//国旗
	
	private TextView order_details_machine_name;
	
	private TextView order_details_machine_number;
	
	private TextView order_details_machine_area_name;
	
	/**
	 * Shows the discounted price for a product and shows pay_price for an order.
	 */
	private TextView order_details_auto_coupon_price;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		SetTitle("订单详情");
		Returnfinish();
		// The location client starts before the views are bound so a fix can arrive before the
		// user brews. Until the listener's first callback, Latitude and Longitude stay null.
		mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
		mLocationClient.registerLocationListener( myListener );    //注册监听函数
		// Options are applied before start() so the first request uses them.
		initLocation();
		mLocationClient.start();
		initview();
	}

	/**
	 * Binds the views and loads the order, either from the intent or from the server. It then
	 * starts the sizing timer and wires the submit, address and details buttons.
	 */
	private void initview() {
		order_details_frame=(FrameLayout)findViewById(R.id.order_details_frame);
		viewCursor = findViewById(R.id.viewCursor);// 游标
		order_taste_sugar_free=(TextView)findViewById(R.id.order_taste_sugar_free);//无糖
		order_taste_less_sugar=(TextView)findViewById(R.id.order_taste_less_sugar);//少糖
		order_taste_moderation=(TextView)findViewById(R.id.order_taste_moderation);//中糖
		// The id is spelled "more_suger"; it must match the layout and the matching case in
		// onClick.
		order_taste_more_sugar=(TextView)findViewById(R.id.order_taste_more_suger);//多糖
		
		order_details_img=(ImageView)findViewById(R.id.order_details_img);//图片
		order_details_name=(TextView)findViewById(R.id.order_details_name);//名字
		order_details_price=(TextView)findViewById(R.id.order_details_price);//价格
		img_guoqi=(ImageView)findViewById(R.id.img_guoqi);
		

		order_details_machine_name=(TextView)findViewById(R.id.order_details_machine_name);
		order_details_machine_number=(TextView)findViewById(R.id.order_details_machine_number);
		order_details_machine_area_name=(TextView)findViewById(R.id.order_details_machine_area_name);
		order_details_auto_coupon_price=(TextView)findViewById(R.id.order_details_auto_coupon_price);
		
		
		// All four tabs share the activity's onClick; for some products initdata later removes
		// three of these listeners.
		order_taste_sugar_free.setOnClickListener(this);
		order_taste_less_sugar.setOnClickListener(this);
		order_taste_moderation.setOnClickListener(this);
		order_taste_more_sugar.setOnClickListener(this);
		//从我的订单界面进入
		if("2".equals(getIntent().getStringExtra("order"))){
			// Entry from the order list: the order is passed serialized in the intent, so no query
			// is needed.
			order=(GsonMyOrderForm.OrderList)getIntent().getSerializableExtra("com.renty.hot.ser");
			Log.e("用户订单", order.toString());
			// Integer.valueOf throws if the id is not numeric. Ids 11–15 and 30–33 set isHuashi,
			// which makes initdata lock the sugar choice to the middle tab. For example "31" sets
			// it and "16" does not.
			int product_id=Integer.valueOf(order.getProduct_id());
			Log.e("饮品类型", order.getProduct_id());
			if(product_id==11||product_id==12||product_id==13||product_id==14||product_id==15
					||product_id==30||product_id==31||product_id==32||product_id==33){
				isHuashi=true;
			}
			// Mode 2 means the views are filled from order and the order's machine is fetched.
			initdata(2);
		}else{
			//查询订单
			RequestParams params = new RequestParams();
			// Names and values are paired by index for the signature, so both arrays must keep the
			// same order and length. The same fields are then added below as body parameters.
			String[] parameter = { "operator_id", "timestamp", "sign_method","state", "user_id", "user_token","page_size","page_number" };
			String timestamp = DateTimeUtil.GetTimeStamp();
			String[] data = {"1", timestamp, "md5","2",UserUtil.GetPreferences(this).getString("user_id", ""),UserUtil.GetPreferences(this).getString("user_token", ""),"20","1"};
			// ParamsAdd gets the timestamp and the URL-encoded signature of the pairs with a fixed
			// suffix added; the other fields are added one by one after it.
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+ "123456"));
			// These values must equal the signed ones above, or the signature will not cover what
			// is sent.
			params.addBodyParameter("state", "2");
			
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this).getString("user_id", ""));
			params.addBodyParameter("user_token", UserUtil.GetPreferences(this).getString("user_token", ""));
			params.addBodyParameter("page_size", "20");
			params.addBodyParameter("page_number", "1");
			// The post is asynchronous, so order stays null until responseOk runs; brew_coffee
			// checks for that case.
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.ORDER_QUERY,new MyHttpResponse() {
				@Override
				public void responseOk(String info) {
					Log.e("订单查询", info);
					Gson gson = new Gson();
					GsonMyOrderForm ojb = gson.fromJson(info,
							GsonMyOrderForm.class);
					// Only the first order of the first page (20 per page) is used. An error code
					// or a null or empty list leaves order null and the views unfilled.
					if (ojb.getResult_code() == 0 && ojb.getOrder_list() != null && ojb.getOrder_list().length > 0) {
						 order=ojb.getOrder_list()[0];
						 Log.e("用户订单", order.toString());
							int product_id=Integer.valueOf(order.getProduct_id());
							Log.e("饮品类型", order.getProduct_id());
							if(product_id==11||product_id==12||product_id==13||product_id==14||product_id==15
									||product_id==30||product_id==31||product_id==32||product_id==33){
								isHuashi=true;
							}
						initdata(2);
					}
				}

				@Override
				public void responseError(String err) {
					// The failure path saves a Runnable that resends the same params with this
					// same callback. brew_coffee runs it when order is still null, so the next
					// brew tap also retries the query.
					LogUtil.ShowToast(OrderDetailsActivity.this, "网络异常！");
					final MyHttpResponse query = this;
					orderQuery = new Runnable() {
						public void run() {
							PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.ORDER_QUERY, query);
						}
					};
				}
			});
		}
		  
		// The frame's width is 0 until layout. The timer posts message 1 every 100 ms, starting
		// after 10 ms, and the handler cancels it once the width is known.
		timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				myHandler.sendMessage(message);
			}
		};
		timer.schedule(task, 10, 100);
	    brew_submit=(Button)findViewById(R.id.brew_submit);
	    // The three known "order" values all call brew_coffee(2); any other value does nothing.
	    brew_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 if("1".equals(getIntent().getStringExtra("order"))){
					 brew_coffee(2);
					}else if("2".equals(getIntent().getStringExtra("order"))){
						brew_coffee(2);
					}else if("3".equals(getIntent().getStringExtra("order"))){
						brew_coffee(2);
					}
			}
		});
	    // Opens machine selection, and the choice comes back in onActivityResult. For scanned
	    // orders initdata removes this listener once the machine has loaded.
	    order_address_lin=(LinearLayout)findViewById(R.id.order_address_lin);
	    order_address_lin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(OrderDetailsActivity.this, BrewMachineActivity.class);
				startActivityForResult(intent, REQUEST_SELECT);
			}
		});
	    
		// Opens drink details with no extras.
		prder_details_btn=(Button)findViewById(R.id.prder_details_btn);
		prder_details_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(OrderDetailsActivity.this, DrinkDetailsActivity.class);
				startActivity(intent);
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	/**
	 * postion 2 fills the views from order and fetches its machine; postion 1 fills them from hot.
	 * For isHuashi drinks the other three tabs are greyed and made unclickable, so only the middle
	 * sugar level stays, which matches the default taste_sugar of 3.
	 */
	private void initdata(int postion){
		if(isHuashi==true){
			order_taste_less_sugar.setBackgroundColor(getResources().getColor(R.color.french_grey));
			order_taste_sugar_free.setBackgroundColor(getResources().getColor(R.color.french_grey));
			order_taste_more_sugar.setBackgroundColor(getResources().getColor(R.color.french_grey));
			order_taste_less_sugar.setOnClickListener(null);
			order_taste_sugar_free.setOnClickListener(null);
			order_taste_more_sugar.setOnClickListener(null);
		}
		if(postion==2){

			// Looks up the order's machine by id. The result replaces machine, which brew_coffee
			// uses only after a machine has been picked in the selector.
			int machine_id=order.getMachine_id();

			 RequestParams params = new RequestParams();
			 String[] parameter = { "operator_id", "timestamp" , "sign_method" , "user_id" , "user_token","machine_id"};
			 String timestamp = DateTimeUtil.GetTimeStamp();
			 String[] data =  { "1" , timestamp, "md5" , UserUtil.GetPreferences(this).getString("user_id", "") , UserUtil.GetPreferences(this).getString("user_token", "") , machine_id+""};
			 PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"123456"));
			 params.addBodyParameter("user_id", UserUtil.GetPreferences(this).getString("user_id", ""));//用户id
			 params.addBodyParameter("user_token", UserUtil.GetPreferences(this).getString("user_token", ""));//用户ticket
			 params.addBodyParameter("machine_id", machine_id+"");//机器id
			 // The response arrives later, so the product views below are filled first.
			 // responseError does nothing, so on failure the machine views keep their layout text.
			 PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.MACHINE_QUERYBYID,new MyHttpResponse() {
						@Override
						public void responseOk(String info) {
							
							 Log.e("查找机器", info);
							 Gson gson = new Gson();
							 // machine is replaced even when result_code is non-zero; the views
							 // are updated only on 0.
							 machine =gson.fromJson(info,Machine.class);
							 Log.e("查找机器", machine.toString());
							 if(0==machine.getResult_code()){
								 order_details_machine_name.setText(machine.getMachine_name());
								 order_details_machine_number.setText(machine.getMachine_number());
								 order_details_machine_area_name.setText(machine.getArea_name());
								 // Each icon code picks its own drawable, and the numbers do not
								 // run in order: "20" gives guoqi5 and "40" gives guoqi2.
								 if("10".equals(machine.getMachine_ico())){
										img_guoqi.setImageResource(R.drawable.guoqi1);
									}else if("20".equals(machine.getMachine_ico())){
										img_guoqi.setImageResource(R.drawable.guoqi5);
									}else if("30".equals(machine.getMachine_ico())){
										img_guoqi.setImageResource(R.drawable.guoqi3);
									}else if("40".equals(machine.getMachine_ico())){
										img_guoqi.setImageResource(R.drawable.guoqi2);
									}else if("50".equals(machine.getMachine_ico())){
										img_guoqi.setImageResource(R.drawable.guoqi4);
									}
								 // For a scanned order ("saoma" true) the row listener is removed
								 // so the machine can't be changed. Until this response arrives
								 // the row is still clickable.
								 if(getIntent().getBooleanExtra("saoma", false)){//如果是扫码支付，则不可以选择机器地址
									 order_address_lin.setOnClickListener(null); 
								 }
							 }
						}
	
						@Override
						public void responseError(String err) {
							
						}
					});
		}
		switch (postion) {
		case 1:
			// The failure listener turns each FailReason type into a message text.
			imageLoader.displayImage(hot.getProduct_img(), order_details_img,options,new SimpleImageLoadingListener(){

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					String message = null;
					switch (failReason.getType()) {
					case IO_ERROR:
						message="下载错误";
						break;
					case DECODING_ERROR:
						message="图片无法显示";
						break;
					case NETWORK_DENIED:
						message="网络有问题，无法下载";
						break;
					case OUT_OF_MEMORY:
						message="图片太大无法显示";
						break;
					case UNKNOWN:
						message="未知的错误";
						break;		
					}
				}});
			order_details_name.setText(hot.getProduct_name());
			// The original price is struck through by OR-ing STRIKE_THRU_TEXT_FLAG into the paint
			// flags. The offer line shows price minus auto_coupon_price: a price of 18 with a
			// coupon of 3 shows 15, formatted by Price2.
			order_details_price.setText("原价:"+"¥"+LogUtil.Price2(hot.getPrice()));
			order_details_price.getPaint().setFlags(order_details_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		order_details_auto_coupon_price.setText("优惠价:"+"¥"+LogUtil.Price2(hot.getPrice()-hot.getAuto_coupon_price()));
			break;
		case 2:
			imageLoader.displayImage(order.getProduct_img(), order_details_img, options,new SimpleImageLoadingListener(){

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					String message = null;
					switch (failReason.getType()) {
					case IO_ERROR:
						message="下载错误";
						break;
					case DECODING_ERROR:
						message="图片无法显示";
						break;
					case NETWORK_DENIED:
						message="网络有问题，无法下载";
						break;
					case OUT_OF_MEMORY:
						message="图片太大无法显示";
						break;
					case UNKNOWN:
						message="未知的错误";
						break;		
					}
				}});
			order_details_name.setText(order.getProduct_name());
			// For an order, both the struck-through line and the offer line show pay_price, so
			// they are equal.
			order_details_price.setText("原价:"+"¥"+LogUtil.Price2(order.getPay_price()));
			order_details_price.getPaint().setFlags(order_details_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			order_details_auto_coupon_price.setText("优惠价:"+"¥"+LogUtil.Price2(order.getPay_price()));
			Log.e("扫码支付", postion+"");
			break;
		default:
			break;
		}
		
	}
	/**
	 * The cursor's layout position stays at the middle-sugar slot, so every TranslateAnimation
	 * offset is measured from there. With q = width/4 the target offsets are -2q (no sugar), -q
	 * (less), 0 (middle) and +q (more), and type gives the start offset. For example, with width
	 * 400 (q 100, cursor margin 200), going from type 3 to no sugar animates 0 → -200 and ends at
	 * x 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_taste_sugar_free:
			if (type == 0) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 2,
						-order_details_frame.getWidth() / 4 * 2, 0, 0);
			} else if (type == 1) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 1,
						-order_details_frame.getWidth() / 4 * 2, 0, 0);
			} else if (type == 3) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 0,
						-order_details_frame.getWidth() / 4 * 2, 0, 0);
			} else if (type == 5) {
				animation = new TranslateAnimation(
						order_details_frame.getWidth() / 4 * 1,
						-order_details_frame.getWidth() / 4 * 2, 0, 0);
			} 
			// setFillAfter keeps the cursor drawn at the end offset after the 300 ms slide. This
			// is why the next slide must start from the offset recorded in type.
			animation.setDuration(300);
			animation.setFillAfter(true);
			viewCursor.startAnimation(animation);
			// type is updated after the slide starts so the next click knows where the cursor now
			// sits; taste_sugar carries the same value to brew_coffee.
			type = 0;
			taste_sugar=0;
			break;
		case R.id.order_taste_less_sugar:
			if (type == 0) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 2,
						-order_details_frame.getWidth() / 4, 0, 0);
			} else if (type == 1) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 1,
						-order_details_frame.getWidth() / 4, 0, 0);
			} else if (type == 3) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 0,
						-order_details_frame.getWidth() / 4, 0, 0);
			} else if (type == 5) {
				animation = new TranslateAnimation(
						order_details_frame.getWidth() / 4 * 1,
						-order_details_frame.getWidth() / 4, 0, 0);
			} 
			animation.setDuration(300);
			animation.setFillAfter(true);
			viewCursor.startAnimation(animation);
			type = 1;
			taste_sugar=1;
			break;
		case R.id.order_taste_moderation:
			if (type == 0) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 2, 0, 0, 0);
			} else if (type == 1) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 1, 0, 0, 0);
			} else if (type == 3) {
				animation = new TranslateAnimation(0, 0, 0,0);
			} else if (type == 5) {
				animation = new TranslateAnimation(
						order_details_frame.getWidth() / 4 * 1, 0, 0, 0);
			} 
			animation.setDuration(300);
			animation.setFillAfter(true);
			viewCursor.startAnimation(animation);
			type = 3;
			taste_sugar=3;
			break;
		// This case uses the "more_suger" id from the layout.
		case R.id.order_taste_more_suger:
			if (type == 0) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 2,
						 order_details_frame.getWidth() / 4,0, 0);
			} else if (type == 1) {
				animation = new TranslateAnimation(
						-order_details_frame.getWidth() / 4 * 1,
						 order_details_frame.getWidth() / 4, 0, 0);
			} else if (type == 3) {
				animation = new TranslateAnimation(
						 0,
						 order_details_frame.getWidth() / 4, 0,0);
			} else if (type == 5) {
				animation = new TranslateAnimation(
						order_details_frame.getWidth() / 4 * 1,
						 order_details_frame.getWidth() / 4, 0, 0);
			} 
			animation.setDuration(300);
			animation.setFillAfter(true);
			viewCursor.startAnimation(animation);
			type = 5;
			taste_sugar=5;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开始冲泡
	 */
	public void brew_coffee(final int  postion){
		
		// Uses the selected machine only if one was picked and the order has loaded; otherwise it
		// uses the order's machine_id. If order is still null, it shows a toast, reruns the saved
		// query if there is one, and returns without posting.
		RequestParams params = new RequestParams();
		String[] parameter = { "operator_id" ,"timestamp" , "sign_method" , "user_id" , "user_token" , "order_id" , "machine_id" , "product_id" , "taste_sugar" , "taste_milk" , "mode" , "client_type" , "client_sid","latitude","longitude" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		int mid;
		if(isSelectMachine && order!=null){
			mid = machine.getMachine_id();
		}else{
			if(order==null){
				Toast.makeText(this, "正在获取订单信息，请稍后冲泡", Toast.LENGTH_SHORT).show();
				if(orderQuery!=null){
					orderQuery.run();
				}
				return;
			}else{
				mid = order.getMachine_id();
			}
		}
		
		// postion 1 takes order_id from the intent and the product from hot; postion 2 takes both
		// from order. The submit button only ever passes 2.
		if(postion==1){
		//立即支付
		Log.e("咖啡冲泡", "支付宝直接支付订单");
		// There are 15 values for the 15 names in parameter. mode "2" and client_type "1" are
		// fixed. getMyUUID is called for both the signature and the body and gives the same value
		// each time for the same device state.
		String[] data = { "1" , timestamp , "md5" , UserUtil.GetPreferences(this).getString("user_id", "") , UserUtil.GetPreferences(this).getString("user_token", "") , getIntent().getStringExtra("order_id") , mid+"" , hot.getProduct_id()+"" , taste_sugar +"" , taste_milk+"", "2" , "1" , getMyUUID(),Latitude,Longitude};
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+ "123456"));
		
		params.addBodyParameter("user_id", UserUtil.GetPreferences(this).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(this).getString("user_token", ""));
		params.addBodyParameter("order_id", getIntent().getStringExtra("order_id"));
		params.addBodyParameter("machine_id", mid+"");
		params.addBodyParameter("product_id", hot.getProduct_id()+"");
		params.addBodyParameter("taste_sugar", taste_sugar+"");
		params.addBodyParameter("taste_milk", taste_milk+"");
		params.addBodyParameter("mode", "2");
		params.addBodyParameter("client_type", "1");
		params.addBodyParameter("client_sid", getMyUUID());
		params.addBodyParameter("latitude", Latitude);
		params.addBodyParameter("longitude", Longitude);
		}else if(postion==2){
		//订单支付
		Log.e("咖啡冲泡", "订单支付订单");
		// Same fields as the branch above, but the order id and product id come from the loaded
		// order.
		String[] data = { "1" , timestamp , "md5" , UserUtil.GetPreferences(this).getString("user_id", "") , UserUtil.GetPreferences(this).getString("user_token", "") , order.getOrder_id() , mid+"" , order.getProduct_id() +"" , taste_sugar +"" , taste_milk+"", "2" , "1" , getMyUUID(),Latitude,Longitude};
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+ "123456"));
		
		params.addBodyParameter("user_id", UserUtil.GetPreferences(this).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(this).getString("user_token", ""));
		params.addBodyParameter("order_id", order.getOrder_id());
		params.addBodyParameter("machine_id", mid+"");
		params.addBodyParameter("product_id", order.getProduct_id()+"");
		params.addBodyParameter("taste_sugar", taste_sugar+"");
		params.addBodyParameter("taste_milk", taste_milk+"");
		params.addBodyParameter("mode", "2");
		params.addBodyParameter("client_type", "1");
		params.addBodyParameter("client_sid", getMyUUID());
		params.addBodyParameter("latitude", Latitude);
		params.addBodyParameter("longitude", Longitude);
		}
		// On result_code 0 a success dialog is shown; otherwise the server's result_msg is shown
		// as a toast.
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.BREW_COFFEE,new MyHttpResponse() {
			
			@Override
			public void responseOk(String info) {
				
				LogUtil.LogMyclass("冲泡提交",info);
				Gson gson = new Gson();
				GsonPayResult gsonresult = gson.fromJson(info, GsonPayResult.class);//解析返回结果
				
			if(0==gsonresult.getResult_code()){
				
	        	 // Both dialog buttons dismiss it and call MyApplication.AllRemoveActivity.
	        	 final Dialog dialog =new Dialog(OrderDetailsActivity.this);   
	        	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	             dialog.setContentView(R.layout.dialog_brew_success);
	             dialog.show();
				Button dialog_brew_ok=(Button)dialog.findViewById(R.id.dialog_brew_success);//关闭对话框
				dialog_brew_ok.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {	                
		            	dialog.dismiss(); //关闭对话框
		                MyApplication.AllRemoveActivity();
		            }
		        });
				Button dialog_brew_dismiss=(Button)dialog.findViewById(R.id.dialog_brew_dismiss);//取消对话框
				dialog_brew_dismiss.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss(); //关闭对话框
		                MyApplication.AllRemoveActivity();
					}
				});
				}else{
				LogUtil.ShowToast(OrderDetailsActivity.this,gsonresult.getResult_msg());
				}
				
			}
			
			@Override
			public void responseError(String err) {
				LogUtil.ShowToast(OrderDetailsActivity.this, "网络异常！");
			}
		});
	}
	
	/**
	 * Builds a stable client id from the Android ID, device id and SIM serial. Each is turned into
	 * a string with "" +, so a null becomes "null". The high 64 bits are androidId's hash; the low
	 * 64 bits are the device hash shifted up 32 OR'd with the serial hash. A negative serial hash
	 * is sign-extended and sets all high 32 bits, which then hide the device hash.
	 */
	private String getMyUUID(){
		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String uniqueId = deviceUuid.toString();
		Log.d("debug","uuid="+uniqueId);
		return uniqueId;
	}
	/**
	 * Reports two rows, each a newly inflated address item with no data bound. getItem returns
	 * null and getItemId returns 0.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 2;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			return View.inflate(OrderDetailsActivity.this, R.layout.address_change_listview_item, null);
		}
		
	}
	/**
	 * Created in initview and cancelled by myHandler once the frame has a width.
	 */
	private Timer timer;
	/**
	 * Product used by the postion 1 path of initdata and brew_coffee.
	 */
	GsonProductList.ProductList hot;
	/**
	 * Set from the intent or from the first result of the order query; null until then.
	 */
	GsonMyOrderForm.OrderList order;
	/**
	 * True for product ids 11–15 and 30–33, which lock sugar to the middle level.
	 */
	private boolean isHuashi;
	/**
	 * Only 0, 1, 3 or 5, set by onClick.
	 */
	private int taste_sugar=3;//默认中糖
	/**
	 * Nothing in this class changes it, so every brew request sends 3.
	 */
	private int taste_milk=3;//默认中奶
	/**
	 * Filled from the machine lookup in initdata or from the picker result in onActivityResult.
	 */
	private Machine machine;
	private LinearLayout order_address_lin;
	/**
	 * Set only in onActivityResult; it makes brew_coffee use machine instead of the order's
	 * machine_id.
	 */
	private boolean isSelectMachine=false;
	private Runnable orderQuery;// 订单查询失败后，冲泡时再查一次
	/**
	 * Created with the activity's field initializers on the main thread, so handleMessage runs
	 * where view sizes can be changed. Each message is a timer tick.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// A width of 0 means the frame has not been laid out yet, so the next tick tries
				// again.
				if(order_details_frame.getWidth()!=0){
					timer.cancel();
					int width = order_details_frame.getWidth()/4;
					// 光标的长度
					viewCursor.getLayoutParams().width = width;
					// 光标初始位于第三格(中糖)
					FrameLayout.LayoutParams layoutp = (FrameLayout.LayoutParams)viewCursor.getLayoutParams();
					// A left margin of half the width puts the cursor on the third quarter, the
					// middle-sugar tab, which matches type 3. With width 400 the cursor is 100
					// wide at x 200.
					layoutp.setMargins(order_details_frame.getWidth()/2, 0, 0, 0);
					viewCursor.setLayoutParams(layoutp);
					order_taste_sugar_free.getLayoutParams().width=order_details_frame.getWidth()/4;
					order_taste_less_sugar.getLayoutParams().width=order_details_frame.getWidth()/4;
					order_taste_moderation.getLayoutParams().width=order_details_frame.getWidth()/4;
					order_taste_more_sugar.getLayoutParams().width=order_details_frame.getWidth()/4;
				}
			}
		}
	};
	
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        //程序退出时一定要调用mLocationClient.stop()，否则本次定位服务会一直在后台运行  
	        mLocationClient.stop();
	    }
	    /**
	     * 实现实位回调监听
	     */
	    public BDLocationListener myListener = new MyLocationListener();
	    /**
	     * Field initializers run before onCreate, so myListener already exists when it is
	     * registered there; this stays null until onCreate creates the client.
	     */
	    public LocationClient mLocationClient = null;
	    
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	    	// isSelectMachine is set before the null check, so a result with no data still counts
	    	// as a selection and machine keeps its earlier value.
	    	if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK) {
	    		
	    		isSelectMachine = true;  
	            if (data == null) {  
	                Toast.makeText(this, "返回数据为空", Toast.LENGTH_SHORT).show();  
	            } else { 
	                // The returned machine replaces the field, and the views are refilled with the
	                // same icon-code mapping used in initdata.
	                machine = (Machine) data.getSerializableExtra("machine"); 
	                order_details_machine_name.setText(machine.getMachine_name());
					 order_details_machine_number.setText(machine.getMachine_number());
					 order_details_machine_area_name.setText(machine.getArea_name());
					 if("10".equals(machine.getMachine_ico())){
							img_guoqi.setImageResource(R.drawable.guoqi1);
						}else if("20".equals(machine.getMachine_ico())){
							img_guoqi.setImageResource(R.drawable.guoqi5);
						}else if("30".equals(machine.getMachine_ico())){
							img_guoqi.setImageResource(R.drawable.guoqi3);
						}else if("40".equals(machine.getMachine_ico())){
							img_guoqi.setImageResource(R.drawable.guoqi2);
						}else if("50".equals(machine.getMachine_ico())){
							img_guoqi.setImageResource(R.drawable.guoqi4);
						}
					 
	            }  
	        }  
	    } 
	   
	    private void initLocation(){
	        LocationClientOption option = new LocationClientOption();
	        option.setLocationMode(LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
	        // bd09ll means the stored Latitude and Longitude are in that coordinate system.
	        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
	        int span=0;
	        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
	        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
	        option.setOpenGps(true);//可选，默认false,设置是否使用gps
	        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
	        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
	        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
	        option.setIgnoreKillProcess(false);//可选，默认false，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
	        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
	        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
	        mLocationClient.setLocOption(option);
	    }
	    /**
	     * Coordinates as strings with six decimals, set by the listener and sent with the brew
	     * request; null before the first fix.
	     */
	    String Latitude;
	    String Longitude;
	    public class MyLocationListener implements BDLocationListener {
	        @Override
	        public void onReceiveLocation(BDLocation location) {
	        	// The pattern always gives at least one integer digit and exactly six decimals.
	        	// For example, 31.2304161 becomes "31.230416".
	        	DecimalFormat df =  new DecimalFormat(  "######0.000000");     
	            // This text is only written to the log; only the coordinate fields are used
	            // elsewhere.
	            StringBuffer sb = new StringBuffer(256);
	            sb.append("time : ");
	            sb.append(location.getTime());
	            sb.append("\nerror code : ");
	            sb.append(location.getLocType());
	            sb.append("\nlatitude : ");
	            sb.append(location.getLatitude());
	            Latitude=df.format(location.getLatitude());
	            LogUtil.LogMyclass("Latitude", Latitude);
	            sb.append("\nlontitude : ");
	            sb.append(location.getLongitude());
	            Longitude=df.format(location.getLongitude());
	            LogUtil.LogMyclass("Longitude", Longitude);
	            sb.append("\nradius : ");
	            sb.append(location.getRadius());
	            // Each location type only adds different detail lines to the log text.
	            if (location.getLocType() == BDLocation.TypeGpsLocation){
	                sb.append("\nspeed : ");
	                sb.append(location.getSpeed());
	                sb.append("\nsatellite : ");
	                sb.append(location.getSatelliteNumber());
	                sb.append("\nheight : ");
	                sb.append(location.getAltitude());
	                sb.append("\ndirection : ");
	                sb.append(location.getDirection());
	                sb.append("\naddr : ");
	                sb.append(location.getAddrStr());
	                sb.append("\ndescribe : ");
	                sb.append("gps定位成功");
	            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
	                sb.append("\naddr : ");
	                sb.append(location.getAddrStr());
	                //运营商信息
	                sb.append("\noperationers : ");
	                sb.append(location.getOperators());
	                sb.append("\ndescribe : ");
	                sb.append("网络定位成功");
	            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
	                sb.append("\ndescribe : ");
	                sb.append("离线定位成功，离线定位结果也是有效的");
	            } else if (location.getLocType() == BDLocation.TypeServerError) {
	                sb.append("\ndescribe : ");
	                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
	            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
	                sb.append("\ndescribe : ");
	                sb.append("网络不同导致定位失败，请检查网络是否通畅");
	            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
	                sb.append("\ndescribe : ");
	                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
	            }
	            sb.append("\nlocationdescribe : ");
	            sb.append(location.getLocationDescribe());
	            List<Poi> list = location.getPoiList();
	            if (list != null) {
	                sb.append("\npoilist size = : ");
	                sb.append(list.size());
	                for (Poi p : list) {
	                    sb.append("\npoi= : ");
	                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
	                }
	            }
	            Log.e("BaiduLocationApiDem", sb.toString());
	            StringBuffer sb2 = new StringBuffer(256);
	            sb2.append(location.getAddrStr()+location.getLocationDescribe());
	        }
	    }
	    
		
	    
}
