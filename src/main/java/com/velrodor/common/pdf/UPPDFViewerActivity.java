/*
 * Shows a PDF named by the launching URI. onCreate reads url, title, pdfUrl and shareTitle, then
 * either opens a cached copy from external cache or starts an HttpDownloader whose callbacks
 * update the tips text and open the file when done. The cache file name is derived from the
 * download URL, so the same URL maps to the same file. A share button opens a lazily created
 * UPShareDialog, and the chosen item is shared through PayManager with the link URL. The file is
 * deleted when the viewer reports a load error or the activity is destroyed mid-download, so a
 * later launch downloads it again instead of opening it from cache.
 */
package com.velrodor.common.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.StringIds;
import com.velrodor.common.ViewIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.social.api.PayManager;
import com.velrodor.social.api.model.ShareParams;
import com.velrodor.taf.download.HttpDownloader;

import java.io.File;

/**
 * PDF显示页面
 */
public class UPPDFViewerActivity extends UPBaseActivity implements View.OnClickListener, HttpDownloader.Callback, UPShareDialog.OnItemClickListener {
    private PDFView mPDFView;
    private View mBackView;
    private View mShareView;
    private TextView mTitle;
    private TextView mPageCount;
    private TextView mDownloadTips;
    private View mLoadView;

    private String mDownloadUrl;
    private File mPDFFile;
    private HttpDownloader mDownloadTask;

    private UPShareDialog mShareDialog;
    private String mShareTitle;
    private String mLinkUrl;
    private String mPDFTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pdfUrl = null;
        String linkUrl = null;
        String pdfTitle = null;
        String shareTitle = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                linkUrl = data.getQueryParameter("url");
                pdfTitle = data.getQueryParameter("title");
                pdfUrl = data.getQueryParameter("pdfUrl");
                shareTitle = data.getQueryParameter("shareTitle");
            }
        }
        // A missing url closes the screen at once; pdfUrl is optional and falls back to url as the
        // download source.
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        }
        mDownloadUrl = TextUtils.isEmpty(pdfUrl) ? linkUrl : pdfUrl;
        mShareTitle = shareTitle;
        mLinkUrl = linkUrl;
        // The title is the given title with 公告 appended, or 详情 when no title is given.
        mPDFTitle = (!TextUtils.isEmpty(pdfTitle) ? pdfTitle + "公告" : "详情");
        setContentView(LayoutIds.up_common_pdfviewer_layout);
        mPDFView = findViewById(ViewIds.pdf_viewer);
        mBackView = findViewById(ViewIds.back_icon);
        mShareView = findViewById(ViewIds.share_icon);
        mTitle = findViewById(ViewIds.title);
        mPageCount = findViewById(ViewIds.page_count);
        mDownloadTips = findViewById(ViewIds.download_tips);
        mLoadView = findViewById(ViewIds.progress_bar);
        mTitle.setText(mPDFTitle);
        mBackView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        // 下载PDF资源并显示
        downloadAndDisplayPDF();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an unfinished download is cancelled and its file removed; a completed file stays
        // for reuse.
        if (mDownloadTask != null && mDownloadTask.getState() != HttpDownloader.STATE_FINISHED) {
            mDownloadTask.cancel();
            mPDFFile.delete();
        }
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader downloader, int progress) {
        // progress is passed as the format argument of the string resource.
        mDownloadTips.setText(getString(StringIds.up_common_pdf_file_downloading_progress, progress));
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader downloader, Exception e) {
        mDownloadTips.setText(StringIds.up_common_pdf_file_download_failed);
        // Failure hides the spinner but leaves the tips showing the failure text.
        mLoadView.setVisibility(View.GONE);
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader downloader) {
        mDownloadTips.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        showPDFViewFromFile();
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        } else if (v == mShareView) {
            getShareDialog().show(this, this);
        }
    }

    @Override
    public void onItemClick(UPShareDialog dialog, int type) {
        // Dismisses the dialog, then shares a type-1 ShareParams with shareTitle as both title and
        // share title, empty content and the link URL; mShareDialog is already set because
        // getShareDialog created it before showing.
        mShareDialog.dismiss();
        ShareParams shareParams = new ShareParams(1);
        shareParams.shareTitle = shareParams.title = mShareTitle;
        shareParams.content = "";
        shareParams.iconBytes = CommonUtil.loadShareIconBytes(this);
        shareParams.link = mLinkUrl;
        doShare(type, shareParams);
    }

    private void downloadAndDisplayPDF() {
        mPDFFile = getPDFSavePath();
        // A file left by an earlier visit with the same URL is shown without downloading.
        if (mPDFFile.exists()) {
            showPDFViewFromFile();
        } else {
            downloadFile();
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        // The download writes straight to the final cache path, which is why onDestroy and the
        // viewer's error listener delete that file.
        mDownloadTask = new HttpDownloader(mDownloadUrl, mPDFFile, this);
        mDownloadTask.start();
        mDownloadTips.setVisibility(View.VISIBLE);
        mDownloadTips.setText(StringIds.up_common_pdf_file_downloading);
        mLoadView.setVisibility(View.VISIBLE);
    }

    /**
     * pdf文件存放地址
     */
    private File getPDFSavePath() {
        // Files live in a pdf folder under external cache, named by NumberFormatUtil.toFileName of
        // the URL plus .pdf.
        File file = new File(getExternalCacheDir(), "pdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, NumberFormatUtil.toFileName(mDownloadUrl) + ".pdf");
    }

    /**
     * 分享弹出框
     */
    private UPShareDialog getShareDialog() {
        // Created on the first share tap and reused for later ones.
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(this);
        }
        return mShareDialog;
    }

    /**
     * 加载已经下载的pdf文档
     */
    private void showPDFViewFromFile() {
        PDFView.Configurator configurator = mPDFView.fromFile(mPDFFile);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.enableAntialiasing(true);
        configurator.enableAnnotationRendering(true);
        configurator.spacing(4);
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int page) {
            }
        });
        configurator.onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                mPageCount.setVisibility(View.VISIBLE);
                // page is zero-based, so the first page shows as 1/N.
                mPageCount.setText(page + 1 + "/" + pageCount);
            }
        });
        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                mDownloadTips.setVisibility(View.VISIBLE);
                mDownloadTips.setText(StringIds.up_common_pdf_file_open_failed);
                // Deleting the unreadable file means the next launch downloads it again.
                mPDFFile.delete();
            }
        });
        configurator.load();
    }

    /**
     * 分享
     */
    private void doShare(int type, ShareParams shareParams) {
        PayManager.share(this, type, shareParams, new PayManager.ShareCallback() {
            @Override
            public void onShareSuccess(int platform) {
            }

            @Override
            public void onShareCancel(int platform) {
            }

            @Override
            public void onShareError(int platform) {
                // Platforms 1 and 2 check for WeChat and platform 0 checks for QQ, toasting only
                // when that app is missing; other platforms, or errors with the app installed,
                // show nothing.
                if (platform == 1 || platform == 2) {
                    if (!PayManager.isWeChatInstalled(UPPDFViewerActivity.this)) {
                        ToastBuilder.makeText(UPPDFViewerActivity.this, StringIds.up_common_webview_toast_wx_uninstall, Toast.LENGTH_SHORT).show();
                    }
                } else if (platform == 0) {
                    if (!PayManager.isQqInstalled(UPPDFViewerActivity.this)) {
                        ToastBuilder.makeText(UPPDFViewerActivity.this, StringIds.up_common_webview_toast_qq_uninstall, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
