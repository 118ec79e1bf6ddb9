/*
 * Holds a login reply and, in the nested IdentifyCodeBean, a verification-code reply. Each is a
 * set of plain get/set pairs that store and return values unchanged, with no checks. Instances
 * share no state, and the order of calls does not matter.
 */
package com.alnovia.application.mvp.model.bean;

/**
 * Unset int fields read as 0 and unset String fields as null, so a result_code of 0 looks the same
 * as one that was never set.
 */
public class LoginBean {

    private int result_code;
    private String result_msg;
    private String user_id;
    private String user_token;
    /**
     * expires_in is kept as a bare int, and no method here turns it into an expiry time.
     */
    private int expires_in;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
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

    @Override
    public String toString() {
        // Concatenation renders null Strings as the text null. A bean with only result_code set to
        // 1 prints result_code=1, result_msg='null', and so on through captcha_url='null'. Every
        // field is printed, including both tokens.
        return "LoginBean{" +
                "result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_token='" + user_token + '\'' +
                ", expires_in=" + expires_in +
                ", captcha_token='" + captcha_token + '\'' +
                ", captcha_url='" + captcha_url + '\'' +
                '}';
    }

    /**
     * Because it is static, it can be built without a LoginBean instance. It repeats names such as
     * result_code, captcha_token and captcha_url, but these are its own fields, and changing them
     * never touches the outer bean's fields.
     */
    public static class IdentifyCodeBean {
        private int result_code;
        private String result_msg;
        private String mo_sms_no;
        private String mo_msg;
        private String captcha_token;
        private String captcha_url;

        @Override
        public String toString() {
            // Prints all six fields in declaration order and turns nulls into text, as the outer
            // toString does.
            return "IdentifyCodeBean{" +
                    "result_code=" + result_code +
                    ", result_msg='" + result_msg + '\'' +
                    ", mo_sms_no='" + mo_sms_no + '\'' +
                    ", mo_msg='" + mo_msg + '\'' +
                    ", captcha_token='" + captcha_token + '\'' +
                    ", captcha_url='" + captcha_url + '\'' +
                    '}';
        }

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
}
