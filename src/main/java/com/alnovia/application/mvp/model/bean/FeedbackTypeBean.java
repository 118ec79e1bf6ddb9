package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/feedback/getFeedBackType (nothing sends this request).
 * Reply {code, msg} as MessageResult reads it; "01" is success. Any content is ignored.
 */
public class FeedbackTypeBean extends MessageResult {
}
