/*
 * Message center screen: sets its title, calls Returnfinish(), and fills its list from a
 * MessageCenterAdapter.
 */
package com.alnovia.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alnovia.adapter.MessageCenterAdapter;
import com.alnovia.application.R;

public class MessageCenterActivity extends BaseActivity {
	ListView message_center_listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		SetTitle("消息中心");
		Returnfinish();
		initview();
	}
	private void initview() {
		message_center_listview=(ListView) findViewById(R.id.message_center_listview);
		// The adapter is given only this activity, so the rows it lists are not supplied by this
		// screen.
		message_center_listview.setAdapter(new MessageCenterAdapter(MessageCenterActivity.this));
	}
}
