/*
 * Shows a list of advertising banners in a ViewPager, two per page. instantiateItem takes a page
 * holder from a small reuse pool or inflates a new one, attaches its root view and binds the slice
 * starting at position × 2. destroyItem detaches the view and returns the holder to the pool. Each
 * page holder wraps two item holders, which load the banner image, size it on first use, hide
 * themselves when their slot has no model and open the banner's link on click.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes;
import com.velrodor.user.ViewIds;
import com.velrodor.base.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MineActivityPageAdapter extends PagerAdapter {
    private static final int PAGE_NUM = 2;
    private List<NewAdvertiseModel> mDataList = new ArrayList<>();
    private Context mContext;
    private List<AdvertisePageHolder> mIconHolderList = new ArrayList<>();

    public MineActivityPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 banners give 5 / 2 = 2, plus 1 for the remainder, so 3 pages; an empty list
        // gives 0.
        int count = mDataList.size() / PAGE_NUM;
        if(mDataList.size() % 2 > 0) {
            count++;
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the holder rather than the view, so a page is matched through
        // the holder's rootView.
        return view == ((AdvertisePageHolder) object).rootView;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses a pooled holder when one exists; destroyItem fills the pool, which keeps at most
        // two.
        AdvertisePageHolder holder = !mIconHolderList.isEmpty() ? mIconHolderList.remove(0) : null;
        if (holder == null) {
            holder = new AdvertisePageHolder(LayoutInflater.from(mContext).inflate(LayoutRes.up_user_activity_center_page_item, container, false));
        }
        container.addView(holder.rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.bindItems(mContext, mDataList, position * 2, 2);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Holders beyond two are not pooled, but their views are still removed from the container
        // below.
        if(mIconHolderList.size() < 2) {
            mIconHolderList.add((AdvertisePageHolder) object);
        }
        container.removeView(((AdvertisePageHolder) object).rootView);
    }

    public void setData(List<NewAdvertiseModel> models) {
        // A null or empty list is ignored, so the previous banners stay in place.
        if (models != null && !models.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(models);
            notifyDataSetChanged();
        }
    }

    static class AdvertisePageHolder {
        View rootView;
        List<AdvertiseItemHolder> itemHolders = new ArrayList<>(2);

        AdvertisePageHolder(View rootView) {
            this.rootView = rootView;
            itemHolders.add(new AdvertiseItemHolder(rootView.findViewById(ViewIds.mine_icon_1)));
            itemHolders.add(new AdvertiseItemHolder(rootView.findViewById(ViewIds.mine_icon_2)));
        }

        void bindItems(Context context, List<NewAdvertiseModel> modelList, int startPos, int maxCount) {
            // Both bounds are clamped to the list size. With 5 banners on page 2, startPos is 4,
            // sPos 4 and sMax 5: slot 0 gets banner 4 and slot 1 gets null, which hides it.
            int sPos = Math.min(modelList.size(), startPos);
            int sMax = Math.min(modelList.size(), startPos + maxCount);
            // Both slots are visited every time, so a reused holder hides or rebinds a slot that
            // showed a banner on its previous page.
            for (int i = 0; i < 2; i++) {
                AdvertiseItemHolder itemHolder = itemHolders.get(i);
                NewAdvertiseModel model = (i + sPos) < sMax ? modelList.get(i + sPos) : null;
                itemHolder.bind(context, model, i);
            }
        }
    }

    static class AdvertiseItemHolder implements View.OnClickListener {
        private ImageView icon;

        AdvertiseItemHolder(View rootView) {
            icon = rootView.findViewById(ViewIds.up_user_mine_activity_iv);
        }

        void bind(Context context, NewAdvertiseModel model, int position) {
            if (model != null) {
                icon.setVisibility(View.VISIBLE);
                PicassoLoader request = PicassoLoader.load(context, model.materialImg);
                request.placeholder(DrawableResources.up_common_default_placeholder_img);
                request.error(DrawableResources.up_common_default_placeholder_img);
                request.into(icon);
                // The tag is null only until the first model is bound, so size and padding are
                // computed once per view; later binds find the model tag and skip this.
                if (icon.getTag() == null) {
                    // two items per page, height follows the banner's aspect ratio
                    int itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(12f) * 2 - DisplayUtils.dpToPx(15f) * 2) / 2;
                    icon.getLayoutParams().width = itemWidth;
                    // For example, if the screen is 1080 px and dpToPx gives 36 for 12 dp and 45
                    // for 15 dp, the width is (1080 − 72 − 90) / 2 = 459 and the height 459 /
                    // 1.8987342 ≈ 241 after truncation.
                    icon.getLayoutParams().height = (int) (itemWidth / 1.8987342f);
                    // Slot 0 gets 8 dp of padding on its right and slot 1 on its left, leaving a
                    // gap between the pair.
                    if (((position + 1) % 2) != 0) {
                        icon.setPadding(0, 0, DisplayUtils.dpToPx(8f), 0);
                    } else {
                        icon.setPadding(DisplayUtils.dpToPx(8f), 0, 0, 0);
                    }
                }
                icon.setOnClickListener(this);
                // The tag carries the model for onClick and also marks the view as already sized.
                icon.setTag(model);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                NewAdvertiseModel model = (NewAdvertiseModel) v.getTag();
                UrlOpener.open(model.linkUrl);
                // The link is passed to UrlOpener whatever its value, but the statistics event is
                // reported only for a non-empty link.
                if (!TextUtils.isEmpty(model.linkUrl)) {
                    StatisticsReporter.reportSimple("gg_hdzx", 1, 45);
                }
            }
        }
    }
}
