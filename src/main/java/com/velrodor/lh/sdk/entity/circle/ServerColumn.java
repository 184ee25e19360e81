/*
 * Gson-mapped holder that adds a risk tip string and a list of lecturers to whatever MarketNew
 * holds; each Lecturer carries an integer id, a name and an avatar string.
 */
package com.velrodor.lh.sdk.entity.circle;

import com.google.gson.annotations.SerializedName;
import com.velrodor.lh.sdk.entity.MarketNew;

import java.util.List;

public class ServerColumn extends MarketNew {
    @SerializedName("riskTip")
    public String riskTip;
    @SerializedName("lecturers")
    public List<Lecturer> lecturers;

    public static class Lecturer {
        @SerializedName("lecturerId")
        public int lecturerId;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
    }
}
