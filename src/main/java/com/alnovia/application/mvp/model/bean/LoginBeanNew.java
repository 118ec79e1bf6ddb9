package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/login/login: {code, msg, token}.
 */
public class LoginBeanNew {

    private String code;
    private String msg;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
