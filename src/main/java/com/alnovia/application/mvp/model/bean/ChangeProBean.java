package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/point/changePointProduct: {code, msg, content}.
 * Nothing reads content, so any JSON value is accepted.
 */
public class ChangeProBean {

    private String code;
    private String msg;
    private Object content;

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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
