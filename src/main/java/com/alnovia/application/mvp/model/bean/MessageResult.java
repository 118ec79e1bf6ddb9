package com.alnovia.application.mvp.model.bean;

import java.io.Serializable;

/**
 * Reply to coffeeservice/login/sendVerificationCode.
 * Reply {code, msg}; "01" is success. Any content is ignored.
 */
public class MessageResult implements Serializable {

    /**
     * code is a String, so success is compared as "01" and the leading zero is kept.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
