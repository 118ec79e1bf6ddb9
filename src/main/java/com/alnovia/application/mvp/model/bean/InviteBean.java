package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/user/invite.
 * Reply {code, msg} as MessageResult reads it; "01" is success. Any content is ignored.
 */
public class InviteBean extends MessageResult {
}
