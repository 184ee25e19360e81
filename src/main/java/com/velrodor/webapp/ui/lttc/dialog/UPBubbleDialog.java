/*
 * Shows one block from a list of storm entries in a bottom sheet, and lets the user step through
 * the list with previous and next arrows. The constructors sort the caller's list in place by
 * dChgRatio, highest first, and keep that same list, so the sheet steps through the caller's list
 * in its sorted order. initView finds the index of the entry to open on. setDialogData then fills
 * every field for the entry at mPosition, updates the arrow icons and reports the entry to the
 * optional ItemClickListener, so a caller can mirror the selection elsewhere.
 */
package com.velrodor.webapp.ui.lttc.dialog;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.list.StockListTextBinder;
import com.velrodor.res.DrawableIds;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.taf.protocol.FuPan.StockInfo202209;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UPBubbleDialog extends UPBottomSheetDialogFragmentWrapper {
    private ImageView mImgLast;
    private ImageView mImgNext;
    /**
     * Entry the sheet opens on. getPosition matches it by reference, not by equality.
     */
    private FBlockStormList202209 data;
    /**
     * After either data constructor this is the caller's own list object, not a copy. The
     * no-argument constructor leaves it empty.
     */
    private List<FBlockStormList202209> mStormList = new ArrayList<>();
    /**
     * Index into mStormList of the entry on screen. The arrows, the name tap and every view update
     * read it.
     */
    private int mPosition = 0;
    private ItemClickListener itemClick;

    @Override
    public int getLayoutResId() {
        return LayoutIds.dialog_bubble;
    }

    @Override
    public void initView() {
        mImgLast = (ImageView) findViewById(ResourceIds.img_last);
        mImgNext = (ImageView) findViewById(ResourceIds.img_next);
        // Stops at the last index so mStormList.get in setDialogData stays in range. The disabled
        // icon set by checkBtnStatue shows this limit.
        mImgNext.setOnClickListener(v -> {
            if (mPosition == mStormList.size() - 1) return;
            mPosition++;
            setDialogData();
        });
        mImgLast.setOnClickListener(v -> {
            if (mPosition == 0) return;
            mPosition--;
            setDialogData();
        });

        // Runs after both arrows are found, because setDialogData writes into views of the
        // inflated layout and ends by changing these two arrow icons.
        mPosition = getPosition(data);
        setDialogData();

        // Reads mPosition when the tap happens, not when the listener is set, so it opens
        // whichever block the arrows have moved to.
        findViewById(ResourceIds.stock_name).setOnClickListener(v -> {
            if (mStormList.isEmpty()) return;
            FBlockStormList202209 item = mStormList.get(mPosition);
            RouterUtil.openStockByCode(mContext, item.blk.iMarket, item.blk.sCode);
        });
    }

    /**
     * Switches each arrow to its disabled icon at its end of the list. With a single entry, both
     * arrows show disabled.
     */
    private void checkBtnStatue() {
        mImgLast.setImageResource(mPosition == 0 ? DrawableIds.icon_bubble_no_last : DrawableIds.icon_bubble_last);
        mImgNext.setImageResource(mPosition == mStormList.size() - 1 ? DrawableIds.icon_bubble_no_next : DrawableIds.icon_bubble_next);
    }

    /**
     * Compares references, so an equal but distinct object is not found. Any miss, including null
     * data, falls back to index 0, which after sorting is the highest dChgRatio.
     */
    private int getPosition(FBlockStormList202209 data) {
        for (int i = 0; i < mStormList.size(); i++) {
            if (data == mStormList.get(i)) return i;
        }
        return 0;
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, UPBubbleDialog.class.getSimpleName());
    }

    public UPBubbleDialog() {
    }

    /**
     * The comparator passes o2 before o1, so the order is descending. For ratios 1.2, 3.5 and
     * -0.4, the list becomes 3.5, 1.2, -0.4.
     */
    public UPBubbleDialog(FBlockStormList202209 data, List<FBlockStormList202209> stormList) {
        this.data = data;
        mStormList = stormList;
        Collections.sort(stormList, (o1, o2) -> DoubleUtils.compare(o2.dChgRatio, o1.dChgRatio));
    }

    /**
     * Same as the two-argument constructor, but also keeps a listener that setDialogData calls for
     * every entry it shows, including the first.
     */
    public UPBubbleDialog(FBlockStormList202209 data, List<FBlockStormList202209> stormList, ItemClickListener listener) {
        this.data = data;
        mStormList = stormList;
        itemClick = listener;
        Collections.sort(stormList, (o1, o2) -> DoubleUtils.compare(o2.dChgRatio, o1.dChgRatio));
    }

    private void setDialogData() {
        // Returns without touching any view when the list is empty or the index is past its end,
        // so the sheet keeps whatever it last showed.
        if (mStormList == null || mStormList.size() == 0) return;
        if (mPosition > mStormList.size() - 1) return;

        FBlockStormList202209 item = mStormList.get(mPosition);
        // Fires before the views are filled, both on opening and on each arrow step, not only on
        // user taps.
        if (itemClick != null) {
            itemClick.onItemClick(item);
        }
        TextView zdf = (TextView) findViewById(ResourceIds.tv_zdf);//涨跌幅
        TextView lxfj = (TextView) findViewById(ResourceIds.tv_lxfj);//连续封板
        TextView rnfj = (TextView) findViewById(ResourceIds.tv_rnfj);//日内封板
        TextView thirty_fj = (TextView) findViewById(ResourceIds.tv_thirty_fj);//30日封板
        TextView thirty_cz = (TextView) findViewById(ResourceIds.tv_thirty_cz);//30日触板
        TextView cje = (TextView) findViewById(ResourceIds.tv_cje);//成交额
        TextView zljm = (TextView) findViewById(ResourceIds.tv_zljm);//主力净流
        TextView zlzb = (TextView) findViewById(ResourceIds.tv_zlzb);//主力占比
        TextView lzts = (TextView) findViewById(ResourceIds.tv_lzts);//连涨天数
        TextView sz = (TextView) findViewById(ResourceIds.tv_sz);//上涨
        TextView xd = (TextView) findViewById(ResourceIds.tv_xd);//下跌
        TextView pp = (TextView) findViewById(ResourceIds.tv_pp);//平盘
        View newTag = findViewById(ResourceIds.tv_new_tag);

        // Most counters take their color from the block's dChgRatio rather than from their own
        // value, so they follow the block's rise or fall.
        newTag.setVisibility(item.bIsNew ? View.VISIBLE : View.GONE);
        zdf.setText(StockUtils.formatPercent(item.dChgRatio));
        zdf.setTextColor(StockUtils.getChangeColor(getActivity(), item.dChgRatio));
        lxfj.setText(String.valueOf(item.iAccZTStkNum));
        lxfj.setTextColor(StockUtils.getChangeColor(getActivity(), item.dChgRatio));
        rnfj.setText(String.valueOf(item.iZTStkNum));
        thirty_fj.setText(String.valueOf(item.iNatureDayZTNum));
        thirty_fj.setTextColor(StockUtils.getChangeColor(getActivity(), item.dChgRatio));
        thirty_cz.setText(String.valueOf(item.iNatureDayUnuActNum));
        thirty_cz.setTextColor(StockUtils.getChangeColor(getActivity(), item.dChgRatio));
        StockListTextBinder.setMarketCapText(cje, item.dAmount);
        StockListTextBinder.setColoredMarketCapText(getContext(), zljm, item.dDayMainMoneyInflow);
        StockListTextBinder.setSignedColoredText(getContext(), zlzb, item.dDayMainMoneyRatio, true);
        lzts.setText(String.valueOf(item.iContinueRiseDay));
        lzts.setTextColor(StockUtils.getChangeColor(getActivity(), item.dChgRatio));
        sz.setText(String.valueOf(item.iUpNum));
        xd.setText(String.valueOf(item.iDownNum));
        pp.setText(String.valueOf(item.iPingNum));

        TextView stockName1 = (TextView) findViewById(ResourceIds.tv_stock_name1);
        TextView stockName2 = (TextView) findViewById(ResourceIds.tv_stock_name2);
        TextView stockName3 = (TextView) findViewById(ResourceIds.tv_stock_name3);
        TextView stockChange1 = (TextView) findViewById(ResourceIds.tv_stock_change1);
        TextView stockChange2 = (TextView) findViewById(ResourceIds.tv_stock_change2);
        TextView stockChange3 = (TextView) findViewById(ResourceIds.tv_stock_change3);
        // Pairs each name view with its change view so the loop below can reach row i by index.
        List<Pair<TextView, TextView>> pairList = new ArrayList<>();
        pairList.add(new Pair<>(stockName1, stockChange1));
        pairList.add(new Pair<>(stockName2, stockChange2));
        pairList.add(new Pair<>(stockName3, stockChange3));

        StockInfo202209[] stockList = item.vecDragon;
        View[] longs = {findViewById(ResourceIds.rl_long_1),
                findViewById(ResourceIds.rl_long_2),
                findViewById(ResourceIds.rl_long_3)};
        // Only three rows exist, so entries past the third are not shown. With fewer entries,
        // the unused rows are hidden, so none keeps the name, ratio or tap of a block shown before,
        // yet keep their place, so the sheet's height and its arrows stay where they were.
        for (int i = 0; i < longs.length; i++) {
            longs[i].setVisibility(i < stockList.length ? View.VISIBLE : View.INVISIBLE);
        }
        // Bounded by both lengths, so a list longer than three never indexes past pairList or
        // longs.
        for (int i = 0; i < stockList.length && i < longs.length; i++) {
            StockInfo202209 stockItem = stockList[i];
            Pair<TextView, TextView> textViewPair = pairList.get(i);
            textViewPair.first.setText(stockItem.sName);
            // Wraps the formatted change in parentheses. Its color follows that stock's own fZdf,
            // not the block's ratio.
            textViewPair.second.setText("(" + StockUtils.formatPercent(stockItem.fZdf) + ")");
            textViewPair.second.setTextColor(StockUtils.getChangeColor(getActivity(), stockItem.fZdf));
            // Each row's tap handler is replaced on every refresh and captures this stockItem, so
            // it opens the stock shown now. shtSetcode is passed as the market argument.
            longs[i].setOnClickListener(v -> RouterUtil.openStockByCode(mContext, stockItem.shtSetcode, stockItem.sCode));
        }

        TextView name = (TextView) findViewById(ResourceIds.stock_name);
        TextView code = (TextView) findViewById(ResourceIds.stock_code);
        name.setText(item.blk.sName);
        code.setText(item.blk.sCode);

        // Runs last so the arrow icons match the mPosition just displayed.
        checkBtnStatue();
    }

    /**
     * Receives each entry as setDialogData displays it.
     */
    public interface ItemClickListener {
        void onItemClick(FBlockStormList202209 item);
    }
}
