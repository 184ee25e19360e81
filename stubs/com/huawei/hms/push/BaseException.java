/*
 * Stand-in for Huawei HMS Push's BaseException (no registry serves the HMS SDK): an exception that
 * carries the push error code.
 */
package com.huawei.hms.push;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
