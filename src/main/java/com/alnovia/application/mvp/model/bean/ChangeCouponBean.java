package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/coupon/setCouponCode: {code, msg, content: boolean}.
 */
public class ChangeCouponBean extends MessageResult {

    /**
     * This is false when the reply has no content, since Gson leaves the default.
     */
    private boolean content;

    public boolean isContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }
}
