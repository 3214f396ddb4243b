package com.pelvivel.webpage.eventbus;

/** What a page asks its screen to do: code 0 finish, 1 go back. */
public class BaseEvent {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
