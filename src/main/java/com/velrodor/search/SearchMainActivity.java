/*
 * Runs the search screen: an input field driven by a custom keyboard, above a container that shows
 * an empty-state fragment while the input is empty and a result fragment otherwise. onCreate
 * closes an earlier search page held in a static weak reference, passes the group id and name from
 * the launch URI to MarketListUtil, and wires the views and keyboard. initData then reads the pick
 * filter and shows the empty fragment. Every edit flows through afterTextChanged and textChange
 * into showFragment and the result fragment. A connectivity receiver lives from onStart to onStop,
 * and setResult hands a chosen stock back to the caller.
 */
package com.velrodor.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.keyboard.KeyboardManager;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.search.history.SearchHistoryManager;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.search.ocr.StockOCRImportActivity;
import com.velrodor.search.view.SearchFrameLayout;
import com.velrodor.search.view.SearchResultFragment;
import com.velrodor.core.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 搜索页面
 *
 */
public class SearchMainActivity extends UPBaseActivity implements TextWatcher, View.OnClickListener, SearchBaseFragment.Callback {

    /**
     * Tags under which showFragment adds each fragment, so it can later find an existing instance
     * by tag.
     */
    private static final String TAG_EMPTY = "empty";
    private static final String TAG_RESULT = "result";

    /**
     * Set at the end of onDestroy and read by the keyboard runnable posted in onCreate.
     */
    private boolean mIsDestroyed = false;

    private TextView mSearchTv;
    private EditText mEditText;
    private View mClearView;
    private View mImportView;
    private BroadcastReceiver mReceiver;

    private SearchBaseFragment mEmptyFragment;
    public SearchResultFragment mResultFragment;

    private KeyboardManager mKeyboardManager;

    /**
     * True when a non-empty filter came with the launch intent; see initData.
     */
    public boolean fromPick;
    private String filter;

    /**
     * The launching intent, kept so setResult can put the chosen stock into it and return it.
     */
    private Intent resultIntent = null;

    private int mNowGroupId;//当前组合id
    private String mNowGroupName;//当前组合name

    /**
     * The most recently created search page; weak so this static field does not keep a finished
     * activity in memory.
     */
    @Nullable
    private static WeakReference<SearchMainActivity> sPreActivity;

    /**
     * Reads the groupId query parameter of the launch URI; no URI or an empty value gives 0, and a
     * non-numeric value such as "abc" makes Integer.parseInt throw NumberFormatException.
     */
    private int getGroupId(Intent mIntent){ //路由从组合界面传过来的组合id
        if (null != mIntent.getData()) {
            String groupId = mIntent.getData().getQueryParameter("groupId");
            return TextUtils.isEmpty(groupId) ? 0 : Integer.parseInt(groupId);
        } else {
            return 0;
        }
    }

    /**
     * Same lookup for groupName, giving an empty string when the URI or the parameter is absent.
     */
    private String getGroupName(Intent mIntent){ //路由从组合界面传过来的组合name
        if (null != mIntent.getData()) {
            String groupName = mIntent.getData().getQueryParameter("groupName");
            return TextUtils.isEmpty(groupName) ? "" : groupName;
        }
        return  "";
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On a fresh launch with no saved state, an earlier search page that is still alive is
        // finished, so opening search twice leaves one page; a recreation with saved state skips
        // this step.
        if (sPreActivity != null && sPreActivity.get() != null && savedInstanceState == null) {
            sPreActivity.get().finish();
        }
        // Recorded before super.onCreate, so onDestroy can tell whether this page is still the
        // latest.
        sPreActivity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        // The provider set here is reset to null in onDestroy if this is still the latest search page.
        if (null != getIntent()) {   //将传过来的group值存到RecordInfo中供当前项目使用
            RecordInfo info = new RecordInfo();
            mNowGroupId = getGroupId(getIntent());
            mNowGroupName = getGroupName(getIntent());

            // The group id goes into the record's type and the name into its title; with no URI
            // they are 0 and "".
            info.type = mNowGroupId;
            info.title = mNowGroupName;

            MarketListUtil.setProvider(info);
        } else {
            MarketListUtil.setProvider(null);
        }
        setContentView(R.layout.up_search_main_activity);

        mSearchTv = findViewById(R.id.up_search_tv);
        mEditText = findViewById(R.id.up_search_input);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);
        mClearView = findViewById(R.id.up_market_clear_input);
        mClearView.setOnClickListener(this);
        mImportView = findViewById(R.id.up_search_import_stock);
        mImportView.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        findViewById(R.id.up_cancel_btn).setOnClickListener(this);

        final View backView = findViewById(R.id.up_search_back_keyboard);
        ((SearchFrameLayout) findViewById(R.id.up_search_main_content)).setOnMotionEventListener(new SearchFrameLayout.OnMotionEventListener() {
            @Override
            public void onActionDown() {
                mKeyboardManager.hideKeyboard();
            }
        });
        mKeyboardManager = new KeyboardManager(this, getWindow());
        mKeyboardManager.bindEditText(mEditText);
        mKeyboardManager.bindBackKeyboardView(backView);
        // Showing the keyboard is posted to the input's queue instead of done at once, and skipped
        // if the page was destroyed before the runnable runs.
        mEditText.post(()->{
            if (!mIsDestroyed) {
                mKeyboardManager.showKeyboard(3);
            }
        });
        // Runs after the views exist, since showFragment needs the content container.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connectivity updates are only received while the page is started.
        registerReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterReceiver();
    }

    @Override
    public void onBackPressed() {
        // The keyboard manager gets the back press first; the page only goes back when it returns
        // false.
        if (!mKeyboardManager.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    private void initData() {
        // A launch URI wins over the extra: when a URI exists without a filter parameter, the
        // filter extra is ignored, filter is null and fromPick is false.
        resultIntent = getIntent();
        Uri uri = resultIntent.getData();
        if (uri != null) {
            filter = uri.getQueryParameter("filter");
        } else {
            filter = resultIntent.getStringExtra("filter");
        }
        fromPick = !TextUtils.isEmpty(filter);
        // Both fragments are built once here and afterwards only swapped by showFragment.
        mResultFragment = SearchResultFragment.instance(this);
        mEmptyFragment = SearchEmptyFragment.instance(this);
        showFragment(mEmptyFragment, TAG_EMPTY);
    }

    private void gotoImportStockActivity() {
        Intent intent = new Intent(this, StockOCRImportActivity.class);
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful import, the optional list page is opened and search closes.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            RouterUtil.openOptional(this, "optional");
            finish();
        }
    }

    /**
     * Puts the given fragment into the container, returning early when it is null, already visible
     * or already there. With no fragment under the tag it is added. If a different instance holds
     * the tag, the current one is detached unless it is that instance, the old one is removed and
     * the new one added. If the same instance holds the tag, the current one is detached and this
     * one reattached.
     */
    private void showFragment(SearchBaseFragment fragment, String tag) {
        if (fragment == null || fragment.isVisibleToUser()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        SearchBaseFragment grandpa = (SearchBaseFragment) manager.findFragmentById(R.id.up_search_main_content);
        if (grandpa == fragment) {
            return;
        }
        Fragment me = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (me == null) {
            transaction.add(R.id.up_search_main_content, fragment, tag);
        } else if (me != fragment) {
            if (grandpa != me) {
                transaction.detach(grandpa);
            }
            transaction.remove(me);
            transaction.add(R.id.up_search_main_content, fragment, tag);
        } else {
            if (grandpa != null) {
                transaction.detach(grandpa);
            }
            transaction.attach(me);
        }
        // Active flags move from the outgoing fragment to the incoming one before the commit.
        if (grandpa != null) {
            grandpa.setActiveState(false);
        }
        fragment.setActiveState(true);
        // Commits at once, so the next findFragmentById sees the change, and allows state loss so
        // a swap after the state is saved does not throw.
        transaction.commitNowAllowingStateLoss();
    }

    private void registerReceiver() {
        // A new receiver is built on each start, since unRegisterReceiver clears the field.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only a change to an available network is forwarded; losing the network does
                    // nothing.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (mEmptyFragment != null) {
                            mEmptyFragment.onNetworkAvailable();
                        }
                        if (mResultFragment != null) {
                            mResultFragment.onNetworkAvailable();
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterReceiver() {
        // The null check makes a second call harmless; onStop and onDestroy both call this.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Usually does nothing here, as onStop has already unregistered.
        unRegisterReceiver();
        // Clears the provider set in onCreate unless a newer search page has set its own.
        // mIsDestroyed then stops the pending keyboard post.
        if (sPreActivity != null && sPreActivity.get() == this) {
            MarketListUtil.setProvider(null);
        }
        mIsDestroyed = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including setText from the clear button or setInputText, ends up in
        // textChange.
        textChange(s.toString());
    }

    /**
     * Picks the fragment by whether the keyword is empty and shows the clear button only for
     * non-empty input; the result fragment gets the keyword in both cases, so deleting the last
     * character passes it an empty string.
     */
    private void textChange(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showFragment(mEmptyFragment, TAG_EMPTY);
            mClearView.setVisibility(View.GONE);
        } else {
            showFragment(mResultFragment, TAG_RESULT);
            mClearView.setVisibility(View.VISIBLE);
        }
        mResultFragment.onTextChanged(keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_clear_input) { // 清空
            // Empty text fires afterTextChanged, which switches back to the empty fragment.
            mEditText.setText(null);
        } else if (v.getId() == R.id.up_cancel_btn) { // 收起键盘，退出页面
            mKeyboardManager.hideKeyboard();
            finish();
        } else if (v.getId() == R.id.up_search_input) { // 显示键盘
            if (!mKeyboardManager.isKeyboardShowing()) {
                mKeyboardManager.showKeyboard(3);
            }
        } else if (v.getId() == R.id.up_search_import_stock) { // 读取图片导入自选股
            gotoImportStockActivity();
        } else if (v.getId() == R.id.up_search_tv) { // 点击搜索
            // Empty input only shows a toast; insertToHistory then saves nothing, as it keeps only
            // non-empty keywords.
            if (TextUtils.isEmpty(getCurrentInput())) {
                showToast("请输入搜索内容");
            }
            insertToHistory();
        }
    }

    public void insertToHistory() {
        String keyword = getCurrentInput();
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistoryManager.getInstance(this).saveKeyword(keyword);
        }
    }

    @Override
    public String getCurrentInput() {
        return mEditText.getText().toString();
    }

    /**
     * Fills the input, for example with a history keyword. setText runs textChange, the cursor
     * moves to the end (for "600" it lands at 3), and the simulated click on the search view saves
     * the keyword to history.
     */
    @Override
    public void setInputText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(text.length());
        mSearchTv.performClick();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }


    /**
     * Overload of Activity.setResult for pick mode: one stock is wrapped in a one-element list
     * under the "result" extra of the launching intent, returned with RESULT_OK, and the page
     * finishes; a null stock changes nothing.
     */
    public void setResult(StockQuote stock) {
        if (stock == null)
            return;
        ArrayList<StockQuote> quotes = new ArrayList<>(1);
        quotes.add(stock);
        resultIntent.putExtra("result", quotes);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Passes the tab switch on to the result fragment.
     */
    public void gotoTab(int tabId){
        mResultFragment.gotoTab(tabId);
    }
}
