package com.pelvivel.jk.weather.base.response;

/** The weather server's envelope: code (0 is success), msg and the payload. */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 0;

    private int code = -1;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
