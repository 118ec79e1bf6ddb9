/*
 * Implements ILoginBiz; login receives the credentials, the organization code and a listener.
 */
package com.alnovia.application.model;

public class LoginBiz implements ILoginBiz {
    @Override
    public void login(final String username, final String password, String organizationCode, final OnLoginListener loginListener) {
    }

}
