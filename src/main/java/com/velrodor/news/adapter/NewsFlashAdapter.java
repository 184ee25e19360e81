/*
 * Backs a RecyclerView list of news flashes and adds header and footer support through its base
 * class. setDataList fills the list, and each bind draws one item: title, content that folds and
 * unfolds, up to two linked stocks and up to four tags. The first item of each day also shows a
 * date header, and position 0 adds the audio and font controls. The player fields are shared by
 * every holder, and changing them refreshes all rows. Sharing draws an offscreen layout into a
 * bitmap, writes it to a file on a pool thread, then shares that file on the handler's thread.
 */
package com.velrodor.news.adapter;

import androidx.annotation.NonNull;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.base2.ui.widget.UPGifImageView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.DrawableIds;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.RefreshResources;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.view.FlowLayout;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ShareParams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 快讯的Adapter
 */
public class NewsFlashAdapter extends UPHeaderAndFooterAdapters<NewsFlashAdapter.NewsFlashViewHolder> {
    /**
     * Values for mFontSizeType; setFontSize treats any other value as medium.
     */
    public static final int FONT_SIZE_LARGE = 0;
    public static final int FONT_SIZE_MEDIUM = 1;
    public static final int FONT_SIZE_SMALL = 2;

    public int mFontSizeType = FONT_SIZE_MEDIUM;

    private Context mContext;
    private List<NewsItem> mDataList = new ArrayList<>();
    /**
     * Per-position content line limit set by clicking the content; a missing key reads as 0, which
     * bindView turns into the default of 3 lines.
     */
    private SparseIntArray mMaxLines = new SparseIntArray();
    private ControlClickListener mControlClickListener;

    /**
     * Text sizes in pixels, already resolved from dimension resources, so bindView applies them
     * with COMPLEX_UNIT_PX and no further scaling.
     */
    private float mTitleSize;
    private float mContentSize;
    private UPShareDialog mShareDialog;

    /**
     * Playback state read by every holder; any change goes through a full notifyDataSetChanged so
     * all indicators and the play icon redraw.
     */
    private boolean mIsPlayerClosed;
    private String mCurrentAudioUrl;
    private int mPlayPosition;
    private boolean mIsPlaying;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * the adapter; saveBitmap uses it to return to that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Shared static formatter used by getDate for the share image's publish time.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Sizes are resolved here rather than through setTextSize, which would return early because
     * the index already equals the default and would also notify a list that is still empty.
     */
    public NewsFlashAdapter(Context context) {
        mContext = context;
        setFontSize(mFontSizeType);
    }

    public void setCurrentAudioUrl(String url) {
        mCurrentAudioUrl = url;
    }

    public String getCurrentAudioUrl() {
        // Turns a null URL into an empty string so callers can compare without a null check.
        return TextUtils.isEmpty(mCurrentAudioUrl) ? "" : mCurrentAudioUrl;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    @Override
    public int getDataCount() {
        // This counts data items only; the base class adds any header and footer rows on top of
        // it.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void bindHolder(NewsFlashViewHolder holder, int position) {
        holder.bindView(position, mDataList);
    }

    @Override
    public NewsFlashViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        return new NewsFlashViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_flash_list_item_view, parent, false));
    }

    /**
     * 返回数据源
     */
    public List<NewsItem> getDataList() {
        return mDataList;
    }

    /**
     * 返回Item
     */
    public NewsItem getItem(int position) {
        // Returns null for an empty list or a position at or past the end.
        if (getDataCount() > 0 && position < getDataCount()) {
            return mDataList.get(position);
        }
        return null;
    }

    /**
     * 设置List数据源
     *
     * @param dataList   数据
     * @param appendData 是否追加到已有数据之后
     */
    public void setDataList(List<NewsItem> dataList, boolean appendData) {
        // A replace clears the fold state as well, because mMaxLines is keyed by position and the
        // old keys would apply to different items.
        if (!appendData) {
            mMaxLines.clear();
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * @param closed 播放器是否已关闭
     */
    public void setPlayerClosed(boolean closed) {
        // A repeated value returns without refreshing. Closing clears the URL, position and
        // playing flag so no row keeps showing the indicator.
        if (closed == mIsPlayerClosed) {
            return;
        }
        if (closed) {
            mPlayPosition = 0;
            mCurrentAudioUrl = "";
            mIsPlaying = false;
            mIsPlayerClosed = true;
        } else {
            mIsPlayerClosed = false;
        }
        notifyDataSetChanged();
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        setIsPlaying(mPlayPosition, isPlaying);
    }

    public void setIsPlaying(int position, boolean isPlaying) {
        // An out-of-range position is ignored; with an empty list the upper bound is -1, so no
        // call changes state.
        if (position >= 0 && position <= getDataCount() - 1) {
            mPlayPosition = position;
            mIsPlaying = isPlaying;
            notifyDataSetChanged();
        }
    }

    /**
     * 新闻快讯adapter中设置播放的点击事件
     */
    public void setOnControlClickListener(ControlClickListener controlClickListener) {
        mControlClickListener = controlClickListener;
    }

    /**
     * 改变字体大小
     */
    public void setTextSize(int index) {
        // Nothing happens when the size is unchanged, which avoids a full rebind.
        if (mFontSizeType == index) {
            return;
        }

        setFontSize(index);
        notifyDataSetChanged();
    }

    private void setFontSize(int index) {
        mFontSizeType = index;
        // Starts from medium so an unknown index still gets valid sizes.
        int titleSize = DimenRes2.up_news_flash_title_text_size_medium;
        int contentSize = DimenRes2.up_news_flash_content_text_size_medium;
        if (index == FONT_SIZE_SMALL) {
            titleSize = DimenRes2.up_news_flash_title_text_size_small;
            contentSize = DimenRes2.up_news_flash_content_text_size_small;
        } else if (index == FONT_SIZE_LARGE) {
            titleSize = DimenRes2.up_news_flash_title_text_size_large;
            contentSize = DimenRes2.up_news_flash_content_text_size_large;
        }

        mTitleSize = mContext.getResources().getDimension(titleSize);
        mContentSize = mContext.getResources().getDimension(contentSize);
    }

    /**
     * Holds the views of one row, fills them in bindView, and sends clicks on content, stocks,
     * share, audio and font to onClick. As the share dialog's item listener, it builds and shares
     * an image of the news item stored in its itemView tag.
     */
    class NewsFlashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, UPShareDialog.OnItemClickListener {
        private Space mSpace;
        private TextView mTimeView;
        private TextView mTitleView;
        private TextView mContentView;
        private UPGifImageView mAudioPlayIndicatorView;
        private View mStockOneLayout, mStockTwoLayout;
        private TextView mStockOneNameView, mStockOneRadioView, mStockTwoNameView, mStockTwoRadioView;
        private View mShare;
        private FlowLayout mTagsContainer;

        // 一天的消息显示时间和音频播放
        private View mTimeIndicator;
        private TextView mHeadTimeView;
        private View mControlGroup;
        private ImageView mAudioView, mFontView;

        NewsFlashViewHolder(View itemView) {
            super(itemView);

            mSpace = itemView.findViewById(ViewIds.space);
            mTimeView = itemView.findViewById(ViewIds.up_news_flash_list_item_time);
            //添加动画效果
            mAudioPlayIndicatorView = itemView.findViewById(ViewIds.up_news_audio_play_indicator);
            // The indicator GIF is set once per holder; setAudioPlayIndicatorState later only
            // plays, pauses or hides it.
            mAudioPlayIndicatorView.setGifResource(RefreshResources.up_news_audio_play_indicator_icon);
            mTitleView = itemView.findViewById(ViewIds.up_news_flash_list_item_title_tv);
            mContentView = itemView.findViewById(ViewIds.up_news_flash_list_item_content_tv);
            mStockOneLayout = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_one_layout);
            mStockOneNameView = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_one_name);
            mStockOneRadioView = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_one_radio);
            mStockTwoLayout = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_two_layout);
            mStockTwoNameView = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_two_name);
            mStockTwoRadioView = itemView.findViewById(ViewIds.up_news_flash_list_item_stock_two_radio);
            mTagsContainer = itemView.findViewById(ViewIds.up_news_flash_tag_container);
            mShare = itemView.findViewById(ViewIds.up_news_flash_list_item_share);
            // One listener serves every clickable child; onClick tells them apart by view id.
            mContentView.setOnClickListener(this);
            mStockOneLayout.setOnClickListener(this);
            mStockTwoLayout.setOnClickListener(this);
            mShare.setOnClickListener(this);

            // 显示日期和控制
            mTimeIndicator = itemView.findViewById(ViewIds.up_news_flash_time);
            mHeadTimeView = itemView.findViewById(ViewIds.up_news_head_time_view);
            mControlGroup = itemView.findViewById(ViewIds.up_news_control_group);
            mAudioView = itemView.findViewById(ViewIds.up_news_audio_control_view);
            mFontView = itemView.findViewById(ViewIds.up_news_font_control_view);
            mAudioView.setOnClickListener(this);
            mFontView.setOnClickListener(this);
        }

        /**
         * Rebinds every part of the row, since holders are reused: colors, sizes, line limit,
         * stocks, header, tags and indicator are all reset on each call. news.time is in seconds
         * and goes through getTimeMills before any date math.
         */
        void bindView(int position, List<NewsItem> newsList) {
            NewsItem news = newsList.get(position);
            itemView.setTag(news);

            // Seconds become milliseconds here; for example, a time of 1700000000 becomes
            // 1700000000000 ms.
            mTimeView.setText(DateUtil.formatRelative(getTimeMills(news.time)));
            // 重要新闻显示问题
            if (news.type == 6010) {
                mTitleView.setTextColor(mContext.getResources().getColor(ColorRes2.up_tab_select_color));
                mContentView.setTextColor(mContext.getResources().getColor(ColorRes2.up_tab_select_color));
            } else {
                mTitleView.setTextColor(mContext.getResources().getColor(ColorRes2.up_common_text_primary_color));
                mContentView.setTextColor(mContext.getResources().getColor(ColorRes2.up_tab_default_color));
            }
            mTitleView.setText(news.title);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            // For example, no entry gives 0 and shows 3 lines, while an unfolded entry holds
            // Integer.MAX_VALUE and shows all of them.
            int maxLines = mMaxLines.get(position);
            mContentView.setMaxLines(maxLines > 0 ? maxLines : 3);
            mContentView.setText(news.content);
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
            // onClick reads the position from this tag to update mMaxLines for this item.
            mContentView.setTag(position);
            // A null stock list counts as zero, so both stock slots get null and are hidden.
            int stockCount = news.stocks != null ? news.stocks.size() : 0;
            setStockView(mStockOneLayout, mStockOneNameView, mStockOneRadioView, stockCount > 0 ? news.stocks.get(0) : null);
            setStockView(mStockTwoLayout, mStockTwoNameView, mStockTwoRadioView, stockCount > 1 ? news.stocks.get(1) : null);
            mTimeIndicator.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
            // A header shows on the first item and wherever the item falls on a different day from
            // the one above it; the list is assumed to be grouped by day.
            if (position == 0 || !TimeFormatUtils.isSameDay(getTimeMills(newsList.get(position - 1).time), getTimeMills(news.time))) {
                mTimeIndicator.setVisibility(View.VISIBLE);
                // 更新控制控件
                SimpleDateFormat formatTime = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                String today = formatTime.format(new Date(getTimeMills(news.time)));
                mHeadTimeView.setText(today);
                mControlGroup.setVisibility(View.GONE);
                // The play and font controls belong only to the top header; later day headers hide
                // mControlGroup.
                if (position == 0) {
                    mControlGroup.setVisibility(View.VISIBLE);
                    mAudioView.setImageResource(mIsPlaying ? DrawableIds.up_news_play : DrawableIds.up_news_pause);
                }
                mSpace.setVisibility(View.VISIBLE);
            }

            int tagCount = news.tags != null ? news.tags.size() : 0;
            // Tag views from an earlier bind of this holder are removed before new ones are added.
            mTagsContainer.removeAllViews();
            if (tagCount > 0) {
                for (int i = 0; i < tagCount; i++) {
                    NewsTag tag = news.tags.get(i);
                    // Skips null tags and tags with an empty name, so these never use up one of
                    // the four slots.
                    if (tag == null || !TextUtils.isEmpty(tag.name) == false) continue;//保护代码
                    String tagName = tag.name;
                    TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_flash_tag_view, mTagsContainer,
                            false);
                    mTagsContainer.addView(tagView);
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(tagName);
                    // The count is checked after each add, so at most four tags are shown even
                    // when more are valid.
                    if (mTagsContainer.getChildCount() >= 4) { // 最多只显示4个
                        break;
                    }
                }
            }
            mTagsContainer.setVisibility(mTagsContainer.getChildCount()> 0 ? View.VISIBLE : View.GONE);

            // Called last so the indicator matches the current player state on every rebind.
            setAudioPlayIndicatorState(news.audioUrl);
        }

        /**
         * Shows the animated indicator on any row whose audioUrl equals mCurrentAudioUrl and hides
         * it on the rest.
         */
        private void setAudioPlayIndicatorState(String audioUrl) {
            // Turns a null URL into "" so the isEmpty call below cannot throw.
            if (TextUtils.isEmpty(mCurrentAudioUrl)) {
                mCurrentAudioUrl = "";
            }
            // An empty current URL matches no row, so no indicator shows when nothing is loaded.
            if (!mCurrentAudioUrl.isEmpty() && mCurrentAudioUrl.equals(audioUrl)) { // 是播放URL就显示
                //设置动图显示状态
                if (mIsPlaying) {
                    mAudioPlayIndicatorView.play();
                } else {
                    mAudioPlayIndicatorView.pause();
                }
                mAudioPlayIndicatorView.setVisibility(View.VISIBLE);
            } else {
                mAudioPlayIndicatorView.pause();
                mAudioPlayIndicatorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.up_news_flash_list_item_share) {
                // The cast requires the adapter to have been built with an Activity context;
                // otherwise it throws ClassCastException.
                getShareDialog().show((Activity) mContext, this);
            } else if (id == ViewIds.up_news_flash_list_item_stock_one_layout || id == ViewIds.up_news_flash_list_item_stock_two_layout) {
                // 股票点击事件
                NewsLink stock = (NewsLink) v.getTag();
                if (stock == null) return;

                // The tag was set by setStockView; a hidden slot can keep an old tag, but it
                // cannot be clicked while GONE.
                RouterUtil.openStockByCode(mContext, stock.setCode, stock.code);
            } else if (id == ViewIds.up_news_flash_list_item_content_tv) {
                // 内容可折叠局域点击事件
                if (v.getTag() == null) return;
                int position = (int) v.getTag();
                int maxLines = mMaxLines.get(position);
                // Toggles the line limit: more than 3 folds to 3, while 3 or none (0) unfolds to
                // Integer.MAX_VALUE. The limit is stored so later rebinds keep it.
                if (maxLines > 3) {
                    mContentView.setMaxLines(3);
                    mMaxLines.put(position, 3);
                } else {
                    mContentView.setMaxLines(Integer.MAX_VALUE);
                    mMaxLines.put(position, Integer.MAX_VALUE);
                }
            } else if(id == ViewIds.up_news_audio_control_view) {
                if (mControlClickListener != null) {
                    // Passes the inverse of the current state as the requested action; the
                    // adapter's state changes only when the listener calls back setIsPlaying.
                    mControlClickListener.onPlayControlClicked(v, mPlayPosition, !mIsPlaying);
                }
            } else if (id == ViewIds.up_news_font_control_view) {
                if (mControlClickListener != null) {
                    mControlClickListener.onFontControlClicked(v);
                }
            }
        }

        @Override
        public void onItemClick(UPShareDialog upShareDialog, int type) {
            // The tag is set in bindView; without it there is nothing to draw, so the dialog just
            // closes.
            if (itemView.getTag() == null) {
                upShareDialog.dismiss();
                return;
            }
            NewsItem news = (NewsItem) itemView.getTag();

            // The screen size in pixels gives the preview its width; the height is used only for
            // the first layout pass.
            int width, height;
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            // 获取预览页面View
            View previewRoot = LayoutInflater.from(mContext).inflate(LayoutRes2.up_news_flash_share_view, null);
            TextView previewTitle = previewRoot.findViewById(ViewIds.up_news_title);
            TextView previewContent = previewRoot.findViewById(ViewIds.up_news_content);
            TextView previewTime = previewRoot.findViewById(ViewIds.up_news_time);
            previewTitle.setText(news.title);
            previewContent.setText(news.content);
            //发布时间
            previewTime.setText(getDate(news.time * 1000L));
            previewRoot.layout(0, 0, width, height);
            // The width is fixed to the screen width and the height may grow up to 10000 px, so
            // long content is measured in full before the final layout.
            previewRoot.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000,
                    View.MeasureSpec.AT_MOST));
            previewRoot.layout(0, 0, previewRoot.getMeasuredWidth(), previewRoot.getMeasuredHeight());
            //页面绘制
            View previewView = previewRoot.findViewById(ViewIds.up_share_view);
            int viewWidth = previewView.getWidth();
            int viewHeight = previewView.getHeight();
            Bitmap viewBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            canvas.drawColor(Color.WHITE);
            previewView.layout(0, 0, viewWidth, viewHeight);
            previewView.draw(canvas);
            //分享图片
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String savePath = AppContextHolder.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/flash_share" +
                        ".png";
                saveBitmap(type, viewBitmap, savePath);
            }
            // Closed right away; the save and share go on in the background.
            upShareDialog.dismiss();
        }
    }

    /**
     * 设置股票item的view
     */
    private void setStockView(View itemView, TextView nameView, TextView radioView, NewsLink stock) {
        // A null stock hides the slot. The tag is what onClick reads to open the stock.
        if (stock != null) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setTag(stock);
            nameView.setText(stock.name);
            // A tradeStatus of 3 shows "--" instead of a percentage; the color always follows
            // changeValue.
            radioView.setText(stock.tradeStatus == 3 ? "--" : NumberFormatUtil.formatPercent(stock.changeRatio, true));
            radioView.setTextColor(StockUtil.getChangeColor(mContext, stock.changeValue));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private void setTagView(TextView view, NewsTag tag) {
        if (tag != null) {
            view.setTag(tag);
            view.setText(tag.name);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setTag(null);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Converts a seconds timestamp to milliseconds; the long parameter keeps large values from
     * overflowing.
     */
    private long getTimeMills(long timeMills) {
        return timeMills * 1000;
    }

    /**
     * Checks whether the current audio item is the last in the list. It returns true for an empty
     * list, for no match, or for a match at the last index.
     */
    public boolean isClosePlayer() {
        if (mDataList == null || mDataList.isEmpty()) {
            return true;
        } else {
            for (int i = 0; i < mDataList.size(); i++) {
                NewsItem news = mDataList.get(i);
                // Only the first match counts. As a side effect it moves mPlayPosition to that
                // index.
                if (!TextUtils.isEmpty(mCurrentAudioUrl) && mCurrentAudioUrl.equals(news.audioUrl)) {
                    mPlayPosition = i;
                    // For example, with 5 items and a match at index 4 it returns true; a match at
                    // index 2 returns false and leaves mPlayPosition at 2.
                    return i == mDataList.size() - 1;
                }
            }
        }
        return true;
    }

    /**
     * 在后台保存图片，成功后分享
     */
    private void saveBitmap(final int type, final Bitmap viewBitmap, final String savePath) {
        // Compression and file writing run on the shared AsyncTask pool, off the UI thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(savePath);
                    // PNG is lossless, so the quality value 100 has no effect. compress returns
                    // false on failure, and an IOException from opening the file also leaves saved
                    // false.
                    saved = viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    saved = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final boolean result = saved;
                // The bitmap is recycled after the write, whether it worked or not, so it must not
                // be used after saveBitmap is called.
                if (!viewBitmap.isRecycled()) {
                    viewBitmap.recycle();
                }
                // Sharing starts only on a successful write and runs through mHandler, because
                // PayManager and toasts need the creating thread.
                if (result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            doShare(type, savePath);
                        }
                    });
                }
            }
        });
    }

    /**
     * Implemented by the screen that hosts the list; the adapter only reports clicks and never
     * plays audio or changes size on its own.
     */
    public interface ControlClickListener {
        /**
         * 播放按钮点击的回调
         *
         * @param playImage       播放和暂停点击所使用的ImageView
         * @param playPosition    正在播放的索引值
         * @param isPlay 点击后是否应播放
         */
        void onPlayControlClicked(View playImage, int playPosition, boolean isPlay);

        /**
         * 文字大小改变点击事件
         */
        void onFontControlClicked(View fontImage);
    }

    /**
     * The input is in milliseconds. The string resource joins the "yyyy-MM-dd HH:mm" text and the
     * TimeFormatUtils date as its two format arguments.
     */
    private String getDate(long date) {
        String showTime = timeFormat.format(new Date(date));
        String dateText = TimeFormatUtils.formatDate(new Date(date));
        return mContext.getResources().getString(StringRes2.up_news_string_blank_string, showTime, dateText);
    }

    /**
     * 分享
     *
     * @param type 1、2:微信 0:QQ
     * @param url 图片路径
     */
    final void doShare(int type, String url) {
        // The file path goes in content; the share type is passed on to PayManager unchanged.
        ShareParams shareParams = new ShareParams(2);
        shareParams.content = url;
        PayManager.share(mContext, type, shareParams, new PayManager.ShareCallback() {
            @Override
            public void onShareStart(int shareType) {
            }

            @Override
            public void onShareEnd(int shareType) {
            }

            @Override
            public void onShareResult(int shareType) {
                // After the share attempt, a toast appears if the target app for the type is
                // missing: WeChat for 1 or 2, QQ for 0. Other types do nothing.
                if (shareType == 1 || shareType == 2) {
                    if (!PayManager.isWeChatInstalled(mContext)) {
                        ToastBuilder.makeText(mContext,  StringRes2.up_common_webview_toast_wx_uninstall, Toast.LENGTH_SHORT).show();
                    }
                } else if(shareType == 0) {
                    if (!PayManager.isQqInstalled(mContext)) {
                        ToastBuilder.makeText(mContext,  StringRes2.up_common_webview_toast_qq_uninstall, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Created on first use and reused by every holder; each show call passes in the holder that
     * was clicked as its listener.
     */
    private UPShareDialog getShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(mContext);
        }
        return mShareDialog;
    }

    /**
     * Payloads are ignored, so partial updates still rebind the whole row.
     */
    @Override
    public void bindHolder(NewsFlashViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindHolder(holder, position);
    }
}
