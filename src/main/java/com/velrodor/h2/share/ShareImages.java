/*
 * Stores images for sharing under the app's external "shareData" files directory and hands back
 * their canonical paths. One path downloads a URL over HttpClient and streams the body to a file;
 * the other writes given bytes. Both name files "IMG" plus the current millisecond time with a
 * ".jpg" suffix, and both return null when the path cannot be resolved.
 */
package com.velrodor.h2.share;

import android.content.Context;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 分享图片的工具类
 */
public class ShareImages {
    /**
     * 从网络缓存图片, 并返回图片在本地的路径
     *
     * @param context 应用的Context
     * @param url     图片url
     * @return 图片本地路径
     */
    public static String cacheImagePath(Context context, String url) {
        // execute returns the response directly, so this method waits on the request and should
        // run off the UI thread.
        HttpResponse response = HttpClient.getInstance().execute(HttpRequest.get(url));
        if (response.isSuccessful()) {
            File file = downloadToFile(context, response);
            if (file == null) {
                // A failed copy has already deleted the partial file inside downloadToFile.
                return null;
            }
            String imagePath = null;
            try {
                imagePath = file.getCanonicalPath();
            } catch (Exception e) {
                // Do nothing.
            }
            // Null here means the file was written but getCanonicalPath threw.
            return imagePath;
        }
        return null;
    }

    /**
     * 保存分享的图片数据
     *
     * @param context 应用的Context
     * @param data    图片数据
     * @return 图片本地路径
     */
    public static String saveImage(Context context, byte[] data) {
        File file = context.getExternalFilesDir("shareData");
        File imageFile = new File(file, "IMG" + System.currentTimeMillis() + ".jpg");
        // Whatever writeBytes does on failure, the path below is still computed and returned.
        FileUtils.writeBytes(data, imageFile);
        String imagePath = null;
        try {
            imagePath = imageFile.getCanonicalPath();
        } catch (Exception e) {
            // Do nothing.
        }
        return imagePath;
    }

    /**
     * Copies the response body into a new file and returns it, or returns null after deleting the
     * file when opening or copying throws IOException.
     */
    private static File downloadToFile(Context context, HttpResponse response) {
        File file = context.getExternalFilesDir("shareData");
        File imageFile = new File(file, "IMG" + System.currentTimeMillis() + ".jpg");
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response.getInputStream();
            fos = new FileOutputStream(imageFile);
            FileUtils.copy(is, fos);
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file keeps a truncated image from being left in shareData.
            imageFile.delete();
            return null;
        } finally {
            // Both streams are closed in finally whether the copy succeeded or not; either may
            // still be null.
            FileUtils.closeQuietly((Closeable) is);
            FileUtils.closeQuietly(fos);
        }
        return imageFile;
    }
}
