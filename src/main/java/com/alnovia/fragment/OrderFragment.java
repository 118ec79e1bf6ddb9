/*
 * Shows products from a product-list query in two grid pages, split by product type, inside a
 * pager with tab labels and a sliding indicator. On first creation initview sends a signed POST
 * query, adding the user's id and token when logged in, and then builds the pager while the
 * loading panel is shown. A successful reply is parsed with Gson, split into hotlist and coldlist
 * and bound to the two grids through OrderHotAdapter; a handler message then swaps the loading
 * panel for the pager. A failed request changes the loading text, and tapping the panel sends the
 * query again. Tapping a product opens its details when logged in, or the login screen otherwise.
 */
package com.alnovia.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.activity.GoodsDetailsActivity;
import com.alnovia.activity.LoginActivity;
import com.alnovia.adapter.OrderHotAdapter;
import com.alnovia.application.R;
import com.alnovia.entity.GsonProductList;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {
	View mview;
	private ViewPager order_viewpager = null;
	private ArrayList<View> viewContainter = new ArrayList<View>();
	private TextView order_hot_text;
	private TextView order_cold_text;
	private GridView order_hot_listview;
	private GridView order_cold_listview;
	private LinearLayout order_bottom_view;
	private LinearLayout order_loading_lin;
	private GsonProductList gsonproductlist;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final int SELECT_FREE = 0;
	private static final int SELECT_FAVORABLE = 1;
	private int width;
	/**
	 * Set in initview to the hosting activity and used by the login checks, the preference lookups
	 * and the hot grid's adapter.
	 */
	private static Context context;
	/**
	 * Rebuilt by hotinit on each successful reply. Grid positions index straight into these lists,
	 * so each grid's adapter must be built over the list its click handler reads.
	 */
	List<GsonProductList.ProductList> hotlist = new ArrayList<GsonProductList.ProductList>();
	List<GsonProductList.ProductList> coldlist = new ArrayList<GsonProductList.ProductList>();
	/**
	 * Extras key under which the tapped product is serialized for GoodsDetailsActivity.
	 */
	public static final String HOT_KEY = "com.renty.hot.ser";
	/**
	 * Message 0 is the only one handled: it reveals the pager and hides the loading panel on the
	 * thread that owns this handler.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				order_viewpager.setVisibility(View.VISIBLE);
				order_loading_lin.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The image loader and views are set up once; later calls return the cached root view.
		if (mview == null) {
			imageLoader = ImageLoader.getInstance();
			initview(inflater, container);
		}
		return mview;
	}

	private void initOptions() {
		// Both loading and failed images show pictures_no. RGB_565 uses two bytes per pixel
		// instead of four, halving bitmap memory at the cost of transparency.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true).showImageOnLoading(R.drawable.pictures_no)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.pictures_no)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.options = options;
	}

	@SuppressLint("NewApi")
	private void initview(LayoutInflater inflater, ViewGroup container) {
		mview = inflater.inflate(R.layout.fragment_order, container, false);
		initOptions();
		context = getActivity();
		// 判断是否已经登录
		if (UserUtil.isLogin(context)) {
			product_page_user_query();
		} else {
			product_page_query();
		}
		order_loading_lin = (LinearLayout) mview
				.findViewById(R.id.order_loading_lin);
		// Repeats the same login-dependent choice of query, which is how a failed load is retried.
		order_loading_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUtil.isLogin(context)) {
					product_page_user_query();
				} else {
					product_page_query();
				}
			}
		});
		order_bottom_view = (LinearLayout) mview
				.findViewById(R.id.order_bottom_view);
		WindowManager wm = getActivity().getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Half the screen width and 8 pixels high, so the indicator covers one tab.
		params.width = width / 2;
		params.height = 8;
		order_bottom_view.setLayoutParams(params);
		order_viewpager = (ViewPager) mview.findViewById(R.id.order_viewpager);
		order_hot_text = (TextView) mview.findViewById(R.id.order_hot_text);
		order_hot_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order_viewpager.setCurrentItem(SELECT_FREE);
			}
		});
		order_cold_text = (TextView) mview.findViewById(R.id.order_cold_text);
		order_cold_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order_viewpager.setCurrentItem(SELECT_FAVORABLE);
			}
		});

		View order_hot = LayoutInflater.from(getActivity()).inflate(
				R.layout.order_hot, null);
		order_hot_listview = (GridView) order_hot
				.findViewById(R.id.order_hot_listview);
		order_hot_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (UserUtil.isLogin(context)) {
					Intent intent = new Intent(getActivity(),
							GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					// position indexes hotlist directly, which holds because the hot grid's
					// adapter was built from hotlist. The "goods" extra is set to "1" for the
					// details screen.
					mBundle.putSerializable(HOT_KEY, hotlist.get(position));
					intent.putExtras(mBundle);
					intent.putExtra("goods", "1");
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				} else {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		View order_cold = LayoutInflater.from(getActivity()).inflate(
				R.layout.order_cold, null);
		order_cold_listview = (GridView) order_cold
				.findViewById(R.id.order_cold_listview);
		order_cold_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (UserUtil.isLogin(context)) {
					Intent intent = new Intent(getActivity(),
							GoodsDetailsActivity.class);
					Bundle mBundle = new Bundle();
					// Same flow as the hot grid, but the product comes from coldlist.
					mBundle.putSerializable(HOT_KEY, coldlist.get(position));
					intent.putExtras(mBundle);
					intent.putExtra("goods", "1");
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				} else {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		// Index 0 must be the hot page and index 1 the cold page so they match SELECT_FREE and
		// SELECT_FAVORABLE in the tab and page listeners.
		viewContainter.add(order_hot);
		viewContainter.add(order_cold);

		order_viewpager.setAdapter(new PagerAdapter() {
			// 获取当前窗体界面数
			@Override
			public int getCount() {
				return viewContainter.size();
			}

			// 断是否由对象生成界面
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page key is the page view itself, as returned by instantiateItem.
				return arg0 == arg1;
			}

			// 是从ViewGroup中移出当前View
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				((ViewPager) container).removeView(viewContainter.get(position));
			}

			// 返回一个对象,这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager) container).addView(viewContainter.get(position));
				return viewContainter.get(position);
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
		});
		order_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@TargetApi(11)
			@Override
			public void onPageSelected(int id) {
				// Fixed start values: with width 720, page 0 slides the indicator from 360 to 0
				// and page 1 from 0 to 360, over 300 ms.
				if (id == SELECT_FREE) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(order_bottom_view, "translationX",
									new float[] { width / 2.0F, 0 });
					anim.setDuration(300);
					anim.start();
				} else if (id == SELECT_FAVORABLE) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(order_bottom_view, "translationX",
									new float[] { 0, width / 2.0F });
					anim.setDuration(300);
					anim.start();
				}
			}
		});
	}

	/**
	 * 查询商品信息集合(没有登录情况下)
	 */
	public void product_page_query() {
		RequestParams params = new RequestParams();
		// names and values are parallel arrays: each name pairs with the value at the same index.
		// Their values must match the page_size "20" and page_number "1" body parameters sent below.
		String names[] = { "operator_id", "timestamp", "sign_method", "page_size",
				"page_number" };
		// The one timestamp goes into both the signed values and ParamsAdd, so the two agree.
		String timestamp = DateTimeUtil.GetTimeStamp();
		String values[] = { "1", timestamp, "md5", "20", "1" };
		// SignUtil's result over the name/value pairs gets a fixed suffix, is URL-encoded and is
		// passed to ParamsAdd together with the timestamp.
		PostSendUtil.ParamsAdd(params, timestamp,
				PostSendUtil.URLEncoder(PostSendUtil.SignUtil(names, values) + "123456"));
		params.addBodyParameter("page_size", "20");
		params.addBodyParameter("page_number", "1");
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
				+ PostUriUtil.PRODUCT_LIST_QUERY, new PostSendUtil.MyHttpResponse() {

			@Override
			public void responseOk(String result) {
				LogUtil.LogMyclass("商品信息集合", result);
				Log.e("length", result.length() + "");
				Gson gson = new Gson();
				gsonproductlist = gson.fromJson(result, GsonProductList.class);
				// Any nonzero result_code leaves the lists, grids and loading panel as they were.
				if (gsonproductlist.getResult_code() == 0) {
					// hotinit must run first so the new adapters are built over the freshly split
					// lists.
					hotinit();
					order_hot_listview
							.setAdapter(new OrderHotAdapter(context, hotlist,
									imageLoader, options, SELECT_FREE));
					order_cold_listview
							.setAdapter(new OrderHotAdapter(getActivity(),
									coldlist, imageLoader, options, SELECT_FAVORABLE));
					// A zero delay still posts through the message queue, so the visibility swap
					// happens on the thread that owns mHandler.
					mHandler.sendEmptyMessageDelayed(0, 0);
				}
			}

			private void hotinit() {
				// product_type 0 goes to hotlist; any other value goes to coldlist. A reply
				// replaces what an earlier one (a tap on the loading panel) put there.
				hotlist.clear();
				coldlist.clear();
				// For example, product types 0, 2, 0 put the first and third items in hotlist and
				// the second in coldlist.
				for (int i = 0; i < gsonproductlist.getProduct_list().length; i++) {
					if (gsonproductlist.getProduct_list()[i].getProduct_type() == 0) {
						hotlist.add(gsonproductlist.getProduct_list()[i]);
					} else {
						coldlist.add(gsonproductlist.getProduct_list()[i]);
					}
				}
			}

			@Override
			public void responseError(String error) {
				// The loading panel stays visible, and its text now asks the user to connect and
				// tap the page; the panel's click listener repeats the query.
				TextView loading_text = (TextView) mview
						.findViewById(R.id.order_loading_text);
				loading_text.setText("请连接网络后点击页面加载！");
			}
		});
	}

	/**
	 * 查询商品信息集合(登录状态下)
	 */
	public void product_page_user_query() {
		// Logged-in variant: the same signing and reply handling as product_page_query, with
		// user_id and user_token added to both the signed pairs and the body.
		RequestParams params = new RequestParams();
		String names[] = { "operator_id", "timestamp", "sign_method", "user_id",
				"user_token", "page_size", "page_number" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		String values[] = { "1", timestamp, "md5",
				UserUtil.GetPreferences(context).getString("user_id", ""),
				UserUtil.GetPreferences(context).getString("user_token", ""),
				"20", "1" };
		PostSendUtil.ParamsAdd(params, timestamp,
				PostSendUtil.URLEncoder(PostSendUtil.SignUtil(names, values) + "123456"));
		// These body values must be the same ones that went into values above, or they will not
		// match the signed set.
		params.addBodyParameter("user_id",
				UserUtil.GetPreferences(context).getString("user_id", ""));
		params.addBodyParameter("user_token",
				UserUtil.GetPreferences(context).getString("user_token", ""));
		params.addBodyParameter("page_size", "20");
		params.addBodyParameter("page_number", "1");
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD
				+ PostUriUtil.PRODUCT_LIST_QUERY, new PostSendUtil.MyHttpResponse() {

			@Override
			public void responseOk(String result) {
				LogUtil.LogMyclass("商品信息集合", result);
				Gson gson = new Gson();
				gsonproductlist = gson.fromJson(result, GsonProductList.class);
				// Same success path as the anonymous query: split the list, bind both grids, then
				// swap panels through mHandler.
				if (gsonproductlist.getResult_code() == 0) {
					hotinit();
					order_hot_listview
							.setAdapter(new OrderHotAdapter(context, hotlist,
									imageLoader, options, SELECT_FREE));
					order_cold_listview
							.setAdapter(new OrderHotAdapter(getActivity(),
									coldlist, imageLoader, options, SELECT_FAVORABLE));
					mHandler.sendEmptyMessageDelayed(0, 0);
				}
			}

			// Same split as the anonymous query: both lists are cleared, then type 0 goes to
			// hotlist and every other type to coldlist.
			private void hotinit() {
				hotlist.clear();
				coldlist.clear();
				for (int i = 0; i < gsonproductlist.getProduct_list().length; i++) {
					if (gsonproductlist.getProduct_list()[i].getProduct_type() == 0) {
						hotlist.add(gsonproductlist.getProduct_list()[i]);
					} else {
						coldlist.add(gsonproductlist.getProduct_list()[i]);
					}
				}
			}

			@Override
			public void responseError(String error) {
				TextView loading_text = (TextView) mview
						.findViewById(R.id.order_loading_text);
				// Same error handling: the loading text changes, and a tap on the panel retries.
				loading_text.setText("请连接网络后点击页面加载！");
			}
		});
	}
}
