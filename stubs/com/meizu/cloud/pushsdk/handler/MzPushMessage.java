/*
 * Stand-in for Meizu push's MzPushMessage (no registry serves the Meizu push SDK): a notification
 * and the app-defined content it carries.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String selfDefineContentString;

    public MzPushMessage(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{selfDefineContent=" + selfDefineContentString + "}";
    }
}
