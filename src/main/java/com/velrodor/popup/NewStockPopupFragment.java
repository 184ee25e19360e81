/*
 * Dialog fragment that lists stocks in one of two modes fixed at construction: a purchase list
 * showing name, code and price, or a win list showing name, code, count and total amount.
 * onCreateView picks the layout and the matching init method from mPopupType. Only
 * NEW_STOCK_PURCHASE gives purchase mode; any other value gives win mode. Both adapters read the
 * shared mDataList at bind time, and each static view holder binds one row by position. The close
 * and buy buttons dismiss the popup and may record the time under SHOW_NEWSTOCK_TIME_STAMP.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.helper.PreferenceHelper;
import com.velrodor.stock.StockItem;
import com.velrodor.base.util.NumberFormatUtil;
import com.wanlong.gjd.R;

import java.util.List;

public class NewStockPopupFragment extends PopupBaseFragment implements View.OnClickListener {

    /**
     * Shared by both adapters; a null list shows no rows. The list passed in is stored as given.
     */
    private List<StockItem> mDataList;
    /**
     * Compared only with NEW_STOCK_PURCHASE, so NEW_STOCK_WIN and any other value all select win
     * mode.
     */
    private int mPopupType;
    public static final String SHOW_NEWSTOCK_TIME_STAMP = "SHOW_NEWSTOCK_TIME_STAMP";

    // 新股申购
    public static final int NEW_STOCK_PURCHASE = 0;
    // 中签
    public static final int NEW_STOCK_WIN = 1;

    /**
     * The mode and data are set only here. The no-argument constructor leaves type 0 and a null
     * list, which means purchase mode with no rows.
     */
    public NewStockPopupFragment(int type, List<StockItem> dataList) {
        mPopupType = type;
        mDataList = dataList;
    }

    /**
     * Wires the close and buy buttons to onClick. The title is drawn with fill-and-stroke at width
     * 1.2 to thicken the glyphs. The list gets a vertical layout and divider decorations.
     */
    private void initPurchaseView(View contentView) {
        contentView.findViewById(R.id.popup_close).setOnClickListener(this);
        contentView.findViewById(R.id.popup_buy).setOnClickListener(this);
        RecyclerView recyclerView  = contentView.findViewById(R.id.popup_list);
        TextView tvTitle = contentView.findViewById(R.id.popup_title);
        tvTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvTitle.getPaint().setStrokeWidth(1.2f);
        PurchaseAdapter adapter = new PurchaseAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
    }

    /**
     * Same setup as purchase mode, but with a detail button instead of buy and no divider
     * decoration on the list.
     */
    private void initWinView(View contentView) {
        contentView.findViewById(R.id.popup_close).setOnClickListener(this);
        contentView.findViewById(R.id.popup_detail).setOnClickListener(this);
        RecyclerView recyclerView  = contentView.findViewById(R.id.popup_list);
        TextView tvTitle = contentView.findViewById(R.id.popup_title);
        tvTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvTitle.getPaint().setStrokeWidth(1.2f);
        WinAdapter adapter = new WinAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // Close records the time only in purchase mode; in win mode it just dismisses.
            case R.id.popup_close:
                dismissPopup();
                if(mPopupType == NEW_STOCK_PURCHASE && getContext() != null){
                    PreferenceHelper.putPreference(getContext(),"DATA_MARKET",SHOW_NEWSTOCK_TIME_STAMP,String.valueOf(System.currentTimeMillis()));
                }
                break;
            // Buy records the time unconditionally, but the buy button is wired only in purchase
            // mode.
            case R.id.popup_buy:
                dismissPopup();
                // The context is checked after dismissPopup, and the time is skipped when it is
                // null.
                if(getContext() != null){
                    PreferenceHelper.putPreference(getContext(),"DATA_MARKET",SHOW_NEWSTOCK_TIME_STAMP,String.valueOf(System.currentTimeMillis()));
                }
                break;
            // Detail dismisses without recording any time.
            case R.id.popup_detail:
                dismissPopup();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UPNoticePopupStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and the init method below use the same test, so the view ids looked up always
        // come from the layout just inflated.
        int layout = mPopupType == NEW_STOCK_PURCHASE ? R.layout.new_stock_purchase_popup_fragment : R.layout.new_stock_win_popup_fragment;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(layout,container, false);
        if(mPopupType == NEW_STOCK_PURCHASE){
            initPurchaseView(contentView);
        }else{
            initWinView(contentView);
        }
        return contentView;
    }

    /**
     * Adds the fragment through a transaction committed with commitAllowingStateLoss, so it can
     * commit even after state is saved. Returns true if no exception was thrown, and false after
     * any exception.
     */
    public boolean safeShow(FragmentManager fm, String tag) {
        try {
            fm.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
            return true;
        }catch (Exception e){

        }
        return false;
    }


    /**
     * Leaves mPopupType at 0 and mDataList null, so the popup shows an empty purchase list.
     */
    public NewStockPopupFragment() {
    }

    @Override
    public int getPriority() {
        return 100;
    }

    /**
     * Purchase-mode adapter; it reads mDataList on every call, so a null list counts as zero rows.
     */
    private class PurchaseAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
            holder.bindView(position, mDataList);
        }

        @NonNull
        @Override
        public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PurchaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.new_stock_purchase_popup_item_view, parent, false), viewType);
        }

    }
    /**
     * Static, so it takes the list as a parameter instead of reaching the fragment's fields.
     */
    static class PurchaseViewHolder extends RecyclerView.ViewHolder{
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mStockPrice;

        public PurchaseViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            mStockCode = itemView.findViewById(R.id.popup_item_code);
            mStockName = itemView.findViewById(R.id.popup_item_stock_name);
            mStockPrice = itemView.findViewById(R.id.popup_item_stock_price);
        }

        /**
         * A null entry returns early and sets no text on this holder.
         */
        public void bindView(int position, List<StockItem> data) {
            StockItem item = data.get(position);
            if (item == null) {
                return;
            }
            mStockName.setText(item.name);
            mStockCode.setText(item.code);
            String price;
            try {
                // Any parse failure, including a null price, is caught and shows "--". Otherwise
                // the price is formatted to 2 digits with the currency suffix appended.
                price = NumberFormatUtil.format(Float.parseFloat(item.price), 2)+"元";
            }catch (Exception e){
                e.printStackTrace();
                price = "--";
            }
            mStockPrice.setText(price);
        }

    }

    private class WinAdapter extends RecyclerView.Adapter<WinViewHolder>{

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull WinViewHolder holder, int position) {
            holder.bindView(position, mDataList);
        }

        @NonNull
        @Override
        public WinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WinViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.new_stock_win_popup_item_view, parent, false), viewType);
        }
    }

    /**
     * Win-mode row holding name, code, allotted count and total amount.
     */
    static class WinViewHolder extends RecyclerView.ViewHolder{
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mStockCount;
        private TextView mStockAmount;

        public WinViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            mStockName = itemView.findViewById(R.id.stock_name);
            mStockCode = itemView.findViewById(R.id.stock_code);
            mStockCount = itemView.findViewById(R.id.new_stock_count);
            mStockAmount = itemView.findViewById(R.id.new_stock_amount);
        }

        public void bindView(int position, List<StockItem> data) {
            StockItem item = data.get(position);
            if (item == null) {
                return;
            }
            mStockName.setText(item.name);
            mStockCode.setText(item.code);
            String amount;
            try {
                // The total is the price times the count, e.g. price "10.5" and amount "500" give
                // 5250.0 before formatting. A null or non-numeric value in either field is caught
                // and shows "--".
                amount = NumberFormatUtil.format(Float.parseFloat(item.price) * Long.parseLong(item.amount), 2);
            }catch (Exception e){
                e.printStackTrace();
                amount = "--";
            }
            Context context = mStockCount.getContext();
            if(context != null){
                // A stockType equal to "4" selects one count string and any other value, including
                // null, selects the other. Both are filled with the raw amount text.
                int resId = TextUtils.equals("4", item.stockType) ? R.string.new_stock_win_popup_count : R.string.new_stock_win_popup_count_ZJ;
                mStockCount.setText(context.getResources().getString(resId, item.amount));
                // The amount string receives the computed total, or "--" when it could not be
                // computed.
                mStockAmount.setText(context.getResources().getString(R.string.new_stock_win_popup_amount, amount));
            }
        }
    }
}
