package com.alnovia.entity;

import java.io.Serializable;

/**
 * Gson target for the product list reply (v2/product/page/query); prices in fen.
 */
public class GsonProductList {

	private int result_code;
	/**
	 * Null, not empty, when the reply has no product_list.
	 */
	private ProductList[] product_list;

	public int getResult_code() {
		return result_code;
	}
	public ProductList[] getProduct_list() {
		return product_list;
	}

	/**
	 * One product; Serializable because it is passed to GoodsDetailsActivity in a Bundle.
	 * product_type 0 is hot, any other type cold.
	 */
	public static class ProductList implements Serializable {
		private int product_id;
		private int product_type;
		private String product_name;
		private String product_img;
		/**
		 * Fen, like the other prices: 1200 is ￥12.00.
		 */
		private int price;
		private int sales_price;
		private int auto_coupon_price;
		private int auto_coupon;

		public int getProduct_id() {
			return product_id;
		}
		public int getProduct_type() {
			return product_type;
		}
		public String getProduct_name() {
			return product_name;
		}
		public String getProduct_img() {
			return product_img;
		}
		public int getPrice() {
			return price;
		}
		public int getSales_price() {
			return sales_price;
		}
		/** What the sale price already takes off the price. */
		public int getAuto_coupon_price() {
			return auto_coupon_price;
		}
		public int getAuto_coupon() {
			return auto_coupon;
		}
	}
}
