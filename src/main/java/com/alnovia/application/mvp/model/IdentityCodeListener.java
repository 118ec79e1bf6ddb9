/*
 * Defines the identity-code callbacks: a code result, a failure message, or a sent-message notice.
 */
package com.alnovia.application.mvp.model;

public interface IdentityCodeListener {
    void getIdentityCodeSuccess(Object obj);
    void getIdentityCodeFailed(String error);
    void sendMessageSuccess(String message);
}
