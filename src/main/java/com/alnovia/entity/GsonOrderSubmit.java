package com.alnovia.entity;

/**
 * Gson target for the order-submit reply (v2/order/submit); prices in fen. The prices are Integer
 * because GoodsDetailsActivity compares them with equals.
 */
public class GsonOrderSubmit {

	private int result_code;
	private String result_msg;
	private String order_id;
	/**
	 * Null, not 0, when the reply leaves the field out; unboxing it then throws
	 * NullPointerException.
	 */
	private Integer coupon_price;
	private Integer order_price;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public String getOrder_id() {
		return order_id;
	}
	public Integer getCoupon_price() {
		return coupon_price;
	}
	public Integer getOrder_price() {
		return order_price;
	}
}
