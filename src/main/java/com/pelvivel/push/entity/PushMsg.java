package com.pelvivel.push.entity;

import java.util.Map;

/**
 * A pushed notification or message: its id, title and text, the app's payload as JSON
 * (extraMsg), and the payload as key/value pairs where a channel gives it that way.
 */
public class PushMsg {
    private final String msgId;
    private final String title;
    private final String content;
    private final String extraMsg;
    private final Map<String, String> keyValue;

    public PushMsg(String msgId, String title, String content, String extraMsg, Map<String, String> keyValue) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public String toString() {
        return "PushMsg{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", extraMsg=" + extraMsg + ", keyValue=" + keyValue + "}";
    }
}
