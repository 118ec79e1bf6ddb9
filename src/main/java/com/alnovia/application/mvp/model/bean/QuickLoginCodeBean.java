package com.alnovia.application.mvp.model.bean;

/**
 * Reply type of v2/auth/quick_sms; no caller reads any member.
 */
public class QuickLoginCodeBean {
}
