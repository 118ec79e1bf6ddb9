package com.alnovia.entity;

/**
 * Gson target for the login reply (v2/auth/login); field names match the JSON keys.
 */
public class GsonLogin {

	/**
	 * Gson matches these by exact field name, so renaming one breaks parsing.
	 */
	private int result_code;
	private String result_msg;
	private String user_id;
	private String user_token;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_token() {
		return user_token;
	}
}
