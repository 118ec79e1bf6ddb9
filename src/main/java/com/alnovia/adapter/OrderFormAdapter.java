/*
 * Binds each order in a list of OrderList entries to a recycled row showing its number, time, unit
 * price, count, brewed count, status label, total and product image. getView inflates a row only
 * when no recycled view is passed in, and keeps a ViewHolder in the view's tag so later binds skip
 * the child lookups. The order's state code picks the status label and the action button text. For
 * codes 10, 20 and 30 it also picks a click handler that starts another screen, with the order
 * serialized into the intent under ORDERLIST_KEY. Images load through the supplied ImageLoader,
 * and a failed load shows a toast.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnovia.activity.GoodsDetailsActivity;
import com.alnovia.activity.OrderDetailsActivity;
import com.alnovia.activity.PublishEvaluateActivity;
import com.alnovia.application.R;
import com.alnovia.entity.GsonMyOrderForm.OrderList;
import com.alnovia.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class OrderFormAdapter extends BaseAdapter {
	/**
	 * Passed unchanged to every displayImage call, so all rows share one set of display options.
	 */
	private DisplayImageOptions options;
	/**
	 * Held by reference, not copied; every bind and every click handler reads it by position.
	 */
	private List<OrderList> orderlist;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Bundle key under which the click handlers store the serialized order, so the screens they
	 * start must read it back with this same key.
	 */
	public static final String ORDERLIST_KEY = "com.renty.hot.ser";

	public OrderFormAdapter(Context context, List<OrderList> orderlist,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.orderlist = orderlist;
		this.options = options;
		this.imageLoader = imageLoader;

	}

	@Override
	public int getCount() {
		// The row count is the list size, so a null list throws here.
		return orderlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	// 绑定条目id
	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 绑定条目视图
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder in its tag; only a fresh inflate needs a
		// new holder to be built and tagged.
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.orderform_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each field is read again through orderlist.get(position) rather than from a cached
		// entry.
		holder.orderform_item_order_number.setText("订单编号:"
				+ orderlist.get(position).getOrder_id());
		holder.orderform_item_time.setText("下单时间:"
				+ orderlist.get(position).getCreate_time());
		// For a code outside the listed ones the label stays empty, and the unit price line then
		// ends in "  ()".
		String state = "";
		// State codes: 10 awaiting payment, 20 paid, 30 partly brewed, 50 fully brewed, 60 refund
		// pending, 61 refunded, 62 partly refunded, 80 cancelled. Only 10, 20 and 30 attach a
		// click action, so a reused row's listener is cleared first.
		holder.orderform_evaluate_examine.setOnClickListener(null);
		// position is final so the anonymous listeners can capture it, and they read the list
		// entry when the click happens, not when the row is bound.
		if (orderlist.get(position).getState() == 10) {
			state = "待付款";
			holder.orderform_evaluate_examine.setText("支付");
			holder.orderform_evaluate_examine
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									GoodsDetailsActivity.class);

							intent.putExtra("goods", "2");

							Bundle mBundle = new Bundle();
							// OrderList implements Serializable, so the bundle can carry it.
							mBundle.putSerializable(ORDERLIST_KEY,
									orderlist.get(position));// 传自定义序列化类
							intent.putExtras(mBundle);
							// The order number also travels as a plain extra, next to the
							// serialized order in the bundle.
							intent.putExtra("order_id ", orderlist.get(position)
									.getOrder_id());
							context.startActivity(intent);

						}

					});
		} else if (orderlist.get(position).getState() == 20) {
			state = "已付款";
			holder.orderform_evaluate_examine.setText("冲泡");
			holder.orderform_evaluate_examine
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Code 20 sends both order_id and machine_id; the code 30 handler
							// below sends order_id without machine_id.
							Intent intent = new Intent(context,
									OrderDetailsActivity.class);
							intent.putExtra("order_id",
									orderlist.get(position).getOrder_id());
							intent.putExtra("machine_id",
									orderlist.get(position).getMachine_id());
							intent.putExtra("order", "2");
							LogUtil.LogMyclass("order_id",
									orderlist.get(position).getOrder_id());

							Bundle mBundle = new Bundle();
							mBundle.putSerializable(ORDERLIST_KEY,
									orderlist.get(position));// 传自定义序列化类
							intent.putExtras(mBundle);

							context.startActivity(intent);

						}

					});
		} else if (orderlist.get(position).getState() == 30) {
			state = "部分冲泡";
			holder.orderform_evaluate_examine.setText("冲泡");
			holder.orderform_evaluate_examine
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									OrderDetailsActivity.class);
							intent.putExtra("order_id",
									orderlist.get(position).getOrder_id());
							intent.putExtra("order", "2");
							LogUtil.LogMyclass("order_id",
									orderlist.get(position).getOrder_id());

							Bundle mBundle = new Bundle();
							mBundle.putSerializable(ORDERLIST_KEY,
									orderlist.get(position));// 传自定义序列化类
							intent.putExtras(mBundle);
							context.startActivity(intent);
						}

					});

		} else if (orderlist.get(position).getState() == 50) {
			state = "冲泡完成";
			holder.orderform_evaluate_examine.setText("已冲泡");
		} else if (orderlist.get(position).getState() == 60) {
			state = "待退款";
			holder.orderform_evaluate_examine.setText("待退款");
		} else if (orderlist.get(position).getState() == 61) {
			state = "已退款";
			holder.orderform_evaluate_examine.setText("已退款");
		} else if (orderlist.get(position).getState() == 62) {
			state = "部分退款";
			holder.orderform_evaluate_examine.setText("部分退款");
		} else if (orderlist.get(position).getState() == 80) {
			state = "已取消";
			holder.orderform_evaluate_examine.setText("已取消");
		}

		// Worked example: product_count 3, used_count 1 and state 20 give "单价:<price>  数量:3  已冲泡:1
		// (已付款)", with the price formatted by LogUtil.Price2.
		holder.orderform_item_unit_price.setText("单价:"
				+ LogUtil.Price2(orderlist.get(position).getOrder_price())
				+ "  数量:" + orderlist.get(position).getProduct_count()
				+ "  已冲泡:" + orderlist.get(position).getUsed_count() + "  ("
				+ state + ")");
		// The pay price is turned into a string and parsed with Double.valueOf, so its string form
		// must be a valid double or a NumberFormatException is thrown.
		holder.orderform_item_price.setText("合计:¥"
				+ LogUtil.Price2(Double.valueOf(""
						+ orderlist.get(position).getPay_price())));
		// Set on every bind whatever the state, so it replaces the listener a recycled row carried
		// from its previous order.
		holder.orderform_evaluate_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						PublishEvaluateActivity.class);
				context.startActivity(intent);
			}
		});

		holder.orderform_item_title.setText(orderlist.get(position)
				.getProduct_name());
		// The holder's ImageView is the target, so a recycled row receives the image for its
		// current position.
		imageLoader.displayImage(orderlist.get(position).getProduct_img(),
				holder.orderform_item_img, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						String message = null;
						// Maps each failure type to a toast message; an unlisted type leaves the
						// message null.
						switch (failReason.getType()) {
						case IO_ERROR:
							message = "请检查您的网络";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "未知错误";
							break;
						default:
							break;
						}
						Toast.makeText(context, message, Toast.LENGTH_SHORT)
								.show();
					}
				});

		return convertView;
	}

	/**
	 * Looks up each child view of one inflated row once, in the constructor, and keeps it for all
	 * later binds of that row.
	 */
	public class ViewHolder {

		private TextView orderform_item_order_number;

		private TextView orderform_item_time;
		private TextView orderform_item_unit_price;
		private TextView orderform_item_price;
		private TextView orderform_item_title;
		private Button orderform_evaluate_examine;
		private ImageView orderform_item_img;
		private Button orderform_evaluate_btn;

		public ViewHolder(View v) {
			orderform_item_order_number = (TextView) v
					.findViewById(R.id.orderform_item_order_number);

			orderform_item_time = (TextView) v
					.findViewById(R.id.orderform_item_time);
			orderform_item_unit_price = (TextView) v
					.findViewById(R.id.orderform_item_unit_price);
			orderform_item_price = (TextView) v
					.findViewById(R.id.orderform_item_price);
			orderform_item_title = (TextView) v
					.findViewById(R.id.orderform_item_title);
			orderform_evaluate_examine = (Button) v
					.findViewById(R.id.orderform_evaluate_examine);
			orderform_item_img = (ImageView) v
					.findViewById(R.id.orderform_item_img);
			orderform_evaluate_btn = (Button) v
					.findViewById(R.id.orderform_evaluate_btn);

		}
	}

}
