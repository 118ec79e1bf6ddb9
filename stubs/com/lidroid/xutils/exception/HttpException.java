package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (xUtils is not served): a failed request, with the HTTP
 * status when the server answered one (0 when it never answered).
 */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
