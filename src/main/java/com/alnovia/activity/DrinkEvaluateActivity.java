/*
 * Shows the drink evaluation screen: once the layout is set, a list backed by DrinkEvaluateAdapter
 * fills the page and two buttons lead onward, one to PublishEvaluateActivity and one to
 * GoodsDetailsActivity, each with a right-to-left slide.
 */
package com.alnovia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alnovia.adapter.DrinkEvaluateAdapter;
import com.alnovia.application.R;

public class DrinkEvaluateActivity extends BaseActivity {

	private ListView drink_evaluate_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drink_evaluate);
		SetTitle("饮品评价");
		Returnfinish();
		// Must follow setContentView, since findViewById in initview looks up views in that layout
		// and returns null before it is set.
		initview();

	}
	public void initview()
	{
		drink_evaluate_listview = (ListView) findViewById(R.id.drink_evaluate_listview);
		drink_evaluate_listview.setAdapter(new DrinkEvaluateAdapter(this));
		drink_evaluate_btn = (Button) findViewById(R.id.drink_evaluate_btn);
		drink_evaluate_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DrinkEvaluateActivity.this,PublishEvaluateActivity.class);
				startActivity(intent);
				//从右向左滑入
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
		drink_purchase_btn = (Button) findViewById(R.id.drink_purchase_btn);
		drink_purchase_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DrinkEvaluateActivity.this,GoodsDetailsActivity.class);
				// Copies every extra of the Intent that opened this screen, so the details screen
				// is started with the same data this screen received.
				intent.putExtras(getIntent());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}
		});
		
	}
	
	private Button drink_evaluate_btn;
	private Button drink_purchase_btn;
}
