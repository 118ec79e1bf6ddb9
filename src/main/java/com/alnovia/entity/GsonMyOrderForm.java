/*
 * Holds the decoded order-list reply: a numeric result code, a page count kept as text, and an
 * array of orders. Each order is exposed through getters. Only order_id and product_id also have
 * setters, so every other field gets its value only when the JSON is decoded.
 */
package com.alnovia.entity;

import java.io.Serializable;

/**
 * Gson target for the order list reply (v2/order/page/query); prices in fen. Serializable, since
 * its inner OrderList is passed between screens in a Bundle.
 */
public class GsonMyOrderForm implements Serializable {

	private int result_code;
	/**
	 * Kept as a String, not an int, so it holds the reply's text as is; a reply without this key
	 * leaves it null.
	 */
	private String page_count;
	/**
	 * Gson maps the reply's JSON array onto this; a reply without order_list leaves it null, not
	 * empty.
	 */
	private OrderList[] order_list;

	public int getResult_code() {
		return result_code;
	}
	public String getPage_count() {
		return page_count;
	}
	public OrderList[] getOrder_list() {
		return order_list;
	}

	/**
	 * One order: state 10 unpaid, 20 paid, 30 partly brewed, 50 and up brewed.
	 */
	public class OrderList implements Serializable {
		private String order_id;
		private String product_id;
		private String product_name;
		private String product_img;
		/**
		 * Both prices are in fen: an order_price of 1200 stands for 12.00 yuan.
		 */
		private int order_price;
		private int pay_price;
		/**
		 * product_count arrives as text while used_count is an int, so comparing the two needs
		 * product_count parsed first.
		 */
		private String product_count;
		private int used_count;
		private String pay_channel_code;
		private int machine_id;
		private int state;
		private String create_time;

		public String getOrder_id() {
			return order_id;
		}
		/**
		 * Only the ids can be set after decoding; the remaining fields keep what the reply
		 * carried.
		 */
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public String getProduct_id() {
			return product_id;
		}
		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
		public String getProduct_name() {
			return product_name;
		}
		public String getProduct_img() {
			return product_img;
		}
		public int getOrder_price() {
			return order_price;
		}
		public int getPay_price() {
			return pay_price;
		}
		public String getProduct_count() {
			return product_count;
		}
		public int getUsed_count() {
			return used_count;
		}
		public String getPay_channel_code() {
			return pay_channel_code;
		}
		public int getMachine_id() {
			return machine_id;
		}
		public int getState() {
			return state;
		}
		public String getCreate_time() {
			return create_time;
		}
	}
}
