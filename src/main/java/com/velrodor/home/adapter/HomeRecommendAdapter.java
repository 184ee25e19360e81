/*
 * Drives the home page's recommendation list by mapping each RecommendBaseData's view type to one
 * of six holders: today's live, recommended circles, circle article, teacher live, section title
 * and followed circles. Binding a row registers its stocks with a StockMonitorManager under that
 * row's position. When the manager reports a change it calls notifyItemChanged with the
 * TYPE_REFRESH_STOCK payload, which the payload overload routes to bindLocalView so only that
 * row's stock views are redrawn. setDataList clears all registrations before notifying, and
 * startRefreshData and stopRefreshData start and stop the manager. Follow, like and appointment
 * clicks run asynchronous requests against the bound data object held on a view tag.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.ScaleAnimUtils;
import com.velrodor.home.view.HomeRecommendDQItemView;
import com.velrodor.home.view.HomeRecommendStockView;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.LiveStatusRes;
import com.velrodor.lh.sdk.tg.bean.RecommendBaseData;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;
import com.velrodor.lh.sdk.tg.bean.StockInfo;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.like.CircleRequest;
import com.velrodor.topcircle.MyFollowCircleAdapter;
import com.velrodor.topcircle.VipTitleHelper;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 首页的推荐列表的Adapter
 *
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.BaseHolder> implements HomeRecommendDQItemView.FollowStatusCallback {

    /**
     * Used for inflation and image loading; holders receive it again in bindView.
     */
    private final Context context;
    /**
     * Held by reference as passed in setDataList, so click handlers that change fields such as
     * likeNum or followStatus change the caller's list items too.
     */
    private List<RecommendBaseData> dataList;
    /**
     * Keeps the stocks of bound rows keyed by adapter position and reports the position whose
     * quotes changed.
     */
    private final StockMonitorManager mHQHelper;
    /**
     * Decides whether title rows show a "more" button and whether article rows show the follow
     * button, and receives "more" clicks.
     */
    private final RecommendCallback mCallback;

    public HomeRecommendAdapter(Context context, RecommendCallback callback) {
        this.context = context;
        mCallback = callback;
        // The callback sends an Integer payload rather than a plain change, so a quote update for
        // index 4 arrives as notifyItemChanged(4, 1) and rebinds only that row's stock views
        // instead of reloading its images and text.
        mHQHelper = new StockMonitorManager(context, index -> notifyItemChanged(index, BaseHolder.TYPE_REFRESH_STOCK));
    }

    /**
     * Returns null for a null list or an out-of-range index, including the -1 that RecyclerView
     * reports for a holder without a position, so callers must handle null.
     */
    private RecommendBaseData getItem(int index) {
        if (dataList != null && index >= 0 && index < dataList.size()) {
            return dataList.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        RecommendBaseData data = getItem(position);
        // The data object chooses its own view type, which onCreateViewHolder maps to a holder
        // class, so a new type needs a matching branch there.
        return data != null ? data.getViewType() : super.getItemViewType(position);
    }

    /**
     * Called by the recommended-circle item views and by an article row after a successful follow
     * request, so every row showing the same circle reflects the new state.
     */
    @Override
    public void onFollowStatusChanged(long id, int status) {
        // Scans the whole list because the same circle can appear in several rows, for example in
        // the recommended block and in an article. Only rows whose updateFollowStatus returns true
        // are redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            RecommendBaseData data = dataList.get(i);
            if (data.updateFollowStatus(id, status)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 设置数据列表。
     *
     * @param list 数据列表。
     */
    public void setDataList(List<RecommendBaseData> list) {
        // Always notifies; use the two-argument form to skip the notification.
        setDataList(list, true);
    }

    /**
     * 开始获取数据
     */
    public void startRefreshData() {
        // Starts the manager over the stocks registered by earlier binds.
        mHQHelper.startMonitor();
    }

    /**
     * 停止获取数据
     */
    public void stopRefreshData() {
        // Stops the manager; registrations made by binds stay until setDataList clears them.
        mHQHelper.stop();
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 to 6 each map to one layout and holder. Any other value falls through to return
        // null.
        if (viewType == 1) {//今日直播
            return new TodayLiveHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_today_live, parent, false));
        } else if (viewType == 2) {//推荐圈子
            // This adapter is passed as the follow callback, so a follow change in one of the
            // three circle cards updates every matching row through onFollowStatusChanged.
            return new RecommendCircleHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_dq_recomm, parent, false), this);
        } else if (viewType == 3) {//圈子文章
            return new CircleArticleHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_article, parent, false));
        } else if (viewType == 5) {//圈子文章、老师直播的标题
            return new TopTitleHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_article_top, parent, false));
        } else if (viewType == 4) {//老师直播
            return new CircleLiveHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_teacher_live, parent, false));
        } else if (viewType == 6) {//我的圈子
            return new MySubscribeHolder(LayoutInflater.from(context).inflate(R.layout.home_recommend_item_my_subcribe_dq, parent, false));
        }
            return null;
    }

    @Override
    public void onViewRecycled(@NonNull BaseHolder holder) {
        super.onViewRecycled(holder);
        // The position is read after the holder has been recycled. If it is no longer valid,
        // getItem gives null and no stock is removed.
        int index = holder.getAdapterPosition();
        RecommendBaseData data = getItem(index);
        if (data != null) {
            List<StockInfo> stocks = data.getStockList();
            if (stocks != null) {
                for (StockInfo stock : stocks) {
                    // Removal is keyed by both position and stock, mirroring addStock in
                    // onBindViewHolder.
                    mHQHelper.removeStock(index, stock);
                }
            }
        }
    }

    public void setDataList(List<RecommendBaseData> list, boolean refresh) {
        // The list is replaced before the manager is cleared, so positions registered against the
        // old list do not linger and send stock payloads to rows that now hold other data.
        dataList = list;
        mHQHelper.clear();
        if (refresh) {
            // With refresh false, the caller must issue its own notify call.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Every full bind registers the row's stocks under its current position, so a row that
        // moves is registered again at the new position on its next full bind.
        RecommendBaseData data = getItem(position);
        if (data != null) {
            List<StockInfo> stocks = data.getStockList();
            if (stocks != null) {
                for (StockInfo stock : stocks) {
                    mHQHelper.addStock(position, stock);
                }
            }
        }
        // Holders receive null when the position is out of range; each bindView checks the data's
        // type before using it.
        holder.bindView(context, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read. A missing or non-Integer payload means a full rebind,
        // and any other integer goes to bindLocalView.
        int flag = BaseHolder.TYPE_REFRESH_ALL;
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                flag = (int) payload;
            }
        }
        if (flag == BaseHolder.TYPE_REFRESH_ALL) {
            onBindViewHolder(holder, position);
        } else {
            // A stock-only payload skips addStock, so registrations come only from full binds.
            holder.bindLocalView(context, getItem(position), flag);
        }
    }

    /**
     * 圈子的标题Holder
     */
    public class TopTitleHolder extends BaseHolder implements View.OnClickListener {

        /**
         * Shown or hidden per bind by RecommendCallback.showMoreBtn.
         */
        private final View moreView;

        public TopTitleHolder(@NonNull View itemView) {
            super(itemView);
            moreView = itemView.findViewById(R.id.home_recommend_item_article_more);
            moreView.setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            // The data's view type equals this holder's view type, which is 5 because only that
            // type creates a TopTitleHolder.
            moreView.setVisibility(mCallback.showMoreBtn(data.getViewType()) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's view type, matching the value given to showMoreBtn in bindView.
            mCallback.onMoreBtnClick(getItemViewType());
        }
    }

    /**
     * 我的订阅对应的Holder
     */
    private class MySubscribeHolder extends BaseHolder {

        /**
         * Child adapter for the horizontal row of followed-circle avatars, created once per holder
         * and refilled on each bind.
         */
        MyFollowCircleAdapter adapter;
        public MySubscribeHolder(@NonNull View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.home_recommend_item_my_subscribe_photos);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter = new MyFollowCircleAdapter(context));

            // The "more" link opens the followed-circles page through UrlOpener.
            itemView.findViewById(R.id.home_recommend_item_my_subscribe_more).setOnClickListener(v -> UrlOpener.open(context, "velrodor://topcircle/follows"));
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            // Data of any other type leaves the previously shown list in place.
            if (data instanceof RecommendCircleData) {
                adapter.setDataList(((RecommendCircleData) data).dataList);
            }
        }
    }

    /**
     * 圈子文章Holder。
     */
    public class CircleArticleHolder extends BaseHolder implements View.OnClickListener {

        /**
         * The avatar, name, content, images, like and follow views share this holder as click
         * listener, and onClick tells them apart by view id.
         */
        private final ImageView circleAvatarView;
        private final TextView circleNameView;
        private final ImageView vipView;
        private final TextView timeView;
        private final TextView titleView;
        protected final TextView contentView;
        /**
         * Three image slots; a slot whose view is absent from the layout gets no listener.
         */
        private final ImageView[] imageViews;
        private final TextView readView;
        private final TextView likeView;
        private final TextView[] tagViews;
        private final TextView followStatusView;
        /**
         * Two stock slots, filled by bindLocalView from the row's stock list.
         */
        private final HomeRecommendStockView[] stockViews;

        public CircleArticleHolder(@NonNull View itemView) {
            super(itemView);
            circleAvatarView = itemView.findViewById(R.id.home_recommend_item_article_photo);
            circleAvatarView.setOnClickListener(this);
            circleNameView = itemView.findViewById(R.id.home_recommend_item_article_name);
            circleNameView.setOnClickListener(this);
            vipView = itemView.findViewById(R.id.home_recommend_item_article_vip_icon);
            timeView = itemView.findViewById(R.id.home_recommend_item_article_date);
            titleView = itemView.findViewById(R.id.home_recommend_item_article_title);
            contentView = itemView.findViewById(R.id.home_recommend_item_article_content);
            contentView.setOnClickListener(this);
            imageViews = new ImageView[]{
                    itemView.findViewById(R.id.home_recommend_item_article_img_1),
                    itemView.findViewById(R.id.home_recommend_item_article_img_2),
                    itemView.findViewById(R.id.home_recommend_item_article_img_3)
            };
            for (ImageView imageView : imageViews) {
                // The null check lets a layout leave out some image slots.
                if (imageView != null) {
                    imageView.setOnClickListener(this);
                }
            }
            readView = itemView.findViewById(R.id.home_recommend_item_article_op_read);
            likeView = itemView.findViewById(R.id.home_recommend_item_article_op_dianzan);
            likeView.setOnClickListener(this);
            stockViews = new HomeRecommendStockView[]{
                    itemView.findViewById(R.id.home_recommend_item_article_stock_1),
                    itemView.findViewById(R.id.home_recommend_item_article_stock_2),
            };
            followStatusView = itemView.findViewById(R.id.home_recommend_item_article_sub);
            followStatusView.setOnClickListener(this);

            tagViews = new TextView[]{
                    itemView.findViewById(R.id.home_recommend_item_article_tag_1),
                    itemView.findViewById(R.id.home_recommend_item_article_tag_2),
            };

        }

        /**
         * A bought circle wins over follow state: it shows the bought text and is disabled, so it
         * cannot be unfollowed. Otherwise the text reflects followStatus 1 as followed and
         * anything else as not following. The view counts as selected when bought or followed.
         */
        private void updateFollowStatus(int followStatus, boolean hasBuy) {
            if (mCallback.showFollowView()) {
                followStatusView.setSelected(hasBuy || followStatus == 1);
                if (hasBuy) {
                    followStatusView.setText(R.string.home_circle_bought);
                    followStatusView.setEnabled(false);
                } else {
                    followStatusView.setText(followStatus == 1 ? R.string.home_circle_followed : R.string.home_circle_not_following);
                    followStatusView.setEnabled(true);
                }
            } else {
                // When the callback hides the follow button, it is hidden; this method sets no
                // visibility in the other branch.
                followStatusView.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the parts shared by article and teacher-live rows. The data is stored as the
         * itemView tag first, so onClick and the asynchronous callbacks can read the data
         * currently bound to this holder.
         */
        protected void bindCommonView(Context context, CircleTrendData data) {
            itemView.setTag(data);
            // Starts as null so a recycled row that showed the living icon loses it when the new
            // circle is not live or has no circle info.
            Drawable drawable = null;
            if (data.circleInfo != null) {
                PicassoLoader.load(context, data.circleInfo.circleAvatar).into(circleAvatarView);
                circleNameView.setText(data.circleInfo.circleName);
                vipView.setVisibility(data.circleInfo.chargeType == 1 ? View.VISIBLE : View.GONE);
                updateFollowStatus(data.circleInfo.followStatus, data.circleInfo.hasBuy());
                if (data.circleInfo.liveStatus == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.top_circle_article_avatar_living_icon);
                }
            }
            circleNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            timeView.setText(data.publishTime);
            readView.setText(String.valueOf(data.viewNum));
            likeView.setText(String.valueOf(data.likeNum));
            likeView.setSelected(data.likeStatus == 1);

            // Shows at most as many labels as there are tag views. With three labels the first two
            // show; with one label the second view is hidden; without circle info or labels both
            // are hidden.
            int tagSize = data.circleInfo == null || data.circleInfo.labelList == null ? 0 : data.circleInfo.labelList.size();
            for (int i = 0; i < tagViews.length; i++) {
                if (i < tagSize) {
                    tagViews[i].setText(data.circleInfo.labelList.get(i));
                    tagViews[i].setVisibility(View.VISIBLE);
                } else {
                    tagViews[i].setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void bindLocalView(Context context, RecommendBaseData data, int flag) {
            // Only the stock flag does anything. Up to two stocks are bound, and unused slots are
            // hidden, so a row with one stock hides the second view.
            if (flag == BaseHolder.TYPE_REFRESH_STOCK) {
                List<StockInfo> stockInfoList = data.getStockList();
                int stockSize = stockInfoList != null ? stockInfoList.size() : 0;
                for (int i = 0; i < stockViews.length; i++) {
                    if (i < stockSize) {
                        stockViews[i].bind(context, stockInfoList.get(i));
                        stockViews[i].setVisibility(View.VISIBLE);
                    } else {
                        stockViews[i].setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            if (data instanceof CircleTrendData) {
                CircleTrendData circleTrendData = (CircleTrendData) data;
                bindCommonView(context, circleTrendData);
                // Stocks are drawn through the same path a quote payload uses, so full binds and
                // partial refreshes produce the same stock views.
                bindLocalView(context, data, BaseHolder.TYPE_REFRESH_STOCK);
                boolean hasTitle = !TextUtils.isEmpty(circleTrendData.title);
                titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
                // The VIP marker goes on the title when there is one. Otherwise, for paid content
                // (chargeType 1), it goes on the summary: a paid item without a title has its
                // title hidden and its summary marked, while a paid item with a title has its
                // summary shown plain.
                if(hasTitle && circleTrendData.chargeType == 1){
                    titleView.setText(VipTitleHelper.buildVipTitle(context, circleTrendData.title));
                } else {
                    titleView.setText(circleTrendData.title);
                }
                if(hasTitle || circleTrendData.chargeType == 0){
                    contentView.setText(circleTrendData.summary);
                } else {
                    contentView.setText(VipTitleHelper.buildVipTitle(context, circleTrendData.summary));
                }
                // Asks the data for at most three pictures, one per image slot, and hides the
                // slots beyond the returned count.
                List<String> pictures = circleTrendData.getPictureList(3);
                int pictureSize = pictures != null ? pictures.size() : 0;
                for (int i = 0; i < imageViews.length; i++) {
                    if (i < pictureSize) {
                        PicassoLoader picassoLoader = PicassoLoader.load(context, pictures.get(i));
                        picassoLoader.placeholder(R.drawable.up_news_default_placeholder_img);
                        picassoLoader.into(imageViews[i]);
                        imageViews[i].setVisibility(View.VISIBLE);
                    } else {
                        imageViews[i].setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // The tag set in bindCommonView identifies the bound item; a row that was never bound
            // has no tag and ignores clicks.
            CircleTrendData data = (CircleTrendData) itemView.getTag();
            if (data == null) {
                return;
            }
            if (v.getId() == R.id.home_recommend_item_article_sub) {
                // Follow requires a logged-in user; otherwise the login page opens.
                if (UserApi.isLoggedIn(context)) {
                    if (data.circleInfo == null) {
                        return;
                    }
                    // The button stays unclickable until the request's callback runs, so repeated
                    // taps do not send overlapping follow requests.
                    v.setClickable(false);
                    CircleRequest request = new CircleRequest();
                    request.circleId = data.circleId;
                    // The request toggles the follow state: a status of 0 asks to follow, any
                    // other value asks to unfollow.
                    request.isAdd = data.circleInfo.followStatus == 0;
                    CircleApi.followCircle(context, request, result -> {
                        if (result.success) {
                            data.circleInfo.followStatus = request.isAdd ? 1 : 0;
                            // The holder may have been rebound to another item while the request
                            // ran, so the button is redrawn only if the tag still points to this
                            // data.
                            if (itemView.getTag() == data) {
                                updateFollowStatus(data.circleInfo.followStatus, data.circleInfo.hasBuy());
                            }
                            // Other rows that show the same circle are updated through the adapter
                            // even when this holder has been rebound.
                            HomeRecommendAdapter.this.onFollowStatusChanged(data.circleId, data.circleInfo.followStatus);
                        }
                        v.setClickable(true);
                    });
                } else {
                    RouterUtil.openLogin(context);
                }
            } else if (v.getId() == R.id.home_recommend_item_article_photo) {
                RouterUtil.openTopCircleDetail(context, data.circleId);
            } else if (v.getId() == R.id.home_recommend_item_article_op_dianzan) {
                if (UserApi.isLoggedIn(context)) {
                    v.setClickable(false);
                    CircleRequest request = new CircleRequest();
                    // The like request carries the content id in its circleId field together with
                    // the content type.
                    request.circleId = data.contentId;
                    request.isAdd = data.likeStatus == 0;
                    request.contentType = data.type;
                    CircleApi.likeContent(context, request, result -> {
                        if (result.success) {
                            // On success the like state flips and the count moves by one: a count
                            // of 7 becomes 8 after liking and 6 after unliking.
                            data.likeStatus = request.isAdd ? 1 : 0;
                            if (data.likeStatus != 0) {
                                data.likeNum++;
                            } else {
                                data.likeNum--;
                            }
                            // The like view is updated from the request's direction and the new
                            // count, then plays a scale animation.
                            likeView.setSelected(request.isAdd);
                            likeView.setText(String.valueOf(data.likeNum));
                            ScaleAnimUtils.playScaleAnimation(likeView);
                        }
                        v.setClickable(true);
                    });
                } else {
                    RouterUtil.openLogin(context);
                }
            } else if (v.getId() == R.id.home_recommend_item_article_content ||
                    v.getId() == R.id.home_recommend_item_article_thumb ||
                        v.getId() == R.id.home_recommend_item_article_img_1 ||
                        v.getId() == R.id.home_recommend_item_article_img_2 ||
                        v.getId() == R.id.home_recommend_item_article_img_3) {
                //点击了圈子内容
                UrlOpener.open(context, data.detailLink);
            } else if (v.getId() == R.id.home_recommend_item_article_name) {
                //点击圈子名称，如果直播中就跳到直播页面，否则跳到圈子页面
                if (data.circleInfo != null && data.circleInfo.liveStatus == 1) {//跳到直播页面
                    // A live circle opens its live link; any other case, including a row without
                    // circle info, opens the circle detail page.
                    UrlOpener.open(context, data.circleInfo.liveLink);
                } else {//跳到圈子详情页面
                    RouterUtil.openTopCircleDetail(context, data.circleId);
                }
            }
        }
    }

    /**
     * 老师直播
     */
    public class CircleLiveHolder extends CircleArticleHolder {
        /**
         * Cover image of the live item; its clicks go to the inherited onClick, which opens
         * detailLink through the content branch.
         */
        private final ImageView thumbView;
        /**
         * Status badge whose background color, left icon and text come from LiveStatusRes.
         */
        private final TextView livingStatusView;

        public CircleLiveHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.home_recommend_item_article_thumb);
            livingStatusView = itemView.findViewById(R.id.home_recommend_item_teacher_live_status);

            thumbView.setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            if (data instanceof CircleTrendData) {
                CircleTrendData circleTrendData = (CircleTrendData) data;
                // Unlike the article bind, this does not bind stocks, title or the picture slots.
                // The content comes from getContent and is marked as VIP whenever chargeType is 1.
                bindCommonView(context, circleTrendData);
                String content = circleTrendData.getContent();
                if(circleTrendData.chargeType == 1){
                    contentView.setText(VipTitleHelper.buildVipTitle(context, content));
                } else {
                    contentView.setText(content);
                }

                PicassoLoader.load(context, circleTrendData.coverImage).into(thumbView);

                // mutate() gives this view its own drawable state, so setting the color does not
                // change other views that share the same background resource.
                GradientDrawable livingStatusBG = (GradientDrawable) livingStatusView.getBackground().mutate();
                LiveStatusRes statusRes = null;
                // The status is looked up from the circle's live status with a subscribe state of
                // 0. Without circle info the badge keeps whatever an earlier bind set.
                if (circleTrendData.circleInfo != null) {
                    statusRes = LiveStatusRes.getStatusRes(context, circleTrendData.circleInfo.liveStatus, 0);
                    livingStatusBG.setColor(statusRes.statusColor);
                    livingStatusView.setCompoundDrawablesWithIntrinsicBounds(statusRes.leftDrawable, null, null, null);
                    livingStatusView.setText(statusRes.statusText);
                }
            }
        }
    }

    /**
     * 推荐圈子
     */
    public static class RecommendCircleHolder extends BaseHolder implements View.OnClickListener {

        /**
         * Three card slots; each card reports follow changes to the adapter through the callback
         * given to the constructor.
         */
        private final HomeRecommendDQItemView[] itemViews;

        public RecommendCircleHolder(@NonNull View itemView, HomeRecommendDQItemView.FollowStatusCallback callback) {
            super(itemView);
            itemViews = new HomeRecommendDQItemView[]{itemView.findViewById(R.id.home_recommend_item_dq_item_view_1),
                    itemView.findViewById(R.id.home_recommend_item_dq_item_view_2),
                    itemView.findViewById(R.id.home_recommend_item_dq_item_view_3)};
            for (HomeRecommendDQItemView itemView1 : itemViews) {
                itemView1.setCallback(callback);
            }
            itemView.findViewById(R.id.home_recommend_item_dq_more).setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            if (data instanceof RecommendCircleData) {
                RecommendCircleData recommendCircleData = (RecommendCircleData) data;
                // Every slot is asked for an item; slots for which get returns null are hidden, so
                // a list of two circles hides the third card.
                for (int i = 0, size = itemViews.length; i < size; i++) {
                    CircleInfo circleInfo = recommendCircleData.get(i);
                    if (circleInfo != null) {
                        itemViews[i].bind(context, circleInfo);
                        itemViews[i].setVisibility(View.VISIBLE);
                    } else {
                        itemViews[i].setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The "more" button opens the circle list through UrlOpener without a context.
            UrlOpener.open("velrodor://topcircle/list");
        }
    }

    /**
     * 今日直播
     */
    public static class TodayLiveHolder extends BaseHolder implements View.OnClickListener {

        private final ImageView thumbView;
        private final TextView nameView;
        private final TextView timeView;
        private final ImageView avatarView;
        private final TextView teacherView;
        private final TextView livingStatusView;
        private final TextView btnView;

        /**
         * Each view is looked up once here; the "more" link and the enter button share this holder
         * as click listener.
         */
        public TodayLiveHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.home_recommend_item_today_thumb);
            nameView = itemView.findViewById(R.id.home_recommend_item_today_name);
            timeView = itemView.findViewById(R.id.home_recommend_item_today_time);
            avatarView = itemView.findViewById(R.id.home_recommend_item_today_teacher_photo);
            teacherView = itemView.findViewById(R.id.home_recommend_item_today_teacher_name);
            livingStatusView = itemView.findViewById(R.id.home_recommend_item_today_status);
            btnView = itemView.findViewById(R.id.home_recommend_item_today_enter_btn);

            itemView.findViewById(R.id.home_recommend_item_today_more).setOnClickListener(this);
            btnView.setOnClickListener(this);
        }

        @Override
        public void bindView(Context context, RecommendBaseData data) {
            if (data instanceof TodayLiveData) {
                TodayLiveData todayLiveData = (TodayLiveData) data;
                // The enter button's tag holds the bound live item, so the click handler and the
                // appointment callback work on the item bound at click time.
                btnView.setTag(todayLiveData);

                PicassoLoader picassoLoader = PicassoLoader.load(context, todayLiveData.coverImage);
                picassoLoader.placeholder(R.drawable.up_common_default_placeholder_img);
                picassoLoader.into(thumbView);
                nameView.setText(todayLiveData.name);
                LiveViewHelper.setDateTimeText(timeView, todayLiveData.liveDate, todayLiveData.startTime);

                PicassoLoader.load(context, todayLiveData.avatar).into(avatarView);
                teacherView.setText(context.getString(R.string.home_recommend_today_live_lecture_name, todayLiveData.lecturerName));

                GradientDrawable livingStatusBG = (GradientDrawable) livingStatusView.getBackground().mutate();
                // The status badge and the button both derive from liveState and subscribeState.
                // They use getStatusRes and getBtnRes respectively, and each mutates its own
                // background before recoloring.
                LiveStatusRes statusRes = LiveStatusRes.getStatusRes(context, todayLiveData.liveState, todayLiveData.subscribeState);
                livingStatusBG.setColor(statusRes.statusColor);
                livingStatusView.setCompoundDrawablesWithIntrinsicBounds(statusRes.leftDrawable, null, null, null);
                livingStatusView.setText(statusRes.statusText);

                GradientDrawable btnBG = (GradientDrawable) btnView.getBackground().mutate();
                statusRes = LiveStatusRes.getBtnRes(context, todayLiveData.liveState, todayLiveData.subscribeState);
                btnBG.setColor(statusRes.statusColor);
                btnView.setTextColor(statusRes.btnTextColor);
                btnView.setText(statusRes.statusText);
            }
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            if (v.getId() == R.id.home_recommend_item_today_more) {
                UrlOpener.open(context, "velrodor://livetoday/list");
            } else if (v.getId() == R.id.home_recommend_item_today_enter_btn) {
                TodayLiveData data = (TodayLiveData) v.getTag();
                if (data != null) {
                    // A live state of 0 toggles an appointment; any other state opens the live
                    // detail link.
                    if (data.liveState == 0) {//预约
                        // The appointment request sends the live date and start time joined by one
                        // space.
                        String startTime = data.liveDate + " " + data.startTime;
                        // The button stays unclickable until the callback runs, preventing
                        // overlapping appointment requests.
                        v.setClickable(false);
                        LhApiClient.makeAppointment(data.id, startTime, isSuc -> {
                            if (isSuc) {
                                // Success flips subscribeState: 0 becomes 1 with a booked message,
                                // and any other value becomes 0 with a cancelled message.
                                if (data.subscribeState == 0) {//预约成功
                                    data.subscribeState = 1;
                                    ToastBuilder.makeText(context, "您已预约成功，请按时回来观看课程", Toast.LENGTH_SHORT).show();
                                } else {//取消预约
                                    data.subscribeState = 0;
                                    ToastBuilder.makeText(context, "您已取消预约", Toast.LENGTH_SHORT).show();
                                }
                                // A holder rebound to another live meanwhile is left alone.
                                if (v.getTag() == data) {
                                    // The button is recolored from the new subscribeState using
                                    // the same getBtnRes lookup as bindView.
                                    GradientDrawable btnBG = (GradientDrawable) btnView.getBackground().mutate();
                                    LiveStatusRes statusRes = LiveStatusRes.getBtnRes(context, data.liveState, data.subscribeState);
                                    btnBG.setColor(statusRes.statusColor);
                                    btnView.setText(statusRes.statusText);
                                    btnView.setTextColor(statusRes.btnTextColor);
                                }
                            }
                            v.setClickable(true);
                        });
                    } else {//点击、回看。都是进直播详情页面
                        // Opens the detail link through UrlOpener without a context.
                        UrlOpener.open(data.detailLink);
                    }
                }
            }
        }
    }

    /**
     * Common base so the adapter can call bindView and bindLocalView on any row; both default to
     * doing nothing, so a holder overrides only what it draws.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {

        /**
         * Payload flags for notifyItemChanged: 0 asks for a full bind, 1 for a stock-only redraw.
         */
        public static final int TYPE_REFRESH_ALL = 0;
        public static final int TYPE_REFRESH_STOCK = 1;

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Receives a flag other than TYPE_REFRESH_ALL from the payload bind path.
         */
        public void bindLocalView(Context context, RecommendBaseData data, int flag) {

        }

        /**
         * Receives the item at the bound position, or null when that position is out of range.
         */
        public void bindView(Context context, RecommendBaseData data) {

        }
    }

    /**
     * 推荐ItemView的点击
     */
    public interface RecommendCallback {
        /**
         * 加载更多按钮，是否要显示
         */
        boolean showMoreBtn(int type);

        /**
         * 关注/取关按钮，是否要显示
         */
        boolean showFollowView();

        /**
         * 加载更多按钮的点击
         */
        void onMoreBtnClick(int type);
    }
}
