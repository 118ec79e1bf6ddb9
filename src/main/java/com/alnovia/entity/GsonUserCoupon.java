package com.alnovia.entity;

/**
 * Gson target for the usable-coupon reply (v2/coupon/available).
 */
public class GsonUserCoupon {

	private int result_code;
	/**
	 * Null, not empty, when the reply has no coupon_list; check before looping.
	 */
	private CouPonList[] coupon_list;

	public int getResult_code() {
		return result_code;
	}
	public CouPonList[] getCoupon_list() {
		return coupon_list;
	}

	/**
	 * One coupon: price_type 1 is cash (coupon_price in fen), 2 a discount.
	 */
	public static class CouPonList {
		private String coupon_id;
		private int price_type;
		private int coupon_price;
		private String rule_name;

		public String getCoupon_id() {
			return coupon_id;
		}
		public int getPrice_type() {
			return price_type;
		}
		public int getCoupon_price() {
			return coupon_price;
		}
		public String getRule_name() {
			return rule_name;
		}
	}
}
