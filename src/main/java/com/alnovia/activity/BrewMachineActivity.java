/*
 * Lets the user pick a brewing machine from two swipeable pages, machines in use and machines near
 * the current location, and hands the choice back to the caller through setResult with a Machine
 * extra. On create it builds the location client and queries the in-use list at once. The nearby
 * list is only queried from the location listener, each fix sending the fix's coordinates. The
 * radio group and the ViewPager mirror each other: checking a button moves the page and swiping
 * checks the button. Both queries use the same signed parameter scheme from PostSendUtil.
 */
package com.alnovia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.adapter.MachineAdapter;
import com.alnovia.application.R;
import com.alnovia.entity.GsonMachine;
import com.alnovia.entity.Machine;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;

import java.util.ArrayList;

public class BrewMachineActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private ViewPager machine_viewpager;
	private RadioGroup machine_radio_bg;
	/**
	 * Page views in page order, index 0 in use and index 1 nearby; the pager adapter,
	 * onCheckedChanged and onPageSelected all rely on that order.
	 */
	private ArrayList<View> viewContainter = new ArrayList<View>();
	ListView my_machine_listview;
	ListView nearby_machine_listview;
	MachineAdapter myadapter;
	MachineAdapter nearbyadapter;
	/**
	 * Last parsed replies; the item click handlers index into their machine_list by row position,
	 * so they must match the adapters built from them.
	 */
	GsonMachine gsonmachine;
	/**
	 * Once set, onResume no longer restarts location updates.
	 */
	GsonMachine gsonnearbymachine;
	private LinearLayout order_loading_lin;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	String Latitude;
	String Longitude;
	/**
	 * Written by the location listener and sent as text by machine_favorite_query; they hold 0.0
	 * until the first fix.
	 */
	private double mLatitude;
	private double mLongtitude;
	int flag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the base title layout, so activity_brew_machine must itself carry the title and
		// return ids that SetTitle and Returnfinish find.
		setContentView(R.layout.activity_brew_machine);
		SetTitle("冲泡机器");
		Returnfinish();
		// initview creates mLocationClient, which onPause, onResume and onDestroy use, so it has
		// to run here before any of those callbacks.
		initview();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop when the screen is paused; onResume starts them again while no
		// nearby list has come.
		mLocationClient.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gsonnearbymachine == null) {
			// After onCreate, this first resume is what starts locating; once a nearby reply has
			// been parsed, coming back to the screen keeps the current list.
			mLocationClient.start();
		}
	}

	/**
	 * 定位设置
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		// With a span of 0 the client locates once per start instead of repeating, so each start
		// yields one nearby query.
		int span = 0;
		option.setScanSpan(span);//设置发起定位请求的间隔
		option.setIsNeedAddress(true);//需要地址信息
		option.setOpenGps(true);//使用gps
		option.setLocationNotify(true);//gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);//需要位置语义化结果
		option.setIsNeedLocationPoiList(true);//需要POI结果
		option.setIgnoreKillProcess(false);//stop时不忽略结束定位进程
		option.SetIgnoreCacheException(false);//不忽略CRASH信息收集
		option.setEnableSimulateGps(false);//不接受gps仿真结果
		mLocationClient.setLocOption(option); 
	}	
	private void initview() {
		mLocationClient = new LocationClient(getApplicationContext());
		// The listener is registered before the client is started in onResume.
		mLocationClient.registerLocationListener(myListener);//注册监听函数
		
		initLocation();
    	
		machine_viewpager = (ViewPager)findViewById(R.id.machine_viewpager);
		machine_radio_bg = (RadioGroup)findViewById(R.id.machine_radio_bg);
		machine_radio_bg.setOnCheckedChangeListener(this);
		
		order_loading_lin=(LinearLayout) findViewById(R.id.order_loading_lin);
		
		// Inflated without a parent because the pager adapter adds and removes these views itself.
		View machine_viewpager_use = LayoutInflater.from(BrewMachineActivity.this).inflate(R.layout.brew_machine_use, null);
		my_machine_listview = (ListView)machine_viewpager_use.findViewById(R.id.my_machine_listview);
		my_machine_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes straight into the array the adapter was built from, so no
				// header rows may be added to this list.
				GsonMachine.MachineList machinelist = gsonmachine.getMachine_list()[position];
				
				Intent intent = new Intent();
				Machine machine = new Machine(machinelist.getMachine_id(), 
				machinelist.getMachine_number(), machinelist.getMachine_name(), 
				machinelist.getArea_name(), machinelist.getMachine_ico());
				// The Machine object travels as an intent extra, so it must be Serializable or
				// Parcelable.
				intent.putExtra("machine", machine);
				
				// The in-use choice is only returned to the caller; unlike the nearby path, it is
				// not passed to UserUtil.setmachine.
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		
		
		View machine_viewpager_nearby = LayoutInflater.from(BrewMachineActivity.this).inflate(R.layout.brew_machine_nearby, null);
		nearby_machine_listview = (ListView)machine_viewpager_nearby.findViewById(R.id.nearby_machine_listview);
		nearby_machine_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An enabled_flag of 0 marks an offline machine: the row still reacts to taps but
				// only shows a toast, and the screen stays open.
				if(gsonnearbymachine.getMachine_list()[position].getEnabled_flag() == 0)
				{
					Toast.makeText(BrewMachineActivity.this, "该设备不在线，请选择其他设备" , Toast.LENGTH_SHORT).show();
				}else
				{
					GsonMachine.MachineList machinelist = gsonnearbymachine.getMachine_list()[position];
					// The nearby choice goes to UserUtil.setmachine as well as back to the caller.
					UserUtil.setmachine(BrewMachineActivity.this, machinelist.getMachine_id(),  machinelist.getMachine_name(), machinelist.getMachine_number(), machinelist.getArea_name(), machinelist.getMachine_ico());
					Intent intent = new Intent();
					Machine machine = new Machine(machinelist.getMachine_id(), 
					machinelist.getMachine_number(), machinelist.getMachine_name(), 
					machinelist.getArea_name(), machinelist.getMachine_ico());
					intent.putExtra("machine", machine);
					setResult(RESULT_OK, intent);
					
					finish();
					//向左切出
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
				}
				
			}
		});
		
		nearby_machine_listview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
					// Only the rows on screen have a child view: child i is item first visible + i.
					for(int i=0;i<parent.getChildCount();i++){
			            View v=parent.getChildAt(i); 
			            // Example: with first visible position 5 and selected position 7, child 2
			            // is highlighted and every other visible child is cleared.
			            if(position==parent.getFirstVisiblePosition()+i){
			                v.setBackgroundColor(0xffb679d4);
			            }else{
			                v.setBackgroundColor(Color.TRANSPARENT);
			            }
					}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}

		});

		
		// Add order fixes the page indexes 0 and 1 used by onCheckedChanged and onPageSelected.
		viewContainter.add(machine_viewpager_use);
		viewContainter.add(machine_viewpager_nearby);
		machine_viewpager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return viewContainter.size();
			}
			// Removes by position rather than by the passed object; both are the same view because
			// instantiateItem returns the page view itself.
			@Override
			public void destroyItem(ViewGroup container, int position,Object object) {
				((ViewPager)container).removeView(viewContainter.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager)container).addView(viewContainter.get(position));
				// The page view doubles as the key object, which is why isViewFromObject compares
				// by identity.
				return viewContainter.get(position);
			}
			@Override 
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
		});
		machine_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageSelected(int position) {
					// Checking a button here fires onCheckedChanged, which sets the same page
					// again.
					if (position == 0) {
						machine_radio_bg.check(R.id.machine_radio_use);
					} else if (position == 1) {
						machine_radio_bg.check(R.id.machine_radio_nearby);
					} 
			}
		});
		
		// Only the in-use list is queried here; the nearby list waits for the first location fix.
		machine_page_query();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.machine_radio_use://在用
			machine_viewpager.setCurrentItem(0);
			break;
		case R.id.machine_radio_nearby://附近
			machine_viewpager.setCurrentItem(1);
			break;
		
		default:
			break;
		}
	}
	/**
	 * 设备列表查询-在用设备
	 */
	public void machine_page_query() {
		// Signs the listed names and values, then posts only user_id and user_token, along with
		// the timestamp and signature added by ParamsAdd, to MACHINE_FAVORITE_QUERY.
		RequestParams params = new RequestParams();
		String[] parameter = { "operator_id", "timestamp","sign_method",
				"user_id", "user_token", 
		};
		// One timestamp value is both signed and sent, so it is read once and used in both places.
		String timestamp =DateTimeUtil.GetTimeStamp();
		String[] data = { "1", timestamp,"md5",
				 UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_id", ""), 
				 UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_token", ""), 
				 "20", "1" };
		// The string from SignUtil gets a fixed suffix, is URL-encoded, and goes with the
		// timestamp into the request through ParamsAdd.
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"SIGN_KEY_PLACEHOLDER"));

		params.addBodyParameter("user_id", UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_token", ""));
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.MACHINE_FAVORITE_QUERY, new PostSendUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					// The loading view is hidden when the reply comes; on error see responseError.
					order_loading_lin.setVisibility(View.GONE);
					LogUtil.LogMyclass("机器列表查询", json);
					Gson gson = new Gson();
					gsonmachine = gson.fromJson(json, GsonMachine.class);
					// A result_code of 0 means success; any other code shows result_msg as a toast
					// and leaves the list unchanged.
					if (gsonmachine.getResult_code()==0) {
						//赋值
						myadapter = new MachineAdapter(BrewMachineActivity.this, gsonmachine.getMachine_list());
						my_machine_listview.setAdapter(myadapter);
					} else {
						LogUtil.ShowToast(BrewMachineActivity.this, gsonmachine.getResult_msg());
					}
				}
				@Override
				public void responseError(String error) {
					order_loading_lin.setVisibility(View.GONE);
					LogUtil.ShowToast(BrewMachineActivity.this, "网络异常！");
				}
		});
		
	}
	/**
	 * 设备列表查询-附近设备
	 */
	public void machine_favorite_query() {
		// Queries a fixed first page of 20 machines near the last fix; the coordinates and paging
		// values are both signed and sent as body fields.
		RequestParams params = new RequestParams();
		String[] parameter = { "operator_id", "timestamp","sign_method",
				"user_id", "user_token", "latitude", "longitude",
				"page_size","page_number" };
		String timestamp =DateTimeUtil.GetTimeStamp();
		String[] data = { "1", timestamp,"md5",
				 UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_id", ""), 
				 UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_token", ""), 
				 mLatitude+"", mLongtitude+"", "20", "1" };
		PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil.URLEncoder(PostSendUtil.SignUtil(parameter, data)+"SIGN_KEY_PLACEHOLDER"));
		// Coordinates go out as plain double text, for example 39.915 becomes "39.915".
		params.addBodyParameter("latitude", mLatitude+"");
		params.addBodyParameter("longitude", mLongtitude+"");
		params.addBodyParameter("user_id", UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_id", ""));
		params.addBodyParameter("user_token", UserUtil.GetPreferences(BrewMachineActivity.this).getString("user_token", ""));
		params.addBodyParameter("page_size", "20");
		params.addBodyParameter("page_number", "1");
		
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD+PostUriUtil.MACHINE_QUERY, new PostSendUtil.MyHttpResponse() {

			@Override
			public void responseOk(String json) {
				LogUtil.LogMyclass("附近机器列表查询", json);
				Gson gson = new Gson();
				// Set even when result_code is not 0, so any parsed reply stops onResume from
				// restarting location.
				gsonnearbymachine = gson.fromJson(json, GsonMachine.class);
				if (gsonnearbymachine.getResult_code()==0) {
					nearbyadapter = new MachineAdapter(BrewMachineActivity.this, gsonnearbymachine.getMachine_list());
					nearby_machine_listview.setAdapter(nearbyadapter);
				} else {
					LogUtil.ShowToast(BrewMachineActivity.this, gsonnearbymachine.getResult_msg());
				}
			}

			@Override
			public void responseError(String error) {
				// Unlike the in-use query, this path has no loading view to hide.
				LogUtil.ShowToast(BrewMachineActivity.this, "网络异常！");
			}});
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client started in onResume, the same call onPause makes.
		mLocationClient.stop();
	}
	/**
	 * 百度定位
	 */
	public class MyLocationListener implements BDLocationListener{
		/**
		 * Each fix overwrites the stored coordinates and sends a fresh nearby query, so every new
		 * fix rebuilds the nearby list.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location

			mLatitude = location.getLatitude();
			mLongtitude = location.getLongitude();
			Log.e("latitude",location.getLatitude()+"");
			Log.e("longtitude",location.getLongitude()+"");
			Log.e("Location",location.getCity()+location.getAddrStr());
			machine_favorite_query();
		}

	}

}
