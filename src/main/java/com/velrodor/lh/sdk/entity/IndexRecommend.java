/*
 * Carries two separate lists of Feeds, read from the tyfeeds and djfeeds keys, each null when its
 * key is absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class IndexRecommend extends UPBaseBean {


    @SerializedName("tyfeeds")
    public List<Feeds> tyfeeds;

    @SerializedName("djfeeds")
    public List<Feeds> djfeeds;
}
