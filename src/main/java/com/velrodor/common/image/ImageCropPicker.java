package com.velrodor.common.image;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery, cuts it to the given aspect ratio
 * (centred) and scales it to the output size. The result arrives in onActivityResult: RESULT_OK
 * with {@link #getResultFile(Intent)}, or a cancel with {@link #getErrorCode(Intent)}
 * (0 cancelled by the user, {@link #ERROR_PICK_FAILED}, {@link #ERROR_NO_PERMISSION}).
 */
public class ImageCropPicker {

    public static final int ERROR_PICK_FAILED = 1;
    public static final int ERROR_NO_PERMISSION = 2;

    static final String EXTRA_FROM_CAMERA = "crop_from_camera";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_OUTPUT_WIDTH = "crop_output_width";
    static final String EXTRA_OUTPUT_HEIGHT = "crop_output_height";
    static final String EXTRA_RESULT_FILE = "crop_result_file";
    static final String EXTRA_ERROR_CODE = "crop_error_code";

    private final boolean mFromCamera;
    private int mAspectX;
    private int mAspectY;
    private int mOutputWidth;
    private int mOutputHeight;

    private ImageCropPicker(boolean fromCamera) {
        mFromCamera = fromCamera;
    }

    public static ImageCropPicker fromCamera() {
        return new ImageCropPicker(true);
    }

    public static ImageCropPicker fromGallery() {
        return new ImageCropPicker(false);
    }

    /**
     * Width to height ratio of the cut; 0 keeps the picture's own ratio.
     */
    public ImageCropPicker setAspect(int x, int y) {
        mAspectX = x;
        mAspectY = y;
        return this;
    }

    /**
     * Size of the result in pixels; 0 keeps the cut's size.
     */
    public ImageCropPicker setOutputSize(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_FROM_CAMERA, mFromCamera);
        intent.putExtra(EXTRA_ASPECT_X, mAspectX);
        intent.putExtra(EXTRA_ASPECT_Y, mAspectY);
        intent.putExtra(EXTRA_OUTPUT_WIDTH, mOutputWidth);
        intent.putExtra(EXTRA_OUTPUT_HEIGHT, mOutputHeight);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The cut picture, or null when the result holds none.
     */
    public static File getResultFile(Intent data) {
        String path = data != null ? data.getStringExtra(EXTRA_RESULT_FILE) : null;
        return path != null ? new File(path) : null;
    }

    public static int getErrorCode(Intent data) {
        return data != null ? data.getIntExtra(EXTRA_ERROR_CODE, 0) : 0;
    }
}
