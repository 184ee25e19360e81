/*
 * Stand-in for Xiaomi MiPush's MiPushMessage (no registry serves the MiPush SDK): a pushed message
 * and its content.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
