package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/payment/pay (Alipay): {code, msg, content: String},
 * content being the orderInfo handed to PayTask.payV2.
 */
public class PayOrderBean {

    private String code;
    private String msg;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
