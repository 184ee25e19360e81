/*
 * Edits the period parameters of one chart indicator. newInstance stores the indicator bean,
 * position and callback. initView then binds a RecyclerView adapter to the shared mDataList and
 * calls initDataList. initDataList chooses a period class by mIndexBean.indexId, loads the saved
 * period (or builds a new one on reset), and turns each value into an IndexParams row that carries
 * its default and min/max. Item views report edits through mChangeListener to the callback. The
 * sure button copies the row values back into the period object in the same order, saves it and
 * finishes the activity.
 */
package com.velrodor.training.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPRoundTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.bean.IndexBean;
import com.velrodor.training.bean.IndexParams;
import com.velrodor.training.bean.PeriodBeanUtil;
import com.velrodor.training.view.TrainingIndexSettingItemView;

import java.util.ArrayList;
import java.util.List;

public class TrainingIndexSettingFragment extends UPCommonFragment implements View.OnClickListener {

    /**
     * Shared by the adapter and the item views. initDataList clears and refills it, and never
     * replaces the instance, so every holder keeps pointing at the current rows.
     */
    private final List<IndexParams> mDataList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private UPBaseRecyclerAdapter<IndexParams> mAdapter;
    /**
     * When it is null, initDataList returns at once and the list stays empty.
     */
    private IndexBean mIndexBean;
    private UPRoundTextView mSureTv;
    /**
     * Only the field that matches the indicator's indexId is assigned by initDataList; onClick
     * checks them in this declared order to decide which one to write back.
     */
    PeriodBeanUtil.MAPeriod mMAPeriod;
    PeriodBeanUtil.MACDPeriod mMACDPeriod;
    PeriodBeanUtil.RSIPeriod mRSIPeriod;
    PeriodBeanUtil.KDJPeriod mKDJPeriod;
    PeriodBeanUtil.BOLLPeriod mBOLLPeriod;
    PeriodBeanUtil.VOLPeriod mVOLPeriod;

    int position;

    /**
     * Receives true when at least one row differs from its default, and receives each flag that
     * the item views report.
     */
    private ResultCallback<Boolean> mCallback;

    /**
     * The fields are assigned directly on the new instance, so a fragment created any other way
     * has no bean and no callback.
     */
    public static TrainingIndexSettingFragment newInstance(int position, IndexBean bean, ResultCallback<Boolean> callback) {
        TrainingIndexSettingFragment instance = new TrainingIndexSettingFragment();
        instance.mIndexBean = bean;
        instance.mCallback = callback;
        instance.position = position;
        return instance;
    }

    /**
     * Stops at the first row whose value differs from its default. For example, rows (5 vs 5) and
     * (10 vs 20) give false and then true, and the loop breaks. An empty list reports false, and a
     * null callback makes the call a no-op.
     */
    public void checkChange() {
        boolean change = false;
        for (IndexParams params : mDataList) {
            change = params.defaultValue != params.value;
            if (change) {
                break;
            }
        }

        if (mCallback != null) {
            mCallback.onResult(change);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return TrainingLayoutRes.training_index_setting_fragment;
    }

    @Override
    public void initView(@NonNull View contentView) {
        mRecyclerView = contentView.findViewById(ViewIdRegistry.mRecyclerView);
        mSureTv = contentView.findViewById(ViewIdRegistry.mSureTv);
        mSureTv.setOnClickListener(this);
        // Each row is bound with its values cast to int. The shared list and the row position are
        // also passed on, and onClick later reads the edited values from those same rows.
        UPBaseRecyclerAdapter<IndexParams> adapter = new UPBaseRecyclerAdapter<IndexParams>(TrainingLayoutRes.training_index_setting_fragment_items, mDataList) {
            @Override
            public void convert(@NonNull UPBaseRecyclerHolder holder, IndexParams data, int position, @Nullable List<Object> payloads) {
                TrainingIndexSettingItemView view = (TrainingIndexSettingItemView) holder.getView(ViewIdRegistry.mTrainingIndexSettingItemView);
                view.setData(data.displayName, (int) data.value,
                        (int) data.defaultValue, data.unit, (int) data.minValue, (int) data.maxValue,
                        mDataList, position);
                view.setTextChangeListener(mChangeListener);
            }
        };
        mRecyclerView.setAdapter(adapter);
        this.mAdapter = adapter;

        // The first load uses the saved periods, not a reset.
        initDataList(false);
    }

    /**
     * When reset is true, a new period object is built from the user id instead of loading it
     * through getPeriod(). The list is always cleared first, so an indexId that matches no branch
     * leaves it empty.
     */
    public void initDataList(boolean reset) {
        if (mIndexBean == null) {
            return;
        }

        mDataList.clear();
        // For MA, only lines whose switch is on get a row, so there can be zero to three rows, in
        // the order ma1, ma2, ma3. onClick repeats the same switch checks to map the rows back.
        if (mIndexBean.indexId == 2) {
            mMAPeriod = reset ?
                    new PeriodBeanUtil.MAPeriod(mActivity.getUid())
                    : PeriodBeanUtil.MAPeriod.getPeriod();
            if (mMAPeriod.ma1Switch) {
                // Each row carries its current value, its default, and an inclusive min/max range,
                // for example 1 to 250 for this line.
                mDataList.add(new IndexParams("股价穿越均线策略","",
                        mMAPeriod.ma1, PeriodBeanUtil.MAPeriod.DEFAULT_1,
                        1, 250,"日均线"));
            }

            if (mMAPeriod.ma2Switch) {
                mDataList.add(new IndexParams("均线交叉策略短期","MA_SHORT",
                        mMAPeriod.ma2, PeriodBeanUtil.MAPeriod.DEFAULT_2,
                        5, 120,"日均线"));
            }

            if (mMAPeriod.ma3Switch) {
                mDataList.add(new IndexParams("均线交叉策略长期","MA_LONG",
                        mMAPeriod.ma3, PeriodBeanUtil.MAPeriod.DEFAULT_3,
                        10, 250,"日均线"));
            }
        } else if (mIndexBean.indexId == 102) {
            // MACD always yields three rows in the fixed order num1, num2, num3, and onClick reads
            // them back by index 0 to 2.
            mMACDPeriod = reset ? new PeriodBeanUtil.MACDPeriod(mActivity.getUid())
                    : PeriodBeanUtil.MACDPeriod.getPeriod();

            mDataList.add(new IndexParams("","",
                    mMACDPeriod.num1, PeriodBeanUtil.MACDPeriod.DEFAULT_1,
                    5, 40,"日快线移动平均"));

            mDataList.add(new IndexParams("","",
                    mMACDPeriod.num2, PeriodBeanUtil.MACDPeriod.DEFAULT_2,
                    10, 100,"日慢线移动平均"));

            mDataList.add(new IndexParams("","",
                    mMACDPeriod.num3, PeriodBeanUtil.MACDPeriod.DEFAULT_3,
                    2, 40,"日移动平均"));

        } else if (mIndexBean.indexId == 104) {
            // RSI always yields three rows, each with the range 2 to 100.
            mRSIPeriod = reset ? new PeriodBeanUtil.RSIPeriod(mActivity.getUid()) :
                    PeriodBeanUtil.RSIPeriod.getPeriod();

            mDataList.add(new IndexParams("","",
                    mRSIPeriod.num1, PeriodBeanUtil.RSIPeriod.DEFAULT_1,
                    2, 100,"日RSI[相对强弱]"));

            mDataList.add(new IndexParams("","",
                    mRSIPeriod.num2, PeriodBeanUtil.RSIPeriod.DEFAULT_2,
                    2, 100,"日RSI[相对强弱]"));

            mDataList.add(new IndexParams("","",
                    mRSIPeriod.num3, PeriodBeanUtil.RSIPeriod.DEFAULT_3,
                    2, 100,"日RSI[相对强弱]"));

        } else if (mIndexBean.indexId == 103) {
            // KDJ yields rows for k, d and j in that order; k allows 1 to 100, and d and j allow 2
            // to 40.
            mKDJPeriod = reset ? new PeriodBeanUtil.KDJPeriod(mActivity.getUid()) :
                    PeriodBeanUtil.KDJPeriod.getPeriod();

            mDataList.add(new IndexParams("","",
                    mKDJPeriod.k, PeriodBeanUtil.KDJPeriod.DEFAULT_1,
                    1, 100,"天"));

            mDataList.add(new IndexParams("","",
                    mKDJPeriod.d, PeriodBeanUtil.KDJPeriod.DEFAULT_2,
                    2, 40,"天"));

            mDataList.add(new IndexParams("","",
                    mKDJPeriod.j, PeriodBeanUtil.KDJPeriod.DEFAULT_3,
                    2, 40,"天"));
        } else if (mIndexBean.indexId == 3) {
            // BOLL yields a single row.
            mBOLLPeriod = reset ? new PeriodBeanUtil.BOLLPeriod(mActivity.getUid()) :
                    PeriodBeanUtil.BOLLPeriod.getPeriod();

            mDataList.add(new IndexParams("","",
                    mBOLLPeriod.boll, PeriodBeanUtil.BOLLPeriod.DEFAULT_1,
                    2, 100,"日布林线"));
        } else if (mIndexBean.indexId == 101) {
            // VOL yields two rows, num1 and num2, each with the range 1 to 250.
            mVOLPeriod = reset ? new PeriodBeanUtil.VOLPeriod(mActivity.getUid())
                    : PeriodBeanUtil.VOLPeriod.getPeriod();

            mDataList.add(new IndexParams("","",
                    mVOLPeriod.num1, PeriodBeanUtil.VOLPeriod.DEFAULT_1,
                    1, 250,"日移动平均"));

            mDataList.add(new IndexParams("","",
                    mVOLPeriod.num2, PeriodBeanUtil.VOLPeriod.DEFAULT_2,
                    1, 250,"日移动平均"));

        }

        // Hands the refilled list to the adapter so the displayed rows match the selected
        // indicator.
        mAdapter.setNewData(mDataList);
    }

    /**
     * Fires for each edit reported by an item view and forwards the change flag unchanged.
     */
    TrainingIndexSettingItemView.TextChangeListener mChangeListener = (change) -> {
        if (mCallback != null) {
            mCallback.onResult(change);
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIdRegistry.mSureTv) {
            if (mMAPeriod != null) {
                // If every MA switch is off, the list is empty and the click returns without
                // saving or finishing.
                if (mDataList.size() < 1) {
                    return;
                }
                // row advances only for enabled lines. For example, with ma1 off and ma2 and ma3
                // on, row 0 goes to ma2 and row 1 goes to ma3. ma3 is last, so row is not
                // incremented after it.
                int row = 0;
                if (mMAPeriod.ma1Switch) {
                    // The cast truncates any fractional part of the row value before it is stored.
                    mMAPeriod.ma1 = (int) mDataList.get(row++).value;
                }
                if (mMAPeriod.ma2Switch) {
                    mMAPeriod.ma2 = (int) mDataList.get(row++).value;
                }
                if (mMAPeriod.ma3Switch) {
                    mMAPeriod.ma3 = (int) mDataList.get(row).value;
                }
                mMAPeriod.saveSelf();
            } else if (mMACDPeriod != null) {
                if (mDataList.size() < 2) {
                    return;
                }
                // The indices follow the order in which initDataList added the MACD rows.
                mMACDPeriod.num1 = (int) mDataList.get(0).value;
                mMACDPeriod.num2 = (int) mDataList.get(1).value;
                mMACDPeriod.num3 = (int) mDataList.get(2).value;
                mMACDPeriod.saveSelf();
            } else if (mRSIPeriod != null) {
                if (mDataList.size() < 2) {
                    return;
                }
                mRSIPeriod.num1 = (int) mDataList.get(0).value;
                mRSIPeriod.num2 = (int) mDataList.get(1).value;
                mRSIPeriod.num3 = (int) mDataList.get(2).value;
                mRSIPeriod.saveSelf();
            } else if (mKDJPeriod != null) {
                if (mDataList.size() < 2) {
                    return;
                }
                mKDJPeriod.k = (int) mDataList.get(0).value;
                mKDJPeriod.d = (int) mDataList.get(1).value;
                mKDJPeriod.j = (int) mDataList.get(2).value;
                mKDJPeriod.saveSelf();
            } else if (mBOLLPeriod != null) {
                // BOLL has one row, so it needs one entry, as MA does; the others check for two.
                if (mDataList.size() < 1) {
                    return;
                }
                mBOLLPeriod.boll = (int) mDataList.get(0).value;
                mBOLLPeriod.saveSelf();
            } else if (mVOLPeriod != null) {
                if (mDataList.size() < 2) {
                    return;
                }
                // VOL uses only the two rows that initDataList created.
                mVOLPeriod.num1 = (int) mDataList.get(0).value;
                mVOLPeriod.num2 = (int) mDataList.get(1).value;
                mVOLPeriod.saveSelf();
            }

            // Also reached when no period field is set (null bean or unmatched indexId), which
            // closes the screen without saving anything.
            mActivity.finish();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Recomputed each time the page becomes visible, so the callback reflects the current rows
        // rather than a stale flag.
        if (visible) {
            checkChange();
        }
    }
}
