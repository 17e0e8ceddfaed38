/*
 * Generic reply envelope: the caller's type argument fixes data's type, and whether errno means
 * success depends on the endpoint.
 */
package com.belviren.administrator.wstlcalendar.dto;

/**
 * 服务器应答：errno（0 成功；广告接口 10000 成功）、message 与数据 data。
 */
public class Result<T> {
    private int errno;
    private String message;
    private T data;

    public int getErrno() { return errno; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
