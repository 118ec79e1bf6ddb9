package com.alnovia.application.mvp.model.bean;

/**
 * Reply to Biz.getUserPointInfo, which nothing calls.
 * Reply {code, msg} as MessageResult reads it; "01" is success. Any content is ignored.
 */
public class UserPointBean extends MessageResult {
}
