/*
 * Holds the WeChat payment reply. Gson fills Content from the JSON object under content, and its
 * fields keep the server's text unchanged, ready to be copied into a PayReq.
 */
package com.alnovia.application.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to coffeeservice/payment/pay (WeChat): {code, msg, content: {...}}.
 */
public class WxPayResult extends MessageResult {

    /**
     * This stays null when the reply has no content object.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** The fields of a WeChat PayReq. */
    public static class Content {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * The nonce string and timestamp are kept as strings, exactly as the server sends them.
         */
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named package1 and this annotation binds it
         * to the JSON key "package". If the annotation value changes, Gson leaves the field null.
         */
        @SerializedName("package")
        private String package1;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackage1() {
            return package1;
        }

        public void setPackage1(String package1) {
            this.package1 = package1;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
