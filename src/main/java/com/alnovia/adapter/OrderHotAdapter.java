/*
 * Binds product entries to recycled rows that show the name, the sale price, the original price
 * struck through, and the product image. getView inflates a row only when no recycled view is
 * given, and it keeps a ViewHolder in the view's tag. Image loading goes through the supplied
 * ImageLoader with the given options, and its failure callback does nothing.
 */
package com.alnovia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.application.R;
import com.alnovia.entity.GsonProductList;
import com.alnovia.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

public class OrderHotAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; getView reads it by position on every bind.
	 */
	List<GsonProductList.ProductList> productlist = null;
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public OrderHotAdapter(Context context,List<GsonProductList.ProductList> productlist,
			ImageLoader imageLoader, DisplayImageOptions options,int type) {
		this.context=context;
		this.productlist=productlist;
		this.imageLoader=imageLoader;
		this.options=options;

	}

	@Override
	public int getCount() {
		// The row count equals the list size, so a null list throws here.
		return productlist.size();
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
		ViewHolder holder = null;

		// A recycled row reuses the holder stored in its tag instead of repeating the findViewById
		// lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_hot_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.order_hot_list_item_title.setText(productlist.get(position).getProduct_name());
		holder.order_hot_list_item_coupon_price.setText("优惠价:¥"+LogUtil.Price2(productlist.get(position).getSales_price()));
		// Strike-through is added to the paint's own flags (anti-aliasing and the rest stay).
		holder.order_hot_list_item_price.getPaint().setFlags(
				holder.order_hot_list_item_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// OR-ing the strike-through flag a second time changes nothing, so rebinding a recycled
		// row leaves the original price struck through only once.
		holder.order_hot_list_item_price.setText("原价:¥"+LogUtil.Price2(productlist.get(position).getPrice()));

		// The empty failure callback means a failed load shows no message, and the view is left to
		// whatever the display options specify.
		imageLoader.displayImage(productlist.get(position).getProduct_img(),
				holder.imageView1, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}
				});

		return convertView;
	}

	/**
	 * Caches the four child views of one inflated row for reuse.
	 */
	class ViewHolder {

		private TextView order_hot_list_item_price;
		private TextView order_hot_list_item_title;
		private TextView order_hot_list_item_coupon_price;
		private ImageView imageView1;

		public ViewHolder(View v) {
			order_hot_list_item_price = (TextView) v
					.findViewById(R.id.order_hot_list_item_price);
			order_hot_list_item_title = (TextView) v
					.findViewById(R.id.order_hot_list_item_title);
			order_hot_list_item_coupon_price = (TextView) v
					.findViewById(R.id.order_hot_list_item_coupon_price);
			imageView1 = (ImageView) v.findViewById(R.id.imageView1);

		}
	}

}
