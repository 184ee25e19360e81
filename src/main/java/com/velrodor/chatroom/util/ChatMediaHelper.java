/*
 * Resolves picked or captured media URIs to file paths, starts the camera and gallery pickers,
 * saves and compresses picked images, and builds chat-list strings and popup items. A content URI
 * on API 19+ goes through the document-provider branches, and every branch that looks up a path
 * ends in a single-column "_data" query. The camera flow must call captureImage and keep its
 * returned Uri, because the photo is written to that fixed temp file. Picker results come back to
 * the activity under request codes 1 (gallery) and 2 (camera).
 */
package com.velrodor.chatroom.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velrodor.chatroom.DrawableResources;
import com.velrodor.chatroom.compresshelper.CompressHelper;
import com.velrodor.chatroom.enums.ClickType;
import com.velrodor.chatroom.enums.MessageType;
import com.velrodor.common.entity.UPItemBean;
import com.velrodor.common.util.FileUtil;
import com.velrodor.common.util.StorageDirs;
import com.velrodor.lh.sdk.entity.chartroom.ChatContent;
import com.velrodor.taf.util.FileProvider;
import com.velrodor.base.util.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatMediaHelper {
    /**
     * Returns null for any scheme other than content or file, and also when a lookup finds no row
     * or fails.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = getPathFromDocumentUri(context, uri);
            } else {
                path = getPathFromContentUri(context, uri);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else {
            path = null;
        }

        return path;
    }

    /**
     * Media documents carry ids like "image:42": the part before the colon picks the MediaStore
     * table and the part after becomes the _id argument. External-storage ids like
     * "primary:DCIM/a.jpg" become the external storage root plus "/DCIM/a.jpg". A non-document
     * content URI is queried directly for "_data".
     */
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                String id = documentId.split(":")[0];
                String selection = "_id=?";
                String[] selectionArgs = new String[]{documentId.split(":")[1]};
                Uri contentUri = null;
                // A media type other than image, video or audio leaves contentUri null, so the
                // query fails inside queryDataColumn and the path stays null.
                if ("image".equals(id)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(id)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(id)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = queryDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id must be numeric to be looked up. Other ids give null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException ignored) {
                }
            } else if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];

                // Only the primary volume is mapped; ids for any other volume leave the path null.
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static String getPathFromContentUri(Context context, Uri uri) {
        String path;
        path = queryDataColumn(context, uri, null, null);
        return path;
    }

    /**
     * Reads the "_data" column of the first matching row. Any exception during the query or read
     * is swallowed and yields null, as does an empty cursor. The cursor is closed in finally on
     * every path.
     */
    private static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(columnIndex);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * The caller must keep the returned Uri: the camera writes the photo to it, and the result
     * arrives under request code 2.
     */
    public static Uri captureImage(Activity activity) {
        Uri imageUri = getCameraTempUri(activity);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        activity.startActivityForResult(intent, 2);

        return imageUri;
    }

    /**
     * The ".jpg" suffix is added here, so callers pass a name without an extension. mkdir creates
     * only the last directory level. A null bitmap still produces and returns an empty file.
     * Returns null if writing throws IOException.
     */
    public static File saveBitmapToFile(String fileName, Bitmap bitmap) {
        File folder = StorageDirs.getInstance().getImageDir();
        if (!folder.exists()) {
            folder.mkdir();
        }
        fileName += ".jpg";
        File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap != null) {
                // Quality 100 keeps this intermediate copy at full quality; compressPickedImage
                // does the real compression later.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.flush();
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the window's soft-input mode is not exactly
        // SOFT_INPUT_STATE_HIDDEN and some view has focus, since the focused view supplies the
        // window token.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void pickImage(Activity activity) {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, null);
        choosePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back to the activity under request code 1.
        activity.startActivityForResult(choosePictureIntent, 1);
    }

    /**
     * Type 0 returns the message text itself, or "" when content or its text is null. Types 1, 2,
     * 3, 5 and 7 map to bracketed labels: voice, sticker, image, live video and long article. Any
     * other type returns "".
     */
    public static String getMessageSummary(ChatContent content, int type) {
        String result = "";
        switch (type) {
            case 0:
                if (content != null && content.text != null)
                    result = content.text;
                break;
            case 1:
                result = "[语音]";
                break;
            case 2:
                result = "[表情]";
                break;
            case 3:
                result = "[图片]";
                break;
            case 5:
                result = "[直播视频]";
                break;
            case 7:
                result = "[长文章]";
                break;
        }
        return result;
    }

    /**
     * Stops at the first disallowed char. A null text throws when its length is read.
     */
    public static boolean containsInvalidXmlChar(String text) {
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (isInvalidXmlChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Allowed: tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Every other char counts as
     * invalid.
     */
    private static boolean isInvalidXmlChar(char c) {
        return c == '\0'
                || c != '\t'
                && c != '\n'
                && c != '\r'
                && (c < ' ' || c > '\ud7ff')
                && (c < '\ue000' || c > '\ufffd')
                && (c < 0x10000 || c > 0x10ffff)
    ;
    }

    /**
     * The copy item is offered only for text messages. Collect and multi-select are always added,
     * in that order after copy.
     */
    public static List<UPItemBean> buildPopupItems(int messageType) {
        List<UPItemBean> items = new ArrayList<>();
        if (messageType == MessageType.TEXT.value()) {
            items.add(new UPItemBean(DrawableResources.chat_list_pop_copy, "复制", ClickType.COPY.value()));
        }
        items.add(new UPItemBean(DrawableResources.chat_list_pop_collection, "收藏", ClickType.COLLECTION.value()));
        items.add(new UPItemBean(DrawableResources.chat_list_pop_choose, "多选", ClickType.CHOOSE.value()));
        return items;
    }

    public static Uri getCameraTempUri(Context context) {
        File cacheDir = context.getExternalCacheDir();
        File imageFile = new File(cacheDir, "up_image_camera_temp_file");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(imageFile);
        } else {
            return FileProvider.getUriForFile(context, imageFile);
        }
    }

    /**
     * Returns "" for a null uri, a failed save or an IOException. With keepSource the full-quality
     * copy's path is returned as is. Otherwise that copy is scaled to at most screen width by
     * screen height, saved as JPEG quality 80 in the image dir, and deleted, leaving only the
     * compressed file. Both names carry the current millis so repeated picks do not overwrite each
     * other.
     */
    public static String compressPickedImage(Activity activity, Uri uri, boolean keepSource) {
        if (uri == null) {
            return "";
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            File image = saveBitmapToFile("photo_original" + "_" + System.currentTimeMillis(), bitmap);
            if (image == null) {
                return "";
            }
            if (keepSource) {
                return image.getPath();
            }
            String imageName = "photo" + "_" + System.currentTimeMillis();
            CompressHelper.Builder builder = new CompressHelper.Builder(activity);
            builder.setMaxHeight((DisplayUtils.getScreenHeight(activity)));
            builder.setMaxWidth((float) DisplayUtils.getScreenWidth(activity));
            builder.setQuality(80);
            builder.setFileName(imageName);
            builder.setCompressFormat(Bitmap.CompressFormat.JPEG);
            builder.setOutputDir(StorageDirs.getInstance().getImageDir().getPath());
            File newFile = builder.build().compress(image);
            FileUtil.deleteFileIfExists(image);
            return newFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isGifFile(String imagePath) {
        // Only the all-lowercase ".gif" and all-uppercase ".GIF" extensions match, so a mixed-case
        // name like "a.Gif" returns false.
        return !TextUtils.isEmpty(imagePath) && (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF"));
    }
}
