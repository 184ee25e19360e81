/*
 * Holds one lazily created instance that builds a per-account tree of chat folders under a storage
 * root and hands out the voice and image folders. setup must run first: it sets the static
 * rootPath that every build method reads, then builds and creates each folder, so getters return
 * null before it and folders for the latest account after each call.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageDirs {

    private File voiceDir = null; // 聊天界面语音目录

    private File imageDir = null; // 聊天界面图片目录

    private File chatDir = null; // 聊天界面目录

    private File videoDir = null; // 聊天视频目录

    private File fileDir = null; // 聊天附件目录

    /**
     * Set only once the external storage directory is found missing; while it exists nothing is
     * cached and each call checks it again.
     */
    private static File storageRoot = null; // 外部存储不存在时使用的根目录
    public static String rootPath;

    private static StorageDirs instance = null;

    private StorageDirs() {

    }

    /**
     * Creation takes no lock, so the single instance relies on calls coming from one thread.
     */
    public static StorageDirs getInstance() {
        if (instance == null) {
            instance = new StorageDirs();
        }
        return instance;
    }

    private static File buildImageDir(String userId, Context context) {
        String imageDirName = rootPath + userId + "/image/";
        return new File(getStorageRoot(context), imageDirName);
    }

    private static File buildVideoDir(String userId, Context context) {
        String videoDirName = rootPath + userId + "/video/";
        return new File(getStorageRoot(context), videoDirName);
    }

    private static File buildVoiceDir(String userId, Context context) {
        String voiceDirName = rootPath + userId + "/voice/";
        return new File(getStorageRoot(context), voiceDirName);
    }

    public void setup(String account, Context context) {

        // A null or empty account is stored under the folder name guest.
        if (TextUtils.isEmpty(account)) {
            account = "guest";
        }

        // With account 42, the image folder becomes <root>/Android/data/<package>/files/42/image/,
        // where root comes from getStorageRoot.
        rootPath = "/Android/data/" + context.getPackageName() +
                "/files/";

        voiceDir = buildVoiceDir(account, context);
        if (!voiceDir.exists()) {
            // The result of mkdirs is not checked, so a folder that cannot be created is still
            // kept in its field.
            voiceDir.mkdirs();
        }

        imageDir = buildImageDir(account, context);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        chatDir = buildChatDir(account, context);
        if (!chatDir.exists()) {
            chatDir.mkdirs();
        }

        videoDir = buildVideoDir(account, context);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        fileDir = buildFileDir(account, context);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }


    public File getVoiceDir() {
        return voiceDir;
    }
    private static File buildFileDir(String userId, Context context) {
        String fileDirName = rootPath + userId + "/file/";
        return new File(getStorageRoot(context), fileDirName);
    }
    private static File buildChatDir(String userId, Context context) {
        String dirName = rootPath + userId + "/chat/";
        return new File(getStorageRoot(context), dirName);
    }

    public File getImageDir() {
        return imageDir;
    }

    /**
     * The internal files directory is used and cached only when the external storage directory is
     * missing; once cached it is returned on every later call.
     */
    private static File getStorageRoot(Context context) {
        if (storageRoot == null) {
            File fileRoot = Environment.getExternalStorageDirectory();
            if (fileRoot.exists()) {
                return fileRoot;
            }
            storageRoot = context.getFilesDir();
        }

        return storageRoot;
    }
}
