package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/login/login: {code, msg, token}.
 */
public class LoginBeanNew extends MessageResult {

    /**
     * The token sits beside code and msg, not inside a content object.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
