package com.alnovia.application.mvp.model.bean;

/**
 * Reply to coffeeservice/product/clearShoppingCart.
 * Reply {code, msg} as MessageResult reads it; "01" is success. Any content is ignored.
 */
public class ClearSCBean extends MessageResult {
}
