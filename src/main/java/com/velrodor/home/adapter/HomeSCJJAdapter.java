/*
 * Renders ContentArticle rows between the header and footer rows of UPHeaderAndFooterAdapters. A
 * bind goes through bindHolder to the five-argument convert. That convert first fills the like and
 * read counters through the two-argument convert, then fills the title, date, risk tip and either
 * a cover image or a picture strip, depending on getItemType. As written, getItemType returns
 * ITEM_TYPE_2 for every item, so rows use the item2 layout and the picture strip from setImgItem.
 * setImgItem reuses a strip whose layout tag still matches the item's pictures, unless the
 * mReloadImgItem flag set by setNewData forces a rebuild. Row clicks are reported through
 * OnItemClickListener with header-adjusted positions, using the recyclerView field kept by the
 * attach and detach callbacks.
 */
package com.velrodor.home.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.common.ShowImagesActivity;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ScaleAnimUtils;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.common.network.UserApi;
import com.velrodor.lh.sdk.tg.bean.ContentArticle;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeSCJJAdapter extends UPHeaderAndFooterAdapters<UPBaseRecyclerHolder> {
    private final String TAG = "HomeSCJJAdapter";
    /**
     * View type values; getLayoutIdByType maps ITEM_TYPE_1 to the item1 layout and any other value
     * to item2.
     */
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;

    protected UPBaseActivity mContext;
    /**
     * Kept non-null: the constructor and the one-argument setNewData replace null with an empty
     * list, and the payload variant assigns only a non-null list.
     */
    private List<ContentArticle> list;
    /**
     * Reassigned from mContext on every createHolder call.
     */
    protected LayoutInflater mInflater;
    /**
     * Set by both setNewData methods and cleared once the last data row's pictures are rebuilt.
     * While it is set, every picture strip is rebuilt on bind, even if its tag matches.
     */
    private boolean mReloadImgItem;

    public HomeSCJJAdapter(@Nullable List<ContentArticle> list, UPBaseActivity mContext) {
        this.list = list == null ? new ArrayList<>() : list;
        this.mContext = mContext;
    }

    // 点赞、阅读数及点赞点击
    private void convert(UPBaseRecyclerHolder helper, ContentArticle item) {
        // The like view is selected only when likeStatus is 1; both counters are shown as plain
        // numbers.
        helper.setSelected(R.id.home_recommend_item_article_op_dianzan, item.likeStatus == 1);
        helper.setText(R.id.home_recommend_item_article_op_dianzan, String.valueOf(item.likeNum));
        helper.setText(R.id.home_recommend_item_article_op_read, String.valueOf(item.viewNum));
        helper.getView(R.id.home_recommend_item_article_op_dianzan).setOnClickListener(v -> {
            // Logged-out users are sent to login and no request is made.
            if (!UserApi.isLoggedIn(mContext)) {
                RouterUtil.openLogin(mContext);
                return;
            }
            // Clicks are blocked until the response arrives, so repeated taps cannot send
            // overlapping requests.
            v.setClickable(false);
            CircleRequest request = new CircleRequest();
            request.circleId = item.contentId;
            // The request toggles the current state. Example: likeStatus 0 and likeNum 5 send an
            // add; on success the status becomes 1 and the count 6, and the next tap sends a
            // removal that brings it back to 5.
            request.isAdd = item.likeStatus == 0;
            request.contentType = item.type;
            CircleApi.likeContent(mContext, request, response -> {
                if (response.success) {
                    // The item is changed in place, so later rebinds show the new state without
                    // reloading data.
                    item.likeStatus = request.isAdd ? 1 : 0;
                    if (item.likeStatus != 0) {
                        item.likeNum++;
                    } else {
                        item.likeNum--;
                    }
                    v.setSelected(request.isAdd);
                    ((TextView) v).setText(String.valueOf(item.likeNum));
                    ScaleAnimUtils.playScaleAnimation(v);
                }
                // Re-enabled whether or not the request succeeded.
                v.setClickable(true);
            });
        });
    }

    private void convert(UPBaseRecyclerHolder helper, ContentArticle item, int position, View view, List<Object> payloads) {
        convert(helper, item);
        // The tip toggle is shown only when the article has a risk tip.
        helper.setVisible(R.id.mTipsTv, !TextUtils.isEmpty(item.riskTip));

        helper.setText(R.id.mTipsMoreTv, item.riskTip);
        TextView mTipsMoreTv = (TextView) helper.getView(R.id.mTipsMoreTv);
        TextView mTipsTv = (TextView) helper.getView(R.id.mTipsTv);
        helper.setVisible(!TextUtils.isEmpty(item.riskTip), R.id.mTipsTv);
        // Each tap on the toggle flips the detailed tip between visible and hidden, based on its
        // current visibility.
        helper.getView(R.id.mTipsTv).setOnClickListener(view1 -> {
            boolean visible = mTipsMoreTv.getVisibility() != View.VISIBLE;
            helper.setVisible(R.id.mTipsMoreTv, visible);
        });

        helper.setText(R.id.mContentTv, LiveViewHelper.getArticleSummary(item));
        String coverImage = item.coverImage;
        String pictureList = item.pictureList;
        // With getItemType as written, only the ITEM_TYPE_2 branch runs; the cover-image branch
        // needs a getItemType that returns ITEM_TYPE_1.
        if (getItemType(item) == ITEM_TYPE_1) {
            SpannableStringBuilder ss = new SpannableStringBuilder();
            ss.append(item.title);
            TextView mTitleTv = (TextView) helper.getView(R.id.mTitleTv);
            mTitleTv.setText(ss);

            helper.setText(R.id.mDateTimeTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp)).setVisibility(View.VISIBLE);
            helper.setImageByUrls(R.id.mCoverIv, coverImage, R.drawable.up_common_default_placeholder_img);
            // The cover is hidden when the article has no cover image.
            helper.setVisible(!TextUtils.isEmpty(coverImage), R.id.mCoverIv);
        }
        // 不同 item type，刷新不同内容
        else if (getItemType(item) == ITEM_TYPE_2) {
            UPRoundTextView mTagView = (UPRoundTextView) helper.getView(R.id.mTagView);
            // The tag text comes from the activity's setTextView, and its colors depend on
            // secondCategoryId.
            mContext.setTextView(mTagView, item.secondCategoryName);
            setTyztcTagBg(mTagView, item);

            helper.setTexts(R.id.mTitleTv, item.title);
            helper.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, item.publishTimeStamp));
            // The position is passed so setImgItem can tell when the last data row has been bound.
            setImgItem(pictureList, (LinearLayout) helper.getView(R.id.mImgLayout), position);
        }
    }


    private void setImgItem(String pictureList, LinearLayout layout, int position) {
        // No pictures hides the strip and leaves its tag and children untouched.
        if (TextUtils.isEmpty(pictureList)) {
            layout.setVisibility(View.GONE);
            return;
        }
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(pictureList)) {
            String[] split = pictureList.split(",");
            if (split != null) {
                // The comma-separated string is cut to the range 0 to 3 through
                // CommonUtil.safeSubList.
                list = CommonUtil.safeSubList(Arrays.asList(split), 0, 3);
            }
        }

        layout.setVisibility(CommonUtil.isNotEmptyCollection(list) ? View.VISIBLE : View.GONE);
        if (CommonUtil.isNotEmptyCollection(list)) {
            // Children are rebuilt when this layout was filled for other pictures (or not yet) or
            // after setNewData set mReloadImgItem. Otherwise the existing children are kept as they are.
            if (!pictureList.equals(layout.getTag()) || mReloadImgItem) {
                layout.removeAllViews();
                // Default cell for a single picture is 110 by 100 dp. With two or more pictures
                // the width becomes 0, so the weight set below splits the row evenly.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(110.0F), DisplayUtils.dp2px(100.0F));
                // isOne is true when there is more than one picture. Example: three pictures get
                // width 0 and weight 1 each, and the first two get a 10 dp end margin, giving
                // three equal columns with gaps.
                boolean isOne = list.size() > 1;
                if (list.size() >= 2) {
                    lp = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(100.0F));
                }

                GridLayout gridLayout = null;
                // 超过3张图，使用九宫格
                if (list.size() > 3) {
                    gridLayout = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.home_recommend_lhdj_img_layout, null, false);
                }

                for (int i = 0; i < list.size(); i++) {
                    // Inflated without a parent, so layout params are set explicitly on every
                    // child.
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                    // Each child gets its own copy of the params, so its weight and margin do not
                    // leak into the others.
                    LinearLayout.LayoutParams childLp = new LinearLayout.LayoutParams(lp);
                    if (isOne) {
                        childLp.weight = 1;
                        if (i != list.size() - 1) {
                            childLp.setMarginEnd(DisplayUtils.dp2px(10.0F));
                        }
                    }
                    childView.setLayoutParams(childLp);

                    ImageView mImg = childView.findViewById(R.id.mImg);
                    CommonUtil.loadImage(mImg, list.get(i), R.drawable.up_common_default_placeholder_img);

                    // Each click opens the image viewer on its own copy of the picture list,
                    // starting at that picture's index.
                    List<String> imageUrlList = new ArrayList<>(list);
                    final int position1 = i;
                    mImg.setOnClickListener(v -> ShowImagesActivity.newInstance(mContext, imageUrlList, position1));

                    if (gridLayout == null) {
                        layout.addView(childView);
                    } else {
                        // Grid cells are a third of the screen width minus 10 dp wide and 100 dp
                        // tall. Cells 1, 4 and 7 get 5 dp of side padding, and every cell gets 5
                        // dp of bottom padding.
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.height = DisplayUtils.dp2px(100.0F);
                        layoutParams.width = DisplayUtils.getScreenWidth(mContext) / 3 - DisplayUtils.dp2px(10.0F);
                        int offset = 0;
                        if (i == 1 || i == 4 || i == 7) {
                            offset = DisplayUtils.dp2px(5.0F);
                        }
                         childView.setPadding(offset, 0, offset, DisplayUtils.dp2px(5.0F));
                         childView.setLayoutParams(layoutParams);

                        gridLayout.addView(childView);
                    }

                }

                if (gridLayout != null) {
                    layout.addView(gridLayout);
                }

                // The tag records the pictures the layout was built for, for the check above.
                layout.setTag(pictureList);

                // Clears the forced rebuild only when the last data row is rebuilt. If that row is
                // never bound, every later bind keeps rebuilding.
                if (this.list != null && position == this.list.size() - 1) {
                    mReloadImgItem = false;
                }
            }

        }
    }

    private void setTyztcTagBg(UPRoundTextView mTagView, ContentArticle item) {
        // A null item returns early and leaves the tag's previous colors in place.
        if (item == null) {
            return;
        }
        int mColor = ContextCompat.getColor(mContext, R.color.up_home_tag_btn0) ;
        int mBgColor = ContextCompat.getColor(mContext, R.color.up_home_tag_bg0);
        int secondCategoryId = item.secondCategoryId;
        // Category ids 24 to 27 pick color sets 1, 4, 2 and 5; any other id keeps set 0. The text
        // and border share one color.
        if (secondCategoryId == 24) {
            mColor = ContextCompat.getColor(mContext, R.color.up_home_tag_btn1);
            mBgColor = ContextCompat.getColor(mContext, R.color.up_home_tag_bg1);
        } else if (secondCategoryId == 25) {
            mColor = ContextCompat.getColor(mContext, R.color.up_home_tag_btn4);
            mBgColor = ContextCompat.getColor(mContext, R.color.up_home_tag_bg4);
        } else if (secondCategoryId == 26) {
            mColor = ContextCompat.getColor(mContext, R.color.up_home_tag_btn2);
            mBgColor = ContextCompat.getColor(mContext, R.color.up_home_tag_bg2);
        } else if (secondCategoryId == 27) {
            mColor = ContextCompat.getColor(mContext, R.color.up_home_tag_btn5);
            mBgColor = ContextCompat.getColor(mContext, R.color.up_home_tag_bg5);
        }
        mTagView.setBgColor(mBgColor);
        mTagView.setTextColor(mColor);
        mTagView.setBorderColor(mColor);
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A zero from the base class is treated as a data row and typed through getItemType at the
        // position minus the header count. Example: with 2 headers, position 5 reads list item 3.
        // Other values pass through unchanged.
        int type = super.getItemViewType(position);
        int contentIndex = position - getHeaderCount();
        return type == 0 ? getItemType(list.get(contentIndex)) : type;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the row click handler; it is cleared on detach, so clicks are ignored while the
        // adapter is detached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setNewData(List<ContentArticle> list, String payloads) {
        // The rebuild flag is set even on the partial path, so every bound row redraws its
        // pictures.
        mReloadImgItem = true;
        // The range starts after the header rows and spans list.size() rows.
        if (list != null && payloads != null && list.size() == this.list.size()) {
            this.list = list;
            int pos = getHeaderCount();
            int len = list.size();
            // Example: one header and 10 items give notifyItemRangeChanged(1, 10, payloads). The
            // payloads reach bindHolder, but convert rebinds the whole row.
            notifyItemRangeChanged(pos, len, payloads);
        } else {
            // Without payloads, or with another row count, this falls back to a full refresh, and
            // a null list becomes empty.
            setNewData(list);
        }
    }


    public interface OnItemClickListener {
        /**
         * Invoked when an item in this view has been clicked.
         *
         * @param parent   The RecyclerView holding the item
         * @param view     The view that was clicked
         * @param position The position of the item, not counting header views.
         */
        void onItemClick(RecyclerView parent, View view, int position);
    }

    /**
     * When no listener is set, row clicks are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UPBaseRecyclerHolder createHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        // The viewType picks the layout. The click listener is attached once per created view and
        // reads the adapter position at click time, so it stays correct after the view is
        // recycled.
        View layoutId = mInflater.inflate(getLayoutIdByType(viewType), parent, false);

        layoutId.setOnClickListener(v -> {
            if (listener == null || v == null || recyclerView == null) {
                return;
            }
            int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
            // The header count is subtracted, so the listener gets an index into the article list.
            listener.onItemClick(recyclerView, v, childAdapterPosition - getHeaderCount());
        });

        return UPBaseRecyclerHolder.getRecyclerHolder(mContext, layoutId);
    }

    public RecyclerView recyclerView;

    @Override
    public void bindHolder(UPBaseRecyclerHolder baseViewHolder, int position) {
        // The position indexes list directly, and payloads are null on this full bind.
        convert(baseViewHolder, list.get(position), position, baseViewHolder.itemView, null);
    }

    @Override
    public void bindHolder(UPBaseRecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        convert(holder, list.get(position), position, holder.itemView, payloads);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<ContentArticle> list) {
        mReloadImgItem = true;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    private int getLayoutIdByType(int viewType) {
        return viewType == ITEM_TYPE_1 ? R.layout.home_scjj_item1
                : R.layout.home_scjj_item2;
    }
    /**
     * Returns ITEM_TYPE_2 whatever the item is, which drives both getItemViewType and the branch
     * chosen in convert.
     */
    public int getItemType(ContentArticle item) {
        return ITEM_TYPE_2;
    }
}
