/*
 * Mutable EventBus message that pairs a type string ("NotificationClick", "ReceiveMessage" or
 * "CommandResult" as MsgReceiver posts them) with an untyped payload.
 */
package com.quatatec.zuilaidian.push;

public class PushEvent {
    private String type;
    /**
     * Holds a PushMsg or a PushCommand depending on type, so subscribers must check the type
     * before casting.
     */
    private Object payload;

    public PushEvent(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
