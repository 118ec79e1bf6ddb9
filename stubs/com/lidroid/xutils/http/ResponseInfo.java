package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (xUtils is not served): what a finished request gives its
 * callback; result is the body text (send) or the downloaded file (download).
 */
public final class ResponseInfo<T> {
    public final int statusCode;
    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
