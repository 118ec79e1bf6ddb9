package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/user/invite.
 * Reply {code, msg} as MessageResult reads it; "01" is success. content is the invite text that
 * the free-coffee screen shows.
 */
public class InviteBean extends MessageResult {

    /**
     * There is no setter; Gson writes this field directly by reflection.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
