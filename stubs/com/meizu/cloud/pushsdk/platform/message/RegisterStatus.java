/*
 * Stand-in for Meizu push's RegisterStatus (no registry serves the Meizu push SDK): the outcome of
 * a registration and the push id it gave.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + pushId + "}";
    }
}
