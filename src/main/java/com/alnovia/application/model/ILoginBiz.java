/*
 * Defines login by username, password and organization code, with results reported through
 * OnLoginListener.
 */
package com.alnovia.application.model;

public interface ILoginBiz {
    void login(String username, String password, String organizationCode,
               OnLoginListener loginListener);
}
