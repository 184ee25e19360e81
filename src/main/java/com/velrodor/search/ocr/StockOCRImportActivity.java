/*
 * Lets the user pick one or more gallery images or take a camera photo, then asks
 * OcrStockRecognizer to find stocks in each image. Each image is decoded and re-encoded into a
 * cache file, compressed to bytes, and its file is deleted so only its name and bytes travel on. A
 * single image goes straight to the recognizer. Several gallery picks are posted through mHandler
 * and recognized one at a time, with each callback starting the next and the found stocks merged
 * and deduplicated. When stocks are found, StockOCRResultActivity is started for a result, and its
 * RESULT_OK is passed back to this activity's caller. Camera use needs the privacy policy to be
 * agreed and the CAMERA permission to be granted.
 */
package com.velrodor.search.ocr;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.base.log.UPLog;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.ColorIds;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.contract.PrivacyConfig;
import com.velrodor.common.dialog.CustomAlertDialog;
import com.velrodor.common.dialog.DialogFactory;
import com.velrodor.common.image.ImageCropPicker;
import com.velrodor.base.image.ImageUtil;
import com.velrodor.search.Colors;
import com.velrodor.search.SearchIds;
import com.velrodor.search.Layouts;
import com.velrodor.search.Strings;
import com.velrodor.search.view.UPLoadingDialog;
import com.velrodor.taf.util.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StockOCRImportActivity extends UPBaseActivity implements View.OnClickListener {
    /**
     * REQUEST_CODE_PICK_IMAGE is both the gallery request code and the Message.what of the batch
     * message that mHandler handles.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1005;
    private static final int REQUEST_CODE_PICK_CAMERA = 1006;
    private static final int REQUEST_CODE_ADD_OPTIONAL = 1009;

    /**
     * Width and height bounds passed to ImageUtil.compressFile for every image before it is sent
     * for recognition.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * The Uri the camera app writes into. It is replaced on each capture launch and read back in
     * requestOCRData.
     */
    private Uri mCameraTempUri;

    private Handler mHandler;
    /**
     * Batch state: mFileNameList and mImageDataList are parallel lists indexed by mListIndex, and
     * mStockInfoList collects the stocks from every image in the batch.
     */
    private ArrayList<OcrStockRecognizer.OcrStock> mStockInfoList;
    private ArrayList<String> mFileNameList;
    private ArrayList<byte[]> mImageDataList;
    private int mListIndex = 0;
    private UPLoadingDialog mProgressDialog;
    private boolean mIsDestroy;

    /**
     * Number of images that failed in the current batch. It is reset to 0 once the failure toast
     * has shown it.
     */
    private int mFailInum = 0;
    /**
     * In getRealUri, 1 selects PNG and any other value selects JPEG.
     */
    private int mFormat = 0;

    public StockOCRImportActivity() {
        // Handles the batch message. Each non-empty path is compressed and its file deleted, each
        // empty path counts as a failure, and then batch recognition starts at mListIndex.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == REQUEST_CODE_PICK_IMAGE){
                    List<String> list = (List<String>) msg.obj;
                    int requestCode = msg.arg1;
                    if (list.size() > 0){
                        mStockInfoList = new ArrayList<OcrStockRecognizer.OcrStock>();
                        mFileNameList = new ArrayList<String>();
                        mImageDataList = new ArrayList<byte[]>();
                        for (int i = 0; i < list.size(); i++){
                            String fileName = list.get(i);
                            if (!TextUtils.isEmpty(fileName)) {
                                File dataFile = new File(fileName);
                                // The file is deleted right after it is read, so the batch keeps
                                // only its name and bytes.
                                byte[] data = ImageUtil.compressFile(StockOCRImportActivity.this, dataFile, MAX_WIDTH, MAX_HEIGHT);
                                dataFile.delete();
                                // 2097152 bytes is 2 MiB. A 3 MiB result, for example, is
                                // compressed again with that byte limit.
                                if (data != null && data.length > 2097152) {
                                    byte b[] = ImageUtil.compressBytes(StockOCRImportActivity.this, data, 2097152L);
                                    data = b;
                                }
                                mFileNameList.add(dataFile.getName());
                                mImageDataList.add(data);
                            } else {
                                //图片为空
                                mFailInum++;
                            }
                        }
                        // If every path was empty, both lists are empty, and this call only shows
                        // the failure count.
                        requestOCRDataInterface(requestCode);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.up_search_ocr_choose_activity);
        findViewById(SearchIds.up_search_ocr_back_btn).setOnClickListener(this);
        findViewById(SearchIds.up_search_ocr_choose_gallery).setOnClickListener(this);
        findViewById(SearchIds.up_search_ocr_choose_camera).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set so that pending OCR callbacks return early instead of touching a destroyed screen.
        mIsDestroy = true;
        hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PICK_CAMERA:
                // An empty result means the permission request was interrupted, so nothing is
                // launched.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // A fresh temp Uri is stored before launch so that onActivityResult reads the
                    // same file the camera wrote.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraTempUri = createCameraTempUri());
                    startActivityForResult(intent, REQUEST_CODE_PICK_CAMERA);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    UPAlertDialog alertDialog = new UPAlertDialog(this);
                    alertDialog.setTitle("重要提示");
                    alertDialog.setMessage("自选股导入需要使用您的手机拍照或读取相册功能进行图片上传识别自选股操作，请前往设置页面开启权限");
                    alertDialog.setConfirmButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    alertDialog.setCancelButton("取消", null);
                    alertDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results share one path. On failure, ImageCropPicker's error code 1
        // shows the pick-failed toast, 2 shows the no-permission toast, and any other code is
        // silent.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_PICK_CAMERA:
                if (resultCode == RESULT_OK) {
                    requestOCRData(requestCode, data);
                } else {
                    int code = ImageCropPicker.getErrorCode(data);
                    if (code == 1) {
                        ToastBuilder.makeText(this, Strings.up_search_ocr_pick_failed_toast, Toast.LENGTH_SHORT).show();
                    } else if (code == 2) {
                        ToastBuilder.makeText(this, Strings.up_search_ocr_pick_no_permission_toast, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // The result screen imported stocks, so OK is passed on and this screen closes too.
            case REQUEST_CODE_ADD_OPTIONAL:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(Colors.up_common_brand_color);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == SearchIds.up_search_ocr_back_btn) {
            finish();
        } else if (v.getId() == SearchIds.up_search_ocr_choose_gallery) {
            // Allows multiple selection: a single pick arrives in getData(), several picks arrive
            // in getClipData().
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_PICK_IMAGE);
        } else if (v.getId() == SearchIds.up_search_ocr_choose_camera) {
            // The camera opens only after the privacy policy is agreed. Otherwise the privacy
            // dialog is shown, and confirming it requests the permission.
            if (ChatRoomVisibilityState.isPrivacyPolicyAgreed(this)) {
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // Explains camera use first. Confirming calls requestPermissions, whose answer
                    // arrives in onRequestPermissionsResult under REQUEST_CODE_PICK_CAMERA.
                    UPAlertDialog alertDialog = new UPAlertDialog(this);
                    alertDialog.setTitle("温馨提示");
                    alertDialog.setMessage(getString(Strings.protocol_camera_permissions_message_dialog));
                    alertDialog.setConfirmTextColorIfPresent(getResources().getColor(ColorIds.up_base_ui_alert_dialog_confirm_color));
                    alertDialog.setCancelTextColorIfPresent(getResources().getColor(ColorIds.up_base_ui_alert_dialog_cancel_color));
                    alertDialog.setConfirmButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(StockOCRImportActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PICK_CAMERA);
                        }
                    });
                    alertDialog.setCancelButton("不允许", null);
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraTempUri = createCameraTempUri());
                    startActivityForResult(intent, REQUEST_CODE_PICK_CAMERA);
                }
            } else {
                showPrivatePolicyDialog();
            }
        }
    }

    @Override
    public void showProgress() {
        // Repeated calls reuse the dialog already showing. The dialog is not cancelable, so it
        // stays up until recognition ends or hideProgress runs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPLoadingDialog(this);
        mProgressDialog.setCancelable(false);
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

    private Uri createCameraTempUri() {
        // A fixed name means each capture overwrites the last. Deleting the file first stops an
        // old photo from being read as the new one.
        File file = new File(getExternalCacheDir(), "up_image_pick_camera_temp_file");
        if (file.exists()) {
            file.delete();
        }
        // Below Android N a file Uri is passed directly. From N onward a content Uri from
        // FileProvider is used, because file Uris exposed to other apps throw
        // FileUriExposedException there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(this, file);
    }

    /**
     * Decodes the Uri into a Bitmap and writes it at quality 100 to a new temp file in the
     * external cache. It returns that file's absolute path, or null when decoding, compressing or
     * file I/O fails. The caller owns the file and deletes it.
     */
    private String getRealUri(Uri uri) {
        Bitmap bitmap = ImageUtil.decodeBitmap(this, uri, 0, 0);
        String fileName = null;
        if (bitmap != null) {
            try {
                File file = File.createTempFile("up_image_pick_file_", null, getExternalCacheDir());
                FileOutputStream os = new FileOutputStream(file);
                if (bitmap.compress(mFormat == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os)) {

                    fileName = file.getAbsolutePath();
                }
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return fileName;

    }

    /**
     * Shows progress, then takes one of three routes: a single gallery image, several gallery
     * images, or the camera photo. Each route that fails before recognition hides progress and
     * shows a toast.
     */
    private void requestOCRData(int requestCode, Intent data) {
        showProgress();
        File dataFile;
        byte[] imageData;
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // A single gallery selection arrives as getData().
            if (data.getData() != null) {
                String path = getRealUri(data.getData());
                if (!TextUtils.isEmpty(path)) {
                    dataFile = new File(path);
                    imageData = ImageUtil.compressFile(this, dataFile, MAX_WIDTH, MAX_HEIGHT);
                    dataFile.delete();
                    if (imageData != null && imageData.length > 2097152) {
                        //超过2M，再次压缩
                        imageData = ImageUtil.compressBytes(this, imageData, 2097152L);
                    }
                    // dataFile is already deleted here. requestOCRDataInterface uses only its
                    // name.
                    requestOCRDataInterface(requestCode, dataFile, imageData);
                } else {
                    hideProgress();
                    ToastBuilder.makeText(this, "1张图片识别失败，请检查图片清晰度后重试", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Several selections arrive as ClipData. Each one is copied to a temp file here,
                // and null paths are kept so the handler counts them as failures.
                List<String> list = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        list.add(getRealUri(clipData.getItemAt(i).getUri()));
                    }
                    Message messageFile = mHandler.obtainMessage(REQUEST_CODE_PICK_IMAGE);
                    messageFile.arg1 = requestCode;
                    messageFile.obj = list;
                    messageFile.sendToTarget();
                }
            }
        } else {
            // With no temp Uri, or an image that cannot be read, the camera-failed toast is shown
            // and nothing is sent.
            String path = mCameraTempUri != null ? getRealUri(mCameraTempUri) : null;
            if (TextUtils.isEmpty(path)) {
                hideProgress();
                ToastBuilder.makeText(this, Strings.up_search_ocr_camera_failed_toast, Toast.LENGTH_SHORT).show();
                return;
            }
            dataFile = new File(path);
            imageData = ImageUtil.compressFile(this, dataFile, MAX_WIDTH, MAX_HEIGHT);
            dataFile.delete();
            if (imageData != null && imageData.length > 2097152) {
                //超过2M，再次压缩
                imageData = ImageUtil.compressBytes(this, imageData, 2097152L);
            }
            requestOCRDataInterface(requestCode, dataFile, imageData);
        }
    }

    /**
     * Recognizes one image. Once it returns, found stocks open the result screen, a failed request
     * shows the network error toast, and a successful request with no stocks shows a
     * camera-specific or gallery-specific failure toast.
     */
    private void requestOCRDataInterface(final int requestCode, File dataFile, byte[] imageData) {
        OcrStockRecognizer.recognize(this, OcrStockRecognizer.OcrConfig.DEFAULT_VALUE, dataFile.getName(), imageData, new OcrStockRecognizer.OcrCallback() {
            @Override
            public void onResult(OcrStockRecognizer result) {
                if (mIsDestroy) {
                    return;
                }
                hideProgress();
                ArrayList<OcrStockRecognizer.OcrStock> stockList = result.stocks;
                if (stockList != null && !stockList.isEmpty()) {
                    Intent intent = new Intent(StockOCRImportActivity.this, StockOCRResultActivity.class);
                    intent.putParcelableArrayListExtra("data", result.stocks);
                    startActivityForResult(intent, REQUEST_CODE_ADD_OPTIONAL);
                } else if (!result.isSuccess()) {
                    ToastBuilder.makeText(StockOCRImportActivity.this, Strings.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                } else {
                    if (requestCode == REQUEST_CODE_PICK_CAMERA) {
                        ToastBuilder.makeText(StockOCRImportActivity.this, Strings.up_search_ocr_camera_failed_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        ToastBuilder.makeText(StockOCRImportActivity.this, "1张图片识别失败，请检查图片清晰度后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Recognizes the batch one image at a time. Each callback advances mListIndex and calls this
     * method again until every image is done, so only one request is in flight at a time.
     */
    private void requestOCRDataInterface(final int requestCode) {
        // Both lists are empty only when every picked path was empty. For example, 3 empty paths
        // give a toast with the count 3, and then the count resets.
        if (mFileNameList.size() <= 0 && mImageDataList.size() <= 0) {
            hideProgress();
            ToastBuilder.makeText(StockOCRImportActivity.this, mFailInum + "张图片识别失败，请检查图片清晰度后重试", Toast.LENGTH_SHORT).show();
            mFailInum = 0;
            return;
        }
        OcrStockRecognizer.recognize(this, OcrStockRecognizer.OcrConfig.DEFAULT_VALUE, mFileNameList.get(mListIndex), mImageDataList.get(mListIndex), new OcrStockRecognizer.OcrCallback() {
            @Override
            public void onResult(OcrStockRecognizer result) {
                if (mIsDestroy) {
                    return;
                }
                // The index is advanced before the result is checked, so the end test counts this
                // image whatever its outcome.
                mListIndex += 1;
                ArrayList<OcrStockRecognizer.OcrStock> stockList = result.stocks;
                if (stockList != null && !stockList.isEmpty()) {
                    mStockInfoList.addAll(result.stocks);
                } else if (!result.isSuccess()) {
                    ToastBuilder.makeText(StockOCRImportActivity.this, Strings.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                } else {
                    if (requestCode == REQUEST_CODE_PICK_CAMERA) {
                        ToastBuilder.makeText(StockOCRImportActivity.this, Strings.up_search_ocr_camera_failed_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        mFailInum += 1;
                    }
                }
                // With 3 images, the callbacks at index 1 and 2 request the next image, and at
                // index 3 the count equals the list size and the batch ends.
                if (mListIndex == mFileNameList.size()) {
                    hideProgress();
                    if (mFailInum != 0) {
                        ToastBuilder.makeText(StockOCRImportActivity.this, mFailInum + "张图片识别失败，请检查图片清晰度后重试", Toast.LENGTH_SHORT).show();
                        mFailInum = 0;
                    }
                    // Reset so the next batch starts from its first image.
                    mListIndex = 0;
                    if (mStockInfoList.size() > 0) {
                        // Removes duplicates using OcrStock's equals and hashCode. The list then
                        // follows HashSet iteration order, not recognition order.
                        Set<OcrStockRecognizer.OcrStock> removeRepeatSet = new HashSet<>();
                        removeRepeatSet.addAll(mStockInfoList);
                        mStockInfoList.clear();
                        mStockInfoList.addAll(removeRepeatSet);
                        Intent intent = new Intent(StockOCRImportActivity.this, StockOCRResultActivity.class);
                        intent.putParcelableArrayListExtra("data", mStockInfoList);
                        startActivityForResult(intent, REQUEST_CODE_ADD_OPTIONAL);
                    }
                } else {
                    requestOCRDataInterface(requestCode);
                }
            }
        });
    }

    /**
     * Clears the agreed flag, then shows the privacy dialog. Confirming records the agreement,
     * notifies PrivacyConfig and requests CAMERA directly, without the explanatory dialog.
     * Cancelling does nothing.
     */
    private void showPrivatePolicyDialog() {
        ChatRoomVisibilityState.setPrivacyPolicyAgreed(this, false);
        CustomAlertDialog dialog = DialogFactory.createPrivacyDialog(this, false, new DialogFactory.ConfirmCallback() {
            @Override
            public void onConfirm() {
                UPLog.log(StockOCRImportActivity.this, "LaunchActivity", "Policy agreed.");
                ChatRoomVisibilityState.setPrivacyPolicyAgreed(StockOCRImportActivity.this, true);
                PrivacyConfig.getInstance(StockOCRImportActivity.this).onPolicyAgreed(ChatRoomVisibilityState.isAppVersionEmpty(StockOCRImportActivity.this));

                ActivityCompat.requestPermissions(StockOCRImportActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PICK_CAMERA);

            }

            @Override
            public void onCancel() {

            }
        });
        // The factory may return null, in which case no dialog is shown.
        if (dialog != null) {
            dialog.show();
        }
    }
}
