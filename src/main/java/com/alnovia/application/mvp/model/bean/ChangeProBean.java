package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/point/changePointProduct: {code, msg, content}.
 * Nothing reads content, so any JSON value is accepted.
 */
public class ChangeProBean extends MessageResult {

    /**
     * Gson fills an Object field with a map, list, String, Double or Boolean.
     */
    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
