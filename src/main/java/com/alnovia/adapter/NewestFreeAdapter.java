/*
 * List adapter that always shows 11 rows of the same layout, with each row's image sized from the
 * screen width. Tapping the image or the details text opens NewestDetailsActivity with a slide
 * transition. Rows themselves are disabled, so these two views are the only click targets.
 */
package com.alnovia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.activity.NewestDetailsActivity;
import com.alnovia.application.R;

/**
 * 功能：为了动态修改图片的高度。将其用adapter包装。
 * 
 */
public class NewestFreeAdapter extends BaseAdapter {
	private Context context;

	public NewestFreeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is fixed at 11 and does not depend on any data, and getItem returns null.
		return 11;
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
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is ignored.
		View view = View.inflate(context, R.layout.newest_free_list_item, null);
		ImageView newest_free_list_img = (ImageView) view
				.findViewById(R.id.newest_free_list_img);
		newest_free_list_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition call that follows casts context to Activity, so this adapter
				// needs an Activity context, or the cast throws ClassCastException.
				Intent intent = new Intent(context,NewestDetailsActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
		TextView newest_details_text = (TextView) view.findViewById(R.id.newest_details_text);
		newest_details_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,NewestDetailsActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
		
		// Width stays wrap_content, and only the height is overridden below.
		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Height is half the display width plus 60 px, for example 1080 / 2 + 60 = 600.
		imagebtn_params.height = width / 2 + 60;
		newest_free_list_img.setLayoutParams(imagebtn_params);
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disabling every position stops the list's own row clicks, leaving only the image and
		// text listeners.
		return false;
	}

}
