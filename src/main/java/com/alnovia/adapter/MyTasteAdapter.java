/*
 * A string list adapter with the platform's single-line row layout; its constructor adds no items.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 我的口味列表：与NewestFreeAdapter一样只由Context构建；这一页还没有数据来源，列表为空。
 */
public class MyTasteAdapter extends ArrayAdapter<String> {

	public MyTasteAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}
