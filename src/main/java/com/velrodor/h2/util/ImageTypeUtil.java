package com.velrodor.h2.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图片类型判断工具类
 * 根据图片字节数据判断图片真实格式
 */
public class ImageTypeUtil {

    /**
     * 根据字节数据判断图片真实类型
     * 
     * @param bytes 图片的字节数据
     * @return 图片类型字符串，如 "jpeg", "png", "gif", "webp", "bmp", 如果无法识别则返回空字符串
     */
    public static String getImageType(byte[] bytes) {
        // 使用 BitmapFactory 解析图片信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // bytes must be non-null because bytes.length is read before decoding. If the data cannot
        // be decoded, outMimeType stays null and "" is returned.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // 解析后从 outMimeType 中获取图像类型
        if (!TextUtils.isEmpty(options.outMimeType)) {
            // outMimeType 格式为 "image/jpeg" 或 "image/png"
            if (options.outMimeType.toLowerCase().startsWith("image/")) {
                // The subtype is lowercased, so "image/PNG" gives "png".
                return options.outMimeType.toLowerCase().replaceFirst("image/", "");
            }
        }

        return "";
    }
}
