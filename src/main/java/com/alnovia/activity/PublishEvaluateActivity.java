/*
 * Shows the publish-evaluation layout under its title and sets up the return action through
 * Returnfinish.
 */
package com.alnovia.activity;

import android.os.Bundle;

import com.alnovia.application.R;

public class PublishEvaluateActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_evaluate);
		SetTitle("我要评价");
		Returnfinish();
		initview();
	}

	public void initview()
	{
		
	}
}
