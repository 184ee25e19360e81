/*
 * Lists three kinds of app logs and shares the chosen one as a zip archive. onCreate attaches
 * SettingsLogAdapter over the fixed type array. Each row's holder stores its type and shows the
 * matching title from sLogMap. When tapped, it zips the matching log location into the external
 * cache directory and starts an ACTION_SEND intent carrying the archive. When no archive path
 * comes back, a toast is shown instead of sending.
 */
package com.velrodor.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.taf.util.FileProvider;
import com.wanlong.gjd.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingLogActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Row types: the values double as keys into sLogMap and as the case labels in the holder's
     * onClick.
     */
    private static final int TYPE_LOG_MARKET = 0;
    private static final int TYPE_LOG_TRADE = 1;
    private static final int TYPE_LOG_OTHER = 2;

    /**
     * Fixed row order of market, trade, other.
     */
    private final int[] sLogs = new int[]{TYPE_LOG_MARKET, TYPE_LOG_TRADE, TYPE_LOG_OTHER};

    /**
     * An eight-digit day stamp is prefixed to each archive name, so exports of the same kind on
     * the same day reuse one file name.
     */
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyyMMdd");

    /**
     * Row titles keyed by log type, filled once by the static block below.
     */
    private static final SparseArray<String> sLogMap = new SparseArray<>();

    private RecyclerView mRecyclerView;

    static {
        sLogMap.append(TYPE_LOG_MARKET, "行情日志");
        sLogMap.append(TYPE_LOG_TRADE, "交易日志");
        sLogMap.append(TYPE_LOG_OTHER, "其他日志");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_log_activity);
        final TextView tvTitle = findViewById(R.id.main_title_text_tv);
        tvTitle.setText(R.string.app_running_log);
        mRecyclerView = findViewById(R.id.settings_log_recycle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.main_title_back_btn).setOnClickListener(this);
        setListAdapter();
    }

    private void setListAdapter() {
        SettingsLogAdapter mAdapter = new SettingsLogAdapter(sLogs, this, getLayoutInflater());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_title_back_btn) {
            finish();
        }
    }

    /**
     * Declared static, so the adapter holds no implicit Activity reference; the Context is passed
     * in and kept for the holders' toasts and share intent.
     */
    public static class SettingsLogAdapter extends RecyclerView.Adapter<SettingsLogAdapter.SettingLogViewHolder> {

        private final LayoutInflater mInflater;
        private final int[] mItemTypes;
        private Context mContext;

        public SettingsLogAdapter(int[] types, Context context, LayoutInflater inflater) {
            this.mInflater = inflater;
            this.mItemTypes = types;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            // A null type array gives an empty list instead of a crash.
            return mItemTypes == null ? 0 : mItemTypes.length;
        }

        @Override
        public void onBindViewHolder(@NonNull SettingsLogAdapter.SettingLogViewHolder holder, int position) {
            // The type decides what a row exports, not the position, so reordering sLogs only
            // reorders the rows.
            int type = mItemTypes[position];
            holder.setType(type);
        }

        @Override
        @NonNull
        public SettingsLogAdapter.SettingLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SettingLogViewHolder(mInflater.inflate(R.layout.settings_log_item, viewGroup, false));
        }

        /**
         * Non-static, so each holder can reach the adapter's mContext.
         */
        public class SettingLogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView titleView;
            /**
             * Reset on every bind, so a recycled holder exports the log of the row it currently
             * shows.
             */
            private int type;

            private SettingLogViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.settings_list_title_tv);
                itemView.setOnClickListener(this);
            }

            /**
             * Zips the UPLog folder under the external cache directory. It returns an empty string
             * when the folder is missing or zipping fails, while the other two getters return
             * null; onClick treats both as failure.
             */
            private String getMarketLogPath(Context context) {
                final File adviceDir = new File(context.getExternalCacheDir(), "UPLog");
                if (adviceDir.exists()) {
                    final File tempFile = new File(context.getExternalCacheDir(), FILE_NAME_FORMAT.format(new Date()) + "_Market.zip");
                    // The existence check rejects a zipFile call that reports success but leaves
                    // no archive behind.
                    if (ZipUtils.zipFile(tempFile.getAbsolutePath(), adviceDir.getAbsolutePath()) && tempFile.exists()) {
                        return tempFile.getAbsolutePath();
                    }
                }
                return "";
            }

            private String getTradeLogPath(Context context) {
                // Logs are read from the external files directory when external storage is
                // available, and from the internal files directory otherwise, but the archive is
                // always written to the external cache directory.
                final File rootDir = AppUtils.hasExternalStorage(context) ? context.getExternalFilesDir(null) : context.getFilesDir();
                final File logDir = new File(rootDir, "up_taf_logger");
                // Only the UPTradeSDK.log entry under up_taf_logger goes into the trade archive.
                final File tradeSdkDir = new File(logDir, "UPTradeSDK.log");
                if (tradeSdkDir.exists()) {
                    final File tradeFile = new File(context.getExternalCacheDir(), FILE_NAME_FORMAT.format(new Date()) + "_Trade.zip");
                    if (ZipUtils.zipFile(tradeFile.getAbsolutePath(), tradeSdkDir.getAbsolutePath()) && tradeFile.exists()) {
                        return tradeFile.getAbsolutePath();
                    }
                }
                return null;
            }

            private String getOtherLogPath(Context context) {
                final File rootDir = AppUtils.hasExternalStorage(context) ? context.getExternalFilesDir(null) : context.getFilesDir();
                final File logDir = new File(rootDir, "up_taf_logger");
                if (logDir.exists()) {
                    final File logFile = new File(context.getExternalCacheDir(), FILE_NAME_FORMAT.format(new Date()) + "_Log.zip");
                    // UPTradeSDK.log is excluded so trade logs are shared only through their own
                    // row.
                    if (ZipUtils.zipFileExcluding(logFile.getAbsolutePath(), logDir.getAbsolutePath(), new String[]{"UPTradeSDK.log"})
                            && logFile.exists()) {
                        return logFile.getAbsolutePath();
                    }
                }
                return null;
            }

            @Override
            public void onClick(View v) {
                String path = "";
                switch (type) {
                    case TYPE_LOG_MARKET:
                        path = getMarketLogPath(mContext);
                        break;
                    case TYPE_LOG_TRADE:
                        path = getTradeLogPath(mContext);
                        break;
                    case TYPE_LOG_OTHER:
                        path = getOtherLogPath(mContext);
                        break;
                }
                // A null or empty result from any getter, or a type outside the three cases,
                // leaves path empty and ends here with a toast.
                if (TextUtils.isEmpty(path)) {
                    ToastBuilder.makeText(mContext, "获取日志文件失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                final File actionFile = new File(path);
                // If the path no longer names a regular file, the intent is still sent, only
                // without an attachment.
                if (actionFile.exists() && actionFile.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mContext, actionFile);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(actionFile));
                    }
                }
                // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("*/*");
                mContext.startActivity(shareIntent);
            }

            /**
             * Stores the type that onClick switches on and shows the matching title from sLogMap.
             */
            public void setType(Integer type) {
                this.type = type;
                this.titleView.setText(sLogMap.get(type));
            }
        }
    }

}
