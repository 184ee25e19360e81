/*
 * Shows a feed of MarketNew items in two row styles, chosen by each item's item type. Type 2 rows
 * show summary text plus an image strip built at bind time; all other types show a title, a
 * summary and one cover image. Every row shows a category tag and a formatted publish time, keeps
 * its model in the row's view tag, and opens the detail link when tapped. Callers fill
 * mDynamicDataList directly and then call notifyChanged, which also sets the flag that forces
 * image strips to rebuild.
 */
package com.velrodor.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.ShowImagesActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeDynamicsAdapter extends RecyclerView.Adapter<HomeDynamicsAdapter.DynamicHolder> {
    /**
     * Public and mutated by callers; every read here goes through its current size, so changes
     * take effect on the next notify.
     */
    public final List<MarketNew> mDynamicDataList = new ArrayList<>();
    /**
     * Set by notifyChanged so setImgItem rebuilds strips even when the layout tag already matches.
     * It is cleared again only after the strip at the last list position has been rebuilt.
     */
    private boolean mReloadImgItem;
    Activity  context;
    /**
     * Returns null outside 0..size-1. getItemViewType and onBindViewHolder both check for null
     * instead of throwing.
     */
    private MarketNew getItem(int position) {
        return (position >= 0 && position < mDynamicDataList.size()) ? mDynamicDataList.get(position) : null;
    }

    public HomeDynamicsAdapter(Activity context) {
        this.context = context;
    }
    /**
     * Splits the comma-separated URL string and passes bounds 0 and 9 to CommonUtil.safeSubList.
     * It then lays the images out in one row or inside an inflated grid, depending on how many
     * there are. An empty string hides the layout and leaves its children and tag untouched.
     */
    private void setImgItem(String uriList,LinearLayout mImgLayout,int position){
        if(TextUtils.isEmpty(uriList)){
            mImgLayout.setVisibility(View.GONE);
            return;
        }
        List<String> mImgUris = new ArrayList<>();
        if (!TextUtils.isEmpty(uriList)) {
            String[] imgArray = uriList.split(",");
            if(imgArray != null){
                List<String> list = Arrays.asList(imgArray);
                mImgUris = CommonUtil.safeSubList(list, 0, 9);
            }
        }
        mImgLayout.setVisibility(CommonUtil.isNotEmptyCollection(mImgUris) ? View.VISIBLE : View.GONE);
        // The tag holds the URL list the layout was built from. A recycled layout built from the
        // same list keeps its existing image views unless mReloadImgItem is set.
        if (CommonUtil.isNotEmptyCollection(mImgUris) && (!uriList.equals(mImgLayout.getTag()) || mReloadImgItem)) {
            mImgLayout.removeAllViews();
            // Sizing by count: one image is 155 x 100 dp, two share the row by weight at 100 dp
            // high, and three or more share it at 70 dp high.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(155), DisplayUtils.dpToPx(100));
            // With more than one image, each view gets weight 1 and a 10 dp end margin, except the
            // last, so the row splits evenly.
            boolean isHostLayout = mImgUris.size() > 1;
            if (mImgUris.size() == 2) {
                imgLayoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(100));
            } else if (mImgUris.size() > 2) {
                imgLayoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(70));
            }
            GridLayout childLayoutView = null;
            // Above three images, the views go into the inflated grid rather than straight into
            // mImgLayout.
            if (mImgUris.size() > 3) {
                childLayoutView = (GridLayout) LayoutInflater.from(context).inflate(R.layout.home_recommend_lhdj_img_layout, null, false);
            }
            for (int i = 0; i < mImgUris.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                // Each view gets its own copy of the params, so the weight and margin set for one
                // image do not carry over to the next.
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(imgLayoutParams);
                if (isHostLayout) {
                    itemLayoutParams.weight = 1;
                    if (i != mImgUris.size() - 1) {
                        itemLayoutParams.setMarginEnd(DisplayUtils.dpToPx(10));
                    }
                }
                view.setLayoutParams(itemLayoutParams);
                ImageView mImgView = (ImageView) view.findViewById(R.id.mImg);
                PicassoLoader imgLoader = PicassoLoader.load(context, mImgUris.get(i));
                imgLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                imgLoader.error(R.drawable.up_common_default_placeholder_img);
                imgLoader.into(mImgView);

                // Each listener captures its own copy of the list and its index, so
                // ShowImagesActivity opens at the tapped image.
                final List<String> mShowImages = new ArrayList<>(mImgUris);
                final int tempIndex = i;
                mImgView.setOnClickListener(v -> {
                    ShowImagesActivity.newInstance(context, mShowImages, tempIndex);
                });
                if (childLayoutView == null) {
                    mImgLayout.addView(view);
                } else {
                    ViewGroup.LayoutParams gridItemLp = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                    gridItemLp.height = DisplayUtils.dpToPx(70);
                    // Each grid cell is a third of the screen minus 10 dp. On a 1080 px screen at
                    // 3 px per dp that is 360 - 30 = 330 px wide and 210 px high.
                    gridItemLp.width = DisplayUtils.getScreenWidth(context) / 3 - DisplayUtils.dpToPx(10);
                    // Indices 1, 4 and 7, the second of every run of three, get 5 dp padding on
                    // both sides. All cells get 5 dp bottom padding.
                    int padding = (i == 1 || i == 4 || i == 7) ? DisplayUtils.dpToPx(5) : 0;
                    view.setPadding(padding, 0, padding, DisplayUtils.dpToPx(5));
                    view.setLayoutParams(gridItemLp);
                    childLayoutView.addView(view);
                }
            }
            if (childLayoutView != null) {
                mImgLayout.addView(childLayoutView);
            }
            // Recording the source string lets the next bind with the same URLs skip the rebuild.
            mImgLayout.setTag(uriList);
            // The reload flag clears only when the last position rebuilds. Strips bound above it
            // after notifyChanged still see the flag set.
            if (CommonUtil.isNotEmptyCollection(mDynamicDataList) && position == mDynamicDataList.size() - 1) {
                mReloadImgItem = false;
            }
        }
    }

    /**
     * Returns null when the list is empty.
     */
    public MarketNew getLastItem() {
        MarketNew newModel = null;
        int size = mDynamicDataList.size();
        if (size > 0) {
            newModel = mDynamicDataList.get(size-1);
        }
        return newModel;
    }

    @Override
    public int getItemCount() {
        return mDynamicDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        MarketNew newModel = getItem(position);
        // The model's item type drives onCreateViewHolder, where 2 selects the HTML row.
        // Out-of-range positions fall back to the default type.
        return newModel != null ? newModel.getItemType() : super.getItemViewType(position);
    }

    /**
     * Sets the reload flag after requesting the refresh; RecyclerView rebinds on a later layout
     * pass, by which point the flag is already true.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyChanged() {
        notifyDataSetChanged();
        mReloadImgItem = true;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDynamicsAdapter.DynamicHolder holder, int position) {
        MarketNew newModel = getItem(position);
        if (newModel != null) {
            holder.bindView(context, newModel, position);
        }
    }

    @NonNull
    @Override
    public HomeDynamicsAdapter.DynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gets the text-and-image-strip row; any other type gets the picture-and-text row.
        if (viewType == 2) {
            return new HtmlHolder(LayoutInflater.from(context).inflate(R.layout.home_dynamic_item_html_text, parent, false));
        }
        return new PicAndTextHolder(LayoutInflater.from(context).inflate(R.layout.home_dynamic_item_pic_and_text, parent, false));
    }

    /**
     * Base row holder. It fills the shared tag and date fields and handles taps by reading the
     * model back from itemView's tag.
     */
    public static class DynamicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tagView, dateView;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.home_dynamic_item_tag);
            dateView = itemView.findViewById(R.id.home_dynamic_item_date);
            itemView.setOnClickListener(this);
        }

        public void bindView(Context context, MarketNew newModel, int position) {
            itemView.setTag(newModel);
            tagView.setText(newModel.secondCategoryName);
            // publishTime must match yyyy-MM-dd HH:mm:ss for DateUtil to parse it before
            // formatting it as a news time.
            long times = DateUtil.parseTimeMillis(newModel.publishTime, "yyyy-MM-dd HH:mm:ss");
            dateView.setText(DateUtil.formatNewsTime(context, times));
        }

        @Override
        public void onClick(View v) {
            // The tag is set in bindView. A null model or an empty detailLink makes the tap do
            // nothing.
            MarketNew mn = (MarketNew) v.getTag();
            if (mn != null && !TextUtils.isEmpty(mn.detailLink)) {
                UrlOpener.open(mn.detailLink);
            }
        }
    }

    /**
     * Row with title, summary and one cover. The image view is hidden when coverImage is empty, so
     * a recycled row never shows a stale picture.
     */
    private static class PicAndTextHolder extends DynamicHolder {
        private final TextView titleView;
        private final ImageView imageView;
        private final TextView contentView;

        public PicAndTextHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_dynamic_item_title);
            imageView = itemView.findViewById(R.id.home_dynamic_item_img);
            contentView = itemView.findViewById(R.id.home_dynamic_item_content);
        }

        @Override
        public void bindView(Context context, MarketNew newModel, int position) {
            super.bindView(context, newModel, position);
            titleView.setText(newModel.title);
            contentView.setText(newModel.summary);
            if (!TextUtils.isEmpty(newModel.coverImage)) {
                PicassoLoader imgLoader = PicassoLoader.load(context, newModel.coverImage);
                imgLoader.error(R.drawable.up_common_default_placeholder_img);
                imgLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                imgLoader.into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            itemView.setTag(newModel);
        }
    }

    /**
     * Not static, because it calls the adapter's setImgItem, which reads the adapter's reload flag
     * and data list.
     */
    private class HtmlHolder extends DynamicHolder {
        private final TextView contentView;
        private final LinearLayout mImgLayout;

        public HtmlHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.home_dynamic_item_content);
            mImgLayout = itemView.findViewById(R.id.mImgLayout);
        }

        @Override
        public void bindView(Context context, MarketNew newModel, int position) {
            super.bindView(context, newModel, position);
            contentView.setText(newModel.summary);
            // 优先使用 coverImage，为空时使用 pictureList
            String allImgArray = newModel.coverImage;
            if(TextUtils.isEmpty(allImgArray)){
                allImgArray = newModel.pictureList;
            }
            // The position is passed so setImgItem can tell when the last row has been rebuilt and
            // clear the reload flag.
            setImgItem(allImgArray,mImgLayout,position);
        }
    }
}
