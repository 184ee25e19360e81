/*
 * Plain record holder whose fields default to empty strings, zero and false, so no field starts
 * null.
 */
package com.velrodor.h2.account.model;

public class RecordInfo {

    public String recordId = "";
    public int type = 0;
    public String title = "";
    public String content = "";
    public int status = 0;
    public long createTime = 0;
    public long updateTime = 0;
    public long expireTime = 0;
    public boolean deleted = false;
}
