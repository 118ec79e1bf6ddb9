/*
 * Shows two list pages in a swipeable pager, with two tab labels above them and a sliding
 * indicator bar. initview runs only on the first onCreateView. It inflates the layout, sizes the
 * indicator to half the screen width, wires each label to jump to its page and builds both page
 * views up front. The pager adapter only attaches and detaches these prebuilt views, and the page
 * listener slides the indicator to the half that matches the selected page. Both lists use
 * NewestFreeAdapter.
 */
package com.alnovia.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.adapter.NewestFreeAdapter;
import com.alnovia.application.R;

import java.util.ArrayList;

public class NewestFragment extends Fragment {
	/**
	 * Cached root view; keeping it lets later onCreateView calls return the same tree instead of
	 * inflating again.
	 */
	private View mview;
	private ViewPager newest_viewpager = null;
    /**
     * Prebuilt page views. Index 0 must be the free page and index 1 the favorable page so
     * positions match SELECT_FREE and SELECT_FAVORABLE.
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    private TextView newest_free_text;
    private TextView newest_favorable_text;
    private LinearLayout newest_bottom_view;
    private ListView newest_free_list;
    private ListView newest_favorable_list;
    private static final int SELECT_FREE = 0;
    private static final int SELECT_FAVORABLE = 1;
    /**
     * Screen width in pixels, read once; half of it is both the indicator's width and its slide
     * distance.
     */
    private int width;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mview == null) {
			initview(inflater, container);
		}
		return mview;
	}

	@SuppressLint("NewApi") private void initview(LayoutInflater inflater, ViewGroup container) {
		mview = inflater.inflate(R.layout.fragment_newest, container, false);
		newest_bottom_view = (LinearLayout) mview
				.findViewById(R.id.newest_bottom_view);
		WindowManager wm = getActivity().getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// On a 1080-pixel-wide screen the indicator is 540 by 8 pixels, covering one tab.
		params.width = width / 2;
		params.height = 8;
		newest_bottom_view.setLayoutParams(params);
		newest_viewpager = (ViewPager) mview.findViewById(R.id.newest_viewpager);
		newest_free_text = (TextView) mview.findViewById(R.id.newest_free_text);
		newest_free_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				newest_viewpager.setCurrentItem(SELECT_FREE);
			}
		});
		newest_favorable_text = (TextView) mview
				.findViewById(R.id.newest_favorable_text);
		newest_favorable_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				newest_viewpager.setCurrentItem(SELECT_FAVORABLE);
			}
		});

		// Pages are inflated without a parent because the pager adapter attaches them itself in
		// instantiateItem.
		View newest_free = LayoutInflater.from(getActivity()).inflate(
				R.layout.newest_free, null);
		newest_free_list = (ListView) newest_free.findViewById(R.id.newest_free_list);
		newest_free_list.setAdapter(new NewestFreeAdapter(getActivity()));
		
		View newest_favorable = LayoutInflater.from(getActivity()).inflate(
				R.layout.newest_favorable, null);
		newest_favorable_list = (ListView) newest_favorable.findViewById(R.id.newest_favorable_list);
		newest_favorable_list.setAdapter(new NewestFreeAdapter(getActivity()));
		
		
		viewContainter.add(newest_free);
		viewContainter.add(newest_favorable);
		
		newest_viewpager.setAdapter(new PagerAdapter() {
            // 获取当前窗体界面数
            @Override
            public int getCount() {
                return viewContainter.size();
            }

            // 断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so the key and the view are the
                // same object.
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
                // Pages stay in viewContainter after destroyItem detaches them, so swiping back
                // re-adds the same view object.
                return viewContainter.get(position);
            }
            
            @Override
            public int getItemPosition(Object object) {
            	// The default keeps every page at its position, so a data change never makes the
            	// pager rebuild pages.
            	return super.getItemPosition(object);
            }
        });
        newest_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@SuppressLint("NewApi") @TargetApi(11) @Override
			public void onPageSelected(int id) {
				// Each branch starts from a fixed value rather than the current offset. With width
				// 1080, page 0 slides from 540 to 0 and page 1 from 0 to 540, over 300 ms.
				if (id == SELECT_FREE) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(newest_bottom_view, "translationX",
									new float[] { width / 2.0F, 0 });
					anim.setDuration(300);
					anim.start();
				} else if (id == SELECT_FAVORABLE) {
					ObjectAnimator anim = ObjectAnimator
							.ofFloat(newest_bottom_view, "translationX",
									new float[] { 0, width / 2.0F });
					anim.setDuration(300);
					anim.start();
				}
			}
		});
	}
}
