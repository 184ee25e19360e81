/*
 * Bottom-sheet dialog where the user sets up a K-line training session: main and sub chart
 * indicators with a strategy list for each, stock choice, scene, number of practice days, start
 * mode and date, and two on/off options. Each list is a RecyclerView whose adapter highlights the
 * row equal to an int position field. Click handlers update that field, copy the value into the
 * shared KLineSettingBean and refresh the adapter. show() flags a server fetch that onResume runs;
 * the fetched settings are written into the bean, saved and replayed through initSetting.
 * Confirming posts a TrainingSettingReq built from the bean, and on success saves the bean,
 * dismisses and calls ResultCallback.
 */
package com.velrodor.training.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPSimpleDateView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.lh.sdk.entity.training.TrainingSettingReq;
import com.velrodor.lh.sdk.entity.training.TrainingSettingRsp;
import com.velrodor.training.ArrayResourceIds;
import com.velrodor.training.ColorRes2;
import com.velrodor.training.TrainingIndexSettingActivity;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.bean.IndexBean;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.chart.IndexHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrainingSettingDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, used to build intents, read the user id for the request and show the error
     * dialog after a failed save.
     */
    public UPBaseActivity mActivity;
    /**
     * Called once after the server accepts the settings and the dialog has been dismissed; may be
     * null.
     */
    private ResultCallback mCallBack;

    private AppCompatTextView mXZZBTv;
    private RecyclerView mXZZBRecyclerView;
    private AppCompatTextView mXZZBTv0;
    private RecyclerView mXZZBViceRecyclerView;
    private AppCompatTextView mXZZBTv1;
    private RecyclerView mXLCLRecyclerView1;
    private RecyclerView mXLCLRecyclerView2;
    private AppCompatTextView mXLCLTv;
    private AppCompatTextView mXZGPTv;
    private RecyclerView mXZGPRecyclerView;
    private AppCompatTextView mCJXZTv;
    private RecyclerView mCJXZRecyclerView;
    private RecyclerView mKSSJRecyclerView;
    private AppCompatTextView mXLCLNumTv;
    private RecyclerView mXLCLNumRecyclerView;
    private View mLoadingView;
    private AppCompatTextView mKSSJTv;
    private UPStateTextView mOkTv;

    /**
     * Indicator lists from IndexHelper; they stay null until initViewData fills them, after init
     * has built the adapters around them.
     */
    private List<IndexBean> mXZZBList, mXZZBViceList;
    private UPBaseRecyclerAdapter<IndexBean> mXZZBAdapter, mXZZBViceAdapter;
    private UPBaseRecyclerAdapter<UPBottomItem> mXLCLAdapter1, mXLCLAdapter2;
    private List<UPBottomItem> mXLCLList1, mXLCLList2; //选择策略
    /**
     * These hold list positions, not indicator ids; clickXZZBMain and clickXZZBVice turn an
     * indexId into a position through IndexHelper.
     */
    private int mXZZBPosition, mXZZBVicePosition; //选择主图指标   辅图指标
    private int mXLCLPosition1, mXLCLPosition2;
    private int mXZGPPosition, mCJXZPosition;
    private int mKSSJPosition;
    private AppCompatCheckBox mFCCheckBox;
    private AppCompatCheckBox mCLXHCheckBox;


    private List<UPBottomItem> mXZGPList, mCJXZList, mXLCLNumList, mKSSJList;
    private UPBaseRecyclerAdapter<UPBottomItem> mXZGPAdapter, mCJXZAdapter, mXLCLNumAdapter, mKSSJAdapter;
    private int mXLCLNumPosition;

    /**
     * Shared settings object. Every click handler writes through to it, getSettingReq reads it,
     * and saveSelf persists it.
     */
    KLineSettingBean mKLineSettingBean;

    /**
     * Set by show() and cleared when the fetch response arrives, whether it succeeded or not.
     * Until then each onResume starts another fetch.
     */
    private boolean needGetData;
    /**
     * Day counts from an int array resource. They are shown as the practice-day options and map a
     * list position to the pracDays value sent to the server.
     */
    private int[] dayCounts;
    private TrainingSelectStockDialog mStockDialog;

    /**
     * Start date and stock code as loaded from the bean when initSetting starts; they drive the
     * initial date and stock-mode rows.
     */
    private String mDefaultDate;
    private String mDefaultCode;

    public TrainingSettingDialog(UPBaseActivity activity, ResultCallback callback) {
        mActivity = new WeakReference<>(activity).get();
        mCallBack = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void init() {
        // Main-indicator rows. Selection is by list position, but a row click passes the item's
        // indexId, which clickXZZBMain turns back into a position.
        mXZZBRecyclerView.setAdapter(mXZZBAdapter = new UPBaseRecyclerAdapter<IndexBean>(TrainingLayoutRes.training_setting_dialog_item, mXZZBList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, final IndexBean item, final int index, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.name);
                helper.setSelected(ViewIdRegistry.mItemTv, mXZZBPosition == index);
                helper.setSelected(ViewIdRegistry.mLayout, mXZZBPosition == index);
                // The row's icon opens the indicator settings screen for this indicator; the
                // "position" extra is whatever IndexHelper.toIndexFlag returns for its indexId.
                helper.setOnClickListener(ViewIdRegistry.mItemIv, v -> {
                    Intent intent = new Intent(TrainingSettingDialog.this.mActivity, TrainingIndexSettingActivity.class);
                    intent.putExtra("position", IndexHelper.toIndexFlag(item.indexId));
                    startActivity(intent);
                });
                helper.itemView.setOnClickListener(v -> clickXZZBMain(item.indexId));
            }

        });
        mXZZBViceRecyclerView.setAdapter(mXZZBViceAdapter = new UPBaseRecyclerAdapter<IndexBean>(TrainingLayoutRes.training_setting_dialog_item, mXZZBViceList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, final IndexBean item, final int index, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.name);
                helper.setSelected(ViewIdRegistry.mItemTv, mXZZBVicePosition == index);
                helper.setSelected(ViewIdRegistry.mLayout, mXZZBVicePosition == index);
                helper.setOnClickListener(ViewIdRegistry.mItemIv, v -> {
                    Intent intent = new Intent(TrainingSettingDialog.this.mActivity, TrainingIndexSettingActivity.class);
                    intent.putExtra("position", IndexHelper.toIndexFlag(item.indexId));
                    startActivity(intent);
                });
                helper.itemView.setOnClickListener(v -> clickXZZBVice(item.indexId));
            }

        });
        // Strategy list for the main indicator; its contents are replaced each time a main
        // indicator is chosen.
        mXLCLRecyclerView1.setAdapter(mXLCLAdapter1 = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item1, mXLCLList1) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int position, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, mXLCLPosition1 == position);
                helper.itemView.setOnClickListener(v -> clickXZCL1(position));

            }
        });
        mXLCLRecyclerView2.setAdapter(mXLCLAdapter2 = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item1, mXLCLList2) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int position, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, mXLCLPosition2 == position);
                helper.itemView.setOnClickListener(v -> clickXZCL2(position));
            }
        });
        setLayoutManager(mXZGPRecyclerView);
        // Stock-choice rows. The item's choose flag is rewritten from mXZGPPosition on every bind,
        // so the flags set when the list was built do not decide the highlight.
        mXZGPRecyclerView.setAdapter(mXZGPAdapter = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item2, mXZGPList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int index, @Nullable List<Object> payloads) {
                item.setChoose(mXZGPPosition == index);
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, item.isChoose());
                helper.setSelected(ViewIdRegistry.mLayout, item.isChoose());

                // Only row 1 has the second text. When that row is chosen it shows the bean's
                // stock name, with the placeholder passed alongside, and is marked selected only
                // when a name is set.
                helper.setVisible(index == 1, ViewIdRegistry.mSecondTv);
                if (index == 1) {
                    if (item.isChoose()) {
                        helper.setVisible(true, ViewIdRegistry.mSecondTv);
                        helper.setText(ViewIdRegistry.mSecondTv, mKLineSettingBean.stockName, "股票代码/名称/首字母").setSelected(!TextUtils.isEmpty(mKLineSettingBean.stockName));
                    } else {
                        helper.setText(ViewIdRegistry.mSecondTv, "股票代码/名称/首字母").setSelected(false);
                    }
                }
                // Row 1 first switches the mode, which can clear the stored code, and then opens
                // the stock picker so the user can fill it again.
                helper.itemView.setOnClickListener(v -> {
                    clickXZGP(index);
                    if (index == 1) {
                        showStockDialog();
                    }
                });
            }

        });

        mCJXZRecyclerView.setAdapter(mCJXZAdapter = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item1, mCJXZList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int index, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, mCJXZPosition == index);
                helper.itemView.setOnClickListener(v -> clickCJXZ(index));
            }

        });

        mXLCLNumRecyclerView.setAdapter(mXLCLNumAdapter = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item1, mXLCLNumList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int index, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, mXLCLNumPosition == index);
                helper.itemView.setOnClickListener(v -> clickXLCLNum(index));
            }

        });

        setLayoutManager(mKSSJRecyclerView);
        // Start-time rows. Row 0 shows only its plain label and row 1 shows only the date view,
        // which takes the picked yyyyMMdd date and the shared calendar listener.
        mKSSJRecyclerView.setAdapter(mKSSJAdapter = new UPBaseRecyclerAdapter<UPBottomItem>(TrainingLayoutRes.training_setting_dialog_item3, mKSSJList) {
            @Override
            public void convert(UPBaseRecyclerHolder helper, UPBottomItem item, int position, @Nullable List<Object> payloads) {
                helper.setText(ViewIdRegistry.mItemTv, item.getName());
                helper.setSelected(ViewIdRegistry.mItemTv, mKSSJPosition == position).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                helper.setSelected(ViewIdRegistry.mDateTv, mKSSJPosition == position).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                helper.setSelected(ViewIdRegistry.mLayout, mKSSJPosition == position);
                helper.itemView.setOnClickListener(v -> clickKSSJ(position));

                final UPSimpleDateView dateView = (UPSimpleDateView) helper.getView(ViewIdRegistry.mDateTv);
                dateView.setDate(mDate);
                dateView.setForceDark(true);
                dateView.setOnCalenderListener(mCalenderListener);
            }
        });

    }

    /**
     * Three-column grid where position 1 takes two spans. Rows 0 and 1 fill the first line (1 + 2
     * = 3) and later rows take one column each. This gives the stock field and the date view their
     * extra width.
     */
    private void setLayoutManager(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3);
        gridLayoutManager3.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 1 ? 2 : 1;

            }
        });
        recyclerView.setLayoutManager(gridLayoutManager3);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showStockDialog() {
        mStockDialog = new TrainingSelectStockDialog(mActivity, stock -> {
            mKLineSettingBean.innerCode = stock != null ? LiveViewHelper.getStockCodeUpper(stock) : "";
            mKLineSettingBean.stockName = stock != null ? stock.name : "";
            mXZGPAdapter.notifyDataSetChanged();
        });
        mStockDialog.show(getChildFragmentManager());
    }

    /**
     * Notifies the owner that new settings were saved on the server and locally.
     */
    public interface ResultCallback {
        void onResult();
    }

    @Override
    public int getLayoutResId() {
        return TrainingLayoutRes.training_setting_select_dialog;
    }

    @Override
    public void initView() {
        findViewById(ViewIdRegistry.mCloseIv).setOnClickListener(this);
        findViewById(ViewIdRegistry.mOkTv).setOnClickListener(this);
        mLoadingView = findViewById(ViewIdRegistry.mLoadingView);
        mXZZBTv = findViewById(ViewIdRegistry.mXZZBTv);
        mXZZBTv0 = findViewById(ViewIdRegistry.mXZZBTv0);
        mXZZBTv1 = findViewById(ViewIdRegistry.mXZZBTv1);
        mXZZBRecyclerView = findViewById(ViewIdRegistry.mXZZBRecyclerView);
        mXZZBViceRecyclerView = findViewById(ViewIdRegistry.mXZZBViceRecyclerView);
        mKSSJRecyclerView = findViewById(ViewIdRegistry.mKSSJRecyclerView);
        mXLCLRecyclerView1 = findViewById(ViewIdRegistry.mXLCLRecyclerView1);
        mXLCLRecyclerView2 = findViewById(ViewIdRegistry.mXLCLRecyclerView2);
        mXZGPTv = findViewById(ViewIdRegistry.mXZGPTv);
        mXZGPRecyclerView = findViewById(ViewIdRegistry.mXZGPRecyclerView);
        mCJXZTv = findViewById(ViewIdRegistry.mCJXZTv);
        mCJXZRecyclerView = findViewById(ViewIdRegistry.mCJXZRecyclerView);
        mKSSJTv = findViewById(ViewIdRegistry.mKSSJTv);
        mXLCLNumTv = findViewById(ViewIdRegistry.mXLCLNumTv);
        mXLCLNumRecyclerView = findViewById(ViewIdRegistry.mXLCLNumRecyclerView);

        mFCCheckBox = findViewById(ViewIdRegistry.mFCCheckBox);
        mCLXHCheckBox = findViewById(ViewIdRegistry.mCLXHCheckBox);

        mFCCheckBox.setOnCheckedChangeListener(this);
        mCLXHCheckBox.setOnCheckedChangeListener(this);

        init();
        initViewData();
        mKLineSettingBean = KLineSettingBean.get();
        initSetting();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        if (id == ViewIdRegistry.mFCCheckBox) {
            mKLineSettingBean.compartment = isChecked ? 1 : 0;
        } else if (id == ViewIdRegistry.mCLXHCheckBox) {
            mKLineSettingBean.strategySignal = isChecked ? 1 : 0;
        }
    }

    @Override

    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIdRegistry.mCloseIv) {
            dismiss();
        } else if (id == ViewIdRegistry.mOkTv) {
            mLoadingView.setVisibility(View.VISIBLE);
            LhApiClient.saveTraderSetting(getSettingReq(), rsp -> {
                mLoadingView.setVisibility(View.GONE);
                if (rsp.getData() != null && rsp.getData()) {
                    mKLineSettingBean.saveSelf();
                    dismiss();
                    if (mCallBack != null) {
                        mCallBack.onResult();
                    }
                } else {
                    final String message = !TextUtils.isEmpty(rsp.getMsg()) ? rsp.getMsg() : "";
                    mActivity.showDialog("提示", message, "取消", "确定", null, null, ColorRes2.up_training_gray2, ColorRes2.up_training_orange);
                }
            });
        }

    }

    /**
     * Builds the request only from the bean. Start date and stock code are sent only when their
     * modes are 1, otherwise those fields keep the request's defaults.
     */
    public TrainingSettingReq getSettingReq() {
        TrainingSettingReq req = new TrainingSettingReq();

        req.userId = mActivity.getUid();
        // Only the upper bound is checked; with 3 entries, a dayPosition of 5 sends dayCounts[0].
        req.pracDays = dayCounts.length > mKLineSettingBean.dayPosition ? dayCounts[mKLineSettingBean.dayPosition] : dayCounts[0];
        if (mKLineSettingBean.pracDaymode == 1) {
            req.pracDayBegin = mKLineSettingBean.startDate;
        }
        req.pracDaymode = mKLineSettingBean.pracDaymode;
        req.scene = mKLineSettingBean.scenePosition;

        if (mKLineSettingBean.pracStockmode == 1) {
            req.innerCode = mKLineSettingBean.innerCode;
        }
        // Stock mode is derived from the code rather than copied. With pracStockmode 1 and an
        // empty innerCode, the request sends pracStockmode 0.
        req.pracStockmode = (!TextUtils.isEmpty(req.innerCode)) ? 1 : 0;
        req.compartment = mKLineSettingBean.compartment;
        req.strategySignal = mKLineSettingBean.strategySignal;
        return req;
    }

    @Override

    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mStockDialog != null && mStockDialog.isShowing()) {
            mStockDialog.dismiss();
        }
        super.onDismiss(dialog);
    }


    @SuppressLint("NotifyDataSetChanged")
    private void clickCJXZ(int index) {
        mCJXZPosition = index;
        mKLineSettingBean.scenePosition = mCJXZPosition;
        mCJXZAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXLCLNum(int index) {
        mXLCLNumPosition = index;
        mKLineSettingBean.dayPosition = mXLCLNumPosition;
        mXLCLNumAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickKSSJ(int position) {
        mKSSJPosition = position;
        mKLineSettingBean.pracDaymode = mKSSJPosition;
        mKSSJAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXZGP(int index) {
        boolean shouldClearCode = mXZGPPosition != index;//是不是和原来的一直 不一致的话,就清理缓存股票
        mXZGPPosition = index;
        if (mXZGPPosition == 1 && shouldClearCode) {
            mKLineSettingBean.innerCode = "";
            mKLineSettingBean.stockName = "";
        }
        mKLineSettingBean.pracStockmode = mXZGPPosition;
        mXZGPAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXZZBMain(int indexId) {
        this.mXZZBPosition = IndexHelper.getOverlayIndexPosition(indexId);
        mKLineSettingBean.mainIndexId = indexId;
        mXZZBAdapter.notifyDataSetChanged();

        int id = ArrayResourceIds.up_training_cl_MA;
        if (indexId == 3) {
            id = ArrayResourceIds.up_training_cl_BOLL;
        }
        String[] strings = getResources().getStringArray(id);
        mXLCLList1.clear();
        mXLCLPosition1 = 0;
        for (int i = 0; i < strings.length; i++) {
            mXLCLList1.add(new UPBottomItem(i, strings[i], i == mXLCLPosition1));
        }
        mXLCLAdapter1.setNewData(mXLCLList1);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXZZBVice(int indexId) {
        this.mXZZBVicePosition = IndexHelper.getSubIndexPosition(indexId);
        mKLineSettingBean.viceIndexId = indexId;
        mXZZBViceAdapter.notifyDataSetChanged();
        int id = ArrayResourceIds.up_training_cl_MACD;
        if (indexId == 104) {
            id = ArrayResourceIds.up_training_cl_RSI;
        } else if (indexId == 103) {
            id = ArrayResourceIds.up_training_cl_KDJ;
        } else if (indexId == 101) {
            id = ArrayResourceIds.up_training_cl_VOL;
        }
        String[] strings = getResources().getStringArray(id);
        mXLCLList2.clear();
        mXLCLPosition2 = 0;
        for (int i = 0; i < strings.length; i++) {
            mXLCLList2.add(new UPBottomItem(i, strings[i], i == mXLCLPosition2));
        }
        mXLCLAdapter2.setNewData(mXLCLList2);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXZCL1(int position) {
        mXLCLPosition1 = position;
        mKLineSettingBean.strategyMainPosition = mXLCLPosition1;
        mXLCLAdapter1.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clickXZCL2(int position) {
        mXLCLPosition2 = position;
        mKLineSettingBean.strategyVicePosition = mXLCLPosition2;
        mXLCLAdapter2.notifyDataSetChanged();
    }


    /**
     * Replays the bean through the click handlers so the highlights match the stored values. The
     * strategy clicks must come after the indicator clicks, since those reset the strategy
     * highlight to 0.
     */
    private void initSetting() {
        mDefaultDate = mKLineSettingBean.startDate;
        mDefaultCode = mKLineSettingBean.innerCode;
        if (!TextUtils.isEmpty(mDefaultDate)) {
            try {
                // The stored date is "yyyy-MM-dd" and the date view takes an int yyyyMMdd. If
                // parsing fails, mDate keeps its previous value.
                mDate = Integer.parseInt(DateUtil.formatTimestamp(mDefaultDate, "yyyy-MM-dd", "yyyyMMdd"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        clickXZZBMain(mKLineSettingBean.mainIndexId);
        clickXZZBVice(mKLineSettingBean.viceIndexId);
        clickXZCL1(mKLineSettingBean.strategyMainPosition);
        clickXZCL2(mKLineSettingBean.strategyVicePosition);
        // Setting the position before calling clickXZGP makes shouldClearCode false, so a stored
        // stock code survives the replay.
        mXZGPPosition = !TextUtils.isEmpty(mDefaultCode) ? 1 : 0;
        clickXZGP(mXZGPPosition);
        clickCJXZ(mKLineSettingBean.scenePosition);
        clickXLCLNum(mKLineSettingBean.dayPosition);
        clickKSSJ(mKLineSettingBean.pracDaymode);
        mFCCheckBox.setChecked(mKLineSettingBean.compartment == 1);
        mCLXHCheckBox.setChecked(mKLineSettingBean.strategySignal == 1);
    }

    /**
     * Builds every option list and hands it to its adapter. The choose flags use the current
     * position fields, which are still 0 on first run because initSetting comes later.
     */
    private void initViewData() {
        mXZZBList = IndexHelper.getOverlayIndexes();
        mXZZBAdapter.setNewData(mXZZBList);

        mXZZBViceList = IndexHelper.getSubIndexes();
        mXZZBViceAdapter.setNewData(mXZZBViceList);

        mXLCLList1 = new ArrayList<>();
        mXLCLList2 = new ArrayList<>();
        mXZGPList = new ArrayList<>();
        final String[] strings = getResources().getStringArray(ArrayResourceIds.up_training_xzgp_titles);
        for (int j = 0; j < strings.length; j++) {
            mXZGPList.add(new UPBottomItem(j, strings[j], j == mXZGPPosition));
        }

        mXZGPAdapter.setNewData(mXZGPList);

        mCJXZList = new ArrayList<>();
        String[] titles = getResources().getStringArray(ArrayResourceIds.up_training_cjxz_titles);
        for (int i = 0; i < titles.length; i++) {
            mCJXZList.add(new UPBottomItem(i, titles[i], i == mCJXZPosition));
        }
        mCJXZAdapter.setNewData(mCJXZList);

        mXLCLNumList = new ArrayList<>();
        // Days are shown as their numbers, so position i stands for dayCounts[i] both on screen
        // and in the request.
        dayCounts = getResources().getIntArray(ArrayResourceIds.up_training_xlcl_num_titles);
        for (int i = 0; i < dayCounts.length; i++) {
            mXLCLNumList.add(new UPBottomItem(i, String.valueOf(dayCounts[i]), i == mXLCLNumPosition));
        }
        mXLCLNumAdapter.setNewData(mXLCLNumList);

        mKSSJList = new ArrayList<>();
        String[] tempTitle = getResources().getStringArray(ArrayResourceIds.up_training_xzsj_titles);
        for (int i = 0; i < tempTitle.length; i++) {
            mKSSJList.add(new UPBottomItem(i, tempTitle[i], i == mKSSJPosition));
        }
        mKSSJAdapter.setNewData(mKSSJList);
    }

    /**
     * Calendar picks arrive as yyyyMMdd ints. They are stored on the bean as "yyyy-MM-dd", switch
     * the start mode to 1 and highlight the date row.
     */
    UPSimpleDateView.CalenderListener mCalenderListener = new UPSimpleDateView.CalenderListener() {
        @Override
        public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
            // Shown as a child of this dialog so it belongs to this fragment's manager.
            dialog.show(TrainingSettingDialog.this.getChildFragmentManager());
        }

        @Override
        public void onCalenderChanged(int date) {
            mDate = date;
            mKLineSettingBean.startDate = DateUtil.formatTimestamp(String.valueOf(date), "yyyyMMdd", "yyyy-MM-dd");
            mKLineSettingBean.pracDaymode = 1;
            clickKSSJ(1);
        }
    };
    private int mDate;

    /**
     * Runs at most once per show() that has a completed response. On failure or empty data,
     * nothing changes and the local settings stay as they are.
     */
    private void getData() {
        if (!needGetData) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        LhApiClient.getTraderSetting(response -> {
            needGetData = false;
            mLoadingView.setVisibility(View.GONE);
            TrainingSettingRsp rsp = response.getData();
            if (!response.isSuccess() || rsp == null) {
                return;
            }
            // The server sends a day count, not a position. Each match sets dayPosition, so with
            // duplicates the last one wins. With no match, the old position stays.
            for (int i = 0; i < dayCounts.length; i++) {
                int days = dayCounts[i];
                if (rsp.pracDays == days) {
                    mKLineSettingBean.dayPosition = i;
                }
            }
            mKLineSettingBean.pracStockmode = rsp.pracStockmode;
            mKLineSettingBean.pracDaymode = rsp.pracDaymode;
            if (mKLineSettingBean.pracDaymode == 1) {
                mKLineSettingBean.startDate = rsp.pracDayBegin;
            }
            mKLineSettingBean.innerCode = rsp.innerCode;
            mKLineSettingBean.scenePosition = rsp.scene;
            mKLineSettingBean.compartment = rsp.compartment;
            mKLineSettingBean.strategySignal = rsp.strategySignal;
            // Server values are saved locally first, then shown through initSetting while the
            // dialog is still open.
            mKLineSettingBean.saveSelf();
            // Skipped once the fragment is detached, because initSetting uses resources and the
            // adapters.
            if (isAdded()) {
                initSetting();
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void show(FragmentManager manger) {
        needGetData = true;
        super.show(manger, TrainingSettingDialog.class.getSimpleName());
    }
}
