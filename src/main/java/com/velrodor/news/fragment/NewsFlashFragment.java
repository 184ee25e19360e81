/*
 * Shows a paged list of news flash items in a refreshable RecyclerView, fetches pages from
 * NewsApi, then attaches quote data to each item's linked stocks through a market monitor request.
 * Refresh, load-more and network-recovery callbacks all lead into requestFlashInfoList, which the
 * mIsRequesting flag keeps to one call at a time, and whose result picks the loading, empty, error
 * or list state. Audio playback starts from the adapter's play control: a floating player view is
 * built on first use, and its pause, previous and next actions move mPlayPosition and feed item
 * audio URLs into one lazily created MediaPlayer whose prepare, completion and error callbacks
 * come back here. A font popup writes a size type of 0, 1 or 2 into the adapter, and the floating
 * player's shown state is kept in SharedPreferences across visibility changes.
 */
package com.velrodor.news.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.CommonPopupWindow;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.drawable.ColorRes2;
import com.velrodor.drawable.DimenRes2;
import com.velrodor.drawable.LayoutRes2;
import com.velrodor.drawable.StringRes2;
import com.velrodor.drawable.StyleRes2;
import com.velrodor.drawable.ViewIds;
import com.velrodor.news.adapter.NewsFlashAdapter;
import com.velrodor.news.view.FloatingPlayerView;
import com.velrodor.news.view.floating.FloatingPlayerContainer;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.news.api.NewsApi;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯快报页面
 */
public class NewsFlashFragment extends NewsBaseFragment implements NewsFlashAdapter.ControlClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{
    /**
     * Argument key read in initView; only enableRefresh sets it, so a fragment created without
     * that call has pull-to-refresh turned off.
     */
    private static final String KEY_ENABLE_REFRESH = "enable_refresh";
    /**
     * SharedPreferences file that holds the floating player's shown flag between savePlayerState
     * and restorePlayerState.
     */
    private static final String CACHE_NAME = "news_flash_audio_player_state.xml";
    private static final String KEY_PLAYER_SHOWED = "player_showed";

    private Context mContext;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    private UPEmptyView mEmptyView;

    private NewsFlashAdapter mFlashAdapter;
    private CommonPopupWindow mFontMenu;
    private UPMarketMonitorAgent mMonitor;
    /**
     * True from the moment a list request is sent until its callback runs; requestFlashInfoList
     * and startRefreshData both check it so refresh and load-more never overlap.
     */
    private boolean mIsRequesting;
    /**
     * Set from the last list result; onNetworkAvailable retries only while it is true.
     */
    private boolean mRequestFailed;
    private MediaPlayer mMediaPlayer;
    /**
     * Adapter index of the item chosen for playback; onAction re-reads it from the adapter before
     * stepping it by one.
     */
    private int mPlayPosition;
    /**
     * Set when the user pauses and cleared by startPlay; onPrepared checks it so a prepare that
     * finishes after a pause does not start audio.
     */
    private boolean mPauseRequested;
    /**
     * Built lazily on the first play click and reused afterwards; it stays null until then, which
     * is why the visibility code checks it.
     */
    private FloatingPlayerContainer<FloatingPlayerView> mPlayerControl;
    private FloatingPlayerView mPlayer;

    /**
     * Stores the flag in a new Bundle, replacing any arguments set before, and returns this so the
     * call can be chained at construction.
     */
    public NewsFlashFragment enableRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ENABLE_REFRESH, true);
        setArguments(bundle);
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_news_flash_fragment;
    }

    @Override
    public void initView(View view) {
        mContext = getContext();
        mMonitor = new UPMarketMonitorAgent(mContext);

        // Missing arguments count as refresh disabled.
        boolean enableRefresh = getArguments() != null && getArguments().getBoolean(KEY_ENABLE_REFRESH, false);

        mRefreshLayout = view.findViewById(ViewIds.up_news_refresh_layout);
        mRecyclerView = view.findViewById(ViewIds.up_news_recycler_view);
        mRefreshLayout.setRefreshEnabled(enableRefresh);
        // Load-more starts enabled and is switched off later by a result that returns no items.
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFlashAdapter = new NewsFlashAdapter(mContext);
        mFlashAdapter.setOnControlClickListener(this);
        mRecyclerView.setAdapter(mFlashAdapter);

        mLoadingView = view.findViewById(ViewIds.up_news_progress_bar);
        mEmptyView = view.findViewById(ViewIds.up_news_empty_view);

        // The loading state stays until the first request result picks the list, empty or error
        // view.
        showLoadingView();
    }

    @Override
    public void startRefreshData(int startFrom) {
        // Ignored while a request is in flight; any startFrom other than 1 always requests a
        // refresh, so only the automatic case can be skipped.
        if (!mIsRequesting) {
            // 1: 自动刷新，已有数据时不再请求
            if (startFrom != 1 || mFlashAdapter.getDataCount() <= 0) {
                requestFlashInfoList(true);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // Cancels pending quote requests under tag 0, the same tag refreshHQ uses.
            mMonitor.cancelRequests(0);
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Retries only after a failed request, so an earlier successful load is not reloaded; the
        // error view's click also lands here, and startFrom 3 is never skipped even when data
        // exists.
        if (mRequestFailed) {
            showLoadingView();
            startRefreshData(3);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // false keeps the last loaded item's id as the paging anchor so the next page follows it.
        requestFlashInfoList(false);
    }

    @Override
    public void onFontControlClicked(View view) {
        showFontMenu(view);
    }

    @Override
    public void onPlayControlClicked(View view, int position, boolean fromNetwork) {
        // Player view and container are built once; later clicks only update the position and
        // playing state below.
        if (mPlayerControl == null) {
            // 播放控制浮窗的位置
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams.setMargins(DisplayUtils.dpToPx(15.0F), 0, 0, DisplayUtils.dpToPx(80.0F));
            // fromNetwork reaches the constructor only on this first build; later clicks pass it
            // to setPlaying instead.
            mPlayer = new FloatingPlayerView(mContext, fromNetwork, new FloatingPlayerView.PlayerListener() {
                @Override
                public void onAction(int type) {
                    // Re-reading the adapter's position makes each step start from the item the
                    // adapter marks as playing.
                    mPlayPosition = mFlashAdapter.getPlayPosition();
                    // 2: 暂停，-1: 上一条，1: 下一条
                    if (type == 2) {
                        mFlashAdapter.setIsPlaying(false);
                        mPauseRequested = true;
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.pause();
                        }
                    } else {
                        if (type == -1) {
                            // At the first item a previous action does nothing: neither the
                            // position nor the audio changes.
                            if (mPlayPosition - 1 < 0) {
                                return;
                            }
                            mPlayPosition--;
                        } else if (type == 1) {
                            // Past the last loaded item the player is closed instead of wrapping;
                            // with 20 items and position 19, next closes it.
                            if (mPlayPosition + 1 >= mFlashAdapter.getDataCount()) {
                                mPlayer.close();
                                return;
                            }
                            mPlayPosition++;
                        }
                        mFlashAdapter.setIsPlaying(mPlayPosition, true);
                        NewsItem news = mFlashAdapter.getItem(mPlayPosition);
                        // Items without an audio URL are skipped by asking the player view for
                        // another step in the same direction.
                        if (news != null && !TextUtils.isEmpty(news.audioUrl)) {
                            startPlay(news.audioUrl);
                        } else {
                            if (type == 1) {
                                mPlayer.playNext();
                            } else {
                                mPlayer.playPrevious();
                            }
                        }
                    }
                }

                @Override
                public void onClose() {
                    // Marking the player closed makes onCompletion close instead of advance;
                    // stopPlay releases the media player, so a later play builds a new one.
                    mFlashAdapter.setPlayerClosed(true);
                    stopPlay();
                }
            });

            mPlayerControl = new FloatingPlayerContainer<>(getActivity());
            mPlayerControl.setLayoutParams(layoutParams);
            mPlayerControl.setPlayerView(mPlayer);
            // The top margin is the title bar height plus the status bar height, with 15dp at both
            // sides and 10dp at the bottom.
            mPlayerControl.setMargins(DisplayUtils.dpToPx(15.0F), getResources().getDimensionPixelSize(DimenRes2.up_common_title_bar_height) + DisplayUtils.getStatusBarHeight(mContext), DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(10.0F));
        }
        // Runs on every click, so the position follows the item last tapped even when the player
        // already exists.
        mPlayPosition = position;
        mFlashAdapter.setPlayerClosed(false);
        mPlayer.setPlaying(fromNetwork);
    }

    /**
     * Hiding saves whether the player container was shown, releases the media player and resets
     * adapter and player to not playing; showing restores the container's visibility from that
     * flag but does not resume audio.
     */
    public void updatePlayerViewVisibility(boolean visible) {
        if (visible) {
            restorePlayerState();
        } else {
            // Saving must come before the container is set GONE, otherwise isShown would record
            // false.
            savePlayerState();
            stopPlay();
            if (mPlayerControl != null) {
                mFlashAdapter.setIsPlaying(false);
                mPlayer.setPlaying(false);
                mPlayerControl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Preparation runs asynchronously, so a pause between prepareAsync and this callback
        // leaves the prepared player idle.
        if (!mPauseRequested) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the adapter reports the player closed, completion closes the view; otherwise the
        // player view moves on to the next item.
        if (mFlashAdapter.isClosePlayer()) {
            mPlayer.close();
        } else {
            mPlayer.playNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastBuilder.makeText(mContext, mContext.getResources().getString(StringRes2.up_news_audio_play_error), Toast.LENGTH_SHORT).show();
        mPlayer.pause();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * 加载更多消息列表；刷新消息列表
     */
    private void requestFlashInfoList(final boolean refresh) {
        // Runs only while visible to the user and not already requesting; a skipped call leaves
        // both flags unchanged.
        if (!isVisibleToUser() || mIsRequesting) {
            return;
        }
        mIsRequesting = true;

        AccountInfo accountInfo = UserApi.getUserInfo(mContext);
        // Without account info an empty session key is sent.
        String sessionId = accountInfo != null ? accountInfo.getSessionKey() : "";
        // The last loaded item is the paging anchor; news may be null when nothing is loaded,
        // which the next line handles.
        NewsItem news = mFlashAdapter.getItem(mFlashAdapter.getDataCount() - 1);
        // Refresh, or no anchor item, sends "-1" with page flag 0; load-more sends the last item's
        // id with 1, e.g. the 20th item's id after one full page.
        String lastNewsId = (refresh || news == null) ? "-1" : news.id;
        int pageNext = refresh ? 0 : 1;
        // Asks for up to 20 items per page; 1308 and the trailing "-1" are passed through
        // unchanged.
        NewsApi.requestNewsPage(mContext, sessionId, 1308, lastNewsId, pageNext, 20, "-1", new NewsListCallback() {
            @Override
            public void onNewsListLoaded(NewsListResult result) {
                // Both flags are reset before the isAdded check, so a fragment detached
                // mid-request is not left stuck as requesting.
                mIsRequesting = false;
                mRequestFailed = !result.isSuccess();

                if (!isAdded()) {
                    return;
                }
                // count starts at the items already shown, so a failed load-more on a filled list
                // keeps the list instead of the error view.
                int count = mFlashAdapter.getDataCount();
                if (result.isSuccess()) {
                    List<NewsItem> newsList = result.getNewsList();
                    boolean noData = (newsList == null || newsList.isEmpty());
                    if (!noData) {
                        // E.g. an empty adapter receiving 20 items gives count 20 and the list
                        // stays; receiving none leaves 0 and the empty view.
                        count += newsList.size();
                        showRecyclerView();
                        // The second argument is true only for load-more.
                        mFlashAdapter.setDataList(newsList, !refresh);
                        // The quote lookup covers every item in the adapter, not only the new
                        // page.
                        refreshHQ(mFlashAdapter.getDataList());
                    }
                    if (count == 0) {
                        showEmptyView();
                    }
                    // An empty page turns load-more off, including when the content does not fill
                    // the screen; the next non-empty result turns it back on.
                    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!noData);
                    mRefreshLayout.setLoadMoreEnabled(!noData);
                } else {
                    if (count == 0) {
                        showErrorView();
                    }
                    // A failed refresh relies on the error view when the list is empty, while a
                    // failed load-more also shows a toast.
                    if (!refresh) {
                        ToastBuilder.makeText(mContext, StringRes2.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                }
                // Stops the refresh or load-more indicator in both outcomes.
                mRefreshLayout.stop();
            }
        });
    }

    /**
     * 更新行情
     */
    private void refreshHQ(List<NewsItem> newsItems) {
        if (newsItems == null) {
            return;
        }
        // Maps each stock key to every link that mentions it, so a stock linked from several items
        // gets its one quote applied to all of them.
        final Map<String, List<NewsLink>> keyMap = new HashMap<>();
        QuoteRequest2 request = new QuoteRequest2();
        for (NewsItem newsItem : newsItems) {
            if (newsItem.stocks == null) {
                continue;
            }
            for(NewsLink link : newsItem.stocks) {
                // Every link is added to the request, including repeats of the same stock.
                request.addKey(link.setCode, link.code);
                String key = StockUtil.buildKey(link.setCode, link.code);
                List<NewsLink> linkList = keyMap.get(key);
                if (linkList == null) {
                    linkList = new ArrayList<>();
                    keyMap.put(key, linkList);
                }
                linkList.add(link);
            }
        }
        // No request is sent when no item has linked stocks.
        if (request.getMarketTypeCount() != 0 && mMonitor != null) {
            mMonitor.requestType6(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // The fragment may have been detached while the quote request was pending.
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isSuccess() && result.getPrimaryList() != null) {
                        for (StockQuote quote : result.getPrimaryList()) {
                            // Built with the same key function used for keyMap, so quotes match
                            // their links.
                            String key = StockUtil.buildKey(quote.setCode, quote.code);
                            List<NewsLink> linkList = keyMap.get(key);
                            if (linkList == null) {
                                continue;
                            }
                            for (NewsLink link : linkList) {
                                link.tradeStatus = quote.tradeStatus;
                                link.changeValue = quote.changeValue;
                                link.changeRatio = quote.changeRatio;
                            }
                        }
                        // The redraw is skipped while the list scrolls; the link objects are still
                        // updated in place.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            mFlashAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getResources().getString(StringRes2.up_news_no_data));
    }

    /**
     * Shown only when no items are loaded; clicking the network error view retries through
     * onNetworkAvailable.
     */
    private void showErrorView() {
        if (mFlashAdapter.getDataCount() > 0) {
            return;
        }
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetworkAvailable();
            }
        });
        mLoadingView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 显示字号调节弹窗
     */
    private void showFontMenu(View anchor) {
        TextView largeView;
        TextView mediumView;
        TextView smallView;
        // The popup is built once with its listeners; later calls only re-find the three text
        // views in its content to recolor them.
        if (mFontMenu == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View contentView = inflater.inflate(LayoutRes2.up_news_flash_font_pop_view, null);
            largeView = contentView.findViewById(ViewIds.up_news_font_large);
            mediumView = contentView.findViewById(ViewIds.up_news_font_medium);
            smallView = contentView.findViewById(ViewIds.up_news_font_small);
            largeView.setOnClickListener(mFontMenuClickListener);
            mediumView.setOnClickListener(mFontMenuClickListener);
            smallView.setOnClickListener(mFontMenuClickListener);
            mFontMenu = new CommonPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFontMenu.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mFontMenu.setFocusable(true);
            mFontMenu.setOutsideTouchable(true);
            mFontMenu.setAnimationStyle(StyleRes2.UPCommonPopupWindowFadeAnimStyle);
        } else {
            View contentView = mFontMenu.getContentView();
            largeView = contentView.findViewById(ViewIds.up_news_font_large);
            mediumView = contentView.findViewById(ViewIds.up_news_font_medium);
            smallView = contentView.findViewById(ViewIds.up_news_font_small);
        }

        // Type 0 is large, 1 medium and 2 small, the same mapping the click listener writes.
        int textColorLarge = mFlashAdapter.mFontSizeType == 0 ? ColorRes2.up_news_flash_font_select : ColorRes2.up_news_flash_font_unselect;
        int textColorMedium = mFlashAdapter.mFontSizeType == 1 ? ColorRes2.up_news_flash_font_select : ColorRes2.up_news_flash_font_unselect;
        int textColorSmall = mFlashAdapter.mFontSizeType == 2 ? ColorRes2.up_news_flash_font_select : ColorRes2.up_news_flash_font_unselect;

        largeView.setTextColor(ContextCompat.getColor(mContext, textColorLarge));
        mediumView.setTextColor(ContextCompat.getColor(mContext, textColorMedium));
        smallView.setTextColor(ContextCompat.getColor(mContext, textColorSmall));

        // Tapping the font control while the menu is open closes it, so the control acts as a
        // toggle.
        if (mFontMenu.isShowing()) {
            mFontMenu.dismiss();
        } else {
            mFontMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Shifts the popup left by half the anchor's measured width.
            int offsetX = -anchor.getMeasuredWidth() / 2;
            mFontMenu.showAsDropDown(anchor, offsetX, 0);
        }
    }

    private View.OnClickListener mFontMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            int type;
            // Any id other than large or small falls through to medium, type 1.
            if (id == ViewIds.up_news_font_large) {
                type = 0;
            } else if (id == ViewIds.up_news_font_small) {
                type = 2;
            } else {
                type = 1;
            }
            mFlashAdapter.setTextSize(type);
            mFontMenu.dismiss();
        }
    };

    private void startPlay(String url) {
        // 播放语音即将播放
        mPauseRequested = false;
        // Offline, a toast is shown and the player view paused without touching the media player.
        if (mContext != null && !NetworkUtils.isNetworkAvailable(mContext)) {
            ToastBuilder.makeText(mContext, mContext.getResources().getString(StringRes2.up_news_audio_play_error), Toast.LENGTH_SHORT).show();
            mPlayer.pause();
            return;
        }

        // Created lazily; stopPlay releases and nulls it, so the next play builds a fresh one with
        // the same listeners.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
        }
        try {
            // Resumes instead of reloading when the same URL is paused past its start; a position
            // above 1 ms tells a paused track from one not yet started.
            if (!mMediaPlayer.isPlaying() && TextUtils.equals(mFlashAdapter.getCurrentAudioUrl(), url) && mMediaPlayer.getCurrentPosition() > 1) {
                mMediaPlayer.start();
                return;
            }
            // The URL is recorded before the reset so the resume check above sees it on the next
            // call.
            mFlashAdapter.setCurrentAudioUrl(url);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Asynchronous; playback begins in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mContext != null) {
                ToastBuilder.makeText(mContext, mContext.getResources().getString(StringRes2.up_news_audio_play_error), Toast.LENGTH_SHORT).show();
            }
            mPlayer.pause();
        }
    }

    private void stopPlay() {
        if (mMediaPlayer != null) {
            // stop runs only while playing; release runs either way, and nulling makes startPlay
            // build a new player.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void savePlayerState() {
        if (mContext == null) {
            return;
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit();
        if (mPlayerControl != null) {
            // When the player was never built nothing is written and any earlier saved value
            // stays; apply writes asynchronously.
            editor.putBoolean(KEY_PLAYER_SHOWED, mPlayerControl.isShown());
        }
        editor.apply();
    }

    private void restorePlayerState() {
        if (mContext == null) {
            return;
        }
        SharedPreferences preference = mContext.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so the player stays hidden if no state was ever saved.
        boolean playShowed = preference.getBoolean(KEY_PLAYER_SHOWED, false);

        if (mPlayerControl != null) {
            // The restored player is always shown as not playing, since its audio was released
            // when hidden.
            mPlayer.setPlaying(false);
            if (playShowed) {
                mPlayerControl.setVisibility(View.VISIBLE);
            } else {
                mPlayerControl.setVisibility(View.GONE);
            }
        }
    }
}
