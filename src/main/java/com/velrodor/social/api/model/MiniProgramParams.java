package com.velrodor.social.api.model;

/**
 * A WeChat mini program to open: its original id, page path and type (0 release, 1 test,
 * 2 preview).
 */
public class MiniProgramParams {
    public String userName;
    public String path;
    public int type;
}
