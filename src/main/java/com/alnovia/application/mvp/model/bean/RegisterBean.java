/*
 * Holds the registration verification reply. Its message key is mo_msg, not the result_msg used by
 * the other v2 replies here.
 */
package com.alnovia.application.mvp.model.bean;

/**
 * Reply to v2/auth/verify_register_sms: {result_code, mo_msg}; result_code 0 is success.
 */
public class RegisterBean {

    /**
     * An absent result_code stays 0, the success value.
     */
    private int result_code;
    private String mo_msg;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getMo_msg() {
        return mo_msg;
    }

    public void setMo_msg(String mo_msg) {
        this.mo_msg = mo_msg;
    }
}
