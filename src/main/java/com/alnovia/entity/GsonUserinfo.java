/*
 * Holds the decoded user-info reply: a numeric result code with its message, and the user's
 * mobile, avatar and nick name, each read-only through a getter.
 */
package com.alnovia.entity;

/**
 * Gson target for the user-info replies (v2/auth/query_user_info, update_user_info).
 */
public class GsonUserinfo {

	private int result_code;
	private String result_msg;
	private String mobile;
	private String avatar;
	private String nick_name;

	public int getResult_code() {
		return result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public String getMobile() {
		return mobile;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getNick_name() {
		return nick_name;
	}
}
