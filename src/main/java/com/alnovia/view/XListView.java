/*
 * Turns touch gestures into two callbacks: a far enough pull down at the list's top asks for a
 * refresh, and a far enough pull up at its bottom, or a click on the footer, asks for more rows.
 * ACTION_DOWN records where the finger landed, pulled() measures the distance from there on MOVE
 * and UP, and UP clears the start again. The refreshing and loading flags stay set from the
 * callback until the matching stop method runs, and while set they block a repeat of that
 * callback.
 */
package com.alnovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的ListView：在列表顶部下拉并松手刷新，在列表底部上拉并松手（或点“查看更多”）加载更多；
 * 数据回来后由页面调用stopRefresh/stopLoadMore复原。
 */
public class XListView extends ListView {
	/** 下拉或上拉超过这个距离（dp）松手才触发 */
	private static final int PULL_DP = 60;
	/**
	 * The header and footer labels sit in rows of their own; their texts are swapped to show each
	 * pull state.
	 */
	private final TextView header_text, footer_text;
	private IXListViewListener listener;
	private boolean pullRefresh = true, pullLoad = true, refreshing, loading;
	/**
	 * -1 means no press has been seen, and pulled() then reports 0, so an UP without a DOWN before
	 * it triggers nothing.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header_text = label(context, "下拉刷新");
		footer_text = label(context, "查看更多");
		// Header and footer become list rows, so atTop holds when the header row is the first one
		// visible and atBottom when the footer row is the last one visible.
		addHeaderView((View) header_text.getParent(), null, false);
		addFooterView((View) footer_text.getParent(), null, false);
		footer_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** 一行提示文字；包在一个容器里，隐藏文字时整行不占高度 */
	private static TextView label(Context context, String text) {
		LinearLayout row = new LinearLayout(context);
		TextView label = new TextView(context);
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(padding, padding, padding, padding);
		row.addView(label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		header_text.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer_text.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		header_text.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footer_text.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullRefresh && !refreshing && atTop()) {
				header_text.setText(pulled(ev) > 0 ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			// Refresh is checked first; only if it does not fire can an upward pull at the bottom
			// try load more, which startLoadMore ignores while loading or when load more is off.
			if (pullRefresh && !refreshing && atTop() && pulled(ev) > 0) {
				refreshing = true;
				header_text.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (atBottom() && pulled(ev) < 0) {
				startLoadMore();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// Every event is still passed to ListView, so normal scrolling and item clicks keep
		// working alongside the pull checks.
		return super.onTouchEvent(ev);
	}

	/** 1：下拉够远，-1：上拉够远，0：都不够 */
	private int pulled(MotionEvent ev) {
		if (downY < 0) {
			return 0;
		}
		// Converts the drag from pixels to dp: at density 3 a 200 px drag is about 66.7 dp, above
		// 60, so it returns 1.
		float dy = (ev.getRawY() - downY) / getResources().getDisplayMetrics().density;
		return dy > PULL_DP ? 1 : dy < -PULL_DP ? -1 : 0;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean atBottom() {
		return getLastVisiblePosition() == getCount() - 1;
	}

	private void startLoadMore() {
		// Shared by the footer click and the pull up, so both respect the same enable and
		// in-progress checks.
		if (pullLoad && !loading) {
			loading = true;
			footer_text.setText("正在加载...");
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
