/*
 * Groups several recommended circles into one list entry, using the circle-recommend view type
 * unless another is given.
 */
package com.velrodor.lh.sdk.tg.bean;

import java.util.List;

/**
 * 推荐订阅
 */
public class RecommendCircleData extends RecommendBaseData {

    public List<CircleInfo> dataList;

    public RecommendCircleData() {
        super(TYPE_CIRCLE_RECOMMEND);
    }

    public RecommendCircleData(int viewType) {
        super(viewType);
    }

    /**
     * Returns null for an index at or past the end, and treats a null dataList as empty.
     */
    public CircleInfo get(int index) {
        return index < getCount() ? dataList.get(index) : null;
    }

    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public boolean updateFollowStatus(long followFcId, int followStatus) {
        // A followStatus of 1 means followed, and any other value means unfollowed. Every circle
        // with the matching id is updated, and the result is true if at least one flag flipped.
        boolean hasFollowed = followStatus == 1;
        boolean ret = false;
        for (int i = 0; i < getCount(); i++) {
            CircleInfo circleInfo = get(i);
            if (circleInfo.id == followFcId) {
                if (circleInfo.followFlag != hasFollowed) {
                    circleInfo.followFlag = hasFollowed;
                    ret = true;
                }
            }
        }
        return ret;
    }

}
