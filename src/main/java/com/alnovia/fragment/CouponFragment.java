/*
 * Shows the user's coupons on three swipeable pages (unclaimed, unused and used), each a ListView
 * filled from a signed POST request. The layout is inflated once per fragment instance and kept,
 * and a radio group and the ViewPager mirror each other's selection. All three lists are fetched
 * together when the view is first built, whenever the fragment becomes visible and whenever an
 * "updateCouponList" broadcast arrives. The first two check UserUtil for a login; the broadcast
 * does not. The receiver is registered with the activity in onCreate and removed in onDestroy, so
 * those two must stay paired.
 */
package com.alnovia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.alnovia.adapter.CouponAdapter;
import com.alnovia.application.R;
import com.alnovia.entity.GsonCouponQuery;
import com.alnovia.util.DateTimeUtil;
import com.alnovia.util.LogUtil;
import com.alnovia.util.PostSendUtil;
import com.alnovia.util.PostUriUtil;
import com.alnovia.util.UserUtil;

import java.util.ArrayList;

public class CouponFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener {

    private ViewPager coupon_viewpager;
    private RadioGroup coupon_radio_bg;
    private View mview;
    /**
     * Pages in ViewPager order; indexes 0, 1 and 2 must match the CHECK_ constants below.
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    private ListView coupon_unuse_listview, coupon_use_listview,
            coupon_unclaimed_listview;
    private LinearLayout order_loading_lin, ll_content;

    /**
     * Page indexes used by onCheckedChanged; they follow the order in which initview adds views to
     * viewContainter.
     */
    private static int CHECK_UNCLAIMED = 0;
    private static int CHECK_UNUSED = 1;
    private static int CHECK_USE = 2;

    /**
     * One receiver per fragment instance; this same object must reach unregisterReceiver in
     * onDestroy.
     */
    CouponDateReceiver receiver = new CouponDateReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only on the first call and returned as-is on later calls, so the
        // queries inside initview run once per instance.
        if (mview == null) {
            initview(inflater, container);
        }

        return mview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity rather than the view, so the broadcast refreshes the lists
        // for as long as the fragment exists, whether it is shown or not.
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateCouponList");
        this.getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, using the same activity and receiver object.
        this.getActivity().unregisterReceiver(receiver);
    }

    private void initview(LayoutInflater inflater, ViewGroup container) {
        mview = inflater.inflate(R.layout.fragment_coupon, container, false);

        order_loading_lin = (LinearLayout) mview
                .findViewById(R.id.order_loading_lin);
        ll_content = (LinearLayout) mview.findViewById(R.id.ll_content);

        coupon_radio_bg = (RadioGroup) mview.findViewById(R.id.coupon_radio_bg);
        coupon_radio_bg.setOnCheckedChangeListener(this);

        coupon_viewpager = (ViewPager) mview
                .findViewById(R.id.coupon_viewpager);

        // Each page is inflated with no parent and kept in viewContainter. The adapter below then
        // adds and removes the same view objects instead of creating new ones, so each ListView
        // keeps its adapter while off screen.
        View coupon_viewpager_unclaimed = LayoutInflater.from(getActivity())
                .inflate(R.layout.coupon_viewpager_unclaimed, null);
        coupon_unclaimed_listview = (ListView) coupon_viewpager_unclaimed
                .findViewById(R.id.coupon_unclaimed_listview);

        View coupon_viewpager_unused = LayoutInflater.from(getActivity())
                .inflate(R.layout.coupon_viewpager_unused, null);
        coupon_unuse_listview = (ListView) coupon_viewpager_unused
                .findViewById(R.id.coupon_unuse_listview);

        View coupon_viewpager_use = LayoutInflater.from(getActivity()).inflate(
                R.layout.coupon_viewpager_use, null);
        coupon_use_listview = (ListView) coupon_viewpager_use
                .findViewById(R.id.coupon_use_listview);

        viewContainter.add(coupon_viewpager_unclaimed);
        viewContainter.add(coupon_viewpager_unused);
        viewContainter.add(coupon_viewpager_use);

        // Skipped without a login; the lists then stay empty until a later visibility change or
        // broadcast.
        if (UserUtil.isLogin(getActivity())) {
            coupon_get_query();
            coupon_query(0);
            coupon_query(1);
        }


        coupon_viewpager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return viewContainter.size();
            }

            // Detaches the page but keeps it in viewContainter for reuse.
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(viewContainter
                        .get(position));
            }

            // Returns the view itself as the page key, which is why isViewFromObject compares by
            // identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(viewContainter
                        .get(position));
                return viewContainter.get(position);
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // The default keeps every page at its position when the adapter's data changes.
            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

        });
        coupon_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Moves the radio group to the swiped page; any index other than 0 or 1 selects the
            // used tab. Checking a radio fires onCheckedChanged, which asks for the page already
            // shown, so the two listeners do not loop.
            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 0) {
                    coupon_radio_bg.check(R.id.coupon_radio_unclaimed);
                } else if (arg0 == 1) {
                    coupon_radio_bg.check(R.id.coupon_radio_unused);
                } else {
                    coupon_radio_bg.check(R.id.coupon_radio_use);
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The reverse of onPageSelected: a tapped radio moves the pager, and unknown ids leave it
        // where it is.
        switch (checkedId) {
            case R.id.coupon_radio_unclaimed:
                coupon_viewpager.setCurrentItem(CHECK_UNCLAIMED);
                break;
            case R.id.coupon_radio_unused:
                coupon_viewpager.setCurrentItem(CHECK_UNUSED);
                break;
            case R.id.coupon_radio_use:
                coupon_viewpager.setCurrentItem(CHECK_USE);
                break;

            default:
                break;
        }
    }


    /**
     * Loads unclaimed coupons. Parameter names and data values are paired by index for signing, so
     * a new field must go into both arrays at the same position. user_id and user_token fall back
     * to an empty string when none is stored.
     */
    public void coupon_get_query() {
        RequestParams params = new RequestParams();
        // 添加扩展的params

        String[] parameter = {"operator_id", "timestamp", "sign_method",
                "user_id", "user_token"};

        String timestamp = DateTimeUtil.GetTimeStamp();

        String[] data = {"1", timestamp, "md5",
                UserUtil.GetPreferences(getActivity())
                        .getString("user_id", ""),
                UserUtil.GetPreferences(getActivity()).getString(
                        "user_token", "")};

        // A fixed suffix is appended to the signature of the name/value pairs before URL encoding.
        // The result goes into the request with the same timestamp that was signed.
        PostSendUtil.ParamsAdd(params, timestamp, PostSendUtil
                .URLEncoder(PostSendUtil.SignUtil(parameter, data) + "123456"));

        params.addBodyParameter("user_id",
                UserUtil.GetPreferences(getActivity()).getString("user_id", ""));

        params.addBodyParameter("user_token",
                UserUtil.GetPreferences(getActivity()).getString("user_token",
                        ""));

        PostSendUtil.PostSend(params,
                PostUriUtil.POSTHEAD + PostUriUtil.COUPON_GET_QUERY,
                new PostSendUtil.MyHttpResponse() {

                    @Override
                    public void responseOk(String arg0) {
                        LogUtil.LogMyclass("优惠券查询", arg0);

                        GsonCouponQuery gsoncouponquery = new Gson().fromJson(arg0,
                                GsonCouponQuery.class);
                        // Only a result code of 0 replaces the adapter; any other code leaves the
                        // previous list shown. This reply does not hide the loading view.
                        if (gsoncouponquery.getResult_code() == 0) {
                            coupon_unclaimed_listview.setAdapter(new CouponAdapter(getActivity(), gsoncouponquery.getCoupon_list()));
                        }

                    }

                    // Network failures leave the unclaimed list unchanged and show no message.
                    @Override
                    public void responseError(String arg0) {

                    }
                });
    }

    /**
     * Loads coupons by state: 0 fills the unused page with adapter mode 1, and 1 fills the used
     * page with mode 2. A reply for any other state is parsed but shown nowhere. The state is also
     * the last signed value, so it is sent as a string in both the signature and the body.
     */
    public void coupon_query(final int state) {
        RequestParams params = new RequestParams();
        // 添加扩展的params

        String[] parameter = {"operator_id", "timestamp", "sign_method",
                "user_id", "user_token", "state"};

        String timestamp = DateTimeUtil.GetTimeStamp();

        String[] data = {"1", timestamp, "md5",
                UserUtil.GetPreferences(getActivity()).getString(
                        "user_id", ""),
                UserUtil.GetPreferences(getActivity()).getString(
                        "user_token", ""), state + ""};

        PostSendUtil
                .ParamsAdd(params, timestamp, PostSendUtil
                        .URLEncoder(PostSendUtil
                                .SignUtil(parameter, data) + "123456"));

        params.addBodyParameter("user_id", UserUtil.GetPreferences(
                getActivity()).getString("user_id", ""));

        params.addBodyParameter("user_token", UserUtil.GetPreferences(
                getActivity()).getString("user_token", ""));

        params.addBodyParameter("state", state + "");

        PostSendUtil.PostSend(params,
                PostUriUtil.POSTHEAD + PostUriUtil.COUPON_QUERY,
                new PostSendUtil.MyHttpResponse() {

                    @Override
                    public void responseOk(String arg0) {
                        LogUtil.LogMyclass("优惠券查询", arg0);
                        // Hidden on every reply to this query, so the loading view goes away when
                        // the first of the two state requests returns.
                        order_loading_lin.setVisibility(View.GONE);
                        GsonCouponQuery gsoncouponquery = new Gson().fromJson(
                                arg0, GsonCouponQuery.class);
                        if (gsoncouponquery.getResult_code() == 0) {

                            if (state == 0) {
                                coupon_unuse_listview.setAdapter(new CouponAdapter(getActivity(),
                                        gsoncouponquery.getCoupon_list(), 1));
                            } else if (state == 1) {
                                coupon_use_listview.setAdapter(new CouponAdapter(getActivity(),
                                        gsoncouponquery.getCoupon_list(), 2));
                            }

                        }
                    }

                    @Override
                    public void responseError(String arg0) {
                        // Also hidden on failure, so a network error does not leave the loading
                        // view on screen.
                        order_loading_lin.setVisibility(View.GONE);
                        if (getActivity() != null) {  // null once a later visit to the tab has replaced this fragment
                            LogUtil.ShowToast(getActivity(), "网络异常！");
                        }
                    }
                });
    }

    /**
     * Each time the fragment is marked visible while a user is logged in, all three lists are
     * requested again, on top of the load made in initview.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && UserUtil.isLogin(getActivity())) {
            coupon_get_query();
            coupon_query(0);
            coupon_query(1);
        }
    }

    /**
     * Refreshes all three lists on each "updateCouponList" broadcast, with no login check.
     */
    class CouponDateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            coupon_get_query();
            coupon_query(0);
            coupon_query(1);
        }

    }
}
