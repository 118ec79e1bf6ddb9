package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/payment/pay (Alipay): {code, msg, content: String},
 * content being the orderInfo handed to PayTask.payV2.
 */
public class PayOrderBean extends MessageResult {

    /**
     * This stays null when the reply has no content; Gson leaves it unset.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
