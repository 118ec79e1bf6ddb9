/*
 * Runs an image carousel: a ViewPager over the fixed IMAGEURI list, with a row of indicator dots,
 * one per URL. A Runnable on a shared Handler advances the page every TIME milliseconds and
 * reposts itself until onDestroy removes it. Each page change, automatic or swiped, moves the
 * enabled state from the dot at lastPosition to the new one. The view is built once per fragment
 * instance and returned as-is on later onCreateView calls.
 */
package com.alnovia.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnovia.adapter.ImagePagerAdapter;
import com.alnovia.application.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomePageFragment extends Fragment {

	View mview;

	private LinearLayout group;

	private ViewPager id_viewPager;

	private Runnable viewpagerRunnable;
	private static final int TIME = 3000;
	/**
	 * Static and reassigned in each initview; the Runnable reposts itself through this field.
	 */
	private static Handler handler;

	public static final String[] IMAGEURI = new String[] {
		"http://pic.58pic.com/58pic/14/16/91/37u58PICY8d_1024.jpg",
		"http://pic63.nipic.com/file/20150319/7487939_221335510000_2.jpg",
		"http://pic.58pic.com/58pic/13/95/73/15c58PIC7i2_1024.jpg",
		"http://pic37.nipic.com/20140207/2531170_161703361106_2.jpg",
		"http://pic.58pic.com/58pic/13/93/32/34V58PICSZW_1024.jpg",
		"http://img1.imgtn.bdimg.com/it/u=841664651,784369322&fm=21&gp=0.jpg"};

	/** 记录上一次点的位置 */
	protected int lastPosition;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mview == null) {
			imageLoader = ImageLoader.getInstance();
			initview(inflater, container);
		}
		return mview;
	}

	private void initview(LayoutInflater inflater, ViewGroup container) {

		mview = inflater.inflate(R.layout.fragment_home_page, container, false);

		id_viewPager = (ViewPager) mview.findViewById(R.id.home_page_viewPager);
		group = (LinearLayout) mview.findViewById(R.id.group);

		handler = new Handler();

		// 初始化指示点，每张图片一个
		for (int i = 0; i < IMAGEURI.length; i++) {
			ImageView point = new ImageView(getActivity());

			// Dot size and margins are raw pixels: 6 by 6, with 10 on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6,
					6);
			params.rightMargin = 10;
			params.leftMargin = 10;
			point.setLayoutParams(params);

			point.setBackgroundResource(R.drawable.point_bg);
			// Only the first dot starts enabled, matching lastPosition's initial value of 0.
			if (i == 0) {
				point.setEnabled(true);
			} else {
				point.setEnabled(false);
			}
			group.addView(point);
		}

		initListener();

		initOptions();

		initRunnable();
		ImagePagerAdapter adapter = new ImagePagerAdapter(IMAGEURI,
				getActivity().getLayoutInflater(), imageLoader,
				options, getActivity());

		id_viewPager.setAdapter(adapter);
	}

	protected void initRunnable() {
		viewpagerRunnable = new Runnable() {

			@Override
			public void run() {

				// Steps one page forward and wraps around: with 6 pages, index 5 gives 5 + 1 >= 6,
				// so it returns to page 0.
				int nowIndex = id_viewPager.getCurrentItem();
				int count = id_viewPager.getAdapter().getCount();

				if (nowIndex + 1 >= count) {
					id_viewPager.setCurrentItem(0);
				} else {
					id_viewPager.setCurrentItem(nowIndex + 1);
				}
				handler.postDelayed(viewpagerRunnable, TIME);
			}
		};
		// Removed in onDestroy; the view is kept for the fragment's life, so the loop is too.
		handler.postDelayed(viewpagerRunnable, TIME);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(viewpagerRunnable);
		}
	}

	private void initListener() {

		id_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			boolean isScrolled = false;

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// The modulo keeps the dot index in range even if the adapter reports more pages
				// than URLs; with 6 URLs, position 7 lights dot 1.
				int index = position % IMAGEURI.length;

				group.getChildAt(index).setEnabled(true);
				group.getChildAt(lastPosition).setEnabled(false);

				// 记录当前点的位置
				lastPosition = index;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// isScrolled records whether the last gesture produced a settling animation. At
				// rest after a drag that never settled, an edge page wraps around: the last page
				// goes to the first, and the first to the last.
				switch (arg0) {
				/* 滚动结束 */
				case ViewPager.SCROLL_STATE_IDLE:
					if (id_viewPager.getCurrentItem() == id_viewPager
							.getAdapter().getCount() - 1 && !isScrolled) {
						id_viewPager.setCurrentItem(0);
					} else if (id_viewPager.getCurrentItem() == 0 && !isScrolled) {
						id_viewPager.setCurrentItem(id_viewPager.getAdapter()
								.getCount() - 1);
					}
					break;
				/* 拖拽中 */
				case ViewPager.SCROLL_STATE_DRAGGING:
					isScrolled = false;
					break;
				/* 滚动动画 */
				case ViewPager.SCROLL_STATE_SETTLING:
					isScrolled = true;
					break;

				default:
					break;
				}
			}
		});
	}

	/** 初始化 DisplayImageOptions */
	private void initOptions() {
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 1024x768 image
		// takes 1,572,864 bytes rather than 3,145,728. The same placeholder shows while loading
		// and on failure.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageOnLoading(
						R.drawable.pictures_no)
				// 加载图片过程当中显示的图片
				.showImageOnFail(
						R.drawable.pictures_no)
				// 加载图片失败时显示的图片
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
