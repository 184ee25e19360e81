/*
 * Stand-in for Huawei HMS Push's SendException (no registry serves the HMS SDK): the error an
 * upstream message send reports.
 */
package com.huawei.hms.push;

public class SendException extends BaseException {

    public SendException(int errorCode, String message) {
        super(errorCode, message);
    }
}
