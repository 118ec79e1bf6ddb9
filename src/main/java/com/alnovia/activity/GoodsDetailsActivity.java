/*
 * Shows one product with a vending machine, lets the user set a quantity, pick a coupon and choose
 * Alipay or WeChat, then submits the order and starts payment. The intent extra "goods" picks the
 * mode: "1" loads a product list item into hot, and "2" loads an existing order into order,
 * queries it and pays it at once with its recorded channel. On creation a one-shot Baidu location
 * request leads to a nearby machine query; its first result becomes the default machine. Each
 * machine choice, the default or one picked in BrewMachineActivity, triggers a coupon query for
 * that product and machine. Submit runs order_submit, whose successful reply calls order_pay;
 * every request is a signed form POST built the same way from parallel name and value arrays.
 */
package com.alnovia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.alipay.AliPay;
import com.alnovia.application.MyApplication;
import com.alnovia.application.R;
import com.alnovia.entity.GsonMachine;
import com.alnovia.entity.GsonMyOrderForm;
import com.alnovia.entity.GsonOrderSubmit;
import com.alnovia.entity.GsonPayResult;
import com.alnovia.entity.GsonProduct;
import com.alnovia.entity.GsonProductList;
import com.alnovia.entity.GsonUserCoupon;
import com.alnovia.entity.Machine;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
@SuppressWarnings("deprecation")
public class GoodsDetailsActivity extends BaseActivity {
	/**
	 * Holds the machine name, number and area; it is made visible once a machine is known, while
	 * tv_machine_select prompts for one otherwise.
	 */
	private LinearLayout ll_machine_details;
	/**
	 * Tapping this row selects WeChat Pay; ll_zfb does the same for Alipay.
	 */
	private LinearLayout ll_wxzf;
	private LinearLayout ll_zfb;
	// 优惠券列表
	private ListView goods_details_coupon_listview;

	/**
	 * Machine picked in BrewMachineActivity and set in onActivityResult; when not null it takes
	 * precedence over machine in order_submit.
	 */
	private Machine machine2;

	private LinearLayout goods_details_change_machine;// 更换机器

	private ImageView goods_details_product_img;// 商品图片
	private TextView goods_details_product_name;// 商品名字
	private TextView goods_details_product_price;// 原价
	private TextView goods_details_product_auto_coupon_price;// 优惠后价格

	private TextView goods_details_machine_name;// 机器名字
	private TextView goods_details_machine_number;// 机器编号
	private TextView goods_details_machine_area_name;// 机器区域
	private ImageView img_guoqi;
	private TextView tv_machine_select;

	private TextView goods_details_drink_add;// 添加
	private TextView goods_details_drink_minus;// 减少
	private TextView goods_details_drink_count;// 杯数
	private CheckBox check_zfb;// 支付宝支付
	private CheckBox check_wxzf;// 微信支付
	private Button goods_drink_details_btn;// 商品详情
	private TextView coupon_jine;// 优惠金额
	private TextView coupon_heji;// 商品合计
	/**
	 * Set to 1 when a submit starts; further submit taps then only show a wait toast. It goes back
	 * to 0 only when validation, the submit request or the server result fails, so after a
	 * successful submit it stays 1.
	 */
	private int flag =0;//防止重复点击

	private Button goods_pay_submit;// 提交支付

	/**
	 * Default machine: the first entry of the nearby machine query, or null if no successful,
	 * non-empty reply has arrived.
	 */
	private GsonMachine.MachineList machine;
	/**
	 * Reply of the last successful order submission; null until then, and order_pay uses that null
	 * to fall back to the order queried into form.
	 */
	private GsonOrderSubmit ordersubmit;

	/**
	 * Latest location in bd09ll coordinates; both stay 0.0 until onReceiveLocation runs.
	 */
	private double mLatitude;
	private double mLongtitude;

	/**
	 * Index of the selected coupon within usercoupon's list, not the server's coupon id; 999 means
	 * none. The submit handler chooses the coupon branch of order_submit by comparing against 999.
	 */
	private int coupon_id = 999;// 999:未选优惠券

	/**
	 * Discount of the selected coupon in yuan, kept as text and parsed back with Float.valueOf;
	 * "0" when no coupon applies. The quantity handlers multiply it by 100 to subtract it from
	 * totals built from getSales_price.
	 */
	private String coupon_price = "0";

	/**
	 * Created and started in initview, stopped in onPause.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	private GsonProduct gsonproduct;// 默认商品的gson
	/**
	 * Coupon query reply; coupon_id indexes into its coupon list.
	 */
	private GsonUserCoupon usercoupon;

	/*************** arg **************/
	private GsonProductList.ProductList hot;
	/**
	 * Order passed in when goods is "2"; order_pay replaces it with the first order of the query
	 * reply before starting Alipay.
	 */
	private GsonMyOrderForm.OrderList order;
	/**
	 * Copy of the "goods" extra; the quantity buttons act only when it is not "2", so an existing
	 * order's count stays fixed.
	 */
	private String goods_Type;

	/**
	 * Reply of the order query in mode "2"; order_pay takes the order id from its first entry when
	 * ordersubmit is null.
	 */
	GsonMyOrderForm form;// 进订单详情后的详情页
	/**
	 * Request code for the machine picker, checked in onActivityResult.
	 */
	public static final int REQUEST_SELECT = 2;

	/**
	 * This and instanse are both set in onCreate to the newest instance and keep it until the next
	 * onCreate overwrites them.
	 */
	public static GoodsDetailsActivity goodsDetailsInstance = null;

	// 微信
	private IWXAPI api;
	public static Activity instanse = null;
	/**
	 * Coupon list adapter; each row reads coupon_id to decide whether its checkbox is ticked.
	 */
	private MyAdapter adapter;

	/**
	 * Last nearby machine query reply.
	 */
	GsonMachine gsonnearbymachine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_details);
		instanse = this;

		SetTitle("订单支付");
		Returnfinish();
		goodsDetailsInstance = this;
		// initview must follow setContentView, because it looks up the views that the location,
		// machine and coupon callbacks later fill in.
		initview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops location requests while the screen is not in the foreground.
		mLocationClient.stop();
	}

	private void initview() {

		// The listener and options are set before start(), so the first location result reaches
		// MyLocationListener with these settings.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		initLocation();
		mLocationClient.start();

		goods_details_coupon_listview= (ListView)findViewById(R.id.goods_details_coupon_listview);
		goods_details_change_machine = (LinearLayout) findViewById(R.id.goods_details_change_machine);
		ll_machine_details = (LinearLayout) findViewById(R.id.ll_machine_details);
		ll_wxzf = (LinearLayout) findViewById(R.id.ll_wxzf);
		ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
		
		goods_details_product_img = (ImageView) findViewById(R.id.goods_details_product_img);
		goods_details_product_name = (TextView) findViewById(R.id.goods_details_product_name);
		goods_details_product_price = (TextView) findViewById(R.id.goods_details_product_price);
		goods_details_product_auto_coupon_price = (TextView) findViewById(R.id.goods_details_product_auto_coupon_price);
		
		goods_details_machine_name = (TextView) findViewById(R.id.goods_details_machine_name);
		goods_details_machine_number = (TextView) findViewById(R.id.goods_details_machine_number);
		goods_details_machine_area_name = (TextView) findViewById(R.id.goods_details_machine_area_name);
		img_guoqi = (ImageView) findViewById(R.id.img_guoqi);
		tv_machine_select = (TextView) findViewById(R.id.tv_machine_select);
		
		goods_details_drink_add = (TextView) findViewById(R.id.goods_details_drink_add);
		goods_details_drink_minus = (TextView) findViewById(R.id.goods_details_drink_minus);
		goods_details_drink_count = (TextView) findViewById(R.id.goods_details_drink_count);
		
		check_zfb = (CheckBox) findViewById(R.id.check_zfb);
		check_wxzf = (CheckBox) findViewById(R.id.check_wxzf);
		coupon_jine = (TextView) findViewById(R.id.coupon_jine);
		coupon_heji = (TextView) findViewById(R.id.coupon_heji);

		// "goods" selects the mode: "1" is a product to buy, "2" an existing order to pay; any
		// other value loads no product data.
		goods_Type = getIntent().getStringExtra("goods");

		// 根据不同的标志选择不同的界面 不同的拓展方式
		if ("1".equals(getIntent().getStringExtra("goods"))){
			// Both modes read the same serializable extra key, but it holds a different type in
			// each.
			hot = (GsonProductList.ProductList) getIntent().getSerializableExtra(
					"com.renty.hot.ser");// 最热商品的item商品
			initdata(1);
		}else if ("2".equals(getIntent().getStringExtra("goods"))){//订单的情况
			order = (GsonMyOrderForm.OrderList) getIntent().getSerializableExtra(
					"com.renty.hot.ser");//传过来的orderlist Gson数据，里面包含order_id
			initdata(2);
			
			// The order is queried to learn its pay channel; order_pay is then called from the
			// reply without the user tapping submit.
			String order_id =order.getOrder_id();//拿到订单数据
			Log.e("订单号", order_id);
			RequestParams params = new RequestParams();
			// Names and values are parallel arrays signed pair by pair, so a new field must go
			// into both arrays at the same index and also be added as a body parameter.
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token","order_id","page_size","page_number"};
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = { "1", timestamp, "md5",
					UserUtil.GetPreferences(this).getString("user_id", ""),
					UserUtil.GetPreferences(this).getString("user_token", ""),
					order_id,"20","1"};
			// The signature string plus a fixed suffix is URL-encoded and passed with the
			// timestamp to ParamsAdd; the body fields below repeat the values that were signed.
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value) + "your_sign_key"));
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
					.getString("user_id", ""));
			params.addBodyParameter("user_token",
					UserUtil.GetPreferences(this).getString("user_token", ""));
			params.addBodyParameter("order_id", order_id);
			params.addBodyParameter("page_size", "20");
			params.addBodyParameter("page_number", "1");
			
			
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.ORDER_QUERY,
					new PostSendUtil.MyHttpResponse() {
						@Override
						public void responseOk(String result) {
							Log.e("订单查询", result);
							form = new Gson().fromJson(result,
									GsonMyOrderForm.class);
							int result_code = form.getResult_code();
							if (result_code == 0) {
								// Only the first order in the reply is used. "ali" leads to
								// order_pay(1), "wx" to order_pay(2), and any other channel falls
								// back to order_pay(1).
								String pay_type = form.getOrder_list()[0]
										.getPay_channel_code();
								if ("ali".equals(pay_type)) {// 支付宝
									order_pay(1);
								} else if ("wx".equals(pay_type)) {// 微信
									order_pay(2);
								}else{
									order_pay(1);
								}
							}
						}

						// A failed query leaves the passed-in order on screen with no payment
						// started.
						@Override
						public void responseError(String result) {

						}
					});
			
		}


		// 杯数加
		goods_details_drink_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Quantity changes apply only in product mode; in mode "2" the count comes from
				// the order.
				if (!"2".equals(goods_Type)) {
					goods_details_drink_count.setText(""
							+ (Integer
									.valueOf(goods_details_drink_count
											.getText().toString()) + 1));

					// Total = unit sales price × count − coupon_price × 100, floored at 0, then
					// passed to Price2. Example: price 1200, count 2, coupon "3.0" gives 2400 −
					// 300 = 2100.
					coupon_heji
							.setText("合计:¥ "
									+ LogUtil
											.Price2(Math.max(0, hot.getSales_price()
													* Integer
															.valueOf(goods_details_drink_count
																	.getText()
																	.toString())
															.intValue()
													- Float.valueOf(coupon_price).floatValue()
													* 100)));
					Log.e("总价", hot.getSales_price() * Integer
							.valueOf(goods_details_drink_count.getText()
									.toString()).intValue()+"");
					Log.e("优惠金额", coupon_price);
					Log.e("合计金额", "金额："+hot.getSales_price()+"数量："+
					goods_details_drink_count.getText().toString());
					
				}
			}
		});
		// 杯数减
		goods_details_drink_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!"2".equals(goods_Type)) {
					// The count never drops below 1; at 1 a toast is shown instead.
					if (Integer.valueOf(goods_details_drink_count.getText()
							.toString()) > 1) {
						goods_details_drink_count.setText(""
								+ (Integer.valueOf(goods_details_drink_count
										.getText().toString()) - 1));
						// This total also subtracts getAuto_coupon per cup. Example: price 1200,
						// auto 100, count 2, coupon "3.0" gives 2400 − 200 − 300 = 1900, floored
						// at 0.
						coupon_heji
								.setText("合计:¥ "
										+ LogUtil
												.Price2(Math.max(0, hot.getSales_price()
														* Integer
																.valueOf(goods_details_drink_count
																		.getText()
																		.toString())
																.intValue()
														- hot.getAuto_coupon()
														* Integer
																.valueOf(goods_details_drink_count
																		.getText()
																		.toString())
																.intValue()
														- Float.valueOf(coupon_price).floatValue()
														* 100)));
						Log.e("合计金额", "金额："+hot.getSales_price()+"数量："+
								goods_details_drink_count.getText().toString());
					} else {
						LogUtil.ShowToast(GoodsDetailsActivity.this, "杯数最小不能小于1");
					}
				}
			}
		});
		// 换一台机器
		goods_details_change_machine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker returns its choice to onActivityResult under REQUEST_SELECT.
				Intent intent =new Intent(GoodsDetailsActivity.this, BrewMachineActivity.class);
				startActivityForResult(intent, REQUEST_SELECT);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});

		// 提交支付
		goods_pay_submit = (Button) findViewById(R.id.goods_pay_submit);
		goods_pay_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// flag blocks a second submit while the first is pending or after an order was
				// created.
				if(flag==1){
					Toast.makeText(GoodsDetailsActivity.this, "正在生成订单，请稍后", Toast.LENGTH_SHORT).show();
				}else{
					flag=1;
					// A pay method and a machine are both required, and each failed check resets
					// flag so the user can retry. coupon_id 999 sends the order without a coupon.
					if (check_zfb.isChecked() || check_wxzf.isChecked()) {
						if (machine == null && machine2 == null) {
							flag=0;
							LogUtil.ShowToast(GoodsDetailsActivity.this, "请选择机器");
						}else if(coupon_id==999){
							order_submit(false);
						} else {
							order_submit(true);
						}
					} else {
						flag=0;
						LogUtil.ShowToast(GoodsDetailsActivity.this, "请选择支付方式！");
					}
				}
				
				
			}
		});

		// 支付宝
		ll_zfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checking one box makes its listener uncheck the other, so these two calls agree
				// with what the listeners would do anyway.
				check_zfb.setChecked(true);
				check_wxzf.setChecked(false);
			}
		});
		// Once either box changes, the two listeners keep exactly one checked: unchecking Alipay
		// checks WeChat and the reverse. setChecked fires a listener only on a real change, so the
		// pair settles instead of looping.
		check_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					if (isChecked) {
						check_wxzf.setChecked(false);
					} else {
						check_wxzf.setChecked(true);
					}
			}
		});

		// 微信
		ll_wxzf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				check_wxzf.setChecked(true);
				check_zfb.setChecked(false);
			}
		});

		check_wxzf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					check_zfb.setChecked(false);
				} else {
					check_zfb.setChecked(true);
				}
			}
		});

		// 查看商品详情(底部)
		goods_drink_details_btn = (Button) findViewById(R.id.goods_drink_details_btn);
		goods_drink_details_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsDetailsActivity.this,
						DrinkDetailsActivity.class);
				// All of this screen's extras are forwarded, so the details screen sees the same
				// goods mode and item.
				intent.putExtras(getIntent());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			}
		});

	}

	/*
	 * 设置相关参数
	 */
	private void initLocation() {
		// Configures the location client before initview calls start().
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		// The coordinates come back as bd09ll and are sent unchanged to the machine query.
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		int span = 0;
		// A span of 0 asks for a single location result instead of periodic updates, so each
		// start() normally leads to one machine query.
		option.setScanSpan(span);// 设置发起定位请求的间隔时间
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);// 是否需要位置描述信息
		option.setIsNeedLocationPoiList(true);// 是否需要周边POI信息
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
		mLocationClient.setLocOption(option);
	}

	/*
	 * 设置数据
	 */
	private void initdata(int postion) {

		// Mode 1 shows the product's list price struck through, its sales price, and a total for
		// one cup at that price. Mode 2 shows the order's stored prices, pay price total and count
		// instead.
		if (postion == 1) {
			imageLoader.displayImage(hot.getProduct_img(),
					goods_details_product_img, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							String message = null;
							// Picks the toast text from the image load failure type.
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
							Toast.makeText(GoodsDetailsActivity.this, message,
									Toast.LENGTH_SHORT).show();

						}
					});

			goods_details_product_name.setText(hot.getProduct_name());
			goods_details_product_price.setText("原价:¥"
					+ LogUtil.Price2(hot.getPrice()));

			goods_details_product_auto_coupon_price.setText("优惠价:¥"
					+ LogUtil.Price2(hot.getSales_price()));

			// The strike-through flag is ORed into the existing paint flags, so the other flags
			// are kept.
			goods_details_product_price.getPaint().setFlags(
					goods_details_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
			coupon_heji.setText("合计:¥"
					+ LogUtil.Price2(hot.getSales_price()));


		} else if ((postion == 2)) {
			imageLoader.displayImage(order.getProduct_img(),
					goods_details_product_img, options,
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
							Toast.makeText(GoodsDetailsActivity.this, message,
									Toast.LENGTH_SHORT).show();

						}
					});

			goods_details_product_name.setText(order.getProduct_name());
			goods_details_product_price.setText("原价:¥"
					+ LogUtil.Price2(order.getOrder_price()));
			
			goods_details_product_auto_coupon_price.setText("优惠价:¥"
					+ LogUtil.Price2(order.getPay_price()));

			goods_details_product_price.getPaint().setFlags(
					goods_details_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
			coupon_heji.setText("合计:¥"
					+ LogUtil.Price2(order.getPay_price()));

			goods_details_drink_count.setText(order.getProduct_count());

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 获取提交订单
	 */
	public void order_submit(boolean iscoupon) {

		// Both branches build the same signed request; the coupon branch adds coupon_id, read from
		// the coupon at index coupon_id in usercoupon. machine2, picked by the user, wins over
		// machine, the nearby default; the submit handler has already checked that at least one is
		// set.
		if (!iscoupon) {
			int selectmachine;
			if (machine2 == null) {
				selectmachine=machine.getMachine_id();
			}else{
				selectmachine=machine2.getMachine_id();
			}
			RequestParams params = new RequestParams();
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token", "machine_id",
					"product_id", "product_count", "client_type", "client_sid" };
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = {
					"1",
					timestamp,
					"md5",
					UserUtil.GetPreferences(this).getString("user_id", ""),
					UserUtil.GetPreferences(this)
							.getString("user_token", ""),
							selectmachine+"",
					
							hot==null?
									""+order.getProduct_id()
									:hot.getProduct_id() + "",

					goods_details_drink_count.getText().toString(),
					"1", getMyUUID() };
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value) + "your_sign_key"));
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
					.getString("user_id", ""));
			params.addBodyParameter("user_token",
					UserUtil.GetPreferences(this).getString("user_token", ""));
			params.addBodyParameter("machine_id", selectmachine + "");
			Log.e("订单机器", selectmachine + "");
			
			params.addBodyParameter("product_id",
					hot==null? ""+order.getProduct_id():hot.getProduct_id() + "");
			
			params.addBodyParameter("product_count", goods_details_drink_count
					.getText().toString());
			params.addBodyParameter("client_type", "1");
			params.addBodyParameter("client_sid", getMyUUID());
			
			LogUtil.LogMyclass("product_id", hot==null? ""+order.getProduct_id():hot.getProduct_id() + "");
			LogUtil.LogMyclass("sign", PostSendUtil.SignUtil(parameter_name, parameter_value));
			
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.ORDER_SUBMIT,
					new PostSendUtil.MyHttpResponse() {
						@Override
						public void responseOk(String result) {
							LogUtil.LogMyclass("订单提交", result);
							ordersubmit = new GsonOrderSubmit();
							ordersubmit = new Gson().fromJson(result,
									GsonOrderSubmit.class);
							Log.e("dingdan", ordersubmit.toString());
							// Success goes straight to order_pay with whichever method is checked;
							// a failed result shows the server message and frees flag for another
							// try.
							if (ordersubmit.getResult_code() == 0) {
								if (check_zfb.isChecked()) {
									order_pay(1);
								} else if (check_wxzf.isChecked()) {
									order_pay(2);
								}
							} else {
								flag=0;
								LogUtil.ShowToast(GoodsDetailsActivity.this, ordersubmit.getResult_msg());
							}
						}

						@Override
						public void responseError(String result) {
							// A network failure frees flag without a message.
							flag=0;
						}
					});
		} else if (iscoupon) {
			int selectmachine;
			if (machine2 == null) {
				selectmachine=machine.getMachine_id();
			}else{
				selectmachine=machine2.getMachine_id();
			}
			// Same machine choice as the branch above: machine2 first, otherwise the default
			// machine.
			Log.e("订单机器号", selectmachine+"");
			
			RequestParams params = new RequestParams();
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token", "machine_id",
					"product_id", "product_count", "client_type", "client_sid","coupon_id" };
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = {
					"1",
					timestamp,
					"md5",
					UserUtil.GetPreferences(this).getString("user_id", ""),
					UserUtil.GetPreferences(this)
							.getString("user_token", ""),
							selectmachine+"",

					hot==null? ""+order.getProduct_id():hot.getProduct_id() + "",

					goods_details_drink_count.getText().toString(),
					"1", getMyUUID(),
					usercoupon.getCoupon_list()[coupon_id].getCoupon_id() };
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value) + "your_sign_key"));
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
					.getString("user_id", ""));
			params.addBodyParameter("user_token",
					UserUtil.GetPreferences(this).getString("user_token", ""));
			params.addBodyParameter("machine_id", selectmachine + "");
			params.addBodyParameter("product_id", hot==null? ""+order.getProduct_id():hot.getProduct_id() + "");
			params.addBodyParameter("product_count", goods_details_drink_count
					.getText().toString());
			params.addBodyParameter("client_type", "1");
			params.addBodyParameter("client_sid", getMyUUID());
			params.addBodyParameter("coupon_id", usercoupon.getCoupon_list()[coupon_id].getCoupon_id());
			
			LogUtil.LogMyclass("product_id", hot==null? ""+order.getProduct_id():hot.getProduct_id() + "");
			LogUtil.LogMyclass("sign", PostSendUtil.SignUtil(parameter_name, parameter_value));
			
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.ORDER_SUBMIT,
					new PostSendUtil.MyHttpResponse() {
						@Override
						public void responseOk(String result) {
							LogUtil.LogMyclass("订单提交", result);
							ordersubmit = new Gson().fromJson(result,
									GsonOrderSubmit.class);
							// A coupon price equal to the order price means the coupon covers the
							// whole order, so payment is skipped. The order details screen then
							// opens with a minimal OrderList holding only the order and product
							// ids. The two prices are compared as strings, exactly as the server
							// sent them.
							if (ordersubmit.getResult_code() == 0 && ordersubmit.getCoupon_price().equals(ordersubmit.getOrder_price())) {//如果优惠价格和订单金额相等的话，说明一用优惠券，不需要支付了。
								Intent intent =new Intent(GoodsDetailsActivity.this, OrderDetailsActivity.class);
								intent.putExtra("order", "1");
								Bundle mBundle = new Bundle(); 
								GsonMyOrderForm.OrderList mOrderList = (new GsonMyOrderForm()).new OrderList();
								mOrderList.setOrder_id(ordersubmit.getOrder_id());
								mOrderList.setProduct_id(hot==null? ""+order.getProduct_id():hot.getProduct_id() + "");
								mBundle.putSerializable("com.renty.hot.ser",mOrderList);
								intent.putExtras(mBundle);
								startActivity(intent);
								MyApplication.removeActivity(GoodsDetailsActivity.this);
							}else if (ordersubmit.getResult_code() == 0) {
									// Coupon accepted but something is still due: pay the rest
									// with the checked method.
									if (check_zfb.isChecked()) {
										order_pay(1);
									} else if (check_wxzf.isChecked()) {
										order_pay(2);
									}
								} else {
									flag=0;
									LogUtil.ShowToast(GoodsDetailsActivity.this, ordersubmit.getResult_msg());
								}
							}

						@Override
						public void responseError(String result) {
							flag=0;
							
						}
					});
		}
	}

	/**
	 * 提交支付
	 */
	public void order_pay(int postion) {
		// postion 1 pays with Alipay and 2 with WeChat; both first ask the server for pay info for
		// the order. The order id comes from ordersubmit after a submit, otherwise from the first
		// order in form; one of the two must be set before this is called.
		if (postion == 1) {// 支付宝
			RequestParams params = new RequestParams();
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token", "order_id",
					"pay_channel_code" };
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = { "1", timestamp, "md5",
					UserUtil.GetPreferences(this).getString("user_id", ""),
					UserUtil.GetPreferences(this).getString("user_token", ""),
					ordersubmit==null?
							form.getOrder_list()[0].getOrder_id()
							:ordersubmit.getOrder_id(),
					"ali" };
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value) + "your_sign_key"));
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
					.getString("user_id", ""));
			params.addBodyParameter("user_token",
					UserUtil.GetPreferences(this).getString("user_token", ""));
			// Same order id rule as in the signed values above, so the body matches what was
			// signed.
			if (ordersubmit != null) {
				params.addBodyParameter("order_id",
						ordersubmit.getOrder_id());
			} else {
				params.addBodyParameter("order_id", form.getOrder_list()[0]
						.getOrder_id());
			}

			params.addBodyParameter("pay_channel_code", "ali");
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.ORDER_PAY,
					new PostSendUtil.MyHttpResponse() {
						@Override
						public void responseOk(String result) {
							LogUtil.LogMyclass("支付交单", result);
							GsonPayResult payresult = new Gson().fromJson(
									result, GsonPayResult.class);
							if (payresult.getResult_code() == 0) {
								// After a submit, AliPay.pay receives the product hot and no
								// order. In mode "2" it receives the queried order instead, which
								// also replaces the order field.
								if (ordersubmit != null) {
									String orderId = ordersubmit.getOrder_id();
									AliPay.pay(GoodsDetailsActivity.this,
											payresult.getPay_info(), hot, null,
											orderId);
								} else {
									String orderId = form.getOrder_list()[0].getOrder_id();
									order = form.getOrder_list()[0];
									AliPay.pay(GoodsDetailsActivity.this,
											payresult.getPay_info(), null,
											order, orderId);
								}
							} else {
								LogUtil.ShowToast(GoodsDetailsActivity.this,
										payresult.getResult_msg());
							}
						}

						@Override
						public void responseError(String result) {
							
						}
					});
		} else if (postion == 2) {// 微信支付
			RequestParams params = new RequestParams();
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token", "order_id",
					"pay_channel_code" };
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = { "1", timestamp, "md5",
					UserUtil.GetPreferences(this).getString("user_id", ""),
					UserUtil.GetPreferences(this).getString("user_token", ""),
					ordersubmit==null?
							form.getOrder_list()[0].getOrder_id()
							:ordersubmit.getOrder_id(),
					"wx" };
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value) + "your_sign_key"));
			params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
					.getString("user_id", ""));
			params.addBodyParameter("user_token",
					UserUtil.GetPreferences(this).getString("user_token", ""));
			if (ordersubmit != null) {
				params.addBodyParameter("order_id",
						ordersubmit.getOrder_id());
			} else {
				params.addBodyParameter("order_id", form.getOrder_list()[0]
						.getOrder_id());
			}

			params.addBodyParameter("pay_channel_code", "wx");
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.ORDER_PAY,
					new PostSendUtil.MyHttpResponse() {
						@Override
						public void responseOk(String result) {
							LogUtil.LogMyclass("支付交单", result);
							GsonPayResult payresult = new Gson().fromJson(
									result, GsonPayResult.class);
							if (payresult.getResult_code() == 0) {
								// pay_info is a JSON object whose appid, partnerid, prepayid,
								// noncestr, timestamp, package and sign fields are copied into a
								// PayReq for the WeChat app. A missing field throws JSONException,
								// which is only printed, so no request is sent.
								api = WXAPIFactory.createWXAPI(
										GoodsDetailsActivity.this, null);
								api.registerApp("YOUR_WX_APP_ID");
								PayReq req = new PayReq();
								String info = payresult.getPay_info();
								JSONObject jb;
								try {
									jb = new JSONObject(info);
									req.appId = jb.getString("appid");
									req.partnerId = jb.getString("partnerid");
									req.prepayId = jb.getString("prepayid");
									req.nonceStr = jb.getString("noncestr");
									req.timeStamp = jb.getString("timestamp");
									req.packageValue = jb.getString("package");
									req.sign = jb.getString("sign");
									api.sendReq(req);
								} catch (JSONException e) {
									e.printStackTrace();
								}

							} else {
								LogUtil.ShowToast(GoodsDetailsActivity.this,
										payresult.getResult_msg());
							}

						}

						@Override
						public void responseError(String result) {
							
						}
					});
		}
	}

	/**
	 * 商品可用优惠券请求
	 */
	public void coupon_available(String product_id, String machine_id) {

		// Fetches the coupons usable for this product on this machine. It runs each time a machine
		// is set, so the list and the selection are rebuilt for the new machine.
		RequestParams params = new RequestParams();
		String parameter_name[] = { "operator_id", "timestamp", "sign_method",
				"user_id", "user_token", "product_id", "machine_id" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		String parameter_value[] = {
				"1",
				timestamp,
				"md5",
				UserUtil.GetPreferences(this).getString("user_id", ""),
				UserUtil.GetPreferences(this).getString("user_token", ""),
				product_id, machine_id };
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
				parameter_name, parameter_value) + "your_sign_key"));
		params.addBodyParameter("user_id", UserUtil.GetPreferences(this)
				.getString("user_id", ""));
		params.addBodyParameter("user_token",
				UserUtil.GetPreferences(this).getString("user_token", ""));
		params.addBodyParameter("product_id", product_id);
		params.addBodyParameter("machine_id", machine_id);
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
				+ PostUriUtil.COUPON_AVAILABLE,
				new PostSendUtil.MyHttpResponse() {
					@Override
					public void responseOk(String result) {
						LogUtil.LogMyclass("可用优惠券", result);
						usercoupon = new Gson().fromJson(result,
								GsonUserCoupon.class);
						// The reply must succeed and list at least one coupon; the first coupon is
						// then selected and applied by default.
						if (usercoupon.getResult_code() == 0 && usercoupon.getCoupon_list().length > 0) {
							//加载listview
							adapter=new MyAdapter(usercoupon.getCoupon_list());
							goods_details_coupon_listview.setAdapter(adapter);
							final GsonUserCoupon.CouPonList[] mcouponList=usercoupon.getCoupon_list();
							
							// Setting index 0 here replaces any index chosen from a previous
							// machine's list.
							coupon_id = 0;
							getCoupon(mcouponList, 0);

							
							//点击事件
							goods_details_coupon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								//position即是每一个item的位置
								@Override
								public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
									// Tapping the selected row clears the choice (coupon_id 999,
									// discount zero). Tapping another row selects and applies it.
									// notifyDataSetInvalidated then redraws every checkbox from
									// coupon_id.
									if (coupon_id == position) {
										//选中的状态继续点击时把它又勾去
										coupon_id=999;
										LogUtil.LogMyclass("999", "999");
										getCoupon(mcouponList, position,false);
									}else{
										//选中的是else这里的操作，选中的position是把它的值给了coupon_id
										coupon_id=position;
										getCoupon(mcouponList, position);
									}
									LogUtil.LogMyclass("position", position+"");
									adapter.notifyDataSetInvalidated();
									
								}
							});
							
						}else {
							// With no usable coupon, the selection is cleared and the list
							// emptied, so coupons from the previous machine can no longer be
							// picked.
							coupon_id=999;
							goods_details_coupon_listview.setAdapter(null);// 别的机器的优惠券不能再选
						}
					}
					//获得优惠券的部分，单独弄出来，以创建方法的形式
					private void getCoupon(GsonUserCoupon.CouPonList[] mcouponList,int i){
						getCoupon(mcouponList, i,true);
					}
					private void getCoupon(GsonUserCoupon.CouPonList[] mcouponList,int i,boolean iscoupon){
						// Order mode has no product unit price, so the totals stay as initdata set
						// them from the order.
						if (hot == null) {
							return;// 订单付款时没有商品单价，合计仍是订单的金额
						}
						GsonUserCoupon.CouPonList tempCoupon = mcouponList[i];
						int price_type = tempCoupon.getPrice_type();
						// iscoupon false means deselect: the discount becomes 0 and the total is
						// price × count.
						if (!iscoupon) {
							coupon_jine.setText("优惠金额:¥0.0");
							coupon_price="0";
							coupon_heji.setText("合计:¥"
									+ Float.valueOf(LogUtil.Price2(hot
											.getSales_price()
											* Integer
											.valueOf(goods_details_drink_count
													.getText()
													.toString())
											.intValue())));
							
						}else if (price_type == 1) {
							//现金券
							coupon_price = (tempCoupon.getCoupon_price() / 100.0)+"";
							coupon_jine.setText("优惠金额:¥" + coupon_price);
							coupon_heji
									.setText("合计:¥"
											+ Math.max(0, Float.valueOf(LogUtil
													.Price2(hot
															.getSales_price()
															* Integer
																	.valueOf(goods_details_drink_count
																			.getText()
																			.toString())
																	.intValue())) - tempCoupon
													.getCoupon_price() / 100.0));
						} else if (price_type == 2) {
							//折扣券
							coupon_price = (tempCoupon
									.getCoupon_price()
									/ 100.0 
									* Float.valueOf(LogUtil
											.Price2(hot
													.getSales_price()))
													.floatValue())+"";
							coupon_jine.setText("优惠金额:¥"+ coupon_price);
							coupon_heji.setText("合计:¥"
									+ (Float.valueOf(LogUtil
											.Price2(hot
													.getSales_price()
													* Integer
															.valueOf(goods_details_drink_count
																	.getText()
																	.toString())
															.intValue()
													- Float.valueOf(coupon_price).floatValue()
													* 100))));
							Log.e("saleprice", hot.getSales_price()+"");
							
							Log.e("goods_details_drink_count", ""
									+Integer.valueOf(goods_details_drink_count.getText().toString()));
							Log.e("couponprice", Float.valueOf(coupon_price)+"");
							
						}
					}

					@Override
					public void responseError(String result) {
						
					}
				});
	}
	/**
	 * 重写listviewAdapter
	 */
			class MyAdapter extends BaseAdapter{
				/**
				 * Coupon rows for the list view. getItem returns null and getItemId returns 0; the
				 * click handler uses only the row position.
				 */
				GsonUserCoupon.CouPonList[] couponlist;

				public MyAdapter(GsonUserCoupon.CouPonList[] couponlist) {
					this.couponlist = couponlist;
				}


				@Override
				public int getCount() {
					return couponlist.length;
				}

				@Override
				public Object getItem(int i) {
					return null;
				}

				@Override
				public long getItemId(int i) {
					return 0;
				}

				@Override
				public View getView(int i, View view, ViewGroup viewGroup) {
					// When the list passes in a recycled row, its ViewHolder is reused, so the
					// findViewById calls run once per row view.
					ViewHolder holder;
						if (view ==null){
							view= View.inflate(GoodsDetailsActivity.this,R.layout.goods_details_coupon_listview_item, null);
							holder= new ViewHolder(view);
							view.setTag(holder);
						}else{
							holder=(ViewHolder)view.getTag();
						}
					// Cash coupons show the Price2 text of the amount followed by 元; discount
					// coupons show a value computed from the coupon price followed by 折.
					if(couponlist[i].getPrice_type()==1){
						holder.goods_details_coupon_item_name.setText(LogUtil.Price2(couponlist[i].getCoupon_price())+"元"+couponlist[i].getRule_name());

					}else if(couponlist[i].getPrice_type()==2){
						holder.goods_details_coupon_item_name.setText((10-(couponlist[i].getCoupon_price()/10 - couponlist[i].getCoupon_price()%10))+"折"+couponlist[i].getRule_name());
					}
					// Every branch sets the checkbox explicitly, because a recycled row may still
					// show the previous row's state.
					if(coupon_id==999){
						holder.goods_details_coupon_item_check.setChecked(false);
					}else if (i == coupon_id){

						holder.goods_details_coupon_item_check.setChecked(true);
					}else {
						holder.goods_details_coupon_item_check.setChecked(false);
					}
					return view;
				}

				class ViewHolder{
					private TextView goods_details_coupon_item_name;
					private CheckBox goods_details_coupon_item_check;

					public ViewHolder(View v) {
						goods_details_coupon_item_name = (TextView) v.findViewById(R.id.goods_details_coupon_item_name);
						goods_details_coupon_item_check = (CheckBox) v.findViewById(R.id.goods_details_coupon_item_check);
					}
				}
			}

	/**
	 * 获取软件的标识码
	 */
	private String getMyUUID() {
		// The TelephonyManager calls below need the phone-state permission at runtime.
		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(
				Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Prepending "" turns a null result into the text "null", so hashCode is never called on
		// null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ Settings.Secure.getString(
						getContentResolver(),
						Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android ID's hash. The low 64 bits are the device id hash
		// shifted left 32, ORed with the SIM serial hash. The same three inputs always give the
		// same id.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		String deviceId = deviceUuid.toString();
		Log.d("debug", "uuid=" + deviceId);
		return deviceId;
	}

	/*
	 * 经纬度
	 */
	public class MyLocationListener implements BDLocationListener {

		/**
		 * Each location result updates the stored coordinates and then queries for machines near
		 * them.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			mLatitude = location.getLatitude();// 获得纬度
			mLongtitude = location.getLongitude();// 获得经度
			Log.e("latitude", location.getLatitude() + "");
			Log.e("longtitude", location.getLongitude() + "");
			Log.e("Location", location.getCity() + location.getAddrStr());
			machine_favorite_query();
		}

		/**
		 * 常去机器的访问
		 */
		public void machine_favorite_query() {

			// Asks for page 1, up to 20 entries, of machines near the stored coordinates.
			RequestParams params = new RequestParams();
			String parameter_name[] = { "operator_id", "timestamp",
					"sign_method", "user_id", "user_token", "latitude",
					"longitude", "page_size", "page_number" };// 参数名
			String timestamp = DateTimeUtil.GetTimeStamp();
			String parameter_value[] = {
					"1",
					timestamp,
					"md5",
					UserUtil.GetPreferences(GoodsDetailsActivity.this)
							.getString("user_id", ""),
					UserUtil.GetPreferences(GoodsDetailsActivity.this)
							.getString("user_token", ""), mLatitude + "",
					mLongtitude + "", "20", "1" };// 参数值
			PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(
					parameter_name, parameter_value)+"your_sign_key"));
			params.addBodyParameter("latitude", mLatitude + "");
			params.addBodyParameter("longitude", mLongtitude + "");
			params.addBodyParameter("user_id", UserUtil.GetPreferences(
					GoodsDetailsActivity.this).getString("user_id", ""));
			params.addBodyParameter("user_token", UserUtil.GetPreferences(
					GoodsDetailsActivity.this).getString("user_token", ""));
			params.addBodyParameter("page_size", "20");
			params.addBodyParameter("page_number", "1");
			PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
					+ PostUriUtil.MACHINE_QUERY,
					new PostSendUtil.MyHttpResponse() {

						@Override
						public void responseOk(String result) {
							LogUtil.LogMyclass("附近机器列表查询", result);
							gsonnearbymachine = new Gson().fromJson(result,
									GsonMachine.class);
							// Only a successful, non-empty reply replaces machine; otherwise the
							// previous default is kept, which is null at first.
							if (gsonnearbymachine.getResult_code() == 0) {
							if (gsonnearbymachine.getMachine_list().length > 0) {
								machine = gsonnearbymachine.getMachine_list()[0];// 默认机器
							}
							}else{
								LogUtil.ShowToast(GoodsDetailsActivity.this,
										gsonnearbymachine.getResult_msg());
							}
							// With a machine known, its details are saved through
							// UserUtil.setmachine and shown, and the coupon query runs for it;
							// without one, the select prompt is shown.
							if (machine != null) {
							LogUtil.LogMyclass("machine", machine.toString());
							ll_machine_details.setVisibility(View.VISIBLE);
							tv_machine_select.setVisibility(View.GONE);
							// 保存机器信息
							UserUtil.setmachine(GoodsDetailsActivity.this,
									machine.getMachine_id(),
									machine.getMachine_name(),
									machine.getMachine_number(),
									machine.getArea_name(),
									machine.getMachine_ico());
							goods_details_machine_name.setText(machine
									.getMachine_name());
							goods_details_machine_number.setText(machine
									.getMachine_number());
							goods_details_machine_area_name.setText(machine
									.getArea_name());
							String machine_ico=machine.getMachine_ico();
							// Icon codes map to drawables as 10→guoqi1, 20→guoqi5, 30→guoqi3,
							// 40→guoqi2, 50→guoqi4; any other code leaves the current image.
							if("10".equals(machine_ico)){
								img_guoqi.setImageResource(R.drawable.guoqi1);
							}else   if("20".equals(machine_ico)){
								img_guoqi.setImageResource(R.drawable.guoqi5);
							}else   if("30".equals(machine_ico)){
								img_guoqi.setImageResource(R.drawable.guoqi3);
							}else   if("40".equals(machine_ico)){
								img_guoqi.setImageResource(R.drawable.guoqi2);
							}else   if("50".equals(machine_ico)){
								img_guoqi.setImageResource(R.drawable.guoqi4);
							}
							
							tv_machine_select.setVisibility(View.GONE);
							goods_details_change_machine.setVisibility(View.VISIBLE);
							// 进行可用优惠券的请求
							if("1".equals(getIntent().getStringExtra("goods"))){
								// Coupons are requested for the product of the current mode on
								// this machine.
								coupon_available(hot.getProduct_id() + "",machine.getMachine_id() + "");
							}else if("2".equals(getIntent().getStringExtra("goods"))){
								coupon_available(order.getProduct_id() + "",machine.getMachine_id() + "");
							}
							} else {
								ll_machine_details.setVisibility(View.GONE);
								tv_machine_select.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void responseError(String result) {
							
						}
					});
		}
	}


	
	/**
	 * 选择机器后的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the machine picker is handled; a cancel keeps the current
		// machine.
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("resultCode", resultCode+"");
		if (requestCode == REQUEST_SELECT
				&& resultCode == Activity.RESULT_OK) {

				if (data == null) {
					Toast.makeText(this, "返回数据为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// machine2 now takes precedence over the default machine in order_submit. Its
				// display follows the same steps as the default machine path, including the icon
				// mapping.
				machine2 = (Machine) data.getSerializableExtra("machine");
				Log.e("选择的机器", machine2.toString());
				ll_machine_details.setVisibility(View.VISIBLE);
				tv_machine_select.setVisibility(View.GONE);
				
				goods_details_machine_name.setText(machine2.getMachine_name());
				goods_details_machine_number.setText(machine2.getMachine_number());
				goods_details_machine_area_name.setText(machine2.getArea_name());
				String machine_ico=machine2.getMachine_ico();
				if("10".equals(machine_ico)){
					img_guoqi.setImageResource(R.drawable.guoqi1);
				}else   if("20".equals(machine_ico)){
					img_guoqi.setImageResource(R.drawable.guoqi5);
				}else   if("30".equals(machine_ico)){
					img_guoqi.setImageResource(R.drawable.guoqi3);
				}else   if("40".equals(machine_ico)){
					img_guoqi.setImageResource(R.drawable.guoqi2);
				}else   if("50".equals(machine_ico)){
					img_guoqi.setImageResource(R.drawable.guoqi4);
				}
				
				tv_machine_select.setVisibility(View.GONE);
				goods_details_change_machine.setVisibility(View.VISIBLE);
				
			
				// 进行可用优惠券的请求
				if("1".equals(getIntent().getStringExtra("goods"))){
					coupon_available(hot.getProduct_id() + "",machine2.getMachine_id() + "");
				}else if("2".equals(getIntent().getStringExtra("goods"))){
					coupon_available(order.getProduct_id() + "",machine2.getMachine_id() + "");
				}
			
				
			}
			
		}

}
