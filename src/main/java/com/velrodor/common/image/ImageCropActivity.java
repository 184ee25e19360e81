/*
 * Runs one pick from the launching intent. It chooses the camera or the gallery, asks for camera
 * permission first when needed, and reads the returned picture. It then cuts the picture to the
 * requested aspect ratio and size, saves it as a JPEG in the cache directory and finishes with the
 * file path. Failures finish with RESULT_CANCELED and an error code extra, so the caller can tell
 * the causes apart.
 */
package com.velrodor.common.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen without a view of its own that runs one {@link ImageCropPicker} request: it opens the
 * camera or the gallery, cuts and scales the picture and finishes with the result.
 */
public class ImageCropActivity extends Activity {

    private static final int REQUEST_SOURCE = 1;
    private static final int REQUEST_PERMISSION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the camera or gallery was already started, and its answer arrives in
        // onActivityResult; starting it again would open a second picker.
        if (savedInstanceState != null) {
            return;
        }
        // Permission is asked only for the camera; the gallery path goes straight to openSource.
        if (getIntent().getBooleanExtra(ImageCropPicker.EXTRA_FROM_CAMERA, false)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            openSource();
        }
    }

    private void openSource() {
        Intent intent;
        if (getIntent().getBooleanExtra(ImageCropPicker.EXTRA_FROM_CAMERA, false)) {
            // Without an output extra, the camera app returns a small thumbnail in the "data"
            // extra, which readPicture falls back to.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_SOURCE);
        } catch (RuntimeException e) {
            finishWithError(ImageCropPicker.ERROR_PICK_FAILED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission was asked for. An empty result, as when the request is interrupted,
        // is treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openSource();
        } else {
            finishWithError(ImageCropPicker.ERROR_NO_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // Code 0, which differs from the two named errors, marks that the source returned
            // without RESULT_OK.
            finishWithError(0);
            return;
        }
        Bitmap picture = readPicture(data);
        if (picture == null) {
            finishWithError(ImageCropPicker.ERROR_PICK_FAILED);
            return;
        }
        Intent in = getIntent();
        // Missing extras read as 0, which leaves the picture uncut and unscaled.
        Bitmap result = cut(picture, in.getIntExtra(ImageCropPicker.EXTRA_ASPECT_X, 0), in.getIntExtra(ImageCropPicker.EXTRA_ASPECT_Y, 0),
                in.getIntExtra(ImageCropPicker.EXTRA_OUTPUT_WIDTH, 0), in.getIntExtra(ImageCropPicker.EXTRA_OUTPUT_HEIGHT, 0));
        // The time in the name gives each run its own file.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWithError(ImageCropPicker.ERROR_PICK_FAILED);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(ImageCropPicker.EXTRA_RESULT_FILE, file.getAbsolutePath()));
        finish();
    }

    private Bitmap readPicture(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri != null) {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream returns null for data it cannot decode, and the caller turns that
                // into ERROR_PICK_FAILED.
                return BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
    }

    /**
     * Cuts the largest centred part with the aspect ratio, then scales it to the output size.
     */
    static Bitmap cut(Bitmap source, int aspectX, int aspectY, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cutW = w;
        int cutH = h;
        if (aspectX > 0 && aspectY > 0) {
            // A picture wider than the ratio keeps its full height and has its width narrowed;
            // otherwise the height is narrowed. For example, 4000 x 3000 at 1:1 gives cutW 3000 at
            // x offset 500, and 3000 x 4000 at 16:9 gives cutH 27000 / 16 = 1687 at y offset 1156.
            if ((long) w * aspectY > (long) h * aspectX) {
                // Keeps at least one pixel, because createBitmap rejects a zero width or height.
                cutW = Math.max(1, h * aspectX / aspectY);
            } else {
                cutH = Math.max(1, w * aspectY / aspectX);
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
        if (outWidth > 0 && outHeight > 0) {
            return Bitmap.createScaledBitmap(cut, outWidth, outHeight, true);
        }
        return cut;
    }

    private void finishWithError(int code) {
        // The caller reads EXTRA_ERROR_CODE from the cancelled result to tell the cause.
        setResult(RESULT_CANCELED, new Intent().putExtra(ImageCropPicker.EXTRA_ERROR_CODE, code));
        finish();
    }
}
