/*
 * Shows the taste screen under its title, sets up the return action through Returnfinish, and
 * fills its single list from a MyTasteAdapter given this activity.
 */
package com.alnovia.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alnovia.adapter.MyTasteAdapter;
import com.alnovia.application.R;

public class MyTasteActivity extends BaseActivity
{
	private ListView mytaste_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytaste);
		SetTitle("我的口味");
		Returnfinish();
		initview();
	}

	private void initview()
	{
		mytaste_listview = (ListView) findViewById(R.id.mytaste_listview);
		mytaste_listview.setAdapter(new MyTasteAdapter(MyTasteActivity.this));
	}

}
