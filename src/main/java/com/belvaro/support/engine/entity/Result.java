/*
 * Generic result that carries a code, a message and a data payload, built through static
 * factories. Success gets code 0 and message "success" from the constructor. Errors default to
 * code 9999, and each shorter factory delegates to a fuller overload.
 */
package com.belvaro.support.engine.entity;

public class Result<T> {
    public Integer code;
    public String message;
    public T data;


    public Result() {
        this.code = 0;
        this.message = "success";
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static <T> Result<T> ok() {
        // Success with no payload, so data stays null.
        return ok(null);
    }

    public static <T> Result<T> ok(T data) {
        Result<T> result = new Result<>();
        result.setData(data);
        return result;
    }

    public static <T> Result<T> error() {
        return error("其他调用失败");
    }

    public static <T> Result<T> error(String msg) {
        // Any error given only a message gets code 9999.
        return error(9999, msg);
    }

    public static <T> Result<T> error(Integer code, String msg) {
        Result<T> result = new Result<>();
        result.setCode(code);
        result.setMessage(msg);
        return result;
    }
}
