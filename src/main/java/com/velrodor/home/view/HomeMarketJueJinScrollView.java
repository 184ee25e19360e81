/*
 * Shows a vertical list of MarketJueJin entries and advances it on a timer, like a ticker.
 * setDataList fills the nested adapter and appends a copy of the first entry. startAutoScroll
 * posts a delayed message, and each handled message smooth-scrolls by the view's height and
 * reschedules itself until stopAutoScroll removes it. When the position passes the last item the
 * list jumps back to the top without animation. Tapping a row passes that row's detail link to
 * UrlOpener.open.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UrlOpener;
import com.velrodor.lh.sdk.tg.bean.MarketJueJin;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMarketJueJinScrollView extends RecyclerView {
    private HomeMarketJueJinAdapter mAdapter;

    /**
     * Delay between steps in milliseconds. setAutoScrollInterval only affects messages scheduled
     * after the call.
     */
    private int interval = 5000;
    /**
     * Index of the item being shown. Only the handler advances it, and it resets to 0 once it
     * reaches getItemCount.
     */
    private int currentPosition = 0;
    private static final int MSG_AUTO_SCROLL = 1;

    /**
     * Built without an explicit Looper, so the handler runs on the constructing thread's looper,
     * where the view's scroll calls are made.
     */
    private final Handler autoScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            HomeMarketJueJinAdapter adapter = (HomeMarketJueJinAdapter) getAdapter();
            if (msg.what == MSG_AUTO_SCROLL && adapter != null) {
                // Example: entries A, B, C become A, B, C, A in the adapter (4 items). Steps 1 to
                // 3 smooth-scroll to B, C and the copied A. Step 4 reaches 4, which resets to 0,
                // and scrollToPosition shows the original A, so the wrap looks seamless.
                currentPosition++;
                if (currentPosition >= adapter.getItemCount()) {
                    currentPosition = 0;
                    scrollToPosition(0);
                } else {
                    smoothScrollBy(0, getHeight());
                }
                // Rescheduling happens only for this message type while an adapter is set, so a
                // null adapter ends the loop.
                autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, interval);
            }
            return false;
        }
    });

    public HomeMarketJueJinScrollView(Context context) {
        this(context, null);
    }

    public HomeMarketJueJinScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMarketJueJinScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);

        mAdapter = new HomeMarketJueJinAdapter(getContext());
        setAdapter(mAdapter);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports no vertical scrolling in either direction to anything that asks through
        // canScrollVertically, whatever the current position.
        return false;
    }

    public void setAutoScrollInterval(int interval) {
        this.interval = interval;
    }

    public void setDataList(List<MarketJueJin> list) {
        mAdapter.setDataList(list);
    }

    public void startAutoScroll() {
        // Nothing is scheduled for a missing or empty adapter, so call this again after
        // setDataList supplies items.
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        // Removing the pending message first keeps at most one in the queue. Repeated calls then
        // restart the delay instead of stacking timers.
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, interval);
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    public static class HomeMarketJueJinAdapter extends RecyclerView.Adapter<HomeMarketJueJinHolder> {
        Context context;
        final List<MarketJueJin> dataList = new ArrayList<>();

        public HomeMarketJueJinAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public HomeMarketJueJinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_market_juejing_scroll_item_view, parent, false);
            return new HomeMarketJueJinHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HomeMarketJueJinHolder holder, int position) {

            // Positions outside the list bind nothing and leave the recycled row's old contents in
            // place.
            final MarketJueJin marketJueJin = (position >= 0 && position < getItemCount()) ? dataList.get(position) : null;
            if (marketJueJin != null) {
                holder.categoryView.setText(marketJueJin.secondCategoryName);
                holder.titleView.setText(marketJueJin.getContent());
                // The link is stored on the item view's tag because the click listener in the
                // holder has no access to the data list.
                holder.itemView.setTag(marketJueJin.detailLink);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Replaces the previous contents rather than merging with them. list must be non-null,
         * since addAll and isEmpty are called on it.
         */
        public void setDataList(List<MarketJueJin> list) {
            dataList.clear();
            dataList.addAll(list);
            // Repeat the first item at the end so the auto scroll can wrap around
            if (!list.isEmpty()) {
                // For entries [A, B] the adapter ends up holding [A, B, A]; an empty list stays
                // empty.
                dataList.add(list.get(0));
            }
            notifyDataSetChanged();
        }
    }

    private static class HomeMarketJueJinHolder extends RecyclerView.ViewHolder {
        private final TextView categoryView;
        private final TextView titleView;

        public HomeMarketJueJinHolder(@NonNull View itemView) {
            super(itemView);
            categoryView = itemView.findViewById(R.id.home_market_juejing_category_text);
            titleView = itemView.findViewById(R.id.home_market_juejing_category_title);
            // Set once per holder. The listener reads the tag at click time, so it follows
            // whatever entry the recycled row was last bound to.
            itemView.setOnClickListener(v -> {
                final String link = (String) v.getTag();
                if (link != null) {
                    UrlOpener.open(link);
                }
            });
        }
    }
}
