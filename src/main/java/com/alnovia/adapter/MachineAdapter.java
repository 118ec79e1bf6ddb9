/*
 * Binds an array of machine records to list rows, reusing recycled rows through a ViewHolder. Each
 * row shows the name, number, area and distance in metres, a dock label and flag picked by the
 * icon code, and a background colour picked by the enabled flag. Every branch sets both the label
 * and the flag, and both colour branches set the background, so a recycled row never keeps values
 * from its previous item.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.application.R;
import com.alnovia.entity.GsonMachine;

public class MachineAdapter extends BaseAdapter {
	private Context context;
	private GsonMachine.MachineList[] machinelist;
	public MachineAdapter(Context context, GsonMachine.MachineList[] machinelist) {
		this.context = context;
		this.machinelist = machinelist;
	}
	@Override
	public int getCount() {
		return machinelist.length;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and child lookups happen only when no recycled view is passed in. The holder
		// stored in the tag lets later calls skip findViewById.
		if (view == null) {
			view=View.inflate(context, R.layout.machine_listview_item, null);
			holder=new ViewHolder(view);
			view.setTag(holder);
		}else
		{
			holder=(ViewHolder)view.getTag();
		}		
		holder.machine_name.setText(machinelist[position].getMachine_name());
		holder.machine_number.setText(machinelist[position].getMachine_number());
		holder.machine_area_name.setText(machinelist[position].getArea_name());
		// For example, a distance of 350 displays as "距我350m".
		holder.machine_distance.setText("距我"+machinelist[position].getDistance()+"m");

		// Codes 10 to 50 each choose a dock name and a flag; any other code shows neither.
		if ("10".equals(machinelist[position].getMachine_ico())) {
		 
			holder.machine_item_ico.setText("上海码头");
			holder.machine_flag.setImageResource(R.drawable.guoqi1);
		}
		else if ("20".equals(machinelist[position].getMachine_ico())) {
			holder.machine_item_ico.setText("汉堡码头");
			holder.machine_flag.setImageResource(R.drawable.guoqi5);
		}
		else if ("30".equals(machinelist[position].getMachine_ico())) {
			holder.machine_item_ico.setText("伦敦码头");
			holder.machine_flag.setImageResource(R.drawable.guoqi3);

		}
		else if ("40".equals(machinelist[position].getMachine_ico())) {
			holder.machine_item_ico.setText("洛杉矶码头");
			holder.machine_flag.setImageResource(R.drawable.guoqi2);
		}
		
		else if ("50".equals(machinelist[position].getMachine_ico())) {
			holder.machine_item_ico.setText("悉尼码头");
			holder.machine_flag.setImageResource(R.drawable.guoqi4);
		}
		else {
			// Clearing both the label and the flag stops a recycled row from showing the previous
			// machine's dock.
			holder.machine_item_ico.setText("");
			holder.machine_flag.setImageDrawable(null);
		}
		//按在线状态设置背景色
		if (machinelist[position].getEnabled_flag()==0) 
		{
			// An enabled flag of 0 marks the machine offline with a grey background. Any other
			// value gives a white background.
			Log.e("机器状态", "不在线");
			view.setBackgroundColor(context.getResources().getColor(R.color.french_grey));
		}else 
		{

			Log.e("机器状态", "在线");
			view.setBackgroundColor(context.getResources().getColor(R.color.white));

		}
		return view;
	}
	
	/**
	 * 功能：优化listview结构 
	 */
	class ViewHolder 
	{
		private TextView machine_name;//机器名称
		private TextView machine_number;//机器编号
		private TextView machine_area_name;//区域名称
		private TextView machine_item_ico;//旗帜名称
		/**
		 * Flag image shown next to the dock name.
		 */
		private ImageView machine_flag;
		private TextView machine_distance;//距离
		/**
		 * Looks up each child view once per inflated row.
		 */
		public ViewHolder(View v) {
			machine_name = (TextView) v.findViewById(R.id.machine_name);
			machine_number = (TextView) v.findViewById(R.id.machine_number);
			machine_area_name = (TextView) v.findViewById(R.id.machine_area_name);
			machine_item_ico = (TextView) v.findViewById(R.id.machine_item_ico);
			machine_flag = (ImageView) v.findViewById(R.id.img_guoqi);
			machine_distance = (TextView) v.findViewById(R.id.tv_distance);
		}
	}
}
