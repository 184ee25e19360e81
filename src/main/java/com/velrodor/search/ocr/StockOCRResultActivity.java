/*
 * Shows the stocks from the "data" extra as a checklist with every row selected at first, and
 * imports the selected ones through OptionalDataApi. The selection is a HashSet shared by the
 * select-all checkbox, each row's checkbox and the import step. Rows read membership when they are
 * bound and update it when they are toggled. A successful import returns RESULT_OK and finishes,
 * so the calling screen closes as well; the back button returns RESULT_CANCELED.
 */
package com.velrodor.search.ocr;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.ResultCallback;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.search.Colors;
import com.velrodor.search.Dimens;
import com.velrodor.search.SearchIds;
import com.velrodor.search.Layouts;
import com.velrodor.search.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StockOCRResultActivity extends UPBaseActivity implements View.OnClickListener {
    /**
     * mDataList fixes the row order. mSelectedList is a set, so membership depends on OcrStock's
     * equals and hashCode.
     */
    private List<OcrStockRecognizer.OcrStock> mDataList;
    private CheckBox mAllCheckBox;
    private MarketOCRResultAdapter mAdapter;
    private Set<OcrStockRecognizer.OcrStock> mSelectedList;
    private TextView mSelectedNumView;
    private View mAddBtn;
    private UPProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.up_search_ocr_result_activity);
        // A missing extra leaves an empty list, and the screen then shows no rows.
        ArrayList<OcrStockRecognizer.OcrStock> list = getIntent().getParcelableArrayListExtra("data");
        mDataList = new ArrayList<>();
        if (list != null) {
            mDataList.addAll(list);
        }
        // Every stock starts selected.
        mSelectedList = new HashSet<>(mDataList);
        ((TextView) findViewById(SearchIds.up_search_ocr_title_view)).setText(Strings.up_search_ocr_result_title);
        findViewById(SearchIds.up_search_ocr_back_btn).setOnClickListener(this);
        findViewById(SearchIds.up_search_ocr_result_select_all).setOnClickListener(this);
        mAllCheckBox = findViewById(SearchIds.up_search_ocr_result_checkbox);
        mAllCheckBox.setOnClickListener(this);
        mSelectedNumView = findViewById(SearchIds.up_search_ocr_result_choose_num);
        mAddBtn = findViewById(SearchIds.up_search_ocr_result_import);

        mAddBtn.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(SearchIds.up_search_ocr_result_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(this, getResources().getDimensionPixelOffset(Dimens.up_search_ocr_item_padding)));
        mAdapter = new MarketOCRResultAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(Colors.up_common_brand_color);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == SearchIds.up_search_ocr_back_btn) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == SearchIds.up_search_ocr_result_checkbox || v.getId() == SearchIds.up_search_ocr_result_select_all) {
            // Toggles between all and none. isAllSelected compares sizes, which holds because the
            // set only ever contains items from mDataList.
            if (isAllSelected()) {
                mSelectedList.clear();
                mAllCheckBox.setChecked(false);
            } else {
                mSelectedList.addAll(mDataList);
                mAllCheckBox.setChecked(true);
            }
            // Rebinding makes each row's checkbox match the set, and the row listeners then
            // refresh the count and the import button.
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == SearchIds.up_search_ocr_result_import) {
            // Each selected stock becomes an OptionalStock, with martType mapped to marketId. The
            // set's iteration order decides the order of this list.
            final List<OptionalStock> optionalStocks = new ArrayList<>(mSelectedList.size());
            for (OcrStockRecognizer.OcrStock info : mSelectedList) {
                OptionalStock stock = new OptionalStock();
                stock.marketId = info.martType;
                stock.code = info.stockCode;
                stock.name = info.stockName;
                optionalStocks.add(stock);
            }
            showProgress();
            OptionalDataApi.addOptionalStocks(this, optionalStocks, new ResultCallback() {
                @Override
                public void onResult(int code) {
                    hideProgress();
                    // Code 0 means success. The success toast includes the number of stocks sent.
                    if (code == 0) {
                        ToastBuilder.makeText(StockOCRResultActivity.this, getString(Strings.up_search_ocr_add_successful_toast, optionalStocks.size()), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        ToastBuilder.makeText(StockOCRResultActivity.this, Strings.up_search_ocr_add_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void showProgress() {
        // Repeated calls reuse the dialog already showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgress builds a new one.
        mProgressDialog = null;
    }

    private boolean isAllSelected() {
        return mSelectedList.size() == mDataList.size();
    }

    private class MarketOCRResultAdapter extends RecyclerView.Adapter<MarketOCRResultHolder> {

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MarketOCRResultHolder holder, int position) {
            holder.bindView(mDataList.get(position));
        }

        @NonNull
        @Override
        public MarketOCRResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            return new MarketOCRResultHolder(getLayoutInflater().inflate(Layouts.up_search_ocr_result_item, parent, false));
        }
    }

    /**
     * Clicking a row toggles its checkbox, so row clicks and checkbox taps both go through
     * onCheckedChanged.
     */
    private class MarketOCRResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        CheckBox checkBox;
        TextView nameView;
        TextView codeView;

        MarketOCRResultHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            checkBox = itemView.findViewById(SearchIds.up_search_ocr_result_item_checkbox);
            checkBox.setOnCheckedChangeListener(this);
            nameView = itemView.findViewById(SearchIds.up_search_ocr_result_item_name);
            codeView = itemView.findViewById(SearchIds.up_search_ocr_result_item_code);
        }

        void bindView(OcrStockRecognizer.OcrStock stockInfo) {
            // The tag is set before setChecked, so a listener fired by setChecked acts on this
            // stock. The state written matches the stock's membership, so the set is unchanged,
            // but the header is refreshed.
            itemView.setTag(stockInfo);
            checkBox.setChecked(mSelectedList.contains(stockInfo));
            nameView.setText(stockInfo.stockName);
            codeView.setText(stockInfo.stockCode);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is null before the first bind, so the set is left untouched then.
            OcrStockRecognizer.OcrStock info = (OcrStockRecognizer.OcrStock) itemView.getTag();
            if (info != null) {
                if (isChecked) {
                    mSelectedList.add(info);
                } else {
                    mSelectedList.remove(info);
                }
            }
            // Keeps the select-all box, the selected count and the import button in step with the
            // set. The import button is disabled when nothing is selected.
            mAllCheckBox.setChecked(isAllSelected());
            mSelectedNumView.setText(getString(Strings.up_search_ocr_result_choose_num, mSelectedList.size()));
            mAddBtn.setEnabled(mSelectedList.size() > 0);
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
