/*
 * Bottom-sheet settings form for a playback start date, playback speed and stock, backed by the
 * FSSettingBean returned from FSSettingBean.get(). initView reads the bean and snapshots its date,
 * code and speed as defaults. The calendar, a reused speed list dialog and a
 * TrainingSelectStockDialog then write choices straight into the bean. Only the OK view calls
 * saveSelf. It then compares the bean with the snapshot and tells the SettingCallback whether only
 * the speed changed, and stays silent when nothing changed.
 */
package com.velrodor.training.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.dialog.UPSimpleListDialog;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.UPSimpleDateView;
import com.velrodor.training.TrainingDrawables;
import com.velrodor.training.TrainingLayoutRes;
import com.velrodor.training.ViewIdRegistry;
import com.velrodor.training.bean.FSSettingBean;
import com.velrodor.training.chart.IndexHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrainingSettingFSDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener, UPSimpleDateView.CalenderListener {
    public UPBaseActivity mActivity;
    private UPStateImageView mCloseIv;
    private UPSimpleDateView mDateTv;
    private UPStateTextView mSpeedTv;
    private UPStateTextView mStockTv;
    private UPStateTextView mOkTv;
    private UPSimpleListDialog mSimpleListDialog;
    private TrainingSelectStockDialog mStockDialog;
    private SettingCallback mCallBack;
    /**
     * Values captured in initView; they are compared on OK to decide whether and how to notify the
     * callback.
     */
    private String mDefaultDate;
    private String mDefaultCode;
    private int mDefaultSpeedNum;
    private boolean isChange;

    FSSettingBean mFSSettingBean;

    public TrainingSettingFSDialog(UPBaseActivity activity, SettingCallback callBack) {
        this.mActivity = new WeakReference<UPBaseActivity>(activity).get();
        this.mCallBack = callBack;

    }

    @Override
    public int getLayoutResId() {
        return TrainingLayoutRes.training_setting_fs_dialog;
    }

    @Override
    public void initView() {
        findViewById(ViewIdRegistry.mCloseIv).setOnClickListener(this);
        findViewById(ViewIdRegistry.mOkTv).setOnClickListener(this);
        mDateTv = findViewById(ViewIdRegistry.mDateTv);
        mStockTv = findViewById(ViewIdRegistry.mStockTv);
        mSpeedTv = findViewById(ViewIdRegistry.mSpeedTv);

        mFSSettingBean = FSSettingBean.get();
        mDefaultDate = mFSSettingBean.startDate;
        mDefaultCode = mFSSettingBean.stockCode;
        mDefaultSpeedNum = mFSSettingBean.speedNum;
        // The stored date is in yyyy-MM-dd form, and the date view takes an eight-digit yyyyMMdd
        // integer. A value that does not parse is caught, and the view keeps its own date.
        if (!TextUtils.isEmpty(mDefaultDate)) {
            try {
                mDateTv.setDate(Integer.parseInt(DateUtil.formatTimestamp(mDefaultDate, "yyyy-MM-dd", "yyyyMMdd")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // speedNum holds the stored flag value; toIndexFlag turns it into the list index used to
        // pick its title.
        mSpeedTv.setText(IndexHelper.getSpeedTitle(IndexHelper.toIndexFlag(mDefaultSpeedNum)));
        mDateTv.setForceDark(true);
        mDateTv.setOnCalenderListener(this);
        mSpeedTv.setOnClickListener(this);
        mStockTv.setOnClickListener(this);
        setStockName();
    }

    private void setStockName() {
        if (mFSSettingBean == null) return;
        // An empty stock name shows the fallback text instead and clears the selected state.
        mActivity.setTextView(mStockTv, mFSSettingBean.stockName, "随机股票");
        mStockTv.setSelected(!TextUtils.isEmpty(mFSSettingBean.stockName));
    }

    /**
     * 选择回放速度
     */
    private void showSpeedDialog() {
        // The dialog is built once and reused, so its initial selection comes from speedNum at the
        // first open. Item i stores IndexHelper.toLongFlag(i) as its value, which the result
        // callback casts back to int as the new speedNum.
        if (mSimpleListDialog == null) {
            List<UPBottomItem> listDatas = new ArrayList<>();
            String[] strings = IndexHelper.getSpeedTitles();
            for (int i = 0; i < strings.length; i++) {
                listDatas.add(new UPBottomItem(i, strings[i], IndexHelper.toLongFlag(i)));
            }
            mSimpleListDialog = new UPSimpleListDialog(mActivity, listDatas)
                    .setBackgroundRes(TrainingDrawables.training_content_bg)
                    .setMultiChoice(false)
                    .selectItem(IndexHelper.toIndexFlag(mFSSettingBean.speedNum), true)
                    .setResultCallback((indexs) -> {
                        // The result's id is the item's index in listDatas, because each item was
                        // created with id i.
                        UPBottomItem d = listDatas.get(indexs.getId());
                        mSpeedTv.setText(d.getName());
                        mFSSettingBean.speedNum = (int) d.getValue();
                    });
        }
        mSimpleListDialog.show();
    }

    @Override
    public void onCalenderChanged(int date) {
        mDateTv.setDate(date);
        // Picking a date stores it in yyyy-MM-dd form and sets pracDaymode to 1.
        mFSSettingBean.startDate = DateUtil.formatTimestamp(String.valueOf(date), "yyyyMMdd", "yyyy-MM-dd");
        mFSSettingBean.pracDaymode = 1;
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog dialog) {
        // The calendar is shown through the child fragment manager so it is tied to this dialog.
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdRegistry.mCloseIv) {
            dismiss();
        } else if (id == ViewIdRegistry.mOkTv) {
            // The bean is saved before the comparison. isChange is true when the date, stock code
            // or speed differs from the snapshot; setCode and pracDaymode are not compared.
            mFSSettingBean.saveSelf();
            dismiss();
            isChange = !TextUtils.equals(mFSSettingBean.startDate, mDefaultDate) || !TextUtils.equals(mFSSettingBean.stockCode, mDefaultCode)
                    || mFSSettingBean.speedNum != mDefaultSpeedNum;
            if (mCallBack != null && isChange) {
                // Passes true only when date and code match the snapshot and the speed differs.
                // Changing only the speed gives true; a new stock or date, with or without a new
                // speed, gives false.
                mCallBack.onSpeedOnlyChanged(TextUtils.equals(mFSSettingBean.startDate, mDefaultDate) && TextUtils.equals(mFSSettingBean.stockCode, mDefaultCode)
                        && mFSSettingBean.speedNum != mDefaultSpeedNum);
            }
        } else if (id == ViewIdRegistry.mSpeedTv) {
            showSpeedDialog();
        } else if (id == ViewIdRegistry.mStockTv) {
            showStockDialog();
        }
    }

    private void showStockDialog() {
        // A new picker is created each time. A null result clears code and name and sets setCode
        // to 0, and pracDaymode becomes 1 only when a stock name was chosen.
        mStockDialog = new TrainingSelectStockDialog(mActivity, (result) -> {
            mFSSettingBean.stockCode = result != null ? result.code : "";
            mFSSettingBean.stockName = result != null ? result.name : "";
            mFSSettingBean.setCode = result != null ? result.setCode : 0;
            mFSSettingBean.pracDaymode = !TextUtils.isEmpty(mFSSettingBean.stockName) ? 1 : 0;
            setStockName();
        });
        mStockDialog.show(getChildFragmentManager());
    }

    @Override
    public void show(FragmentManager fm) {
        // The class's simple name is used as the fragment tag.
        super.show(fm, TrainingSettingFSDialog.class.getSimpleName());
    }

    public interface SettingCallback {
        /**
         * 只改变了速度设置
         * @param isSpeedOnlyChanged 是否只是修改了速度  true 速度改变，股票和日期未改变  false 股票或日期改变
         */
        void onSpeedOnlyChanged(boolean isSpeedOnlyChanged);
    }
}
