/*
 * Holds one message entry with text, image, ids, unread count, name and time. It is Serializable,
 * and no field carries @SerializedName.
 */
package com.velrodor.lh.sdk.entity;

import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class MyMessageBean  extends UPBaseBean implements Serializable{


    public String msg;
    public String img;
    public int msgId;

    public int unreadNo;
    public String name;
    private boolean isSystem;
    public int circleId;
    public String time;
    public String authProve;
    private boolean prove;
    public boolean mtype;
}
