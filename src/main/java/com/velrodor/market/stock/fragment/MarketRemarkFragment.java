/*
 * Shows a bottom sheet where the user adds, edits or deletes a text remark on one stock, next to
 * that stock's name, code, live price and change. initView binds the views and calls initData,
 * which reads the StockQuote from the arguments, asks for a quote snapshot and loads the saved
 * remark. The loaded remark sets mRemark and switches the sheet between add mode and edit mode.
 * Add, save and delete each call the user API and dismiss the sheet on success, and onDismiss then
 * finishes the host MarketRemarkActivity. Network callbacks check mIsDestroyed or isAdded, so they
 * do nothing once the fragment is gone.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.helper.StockTagHelper;
import com.velrodor.market.stock.MarketRemarkActivity;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.h2.account.model.RemarkInfo;

/**
 * Acts as its own text watcher, click listener, touch listener and pull-to-refresh listener; the
 * host activity must be a MarketRemarkActivity because onAttach casts to it.
 */
public class MarketRemarkFragment extends UPBottomSheetDialogFragmentWrapper implements TextWatcher, View.OnClickListener, View.OnTouchListener, UPRefreshLayout.RefreshListener {
    private UPRefreshLayout mUPRefreshLayout;
    private UPMarketMonitorAgent mMonitor;
    private View mLoadingView;
    private TextView mTitleTv;
    private TextView mStockName;
    private TextView mStockCode;
    private TextView mStockPrice;
    private TextView mStockChange;
    private TextView mRemarkTime;
    private EditText mRemarkInput;
    private TextView mCurrentWords;
    private NestedScrollView mNestedScrollView;
    private TextView mAddBtn;
    private TextView mSaveBtn;
    private TextView mDelBtn;
    private TextView mClose;
    /**
     * Set in onAttach and used as the context for API calls, toasts, the dialog and finishing the
     * screen.
     */
    private MarketRemarkActivity mActivity;
    /**
     * Set true in onDestroy; the remark API callbacks check it and drop replies that arrive
     * afterwards.
     */
    private boolean mIsDestroyed;
    /**
     * Quote passed in the arguments; while it is null, the quote and remark loads return at once.
     */
    private StockQuote mMarketData;

    private boolean isLogin;
    /**
     * Remark loaded from the server; null means the stock has none, which puts the sheet in add
     * mode and makes save and delete return early.
     */
    private RemarkInfo mRemark;
    /**
     * Whether the stock is already in the user's optional list; decides whether adding a remark
     * first adds the stock there.
     */
    private boolean mIsInOptional;

    /**
     * Set only by onLogin, to true when the remark reloaded after login has non-empty text; the
     * add button then opens the dialog instead of adding.
     */
    private boolean needTips;// 是否弹窗提示

    /**
     * Its yes button runs modifyRemark on the loaded remark, and its no button only closes it.
     */
    private UPAlertDialog dialog;

    @Override
    public int getLayoutResId() {
        return MarketLayoutRes.up_market_stock_remark_fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Login state when the sheet opens; onLogin compares against it so the reload after login
        // happens once.
        isLogin = UserApi.isLoggedIn(mActivity);
        mUPRefreshLayout = findViewById(MarketIds.up_market_refresh_layout);
        mUPRefreshLayout.setRefreshListener(this);
        mMonitor = new UPMarketMonitorAgent(getContext());
        mLoadingView = findViewById(MarketIds.up_market_remark_loading);
        mTitleTv = findViewById(MarketIds.up_market_remark_title);
        mStockName = findViewById(MarketIds.up_market_remark_stock_name);
        mStockCode = findViewById(MarketIds.up_market_remark_stock_code);
        mStockPrice = findViewById(MarketIds.up_market_remark_stock_price);
        mStockChange = findViewById(MarketIds.up_market_remark_stock_change);
        mRemarkTime = findViewById(MarketIds.up_market_remark_time);
        mCurrentWords = findViewById(MarketIds.up_market_remark_current_word);
        mRemarkInput = findViewById(MarketIds.up_market_remark_input_edittext);
        mRemarkInput.addTextChangedListener(this);
        mRemarkInput.setOnTouchListener(this);
        mNestedScrollView = findViewById(MarketIds.mNestedScrollView);
        mAddBtn = findViewById(MarketIds.up_market_remark_add);
        mSaveBtn = findViewById(MarketIds.up_market_remark_save);
        mDelBtn = findViewById(MarketIds.up_market_remark_del);
        mClose = findViewById(MarketIds.up_market_remark_closeTv);
        mAddBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
        mClose.setOnClickListener(this);
        findViewById(MarketIds.up_market_remark_all).setOnClickListener(this);
        // Runs after every view is bound, because initData writes to the stock views and the
        // remark load toggles mLoadingView.
        initData(getArguments());
        initDialog();
        //按下时阻止父布局拦截触摸事件
        mNestedScrollView.setNestedScrollingEnabled(false);
        mNestedScrollView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        // Fixes the input box at 150dp in landscape and 240dp otherwise, converted to pixels.
        mRemarkInput.getLayoutParams().height = DisplayUtils.dpToPx(CommonUtil.isLandscape(mActivity) ? 150.0F : 240.0F);
    }

    private void initDialog() {
        dialog = new UPAlertDialog(mActivity);
        dialog.setMessage(getString(MarketStringRes.up_market_remark_dialog_text));
        // The yes label sits on the cancel button and saves the typed text over the loaded remark;
        // the no label on the confirm button has no action.
        dialog.setCancelButton(getString(MarketStringRes.up_market_yes), view -> modifyRemark());
        dialog.setConfirmButton(getString(MarketStringRes.up_market_no), null);
        dialog.setConfirmTextColor(ContextCompat.getColor(mActivity, ColorRes2.up_common_dialog_btn_blue));
        // Neither an outside touch nor back closes the dialog, so only one of its buttons does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void initData(Bundle bundle) {
        if (null != bundle) {
            mMarketData = bundle.getParcelable("mMarketData");
        }
        if (mMarketData != null) {
            String text = StockColor.orDefaultDash(mMarketData.name);
            // Names longer than five characters are cut; for example, a seven-character name keeps
            // its first five characters followed by "...".
            mStockName.setText(text.length() > 5 ? text.substring(0, 5) + "..." : text);
            mStockCode.setText(mMarketData.code);
            // The add button label is chosen by whether the stock is already in the optional list.
            mIsInOptional = OptionalDataApi.hasOptionalData(getContext(), mMarketData.setCode, mMarketData.code);
            mAddBtn.setText(mIsInOptional ? MarketStringRes.up_market_remark_add_remark_adds : MarketStringRes.up_market_remark_add_remark_add);
        }
        // Both loads return at once when no quote was passed.
        requestMarket();
        getRemarkByStock(null);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any other host activity makes this cast throw ClassCastException.
        mActivity = (MarketRemarkActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
    }

    @Override
    public void onDestroy() {
        mIsDestroyed = true;
        // Cancels the quote request registered under id 0 in requestMarket.
        mMonitor.cancelRequests(0);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_remark_closeTv) {
            mActivity.finish();
        } else if (v.getId() == MarketIds.up_market_remark_add) {
            // needTips is false unless onLogin found remark text, so adding normally goes ahead;
            // otherwise the dialog opens first, once at a time.
            if (!needTips) {
                addOptional();
            } else {
                if (null != dialog && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else if (v.getId() == MarketIds.up_market_remark_save) {
            modifyRemark();
        } else if (v.getId() == MarketIds.up_market_remark_del) {
            delRemark();
        } else if (v.getId() == MarketIds.up_market_remark_all) {
            // Viewing all remarks needs a login; without one, the login screen opens and nothing
            // else happens.
            if (!UserApi.isLoggedIn(AppContextHolder.getContext())) {
                RouterUtil.openLoginWithFlags(AppContextHolder.getContext());
                return;
            }
            mActivity.showAllRemark();
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // A pull reloads only the remark, not the quote; the null callback makes the reply redraw
        // the sheet.
        getRemarkByStock(null);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    // 请求行情数据
    private void requestMarket() {
        if (null == mMarketData) {
            return;
        }
        QuoteRequest2 request = new QuoteRequest2(mMarketData.setCode, mMarketData.code);
        // Id 0 ties this request to the cancel call in onDestroy; the quote is drawn only if the
        // fragment is still attached and the reply succeeded.
        mMonitor.requestType6(0, request, rsp -> {
            if (isAdded() && rsp.isSuccess()) {
                updateStockView(rsp.getFirstPrimary());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the current character count, and 0 for empty input.
        int length = 0;
        if (!TextUtils.isEmpty(s)) {
            length = s.length();
        }
        mCurrentWords.setText(String.valueOf(length));
    }

    private void addOptional() {
        if (null == mMarketData) {
            return;
        }
        // Appending an empty string turns the Editable into a String.
        String data = mRemarkInput.getText() + "";
        if (TextUtils.isEmpty(data)) {
            mActivity.showToast(MarketStringRes.up_market_remark_add_empty_tip);
            return;
        }
        // Without user info, the login screen opens and the typed text stays in place for a later
        // try.
        if (UserApi.getUserInfo(getContext()) == null) {
            RouterUtil.openLogin(getContext());
            return;
        }
        // A stock outside the optional list is added there first, and the remark is posted only
        // when that call reports code 0; any other code shows the add-error toast.
        if (mIsInOptional) {
            addRemark(data);
        } else {
            OptionalDataApi.addOptional(mActivity, mMarketData.setCode, mMarketData.code, mMarketData.name,
                    code -> {
                        if (code == 0) {
                            addRemark(data);
                        } else {
                            mActivity.showToast(MarketStringRes.up_market_remark_add_error_tip);
                        }
                    });
        }
    }

    /**
     * Posts the text as a new remark; success shows a toast and dismisses, which through onDismiss
     * also finishes the activity.
     */
    private void addRemark(String data) {
        if (null == mMarketData || null == mActivity) {
            return;
        }
        UserApi.addRemark(mActivity, mMarketData.setCode, mMarketData.code, data, result -> {
            if (mIsDestroyed) {
                return;
            }
            if (!result.isSuccess()) {
                mActivity.showToast(MarketStringRes.up_market_remark_add_error_tip);
            } else {
                mActivity.showToast(MarketStringRes.up_market_remark_add_succeed_tip);
                dismiss();
            }
        });
    }

    /**
     * Deletes by the loaded remark's id, so it does nothing until a remark has been loaded;
     * failure shows the network error toast.
     */
    private void delRemark() {
        if (null == mRemark || null == mActivity) {
            return;
        }
        UserApi.deleteRemark(mActivity, mRemark.remarkId, result -> {
            if (mIsDestroyed) {
                return;
            }
            if (!result.isSuccess()) {
                mActivity.showToast(MarketStringRes.up_common_network_error_toast);
            } else {
                mActivity.showToast(MarketStringRes.up_market_remark_del_succeed_tip);
                dismiss();
            }
        });
    }

    /**
     * Replaces the text of the loaded remark; empty text is refused with the same tip as adding,
     * and success dismisses the sheet.
     */
    private void modifyRemark() {
        if (null == mRemark || null == mActivity) {
            return;
        }
        String data = mRemarkInput.getText() + "";
        if (TextUtils.isEmpty(data)) {
            mActivity.showToast(MarketStringRes.up_market_remark_add_empty_tip);
            return;
        }
        UserApi.modifyRemark(mActivity, mRemark.remarkId, data, result -> {
            if (mIsDestroyed) {
                return;
            }
            if (!result.isSuccess()) {
                mActivity.showToast(MarketStringRes.up_common_network_error_toast);
            } else {
                mActivity.showToast(MarketStringRes.up_market_remark_modify_succeed_tip);
                dismiss();
            }
        });
    }

    /**
     * Shows the loading view until the reply comes. With a null callback the reply redraws the
     * sheet through updateRemarkView; otherwise it goes only to the callback and the view stays as
     * it is. A failed reply hides the loading view and stops the refresh, but keeps the previous
     * mRemark.
     */
    private void getRemarkByStock(ResultCallback<RemarkInfo> resultCallback) {
        if (null == mMarketData) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        UserApi.getRemarkByStock(mActivity, mMarketData.setCode, mMarketData.code, result -> {
            if (mIsDestroyed) {
                return;
            }
            mLoadingView.setVisibility(View.GONE);
            mUPRefreshLayout.stop();
            if (!result.isSuccess()) {
                return;
            }
            mRemark = result.getData();
            if (null == resultCallback) {
                updateRemarkView(mRemark);
            } else {
                resultCallback.onResult(mRemark);
            }
        });
    }

    /**
     * Runs only on the first change from logged out. It reloads the remark without redrawing, so
     * needTips records whether the stock already has remark text, and it refreshes the
     * optional-list state and the add button label.
     */
    public void onLogin(AccountProfile accountProfile) {
        if (!isLogin) {
            getRemarkByStock(remark -> needTips = null != remark && !TextUtils.isEmpty(remark.remarkInfo));
            isLogin = true;
            mIsInOptional = OptionalDataApi.hasOptionalData(getContext(), mMarketData.setCode, mMarketData.code);
            mAddBtn.setText(mIsInOptional ? MarketStringRes.up_market_remark_add_remark_adds : MarketStringRes.up_market_remark_add_remark_add);
        }
    }

    /**
     * A null remark gives add mode: the add title, add and close buttons shown, save and delete
     * hidden. A remark gives edit mode with the opposite buttons, its text in the input with the
     * cursor at the end, and its formatted update time.
     */
    private void updateRemarkView(RemarkInfo info) {
        mTitleTv.setText(null == info ? MarketStringRes.up_market_remark_add_remark_text : MarketStringRes.up_market_remark_modify_remark_text);
        mAddBtn.setVisibility(null == info ? View.VISIBLE : View.GONE);
        mSaveBtn.setVisibility(null == info ? View.GONE : View.VISIBLE);
        mDelBtn.setVisibility(null == info ? View.GONE : View.VISIBLE);
        mClose.setVisibility(null == info ? View.VISIBLE : View.GONE);
        if (null == info) {
            return;
        }
        CommonUtil.setTextAndCursorEnd(mRemarkInput, info.remarkInfo);
        mRemarkTime.setText(CommonUtil.formatTime(info.updateTime));
    }

    private void updateStockView(StockQuote result) {
        if (result == null) {
            return;
        }
        // Price and change share one color, picked by StockUtil from changeValue.
        int textColor = StockUtil.getChangeColor(mActivity, result.changeValue);
        mStockPrice.setText(StockColor.formatValue(result.nowPrice, result.precise));
        mStockChange.setText(getTradeStatusStr(result));
        mStockPrice.setTextColor(textColor);
        mStockChange.setTextColor(textColor);
    }

    /**
     * Statuses 3, 100, 101 and 102 each get their own status string; any other status shows the
     * formatted change rate, and a null quote shows "--".
     */
    private String getTradeStatusStr(StockQuote result) {
        if (result == null) {
            return "--";
        }
        String text = "--";
        int tradeStatus = result.tradeStatus;
        boolean isNormalStatus = tradeStatus != 100
                && tradeStatus != 3
                && tradeStatus != 101
                && tradeStatus != 102;
        if (isNormalStatus) {
            text = StockTagHelper.formatChangeRateOrDash(result.changeRatio, result.changeValue, result.nowPrice);
        } else if (tradeStatus == 3) {
            text = getString(MarketStringRes.up_common_stock_trade_status_stopped);
        } else if (tradeStatus == 100) {
            text = getString(MarketStringRes.up_common_stock_trade_status_exited);
        } else if (tradeStatus == 101) {
            text = getString(MarketStringRes.up_common_stock_trade_status_suspended);
        } else if (tradeStatus == 102) {
            text = getString(MarketStringRes.up_common_stock_trade_status_upcoming);
        }
        return text;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Any dismissal, including the one after a successful add, save or delete, finishes the
        // host activity.
        super.onDismiss(dialog);
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        super.show(manager, MarketRemarkFragment.class.getSimpleName());
    }

    /**
     * Tells whether the input's text is taller than its visible area. For example, text 600px tall
     * in a 400px area gives a difference of 200, so any scrollY returns true. Text 300px tall in
     * that area gives -100, and at scrollY 0 the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the input can scroll, the parent is kept from taking the gesture; returning false
        // lets the EditText still handle the touch.
        if (v.getId() == MarketIds.up_market_remark_input_edittext) {
            if (canVerticalScroll(mRemarkInput)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //抬起时恢复父布局拦截
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
}
