package com.velrodor.common.widget.banner.base;

/**
 * One banner page: the image to show and the id of the ad behind it.
 */
public class BannerItem {

    public String imageUrl;
    public String id;

    public BannerItem(String imageUrl, String id) {
        this.imageUrl = imageUrl;
        this.id = id;
    }
}
