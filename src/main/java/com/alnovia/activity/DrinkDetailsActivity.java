/*
 * Shows a drink's details with two buttons, one opening the purchase page GoodsDetailsActivity and
 * one opening the evaluation page DrinkEvaluateActivity. Both forward the extras of the intent
 * that opened this screen, so whatever the caller passed reaches the next page. Both pages slide
 * in from the right.
 */
package com.alnovia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alnovia.application.R;

/**
 * @ClassName: DrinkDetailsActivity 
 * @Description: 饮品详情活动
 */
public class DrinkDetailsActivity extends BaseActivity {
    
    private Button drink_details_purchase;    // 购买
    private Button drink_details_evaluate;    // 评价
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_details);
        SetTitle("饮品详情");
        Returnfinish();
        initview();
    }
    
    private void initview() {
        //  商品详情页面
        drink_details_purchase = (Button)findViewById(R.id.drink_details_purchase);
        drink_details_purchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//从右切入
		        Intent intent = new Intent(DrinkDetailsActivity.this, GoodsDetailsActivity.class);
		        // Copies all extras of the incoming intent; if it carried none, the next page gets
		        // none either.
		        intent.putExtras(getIntent());
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			}
		});
        // 饮品评价页面
        drink_details_evaluate = (Button)findViewById(R.id.drink_details_evaluate);
        drink_details_evaluate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//从右切入
		        Intent intent = new Intent(DrinkDetailsActivity.this, DrinkEvaluateActivity.class);
		        intent.putExtras(getIntent());
		        startActivity(intent);
		        overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			}
		});
    }

}
