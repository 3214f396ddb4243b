package com.pelvivel.push.entity;

/**
 * The result of a command sent to the push channel, such as registering this device.
 */
public class PushCommand {
    /** Registering the device with the push channel. */
    public static final int TYPE_REGISTER = 2021;
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAILED = 400;

    private final int type;
    private final int resultCode;
    private final String response;

    public PushCommand(int type, int resultCode, String response) {
        this.type = type;
        this.resultCode = resultCode;
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "PushCommand{type=" + type + ", resultCode=" + resultCode + ", response=" + response + "}";
    }
}
