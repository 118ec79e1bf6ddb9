package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/user/isCheckIn: {code, msg, content: boolean}.
 */
public class CheckSignBean {

    private String code;
    private String msg;
    private boolean content;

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

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }
}
