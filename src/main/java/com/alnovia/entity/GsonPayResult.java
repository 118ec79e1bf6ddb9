package com.alnovia.entity;

/**
 * Gson target for the pay reply (v2/order/pay): pay_info is the order string for Alipay, or for
 * WeChat a JSON object with appid, partnerid, prepayid, noncestr, timestamp, package and sign.
 */
public class GsonPayResult {

	private int result_code;
	private String result_msg;
	/**
	 * Gson reads only a JSON string into this field, so the WeChat object must arrive as text.
	 */
	private String pay_info;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public String getPay_info() {
		return pay_info;
	}
}
