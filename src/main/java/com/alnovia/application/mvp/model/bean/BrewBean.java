package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/brew/toBrew; msg is shown to the user.
 * Reply {code, msg} as MessageResult reads it; "01" is success. Any content is ignored.
 */
public class BrewBean extends MessageResult {
}
