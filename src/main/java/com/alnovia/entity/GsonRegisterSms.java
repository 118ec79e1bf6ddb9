/*
 * Holds an integer result code, a message and four string fields for a reply, each behind a plain
 * getter and setter with no checks or conversion.
 */
package com.alnovia.entity;

public class GsonRegisterSms {


	private int result_code;
	private String result_msg;

    /**
     * Spelled mosms_no, not mo_sms_no as in GsonRegister, so a reader that matches by field name
     * fills it only from a key with exactly this spelling.
     */
    private String mosms_no;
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
	public String getMosms_no() {
		return mosms_no;
	}
	public void setMosms_no(String mosms_no) {
		this.mosms_no = mosms_no;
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
