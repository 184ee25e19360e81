/*
 * One key/value string pair, with both fields starting as empty strings.
 */
package com.velrodor.h2.account.model;

public class StringPair {

    public String key = "";
    public String value = "";
}
