/*
 * Binds LiveToday entries into list cells. Each cell gets its live status badge, title, date and
 * time, and cover image through LiveViewHelper and the holder, and a tap opens the live detail
 * page. The cover is sized once to a fixed width-to-height ratio.
 */
package com.velrodor.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.article.LiveViewHelper;
import com.wanlong.gjd.R;

import java.util.List;

public class DGTXAdapter extends UPBaseRecyclerAdapter<LiveToday> {
    public DGTXAdapter(@Nullable List<LiveToday> data) {
        super(R.layout.dg_zbtx_item_item, data);
    }

    @Override
    public void convert(UPBaseRecyclerHolder holder, LiveToday item, int position, @Nullable List<Object> payloads) {
        TextView mTvStatus = (TextView) holder.getView(R.id.mLiveVideoStatusTv);
        LiveViewHelper.bindLiveStatus(mTvStatus, item.liveState, item.subscribeState);
        holder.setText(R.id.mLiveTitleTv, item.name);
        TextView mLiveDateTimeTv = (TextView) holder.getView(R.id.mLiveTime);
        LiveViewHelper.setDateTimeText(mLiveDateTimeTv, item.liveDate, item.startTime);
        holder.setImageByUrl(R.id.mLiveVideoIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
        if(item.liveState == 0){
            if(item.subscribeState == 1){
            }
        }
        holder.itemView.setOnClickListener(v -> LiveViewHelper.openLiveDetail(mContext, item));
        ImageView mLiveVideoIv = (ImageView) holder.getView(R.id.mLiveVideoIv);
        // The tag marks a cover that is already sized, so a recycled view skips recomputing its
        // layout params.
        if(mLiveVideoIv.getTag() == null) {
            // Width is the screen width minus 36 dp and four 4 dp gaps, then halved. With a 1080
            // px screen at 3 px per dp that is (1080 - 108 - 48) / 2 = 462 px, and the height
            // becomes 462 / 1.78494623, truncated to 258 px.
            int width = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(36) - (DisplayUtils.dpToPx(4) * 4)) / 2;
            mLiveVideoIv.getLayoutParams().width = width;
            mLiveVideoIv.getLayoutParams().height = (int) (width / 1.78494623f);
            mLiveVideoIv.setTag(1.78494623f);
        }
    }
}
