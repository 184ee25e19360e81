/*
 * Helpers for the ad cache: one finds a downloaded image on disk by its URL, and the other pair
 * converts an ad model to and from a small JSON string for storage in preferences.
 */
package com.velrodor.common.ad;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.taf.util.TafLog;

import java.io.File;

import org.json.JSONObject;

public class AdUtil {

    public static File cachedImageFile(Context context, File dir, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Cached images are named by the MD5 hex of their URL, so the same URL always maps to the
        // same file in dir.
        String fileName = CryptoHelper.md5Hex(url);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        } else if (file.length() >= 5 * 1024 * 1024) {
            TafLog.log("[UPADUtil] file too big, size: " + file.length() + " for url: " + url);
            file.delete();
            return null;
        } else {
            return file;
        }
    }

    public static String toJson(NewAdvertiseModel model) {
        if (model != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("position", model.materialId);
                object.put("image", model.materialImg);
                object.put("url", model.linkUrl);
                return object.toString();
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static NewAdvertiseModel fromJson(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject object = new JSONObject(string);
                NewAdvertiseModel model = new NewAdvertiseModel();
                // Missing keys don't fail: optInt yields 0 and optString an empty string, so only
                // an empty or unparseable input returns null.
                model.materialId = object.optInt("position");
                model.materialImg = object.optString("image");
                model.linkUrl = object.optString("url");
                return model;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
