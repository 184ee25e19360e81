package com.velrodor.taf.wup.jce;

/**
 * Thrown when JCE data can't be read: a required tag is absent, a head has a type the field
 * can't take, or the data ends early.
 */
public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
