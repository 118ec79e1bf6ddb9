package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK's sign-in request (com.tencent.mm.sdk, not served): the scope
 * asked for and a state the reply would echo.
 */
public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
