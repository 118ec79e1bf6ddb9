/*
 * A string list adapter with the platform's single-line row layout; its constructor adds no items.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 饮品评价列表：与NewestFreeAdapter一样只由Context构建；这一页还没有数据来源，列表为空。
 */
public class DrinkEvaluateAdapter extends ArrayAdapter<String> {

	public DrinkEvaluateAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}
