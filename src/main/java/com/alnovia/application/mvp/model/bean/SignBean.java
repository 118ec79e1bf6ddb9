package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/user/checkIn: {code, msg, content: {value2: int}}.
 */
public class SignBean extends MessageResult {

    /**
     * This is a single object, not a list. It is null when absent, so getContent().getValue2()
     * would then throw.
     */
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    /** value2 is read as an int extra by SignActivity. */
    public static class ContentEntity {
        /**
         * This reads as 0 when the key is missing.
         */
        private int value2;

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }
}
