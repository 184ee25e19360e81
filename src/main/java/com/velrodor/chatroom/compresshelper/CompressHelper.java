/*
 * The Builder collects the size limits, quality, format, name and folder. compress runs one file
 * through them in three steps: it reads the picture's size without decoding pixels, decodes it
 * subsampled by a power of two, then resizes it exactly and encodes it to disk. A file that is not
 * a readable picture raises IOException before anything is written.
 */
package com.velrodor.chatroom.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: scaled down to fit the max width and height (aspect kept),
 * then written with the given format and quality to outputDir/fileName.
 */
public class CompressHelper {
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final String fileName;
    private final Bitmap.CompressFormat format;
    private final String outputDir;

    private CompressHelper(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        fileName = builder.fileName;
        format = builder.format;
        outputDir = builder.outputDir;
    }

    public File compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // Scale is the tighter of the two fit ratios, capped at 1 so small pictures are never
        // enlarged: 3000x4000 against 720x960 gives min(0.24, 0.24) = 0.24.
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample while half the current sampled size still reaches the target. For a
        // width of 3000 and a target of 720, 1500 and 750 pass and 375 fails, so the sample is 4
        // and about 750x1000 is decoded.
        while (bounds.outWidth / (sample * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (sample * 2) >= bounds.outHeight * scale) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(source.getPath(), options);
        if (decoded == null) {
            throw new IOException("cannot decode: " + source);
        }
        // The rounded target size is at least 1 px in each direction, so an extreme aspect ratio
        // cannot give a zero dimension.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        // Any format other than PNG or JPEG gets the .webp extension.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = new File(outputDir);
        dir.mkdirs();
        File out = new File(dir, fileName + ext);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            scaled.compress(format, quality, fos);
        }
        // createScaledBitmap can hand back the source bitmap when the sizes match; recycling only
        // a distinct copy avoids recycling the same bitmap twice.
        if (scaled != decoded) {
            scaled.recycle();
        }
        decoded.recycle();
        return out;
    }

    public static class Builder {
        private float maxWidth = 720;
        private float maxHeight = 960;
        private int quality = 80;
        /**
         * The default name is stamped when the Builder is made. Every helper built from one
         * Builder writes the same file name, so a second compress overwrites the first.
         */
        private String fileName = "compressed_" + System.currentTimeMillis();
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String outputDir;

        public Builder(Context context) {
            outputDir = context.getCacheDir().getPath();
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setOutputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
