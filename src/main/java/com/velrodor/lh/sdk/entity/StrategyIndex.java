/*
 * Gson target holding two lists of Feeds, under the keys tcfeeds and sxfeeds. Either list is null
 * when its key is absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class StrategyIndex extends UPBaseBean {
    @SerializedName("tcfeeds")
    public List<Feeds> tcfeeds;
    @SerializedName("sxfeeds")
    public List<Feeds> sxfeeds;
}
