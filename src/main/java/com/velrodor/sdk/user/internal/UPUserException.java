package com.velrodor.sdk.user.internal;

/**
 * A failed account operation: the server's iRet, or one of the local codes (-90001 request
 * failed, -90003 no user, -90004 no such file).
 */
public class UPUserException extends Exception {
    private final int code;

    public UPUserException(int code) {
        this(code, null);
    }

    public UPUserException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
