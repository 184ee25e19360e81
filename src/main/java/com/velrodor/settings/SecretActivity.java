/*
 * Builds a debug settings screen in which onCreate binds the fields and buttons, initData fills
 * the fields once from the current cache and market settings, and every click goes through
 * onClick. Each button writes a server address, toggles a static environment flag, or runs a
 * one-off action such as uploading statistics, killing the process or opening a copied URL.
 * refreshView then redraws the five status labels by reading the flags each time it is called. A
 * file browser dialog walks the app's data directory and copies a chosen file into the public
 * Downloads folder.
 */
package com.velrodor.settings;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.StockConstants;
import com.velrodor.common.statistics.UPStatistics;
import com.velrodor.h2.service.StockOcrService;
import com.velrodor.sdk.hybrid.UPHybridFragment;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.util.FileUtils;
import com.wanlong.gjd.R;

import java.io.File;

/**
 * Serves as its own click listener; onClick dispatches on view id, so a button registered in
 * onCreate without a matching case only refreshes the labels.
 */
public class SecretActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Address and identity fields, filled by initData; only the address fields are read back, and
     * only when their set button is pressed.
     */
    private EditText etGuid;
    private EditText etXua;
    private EditText etHq;
    private EditText etHqWup;
    private EditText etTafWup;
    /**
     * Status labels that refreshView rewrites after every toggle.
     */
    private TextView tvWup;
    private TextView tvAd;
    private TextView tvPay;
    private TextView tvUPHybridView;
    private TextView tvShowStockStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secret_activity);

        TextView tvTitle = findViewById(R.id.main_title_text_tv);
        tvTitle.setText("调试选项");
        findViewById(R.id.main_title_back_btn).setOnClickListener(this);
        etGuid = findViewById(R.id.guid);
        etXua = findViewById(R.id.xua);
        etHq = findViewById(R.id.hq_edit);
        etHqWup = findViewById(R.id.hq_wup_edit);
        etTafWup = findViewById(R.id.taf_wup_edit);
        tvWup = findViewById(R.id.wup_env);
        findViewById(R.id.wup_btn).setOnClickListener(this);
        tvAd = findViewById(R.id.ad_env);
        findViewById(R.id.ad_btn).setOnClickListener(this);
        tvPay = findViewById(R.id.pay_env);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        tvUPHybridView = findViewById(R.id.uphybrid_webview_debug);
        findViewById(R.id.uphybrid_webview_btn).setOnClickListener(this);
        tvShowStockStar = findViewById(R.id.secret_show_stock_star);
        findViewById(R.id.secret_show_stock_star_btn).setOnClickListener(this);
        findViewById(R.id.clear_code_db).setOnClickListener(this);
        findViewById(R.id.report_statis).setOnClickListener(this);
        findViewById(R.id.hq_set_btn).setOnClickListener(this);
        findViewById(R.id.hq_wup_set_btn).setOnClickListener(this);
        findViewById(R.id.kill_process).setOnClickListener(this);
        findViewById(R.id.data_file_manager).setOnClickListener(this);
        findViewById(R.id.open_url_in_clipboard).setOnClickListener(this);
        findViewById(R.id.trigger_crash).setOnClickListener(this);
        // Runs after all findViewById calls because it writes into the fields and labels bound
        // above.
        initData();
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    private void initData() {
        // The GUID and login info are shown for inspection only; onClick never reads these two
        // fields.
        etGuid.setText(TAFCache.getGuid(this));
        etXua.setText(TAFCache.getLoginInfo(this));
        String hq = MarketFacade.getDebugAddress(this);
        // A null debug address appears as a disconnect notice instead of an empty field.
        etHq.setText(hq == null ? "连接断开" : hq);
        // Falls back to the literal hq_basichq servant name when the configured name is null or
        // empty.
        String hqWup = !TextUtils.isEmpty(StockConstants.marketBasicHqServantName) ? StockConstants.marketBasicHqServantName : "hq_basichq";
        etHqWup.setText(hqWup);
        etTafWup.setText(TAFCache.getDefaultAddress(this));
        refreshView();
    }

    /**
     * Each label is recomputed from the flag or stored setting it mirrors, so calling this after
     * any toggle brings the screen back in step.
     */
    private void refreshView() {
        tvWup.setText("WUP -> " + (TAFCache.isTestEnv(this) ? "测试" : "生产"));
        tvAd.setText("广告 -> " + (StockConstants.advertisementTestEnv ? "测试" : "生产"));
        tvPay.setText("支付环境 -> " + (StockOcrService.payTestEnv ? "测试" : "生产"));
        tvUPHybridView.setText("WebView Debug模式 -> " + (UPHybridFragment.isDebug(this) ? "开启" : "关闭"));
        tvShowStockStar.setText("是否股票名字打*->" + (StockConstants.showStockStar ? "是" : "否"));
    }

    @Override
    public void onClick(View v) {
        // Cases ending in return skip the final refreshView; cases ending in break reach it, so a
        // toggled label updates at once.
        switch (v.getId()) {
            case R.id.hq_set_btn: { // 行情地址
                String hq = etHq.getText().toString();
                // Only setDebugAddress's result decides the outcome. Input that passes the check while
                // empty is reported as clearing the test server.
                if (!MarketFacade.setDebugAddress(this, hq)) {
                    ToastBuilder.makeText(SecretActivity.this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(hq)) {
                    ToastBuilder.makeText(SecretActivity.this, "清除测试主站成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastBuilder.makeText(SecretActivity.this, "设定成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.hq_wup_set_btn: { // 行情地址
                // The name is stored exactly as typed, so an empty field is reported as clearing
                // it. If the stored name is empty, initData shows the hq_basichq fallback the next
                // time the screen opens.
                String hqwup = etHqWup.getText().toString();
                StockConstants.setMarketBasicHqServantName(hqwup);
                if (TextUtils.isEmpty(hqwup)) {
                    ToastBuilder.makeText(SecretActivity.this, "清除成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastBuilder.makeText(SecretActivity.this, "设定成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.wup_btn: { // 其他wup地址
                String tafwup = etTafWup.getText().toString();
                // An empty field clears the custom address. This case breaks rather than returns,
                // so the WUP environment label is refreshed afterwards.
                TAFCache.setDefaultAddress(this, tafwup);
                if (TextUtils.isEmpty(tafwup)) {
                    ToastBuilder.makeText(SecretActivity.this, "清除成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastBuilder.makeText(SecretActivity.this, "设定成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.ad_btn: {
                // Writes back the inverse of the current value, so a second press restores the
                // original setting.
                StockConstants.setAdvertisementTestEnv(!StockConstants.advertisementTestEnv);
                break;
            }
            case R.id.report_statis: {
                UPStatistics.upload(this);
                ToastBuilder.makeText(SecretActivity.this, "查看上报结果去吧！", Toast.LENGTH_SHORT).show();
                return;
            }
            case R.id.pay_btn: {
                // Uses the same toggle pattern, reading and writing StockOcrService.payTestEnv.
                StockOcrService.setPayTestEnv(this, !StockOcrService.payTestEnv);
                break;
            }
            case R.id.uphybrid_webview_btn: {
                // The current state is read first because setDebug takes the new value rather than
                // flipping it.
                final boolean isDebug = UPHybridFragment.isDebug(this);
                UPHybridFragment.setDebug(this, !isDebug);
                break;
            }
            case R.id.secret_show_stock_star_btn: {
                StockConstants.setShowStockStar(!StockConstants.showStockStar);
                break;
            }
            case R.id.main_title_back_btn: {
                finish();
                return;
            }
            case R.id.clear_code_db: {
                if (AddressStore.isAddressUsable(this)) {
                    ToastBuilder.makeText(SecretActivity.this, "清除成功，请杀死进程！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastBuilder.makeText(SecretActivity.this, "清除失败！请等待码表更新后重试", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.kill_process: {
                // finish closes the screen first. killBackgroundProcesses then targets this
                // package's background processes, and killProcess ends the current one, so no
                // later line runs.
                finish();
                final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(getPackageName());
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case R.id.data_file_manager: {
                File dataDir = null;
                try {
                    // The parent of the files directory is the app's private data root, so
                    // browsing starts one level above files/.
                    dataDir = getFilesDir().getParentFile();
                } catch (Exception e) {
                    // Ignore
                }
                // If the lookup threw or returned null, no dialog opens.
                if (null == dataDir) {
                    return;
                }
                showFileManagerDialog(dataDir);
                return;
            }
            case R.id.open_url_in_clipboard: {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Only the first item of the primary clip is read; a clip without text gives
                    // null and is skipped by the empty check. Any exception, such as a missing
                    // clipboard service, is swallowed.
                    if (clipboard.hasPrimaryClip()) {
                        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
                        if (!TextUtils.isEmpty(text)) {
                            UrlOpener.open(this, text.toString());
                        }
                    }
                } catch (Exception e) {

                }
                break;
            }
            case R.id.trigger_crash: {
                // Calling a method on a null reference throws a NullPointerException that nothing
                // here catches, so pressing this button ends in a crash.
                String str = null;
                str.hashCode();
            }
        }
        refreshView();
    }

    /**
     * Shows one directory level as a single-choice list and calls itself to navigate, so each step
     * up or down dismisses the current dialog and opens a new one.
     */
    private void showFileManagerDialog(final File dir) {
        // listFiles gives null for an unreadable path or a non-directory. In that case, and for an
        // empty directory, no dialog appears, and because the caller has already dismissed the
        // previous one, the browser simply closes.
        final File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            final LayoutInflater inflater = LayoutInflater.from(this);
            // The adapter closes over the files array as listed now; changes on disk show up only
            // when the level is reopened.
            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return files.length;
                }

                @Override
                public File getItem(int position) {
                    return files[position];
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final File file = getItem(position);
                    TextView tv = null;
                    // Reuses a recycled row when one is given; every row created here is a
                    // TextView, so the cast holds.
                    if (convertView == null) {
                        tv = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                        convertView = tv;
                    } else {
                        tv = (TextView) convertView;
                    }
                    // A trailing slash marks directories, which open another level when chosen.
                    if (file.isDirectory()) {
                        tv.setText(file.getName() + "/");
                    } else {
                        tv.setText(file.getName());
                    }
                    return convertView;
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择文件");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final File parentFile = dir.getParentFile();
            // The parent button appears only when a parent exists and is readable, so upward
            // browsing stops at the first level whose parent the app cannot read.
            if (parentFile != null && parentFile.canRead()) {
                builder.setPositiveButton("返回上级目录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showFileManagerDialog(parentFile);
                    }
                });
            }
            // Item 0 is only pre-checked in the display; the listener runs only on a tap, so
            // nothing is copied until a row is chosen.
            builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (files[which].isDirectory()) {
                        showFileManagerDialog(files[which]);
                    } else {
                        // Only the file name is kept, so same-named files from different
                        // directories get the same destination path in Downloads.
                        final File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files[which].getName());
                        if (FileUtils.copyFile(files[which], destFile)) {
                            ToastBuilder.makeText(SecretActivity.this, "复制成功，请到SD卡Download目录下查找", Toast.LENGTH_SHORT).show();
                        } else {
                            ToastBuilder.makeText(SecretActivity.this, "复制失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            builder.create();
            builder.show();
        }
    }
}
