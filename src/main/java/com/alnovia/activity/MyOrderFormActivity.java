/*
 * Shows the user's orders in three swipeable tabs, each a pull-to-refresh list fed by the same
 * paged order-query request with a state of 1, 2 or 3. A radio group and the ViewPager keep each
 * other in step: a radio tap moves the pager, and selecting a page checks the matching button,
 * resets that tab's page counter to 1 and reloads it. Each request is signed and posted, and its
 * JSON reply is parsed with Gson. Page 1 rebuilds the tab's list and adapter, while later pages
 * append and notify. The page counters, the three lists and the last parsed reply are shared
 * activity state that the response callbacks update.
 */
package com.alnovia.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.adapter.OrderFormAdapter;
import com.alnovia.application.R;
import com.alnovia.entity.GsonMyOrderForm;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;
import com.alnovia.view.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFormActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{

	private ViewPager orderform_viewpager;
	private RadioGroup orderform_radio_bg;
	private XListView orderform_obligation_listview, orderform_notbrew_listview,
			orderform_brew_listview;
	/**
	 * Holds the three inflated tab pages in pager order, so index 0, 1 and 2 match request states
	 * 1, 2 and 3 and the three radio buttons. The pager adapter adds and removes these same view
	 * instances rather than inflating new ones.
	 */
	private ArrayList<View> viewContainter = new ArrayList<View>();
	/**
	 * Last parsed reply, overwritten by every response and read by initlistview in the same
	 * callback, so it reflects only the most recent reply of any tab.
	 */
	GsonMyOrderForm gsonmyorderform;
	/**
	 * One backing list per tab. On a first-page response the tab's list is replaced with a new
	 * instance before the adapter is set.
	 */
	List<GsonMyOrderForm.OrderList> obligationlistview = new ArrayList<GsonMyOrderForm.OrderList>();
	List<GsonMyOrderForm.OrderList> notbrew = new ArrayList<GsonMyOrderForm.OrderList>();
	List<GsonMyOrderForm.OrderList> brew = new ArrayList<GsonMyOrderForm.OrderList>();
	// 图片加载
	private ImageLoader imageLoader; // 实例化图片加载器
	/**
	 * Built once in initOptions and handed to every OrderFormAdapter this class creates.
	 */
	private DisplayImageOptions options; // 图片属性
	/**
	 * Hidden on the first reply or error of any request; nothing in this class makes it visible
	 * again.
	 */
	private LinearLayout order_loading_lin;
	/**
	 * Current page number for each tab, 1-based. It is reset to 1 on refresh or on page select,
	 * incremented before each load-more request, and put back when that request fails.
	 */
	private int page1 = 1;
	private int page2 = 1;
	private int page3 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_form);
		SetTitle("我的订单");
		Returnfinish();
		imageLoader = ImageLoader.getInstance();
		initview();
	}

	@Override
	public void SetTitle(String title)
	{
		((TextView) (findViewById(R.id.base_activity_title_text))).setText(title);
	}

	private void initview()
	{
		order_loading_lin = (LinearLayout) findViewById(R.id.order_loading_lin);
		// Runs before any query is sent, so options is set by the time a reply builds an adapter.
		initOptions();
		orderform_viewpager = (ViewPager) findViewById(R.id.orderform_viewpager);
		orderform_radio_bg = (RadioGroup) findViewById(R.id.orderform_radio_bg);
		orderform_radio_bg.setOnCheckedChangeListener(this);
		View orderform_obligation = LayoutInflater.from(this).inflate(
				R.layout.orderform_obligation, null);
		View orderform_not_brew = LayoutInflater.from(this).inflate(
				R.layout.orderform_not_brew, null);
		View orderform_brew = LayoutInflater.from(this).inflate(R.layout.orderform_brew, null);
		viewContainter.add(orderform_obligation); // 待付款
		viewContainter.add(orderform_not_brew); // 未冲泡
		viewContainter.add(orderform_brew); // 已冲泡
		orderform_obligation_listview = (XListView) orderform_obligation
				.findViewById(R.id.orderform_obligation_listview);// 待付款的，
		orderform_notbrew_listview = (XListView) orderform_not_brew
				.findViewById(R.id.orderform_notbrew_listview); // 未冲泡
		orderform_brew_listview = (XListView) orderform_brew
				.findViewById(R.id.orderform_brew_listview); // 已冲泡
		// All three lists get pull-refresh and pull-load enabled.
		orderform_obligation_listview.setPullRefreshEnable(true);
		orderform_notbrew_listview.setPullRefreshEnable(true);
		orderform_brew_listview.setPullRefreshEnable(true);
		orderform_obligation_listview.setPullLoadEnable(true);
		orderform_notbrew_listview.setPullLoadEnable(true);
		orderform_brew_listview.setPullLoadEnable(true);
		// Serves the prebuilt pages: instantiateItem adds the view at the position and returns
		// that view as the key, so isViewFromObject can compare by identity, and destroyItem
		// removes it again. getItemPosition keeps the default, which reports every page as
		// unchanged, so the page set is treated as fixed.
		orderform_viewpager.setAdapter(new PagerAdapter()
		{

			@Override
			public int getCount()
			{

				return viewContainter.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{

				((ViewPager) container).removeView(viewContainter.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				((ViewPager) container).addView(viewContainter.get(position));
				return viewContainter.get(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object)
			{

				return view == object;
			}

			@Override
			public int getItemPosition(Object object)
			{

				return super.getItemPosition(object);
			}
		});
		// Refresh resets the tab to page 1 and re-enables load-more, which a last page may have
		// turned off. Load-more increments first, so the request asks for the next page, for
		// example page1 going from 2 to 3.
		orderform_obligation_listview
				.setXListViewListener(new com.alnovia.view.XListView.IXListViewListener()
				{
					public void onRefresh()
					{
						Log.e("refresh","1");
						page1 = 1;
						orderform_obligation_listview.setPullLoadEnable(true);
						product_page_query(1);
					}

					public void onLoadMore()
					{
						page1++;
						product_page_query(1, page1);
						Log.e("加载更多", "state:1page:"+page1);
					}
				});
		// Same refresh and load-more pattern as the first tab, for state 2 and page2.
		orderform_notbrew_listview
				.setXListViewListener(new com.alnovia.view.XListView.IXListViewListener()
				{
					public void onRefresh()
					{
						Log.e("refresh","2");
						page2=1;
						orderform_notbrew_listview.setPullLoadEnable(true);	
						product_page_query(2);
					}

					public void onLoadMore()
					{
						page2++;
						product_page_query(2, page2);
						Log.e("加载更多", "state:2page:"+page2);
					}
				});
		// Same pattern again, for state 3 and page3.
		orderform_brew_listview
				.setXListViewListener(new com.alnovia.view.XListView.IXListViewListener()
				{
					public void onRefresh()
					{
						Log.e("refresh","3");
						page3=1;
						orderform_brew_listview.setPullLoadEnable(true);
						product_page_query(3);
					}

					public void onLoadMore()
					{
						page3++;
						product_page_query(3, page3);
						Log.e("加载更多", "state:3page:"+page3);
					}
				});
		orderform_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Positions 0, 1 and 2 map to request states 1, 2 and 3. Each selection drops the
				// loaded pages and fetches page 1 again. When the change came from a radio tap,
				// the button being checked here is already checked.
				if (position == 0)
				{
					orderform_radio_bg.check(R.id.orderform_radio_obligation);
					page1 = 1;
					orderform_obligation_listview.setPullLoadEnable(true);
					product_page_query(1);
				}
				else if (position == 1)
				{
					orderform_radio_bg.check(R.id.orderform_radio_not_brew);
					page2 = 1;
					orderform_notbrew_listview.setPullLoadEnable(true);
					product_page_query(2);
				}
				else if (position == 2)
				{
					orderform_radio_bg.check(R.id.orderform_radio_brew);
					page3 = 1;
					orderform_brew_listview.setPullLoadEnable(true);
					product_page_query(3);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});
		// Loads page 1 of every tab at start, so all three lists get data without the user swiping
		// to them.
		product_page_query(1);
		product_page_query(2);
		product_page_query(3);
	}

	// ---------------------------------图片加载-------------------------------------//

	/** 初始化ImageLoader图片属性 */
	private void initOptions()
	{
		// Loading and failed images both show the same placeholder drawable. RGB_565 stores two
		// bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageOnLoading(R.drawable.pictures_no)
				.showImageOnFail(R.drawable.pictures_no)
				.cacheInMemory(true)// 内存缓存
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Ids other than the three tab buttons leave the pager where it is.
		switch (checkedId)
		{
		case R.id.orderform_radio_obligation:
			orderform_viewpager.setCurrentItem(0);
			break;
		case R.id.orderform_radio_not_brew:
			orderform_viewpager.setCurrentItem(1);
			break;
		case R.id.orderform_radio_brew:
			orderform_viewpager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * Builds, signs and posts one page request for the given order state. The reply is handled in
	 * the callback below, which captures state and page. State is expected to be 1, 2 or 3, and
	 * page counts from 1.
	 */
	public void product_page_query(final int state, final int page)
	{
		RequestParams params = new RequestParams();
		// Parameter names and Data values pair by index, so both arrays must keep the same order
		// and length. The page size of 20 and the page number are signed here and also sent as
		// body fields below, so the two must stay equal.
		String Parameter[] =
		{ "operator_id", "timestamp", "sign_method", "user_id", "user_token", "state",
				"page_size", "page_number" };
		String timestamp = DateTimeUtil.GetTimeStamp();
		String Data[] =
		{ "1", timestamp, "md5", UserUtil.GetPreferences(this).getString("user_id", ""),
				UserUtil.GetPreferences(this).getString("user_token", ""), state + "", "20",
				page + "" };
		// The signature from SignUtil gets a fixed suffix and is URL-encoded, then passed to
		// ParamsAdd with the same timestamp that went into the signed values.
		PostSendUtil.ParamsAdd(params, timestamp,
				PostSendUtil.URLEncoder(PostSendUtil.SignUtil(Parameter, Data) + "123456"));
		// A missing user_id or user_token in preferences yields an empty string, both in the
		// signed values and in these fields.
		params.addBodyParameter("user_id",
				UserUtil.GetPreferences(this).getString("user_id", ""));
		params.addBodyParameter("user_token",
				UserUtil.GetPreferences(this).getString("user_token", ""));
		params.addBodyParameter("state", state + "");
		params.addBodyParameter("page_size", "20");
		params.addBodyParameter("page_number", page + "");
		PostSendUtil.PostSend(params, PostUriUtil.POSTHEAD + PostUriUtil.ORDER_QUERY,
				new PostSendUtil.MyHttpResponse()
				{
					@Override
					public void responseOk(String response)
					{
						Log.e("currentPage",page+"");
						order_loading_lin.setVisibility(View.GONE);
						LogUtil.LogMyclass("订单查询", response);
						// Only result_code 0 updates the lists. Any other code leaves the lists as
						// they were and stops the tab's refresh or load indicator.
						gsonmyorderform = new Gson().fromJson(response, GsonMyOrderForm.class);
						if (gsonmyorderform.getResult_code() == 0)
						{
							// Page 1 replaces the requested tab's list. Any later page appends to
							// the existing lists.
							if (page == 1)
							{
								initlistview();
							}
							else
							{
								initlistview(true);
							}
							if (state == 1)
							{ // 待付款
								if (page == 1)
								{
									// A new adapter is set only for page 1; later pages reuse it.
									orderform_obligation_listview.setAdapter(new OrderFormAdapter(
											MyOrderFormActivity.this, obligationlistview,
											imageLoader, options));
								}
								else
								{
									((BaseAdapter) ((HeaderViewListAdapter) orderform_obligation_listview
											.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
								}
								orderform_obligation_listview.stopRefresh();
								orderform_obligation_listview.stopLoadMore();
								// Load-more is turned off only when page_count, parsed from a
								// string, equals the page just loaded. With page_count "3", pages
								// 1 and 2 leave it on and page 3 turns it off. A non-numeric
								// page_count makes parseInt throw NumberFormatException.
								if (Integer.parseInt(gsonmyorderform.getPage_count()) == page)
								{
									orderform_obligation_listview.setPullLoadEnable(false);
									Log.e("总页码－－当前页", gsonmyorderform.getPage_count()+"------"+
											page+"---true");
								}
							}
							else if (state == 2)
							{ // 未冲泡
								// Same page-1 adapter and later-page notify steps as the first
								// tab, for the notbrew list.
								if (page == 1)
								{
									orderform_notbrew_listview.setAdapter(new OrderFormAdapter(
											MyOrderFormActivity.this, notbrew, imageLoader,
											options));
								}
								else
								{
									((BaseAdapter) ((HeaderViewListAdapter) orderform_notbrew_listview
											.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
								}
								orderform_notbrew_listview.stopRefresh();
								orderform_notbrew_listview.stopLoadMore();
								if (Integer.parseInt(gsonmyorderform.getPage_count()) == page)
								{
									orderform_notbrew_listview.setPullLoadEnable(false);
									Log.e("总页码－－当前页", gsonmyorderform.getPage_count()+"------"+ page+"---true");
								}
							}
							else if (state == 3)
							{ // 已冲泡
								// Same steps again, for the brew list.
								if (page == 1)
								{
									orderform_brew_listview.setAdapter(new OrderFormAdapter(
											MyOrderFormActivity.this, brew, imageLoader, options));
								}
								else
								{
									((BaseAdapter) ((HeaderViewListAdapter) orderform_brew_listview
											.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
								}
								orderform_brew_listview.stopRefresh();
								orderform_brew_listview.stopLoadMore();
								if (Integer.parseInt(gsonmyorderform.getPage_count()) == page)
								{
									orderform_brew_listview.setPullLoadEnable(false);
									Log.e("总页码－－当前页", gsonmyorderform.getPage_count()+"------"+ page+"---true");
								}
							}
						}
						else
						{
							stopLoading();
						}
					}

					// Shorthand for a fresh load: it clears the tab's list and then sorts the
					// response into the lists.
					private void initlistview()
					{
						initlistview(false);
					}
					// When append is true, items are appended to the current lists. When false, the
					// requested tab's list is recreated first.
					private void initlistview(Boolean append)
					{
						if (!append)
						{
							// Only the requested tab's list is replaced. The page-1 branch then
							// hands this new instance to the new adapter, because setAdapter runs
							// after initlistview.
							if (state == 1) obligationlistview = new ArrayList<GsonMyOrderForm.OrderList>();
							if (state == 2) notbrew = new ArrayList<GsonMyOrderForm.OrderList>();
							if (state == 3) brew = new ArrayList<GsonMyOrderForm.OrderList>();
						}
						// Each order is sorted by its own state code, not by the requested tab: 10
						// goes to obligationlistview, 20 and 30 go to notbrew, and any other value
						// goes to brew. A reply for one tab can therefore add rows to another
						// tab's list, while only the requested tab's list is cleared first.
						for (int i = 0; i < gsonmyorderform.getOrder_list().length; i++)
						{
							switch (gsonmyorderform.getOrder_list()[i].getState())
							{
							case 10:
								obligationlistview.add(gsonmyorderform.getOrder_list()[i]);
								break;
							case 20:
								notbrew.add(gsonmyorderform.getOrder_list()[i]);
								break;
							case 30:
								notbrew.add(gsonmyorderform.getOrder_list()[i]);
								break;
							default:
								brew.add(gsonmyorderform.getOrder_list()[i]);
								break;
							}
						}
					}

					// On failure the error is logged and the loading view and the tab's
					// indicators stop.
					@Override
					public void responseError(String error)
					{
						Log.e("请求失败", error);
						order_loading_lin.setVisibility(View.GONE);
						stopLoading();
					}

					// Stops the tab's refresh and load indicators after a failed page, and puts
					// the tab's page counter back so the next load-more asks for that page again.
					private void stopLoading()
					{
						// Any state other than 1 or 2 selects the brewed list.
						XListView list = state == 1 ? orderform_obligation_listview
								: state == 2 ? orderform_notbrew_listview : orderform_brew_listview;
						list.stopRefresh();
						list.stopLoadMore();
						// For a failed page 3 on tab 2, page2 becomes 2. A failed page 1 needs no
						// change, because the counter starts at 1 and refresh and page select set
						// it back to 1.
						if (page > 1)
						{
							if (state == 1) page1 = page - 1;
							if (state == 2) page2 = page - 1;
							if (state == 3) page3 = page - 1;
						}
					}

				});

	}
	/**
	 * Loads a tab's first page. The initial load, refresh and page selection all call it.
	 */
	public void product_page_query(final int state)
	{
		product_page_query(state, 1);
	}
}
