/*
 * Loads images into views through Glide and saves a downloaded image into the app's image folder.
 * downloadAndSave fetches the source into Glide's cache as a file, and its listener copies that
 * file to the folder from StorageDirs, asks the media scanner to index it and shows a toast with
 * the result.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideUtils {


    public static void loadImage(Activity context, Object path, ImageView imageView, @DrawableRes int holder) {

        RequestOptions options = new RequestOptions()
                .error(holder)
                .placeholder(holder);
        // Glide.with rejects a destroyed activity, so no load is started for one.
        if (!context.isDestroyed()) {
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * downloadOnly yields the cached file rather than a decoded image, and preload starts the
     * request without a view target; both listener methods return false so Glide keeps its own
     * handling.
     */
    public static void downloadAndSave(Context context, Object path, boolean isGif) {
            Glide.with(context)
                    .downloadOnly()
                    .load(path)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            Toast toast = Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT);
                            toast.show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            saveToAlbum(context, resource.getAbsolutePath(), isGif);
                            return false;
                        }
                    }).preload();

    }

    private static void saveToAlbum(Context context, String source, boolean isGif) {
        // StorageDirs.setup must have run first, since getImageDir returns the field that setup
        // fills.
        File temp = StorageDirs.getInstance().getImageDir();

        if (!temp.exists()) {
            temp.mkdir();
        }

        // The current time in milliseconds keeps names distinct, and isGif chooses between the
        // .gif and .jpg extensions.
        final String localName = "chat_save_" + System.currentTimeMillis() + (isGif ? ".gif" : ".jpg");
        File destFile = new File(temp, localName);

        if (FileUtil.copyFile(source, destFile.getAbsolutePath(), true)) {
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + destFile.getAbsolutePath()));
            context.sendBroadcast(intent);
            Log.v("tag", "图片保存到相册成功:" + destFile.getAbsolutePath());
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
