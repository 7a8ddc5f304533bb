// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): a pushed message or notification. It travels
// in intents under the extra "key_message" (PushMessageReceiver.KEY_MESSAGE), as the real SDK's does.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only these fields exist in this stub. The SDK's MiPushMessage also carries alias, topic,
     * user account, category and an isNotified flag, so code that needs them cannot read them
     * here.
     */
    private String messageId;
    private String title;
    private String description;
    private String content;
    /** 1: a pass-through message for the app; 0: a notification. */
    private int passThrough;
    private int notifyId;
    private HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<String, String>() : new HashMap<>(extra);
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", passThrough=" + passThrough + ", title=" + title
                + ", description=" + description + ", content=" + content + ", notifyId=" + notifyId
                + ", extra=" + extra + "}";
    }
}
