/*
 * Holds one server reply as an integer result code, a message and four string fields, each behind
 * a plain getter and setter with no checks or conversion. The field names keep snake_case, so they
 * line up only with keys of the same spelling.
 */
package com.alnovia.entity;

public class GsonRegister {

	/**
	 * An int, so a code that is never set reads 0 rather than null.
	 */
	private int result_code;
    private String result_msg;
    
    private String mo_sms_no;
    private String mo_msg;
    private String captcha_token;
    private String captcha_url;
    
	public int getResult_code() {
		return result_code;
	}
	public void setResult_code(int result_code) {
		this.result_code = result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}
	public String getMo_sms_no() {
		return mo_sms_no;
	}
	public void setMo_sms_no(String mo_sms_no) {
		this.mo_sms_no = mo_sms_no;
	}
	public String getMo_msg() {
		return mo_msg;
	}
	public void setMo_msg(String mo_msg) {
		this.mo_msg = mo_msg;
	}
	public String getCaptcha_token() {
		return captcha_token;
	}
	public void setCaptcha_token(String captcha_token) {
		this.captcha_token = captcha_token;
	}
	public String getCaptcha_url() {
		return captcha_url;
	}
	public void setCaptcha_url(String captcha_url) {
		this.captcha_url = captcha_url;
	}
}
