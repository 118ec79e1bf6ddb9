package com.alnovia.entity;

/**
 * Gson target for the configuration reply (v2/cfg/init): update_flag 0 none, 1 optional update,
 * 2 forced update; update_url is where the new apk lies.
 */
public class GsonVersion {

	private int result_code;
	/**
	 * Absent from the reply, update_flag reads as 0: no update.
	 */
	private int update_flag;
	private String update_url;

	public int getResult_code() {
		return result_code;
	}
	public int getUpdate_flag() {
		return update_flag;
	}
	public String getUpdate_url() {
		return update_url;
	}
}
