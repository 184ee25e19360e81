/*
 * Fetches the latest short-term move records for the whole market, keeps those matching the page
 * type and shows each as one text row in a RecyclerView built in code. newInstance stores the type
 * both in a field and in the arguments, and onCreateView reads it back from the arguments. The
 * visibility timer drives startRefreshData and stopRefreshData. Each successful response replaces
 * the whole row list and redraws the adapter. Requests go out under one tag, so stopping cancels
 * every request of this agent under that tag.
 */
package com.velrodor.market.hq.fragment.abnormal;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.optional.StringIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.IndexStock;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 短线精灵 (short-term abnormal moves) on the A-share market page: the latest move
 * records of the whole market, newest first, refreshed while the page is active. Page type 2
 * shows every record, 1 the buying/rising moves and 0 the selling/falling moves (the DXJL record
 * types split as the optional-stock strip colours them). A tap opens the stock.
 */
public class MarketDXJLAbnormalListFragment extends MarketBaseFragment {

    /**
     * Page types; TYPE_ALL is the default whenever the arguments carry no type.
     */
    static final int TYPE_ALL = 2;
    static final int TYPE_RISE = 1;
    static final int TYPE_FALL = 0;

    /**
     * Tag given to each request and to cancelRequests, so stopRefreshData reaches the requests
     * startRefreshData made.
     */
    private static final int TAG_DXJL = 0;
    /**
     * Records asked for per request; after filtering, a rise or fall page can show fewer rows than
     * this.
     */
    private static final int REQUEST_COUNT = 30;
    private static final String ARG_TYPE = "type";

    private int mType = TYPE_ALL;
    private UPMarketMonitorAgent mMonitor;
    private final List<IndexStock> mItems = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public static MarketDXJLAbnormalListFragment newInstance(int type) {
        MarketDXJLAbnormalListFragment fragment = new MarketDXJLAbnormalListFragment();
        // The field serves until onCreateView runs; the argument copy is what a fragment recreated
        // by the framework through the no-argument constructor still has.
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /** Whether a DXJL record type is a buying/rising move (true) or a selling/falling one. */
    static boolean isRiseType(int recordType) {
        // The rise and fall sets share no type, and together they are exactly the types
        // getTypeText labels; a record of any other type, such as 10, appears only on the all
        // page.
        switch (recordType) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 14:
            case 16:
            case 22:
            case 23:
            case 27:
                return true;
            default:
                return false;
        }
    }

    /** Whether a DXJL record type is a selling/falling move. */
    static boolean isFallType(int recordType) {
        switch (recordType) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 15:
            case 17:
            case 24:
            case 25:
            case 26:
                return true;
            default:
                return false;
        }
    }

    /** The records a page of the given type shows, in the order received. */
    static List<IndexStock> filter(List<IndexStock> records, int pageType) {
        List<IndexStock> result = new ArrayList<>();
        // A null list gives an empty result, so the callback then clears the table rather than
        // keeping old rows.
        if (records == null) {
            return result;
        }
        for (IndexStock record : records) {
            // Null records are skipped on every page type.
            if (record == null) {
                continue;
            }
            // A page type other than 0, 1 or 2 matches nothing, so such a page stays empty.
            if (pageType == TYPE_ALL
                    || (pageType == TYPE_RISE && isRiseType(record.type))
                    || (pageType == TYPE_FALL && isFallType(record.type))) {
                result.add(record);
            }
        }
        return result;
    }

    /** HHmmss without its leading zero (93005) as "09:30:05"; "--" when it is not a time. */
    static String formatTime(int time) {
        // Only the bounds are checked; for example 143000 gives 14, 30 and 0, shown as "14:30:00".
        if (time < 0 || time > 235959) {
            return "--";
        }
        return String.format("%02d:%02d:%02d", time / 10000, time / 100 % 100, time % 100);
    }

    /**
     * Returns 0 for unlabelled types; onBindViewHolder checks for 0 and then leaves the label off
     * the row.
     */
    private static int getTypeText(int recordType) {
        switch (recordType) {
            case 0: return StringIds.up_market_dxjl_super_buy;
            case 1: return StringIds.up_market_dxjl_super_sell;
            case 2: return StringIds.up_market_dxjl_up_stop;
            case 3: return StringIds.up_market_dxjl_down_stop;
            case 4: return StringIds.up_market_dxjl_open_up_stop;
            case 5: return StringIds.up_market_dxjl_open_down_stop;
            case 6: return StringIds.up_market_dxjl_post_large_buy;
            case 7: return StringIds.up_market_dxjl_post_large_sell;
            case 8: return StringIds.up_market_dxjl_super_large_buy;
            case 9: return StringIds.up_market_dxjl_super_large_sell;
            case 14: return StringIds.up_market_dxjl_large_buy_in;
            case 15: return StringIds.up_market_dxjl_lagrge_sell_out;
            case 16: return StringIds.up_market_dxjl_buy_fen_dan;
            case 17: return StringIds.up_market_dxjl_sell_fen_dan;
            case 22: return StringIds.up_market_dxjl_rocket_rush;
            case 23: return StringIds.up_market_dxjl_quick_buckup;
            case 24: return StringIds.up_market_dxjl_high_diving;
            case 25: return StringIds.up_market_dxjl_quick_down;
            case 26: return StringIds.up_market_dxjl_cancel_buy;
            case 27: return StringIds.up_market_dxjl_cancel_sell;
            default: return 0;
        }
    }

    /** The page is a plain list built in code, so there is no layout to inflate. */
    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rereading the argument here restores the type after recreation, when the field would be
        // back at TYPE_ALL.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt(ARG_TYPE, TYPE_ALL);
        }
        // The root view is kept across view recreation, so the list and its adapter are built only
        // once.
        if (mRootView == null) {
            mRootView = new RecyclerView(inflater.getContext());
            initView(mRootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(View view) {
        RecyclerView listView = (RecyclerView) view;
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 12 dp converted to pixels for the sides, and half of that for top and bottom.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Held in a final local so the click listener opens this row's stock even after
                // the list is replaced.
                final IndexStock item = mItems.get(position);
                Context context = holder.itemView.getContext();
                int typeText = getTypeText(item.type);
                ((TextView) holder.itemView).setText(formatTime(item.time) + "  " + item.name
                        + (typeText != 0 ? "  " + context.getString(typeText) : ""));
                // The stock is opened by its market set code and stock code, not by its name.
                holder.itemView.setOnClickListener(v -> RouterUtil.openStockByCode(v.getContext(), item.setCode, item.code));
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * The parent page does not pass its active state on to its pager pages, so a page refreshes
     * while it is the one shown (the visibility timer of UPCommonFragment).
     */
    @Override
    public void startTimer() {
        // The argument is ignored by startRefreshData; each start issues a fresh request.
        startRefreshData(1);
    }

    @Override
    public void stopTimer() {
        stopRefreshData();
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Before the fragment is attached there is no context for the agent, so nothing is
        // requested.
        if (getContext() == null) {
            return;
        }
        // The agent is created once and reused, so cancelRequests reaches the same agent that sent
        // the requests.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        QuoteRequest2 request = new QuoteRequest2();
        request.setCount(REQUEST_COUNT);
        mMonitor.requestType58(TAG_DXJL, request, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // A failed response leaves the previous rows on screen; a response arriving after
                // the fragment is detached is dropped.
                if (!isAdded() || !result.isSuccess()) {
                    return;
                }
                // The rows are replaced wholesale, filtered by mType as it stands when the
                // response arrives.
                mItems.clear();
                mItems.addAll(filter(result.getDxjlList(), mType));
                // The adapter is null until initView has run.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Nothing to cancel if no request was ever made.
        if (mMonitor != null) {
            mMonitor.cancelRequests(TAG_DXJL);
        }
    }
}
