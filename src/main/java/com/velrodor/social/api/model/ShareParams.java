package com.velrodor.social.api.model;

/**
 * What to share. shareType: 0 text, 1 link, 2 image, 3 mini program. Callers fill either the
 * page fields (title, text, linkUrl, imageUrl, thumbData) or their short forms (shareTitle,
 * content, link, iconBytes); PayManager reads the one that is set.
 */
public class ShareParams {
    public final int shareType;
    public String title;
    public String text;
    public String imageUrl;
    public String imagePath;
    public byte[] imageData;
    public String linkUrl;
    public byte[] thumbData;
    public String thumbUrl;
    public String miniUserName;
    public String miniPath;
    public int miniType;
    public String shareTitle;
    public String content;
    public byte[] iconBytes;
    public String link;

    public ShareParams(int shareType) {
        this.shareType = shareType;
    }
}
