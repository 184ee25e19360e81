/*
 * Describes one recommended item (title, stock, links, block, tag, text, time, list type, images,
 * author) and can pass between Android components as a Parcelable. Only content, date, tag and
 * type are written to and read from a parcel, in that order. Any other field comes back as null
 * after a round trip. writeToParcel, the protected Parcel constructor and readFromParcel must keep
 * the same order and types, because a Parcel is read by position.
 */
package com.velrodor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecommendData implements Parcelable{
    private String title ; // 标题
    private String stockName ; // 股票名称
    private String imgUrl ; //图片
    private String url ; // 链接
    private String blockName ; // 推荐板块
    private String tyType ; // 通用类型
    private String tag ; // 标签
    private String content ; // 描述
    private long date ; // 时间
    private int type ; // 图文列表类型
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through here. The list is not parceled.
     */
    private List<String> imgUrls ; // 资讯图片列表
    private String author;//作者信息

    /**
     * Leaves every reference field null and sets date and type to 0 until the setters run.
     */
    public RecommendData() {
    }


    public String getAuthor() {
        return author;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTyType() {
        return tyType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Refills an existing instance in the order writeToParcel writes: string, long, string, int.
     * Fields not in the parcel keep their current values.
     */
    public void readFromParcel(Parcel in) {
        content = in.readString();
        date = in.readLong();
        tag = in.readString();
        type = in.readInt();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTyType(String tyType) {
        this.tyType = tyType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * CREATOR calls this constructor. It reads the same four values as readFromParcel, so both
     * must change together with writeToParcel.
     */
    protected RecommendData(Parcel in) {
        content = in.readString();
        date = in.readLong();
        tag = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the parcel layout: content, date, tag, type.
        dest.writeString(content);
        dest.writeLong(date);
        dest.writeString(tag);
        dest.writeInt(type);
    }

    /**
     * Lets Android rebuild single instances and typed arrays. newArray only allocates, so every
     * slot starts null.
     */
    public static final Parcelable.Creator<RecommendData> CREATOR = new Parcelable.Creator<RecommendData>() {
        @Override
        public RecommendData createFromParcel(Parcel in) {
            return new RecommendData(in);
        }

        @Override
        public RecommendData[] newArray(int size) {
            return new RecommendData[size];
        }
    };

}
