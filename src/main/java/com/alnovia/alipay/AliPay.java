/*
 * Runs an Alipay payment on a background thread, maps the SDK's result status to one of three
 * dialog states, and on success opens the order details for brewing. pay starts a thread because
 * payV2 blocks, then posts the result dialog back with runOnUiThread. brew builds the details
 * intent from either the existing order or a new OrderList made from the product, then hands the
 * paying activity to MyApplication.removeActivity.
 */
package com.alnovia.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.alnovia.activity.OrderDetailsActivity;
import com.alnovia.application.MyApplication;
import com.alnovia.entity.GsonMyOrderForm;
import com.alnovia.entity.GsonProductList;
import com.alnovia.util.LogUtil;

import java.util.Map;

/**
 * 支付宝支付：把服务器给的订单串交给支付宝，结果用支付结果对话框显示；支付成功时“冲泡”打开订单详情。
 */
public class AliPay {

	/**
	 * @param payInfo 服务器返回的支付宝订单串
	 * @param hot 新下单的商品（从订单付款时为null）
	 * @param order 从我的订单付款的订单（新下单时为null）
	 * @param orderId 订单号
	 */
	public static void pay(final Activity activity, final String payInfo, final GsonProductList.ProductList hot,
			final GsonMyOrderForm.OrderList order, final String orderId) {
		// PayTask会阻塞，不能在主线程调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
				String status = result.get("resultStatus");
				// 9000成功，8000结果确认中，其余为失败
				final int shown = "9000".equals(status) ? 0 : "8000".equals(status) ? 1 : 2;
				// The dialog must be shown on the UI thread. shown is 0 for success, 1 while the
				// result is being confirmed, and 2 for anything else, including a missing status.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtil.ShowPayResultDialog(activity, shown, new LogUtil.MyDialogResult() {
							@Override
							public void dialogresult() {
								// Only a success goes on to brewing; pending and failed results
								// end at the dialog.
								if (shown == 0) {
									brew(activity, hot, order, orderId);
								}
							}
						});
					}
				});
			}
		}).start();
	}

	/** 去冲泡：与优惠券全额抵扣时一样打开订单详情 */
	private static void brew(Activity activity, GsonProductList.ProductList hot, GsonMyOrderForm.OrderList order,
			String orderId) {
		Intent intent = new Intent(activity, OrderDetailsActivity.class);
		Bundle bundle = new Bundle();
		// An order paid from the order list is passed as it is, with "order" = "2". A new purchase
		// gets "1" and an OrderList holding only the order id and product id, so hot must be
		// non-null whenever order is null.
		if (order != null) {
			intent.putExtra("order", "2");
			intent.putExtra("order_id", orderId);
			bundle.putSerializable("com.renty.hot.ser", order);
		} else {
			intent.putExtra("order", "1");
			GsonMyOrderForm.OrderList paid = new GsonMyOrderForm().new OrderList();
			paid.setOrder_id(orderId);
			paid.setProduct_id(hot.getProduct_id() + "");
			bundle.putSerializable("com.renty.hot.ser", paid);
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
		MyApplication.removeActivity(activity);
	}
}
