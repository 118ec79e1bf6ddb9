/*
 * Steps a new user through three intro pages, each a background colour and a line of text, with
 * one button. page indexes PAGES and COLORS together, so both arrays must keep the same length.
 * The button advances page and redraws until the last page. There it opens MainActivity and
 * finishes this screen, so back does not return to it.
 */
package com.alnovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnovia.application.R;

/**
 * 功能：新用户引导页（启动页在首次启动时打开）；逐页介绍，最后一页“立即体验”进入主页面
 */
public class NewUserLeaderActivity extends Activity {
	private static final String[] PAGES = { "找到身边的咖啡机", "手机点单，到机器取杯", "领优惠券，喝咖啡更实惠" };
	private static final int[] COLORS = { R.color.brown, R.color.blue, R.color.red };
	private int page = 0;
	private View leader_page;
	private TextView leader_text;
	private Button leader_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_leader);
		leader_page = findViewById(R.id.leader_page);
		leader_text = (TextView) findViewById(R.id.leader_text);
		leader_next = (Button) findViewById(R.id.leader_next);
		leader_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With three pages, clicks on page 0 and page 1 advance; the click on page 2
				// leaves.
				if (page < PAGES.length - 1) {
					page++;
					showPage();
				} else {
					startActivity(new Intent(NewUserLeaderActivity.this, MainActivity.class));
					finish();
				}
			}
		});
		showPage();
	}

	private void showPage() {
		leader_page.setBackgroundColor(getResources().getColor(COLORS[page]));
		leader_text.setText(PAGES[page]);
		leader_next.setText(page < PAGES.length - 1 ? "下一步" : "立即体验");
	}
}
