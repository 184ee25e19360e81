/*
 * Shows the 全部联动 list of stocks or blocks for one stock named by the launching URI. A row of title
 * tabs sits above a list fragment. onCreate reads setcode, code, tab and type from the URI before
 * initView and initStockList run, because both of them read type through isLDByStock. A click on a
 * title goes through setTab, which asks the fragment to query again with the similarity value for
 * that tab. The setting dialog and the list share the chosen setting through the static
 * LiveViewHelper.ldSelection.
 */
package com.velrodor.market.hq;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.entity.UPItemBean;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.util.SpHelper;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.dialog.MarketLdSettingDialog;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部联动
 */
public class MarketAllLDActivity extends UPBaseActivity implements View.OnClickListener {
    private RecyclerView mTitleRecyclerView;
    protected StockQuote mData;
    UPBaseRecyclerAdapter<UPItemBean> mTitleAdapter;
    private List<UPItemBean> mTitleList;
    /**
     * Index of the title last passed to setTab. It starts at 0 to match the first title, which
     * initView marks as chosen, so setTab(0) at the start sends no query.
     */
    private int lastPosition = 0;
    /**
     * Value of the URI's type parameter. A value of 3 or 4 selects stock mode and any other value
     * selects block mode, as decided by isLDByStock.
     */
    private int type;
    private UPOtherRiseFallFragment<StockSimilarity.Records> mListFragment;
    /**
     * Title index from the URI's tab parameter. When it is above 0, that title is selected 400 ms
     * after the fragment is committed.
     */
    private int tab;
    private TextView mLdSelectTv;
    /**
     * Labels for the setting choices, read through the app-wide context when the activity object
     * is built. The array is indexed both by the stored setting and by the id of the item chosen
     * in the dialog.
     */
    final String[] typeList = AppContextHolder.getInstance().getResources().getStringArray(MarketResourceIds.up_market_ld_setting);

    /**
     * Maps a title position to the similarity value sent with the query. Positions 1 to 4 pass
     * through unchanged, and any other position, including 0 for the first title, gives null.
     */
    private Integer getSimilarity(int tab) {
        Integer type = null;
        if (tab == 1) {
            type = 1;
        } else if (tab == 2) {
            type = 2;
        } else if (tab == 3) {
            type = 3;
        } else if (tab == 4) {
            type = 4;
        }
        return type;
    }

    private void initStockList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The stock and block fragments differ only in their first argument. The same remaining
        // arguments are passed in both cases.
        if (isLDByStock()) //直接按个股
            mListFragment = UPOtherRiseFallFragment.newInstance(UPOtherRiseFallFragment.TYPE_MARKET_LD_STOCK, 30, true, false);
        else  //按板块
            mListFragment = UPOtherRiseFallFragment.newInstance(UPOtherRiseFallFragment.TYPE_MARKET_LD_BLOCK, 30, true, false);
        // The quote and the request type are handed to the fragment before it is placed in the
        // container.
        mListFragment.setData(mData);
        mListFragment.reqType = type;
        ft.replace(MarketIds.mContainerLayout, mListFragment);
        ft.commit();

        // With a title from the URI, setTab is posted 400 ms later and sends that title's query
        // itself. In this branch setActiveState(true) is not called here.
        if (tab > 0)
            DelayTaskUtil.postDelayed(() -> setTab(tab), 400);
        else
            mListFragment.setActiveState(true);

    }

    private void initView() {
        mLdSelectTv = findViewById(MarketIds.mLdSelectTv);
        // The heading is 全部联动 followed by 股票 in stock mode or 板块 in block mode.
        String titleText = "";
        if (isLDByStock())
            titleText = "股票";
        else
            titleText = "板块";
        ((TextView) findViewById(MarketIds.mTitleTv)).setText("全部联动" + titleText);

        View backIv = findViewById(MarketIds.mBackIv);
        backIv.setOnClickListener(v -> finish());

        mTitleRecyclerView = findViewById(MarketIds.mTitleRecyclerView);
        String[] titles = getResources().getStringArray(MarketResourceIds.up_market_ld_titles);
        mTitleList = new ArrayList<>();

        // Only the first title starts out chosen, which matches the initial lastPosition of 0.
        for (int i = 0; i < titles.length; i++) {
            UPItemBean itemBean = new UPItemBean(titles[i], i == 0);
            mTitleList.add(itemBean);
        }
        mTitleRecyclerView.setAdapter(mTitleAdapter = new UPBaseRecyclerAdapter<UPItemBean>(MarketLayoutRes.up_market_fund_title_item, mTitleList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPItemBean item, int position, List<Object> list) {
                TextView mTv = holder.getView(MarketIds.mTv);
                mTv.setText(item.getName());
                mTv.setSelected(item.isChoose());
            }
        });
        // A click marks only the clicked title as chosen and rebinds the adapter. setTab then
        // repeats that marking and queries only if the position differs from lastPosition.
        mTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mTitleList.size(); ++i) {
                mTitleList.get(i).setChoose(i == position);
            }
            mTitleAdapter.setNewData(mTitleList);
            setTab(position);
        });

        // The stored index is mirrored into the shared LiveViewHelper.ldSelection. The dialog opens on
        // that index and writes the user's choice back to it.
        int ldSettingValue = SpHelper.getInt("ld_setting_value");
        LiveViewHelper.ldSelection = ldSettingValue;
        // The label is typeList at the stored index, so the stored value has to be a valid index
        // into typeList.
        mLdSelectTv.setText(typeList[ldSettingValue]);
        mLdSelectTv.setOnClickListener(this);
    }

    private boolean isLDByStock() {
        // This single check selects stock or block mode for the fragment, the heading and the
        // query made in setTab.
        return type == 4 || type == 3;
    }

    private void setTab(int position) {
        // Choosing the title already at lastPosition only reassigns the index. Any other title is
        // marked, scrolled into view and queried with the default sort column, the current sort
        // type and getSimilarity(position). For example, moving from 0 to 2 sends similarity 2.
        if (lastPosition != position) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).setChoose(i == position);
            }
            mTitleAdapter.setNewData(mTitleList);
            mTitleRecyclerView.smoothScrollToPosition(position);
            if (isLDByStock())
                mListFragment.queryStockSimilarityList(true, mListFragment.getDefaultSortColumnIndex(), mListFragment.mSortType, getSimilarity(position));
            else
                mListFragment.queryInduSimilarityList(true, mListFragment.getDefaultSortColumnIndex(), mListFragment.mSortType, getSimilarity(position));
        }
        lastPosition = position;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.mLdSelectTv) {
            // The dialog opens on LiveViewHelper.ldSelection. On a choice, the item id is stored
            // back there, the label is updated and the fragment is refreshed with refresh type 2.
            MarketLdSettingDialog sl = new MarketLdSettingDialog(mActivity, UPBottomItem.toList(typeList));
            sl.setTitle(getString(MarketStringRes.up_market_ld_setting));
            sl.setResultCallback(item -> {
                LiveViewHelper.ldSelection = item.getId();
                mLdSelectTv.setText(typeList[LiveViewHelper.ldSelection]);
                mListFragment.startRefreshData(2);
            }).selectItem(LiveViewHelper.ldSelection, false).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_all_ld_activity);
        Uri uri = getIntent().getData();
        // A missing URI, or a missing or non-numeric setcode, tab or type, finishes the activity
        // before any view is set up. Integer.parseInt throws on null as well as on bad text.
        if (uri != null) {
            try {
                String marketType = uri.getQueryParameter("setcode");
                String tabStr = uri.getQueryParameter("tab");
                String typeStr = uri.getQueryParameter("type");
                String code = uri.getQueryParameter("code");
                mData = new StockQuote(Integer.parseInt(marketType), code);
                this.tab = Integer.parseInt(tabStr);
                this.type = Integer.parseInt(typeStr);
            } catch (Exception e) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        initView();
        initStockList();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorRes2.up_common_content_bg_color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ldScreenStopped is false while this screen is in the foreground and goes back to true in
        // onStop.
        LiveViewHelper.ldScreenStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LiveViewHelper.ldScreenStopped = true;
    }
}
