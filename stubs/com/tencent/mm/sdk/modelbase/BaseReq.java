package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk, not served): what
 * IWXAPI.sendReq takes.
 */
public abstract class BaseReq {
}
