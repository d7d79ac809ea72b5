/*
 * Each constant pairs a numeric code with a message for the user. toStringCode renders the number
 * as text, so TIME_OUT gives "408" and APP_ERROR gives "-1". value() and the public field hold the
 * same number.
 */
package com.belvaro.support.engine.net;

/**
 * Codes the engine reports through ResponseListener.onFail when no business code is available.
 */
public enum HttpStatus {
    UNAUTHORIZED(401, "登录已过期"),
    TIME_OUT(408, "网络请求超时，请稍后重试"),
    /** Local failures (no connection, parse errors, exceptions in callbacks). */
    APP_ERROR(-1, "应用异常");

    public final int value;
    public final String reasonPhrase;

    HttpStatus(int value, String reasonPhrase) {
        this.value = value;
        this.reasonPhrase = reasonPhrase;
    }

    public int value() {
        return value;
    }

    public String toStringCode() {
        return String.valueOf(value);
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }
}
