package com.alnovia.entity;

/**
 * Gson target for the coupon list replies (v2/coupon/get/query, v2/coupon/query).
 */
public class GsonCouponQuery {

	private int result_code;
	private String result_msg;
	/**
	 * This is null when the reply has no coupon_list key.
	 */
	private CouponList[] coupon_list;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public CouponList[] getCoupon_list() {
		return coupon_list;
	}

	/**
	 * One coupon or claimable coupon rule: price_type 1 is cash (coupon_price in fen), 2 a
	 * discount; the times may be absent.
	 */
	public static class CouponList {
		private int coupon_rule_id;
		private int price_type;
		/**
		 * For cash coupons the amount is in fen, so 500 means 5 yuan.
		 */
		private int coupon_price;
		private String rule_name;
		private String rule_desc;
		/**
		 * These time fields may be null when absent; check before showing them.
		 */
		private String coupon_begin_time;
		private String coupon_end_time;
		private String use_time;

		public int getCoupon_rule_id() {
			return coupon_rule_id;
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
		public String getRule_desc() {
			return rule_desc;
		}
		public String getCoupon_begin_time() {
			return coupon_begin_time;
		}
		public String getCoupon_end_time() {
			return coupon_end_time;
		}
		public String getUse_time() {
			return use_time;
		}
	}
}
