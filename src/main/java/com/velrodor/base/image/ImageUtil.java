/*
 * Decodes images from a Uri, a resource or a file, shrinking large ones while decoding, and
 * re-encodes them as JPEG to fit a size or byte budget. Decoding from a Uri or a file takes two
 * passes: the first reads only the bounds, sampleSize picks a power-of-two step from them, and the
 * second decodes with that step. compressBytes works on a decoded bitmap instead, first lowering
 * quality and then halving dimensions.
 */
package com.velrodor.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码与压缩工具
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 不超过reqWidth×reqHeight的最大2的幂采样率；宽高为0表示不限
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Doubles the step while either dimension, divided by the next step, still reaches its
        // target. Example: 4000x3000 against 1000x1000 goes to 2 (2000), then to 4 (1000 still
        // reaches it), then stops before 8 (500 and 375), returning 4 for a 1000x750 result. A
        // width and height of 0, as after a failed bounds read, return 1.
        int sample = 1;
        if (reqWidth <= 0 && reqHeight <= 0) {
            return sample;
        }
        while ((reqWidth > 0 && width / (sample * 2) >= reqWidth) || (reqHeight > 0 && height / (sample * 2) >= reqHeight)) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 解码Uri指向的图片，按目标宽高采样，失败返回null
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass consumes the stream, so the second pass opens the Uri again.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * 解码图片资源并缩放到给定宽高（宽高为0时保持原尺寸）
     */
    public static Bitmap decodeBitmap(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Scaling ignores aspect ratio and applies both target sides as given; if either side is
        // zero, the decoded size is kept.
        if (bitmap != null && width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /**
     * 读文件全部字节，读不到时返回空数组
     */
    public static byte[] readBytes(Context context, File file) {
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        try (InputStream in = new FileInputStream(file)) {
            // The file length only sizes the initial buffer; the loop reads until the end of the
            // stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * 按最大宽高采样解码文件，再以JPEG(90)编码；解码失败返回null
     */
    public static byte[] compressFile(Context context, File file, int maxWidth, int maxHeight) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The bitmap is recycled once encoded, so callers get only bytes.
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 压缩图片字节到不超过maxBytes：先逐步降低JPEG质量，仍超出时缩小尺寸；
     * 本来不超出或无法解码时原样返回
     */
    public static byte[] compressBytes(Context context, byte[] data, long maxBytes) {
        if (data == null || data.length <= maxBytes) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return data;
        }
        // Quality steps through 90, 80 and on down to 30. Once quality 30 still exceeds maxBytes,
        // each further round halves both sides at quality 30, never below 1 pixel. The output is
        // JPEG whatever the input format was.
        byte[] result = data;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            result = out.toByteArray();
            // Stops when the JPEG fits, or at quality 30 with a 1x1 bitmap; in that second case
            // the last encoding is returned even if it is still larger than maxBytes.
            if (result.length <= maxBytes || (quality <= 30 && bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1)) {
                break;
            }
            if (quality > 30) {
                quality -= 10;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
                bitmap.recycle();
                bitmap = smaller;
            }
        }
        bitmap.recycle();
        return result;
    }
}
