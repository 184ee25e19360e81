/*
 * Supplies drawables for Html.fromHtml: each image tag gets an empty placeholder at once while
 * Glide loads the source in the background. When the load finishes, the placeholder takes the
 * image, sized to fit the text view's content width, and the view's text is set again so the
 * layout makes room for it. Clearing the load empties the placeholder again.
 */
package com.velrodor.common.widget.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text with Glide. Each image first takes no space; once loaded it is
 * scaled to at most the TextView's width and the text is laid out again.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView mTextView;

    public HtmlImageGetter(TextView textView) {
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once, before the load finishes; a new Drawable has empty bounds, so it takes
        // no space in the text yet.
        final ImageHolder holder = new ImageHolder();
        // With the application context the load follows the application's lifecycle rather than
        // that of the view's screen.
        Glide.with(mTextView.getContext().getApplicationContext())
                .load(source)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Content width; it is 0 or less before the view has been laid out, and
                        // then the image keeps its intrinsic size.
                        int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        if (maxWidth > 0 && width > maxWidth) {
                            // Keeps the aspect ratio: a 2000x1000 image in 1000 px of content
                            // width becomes 1000x500; height is scaled first because it needs the
                            // old width.
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        holder.setImage(resource, width, height);
                        // Setting the same text again makes the view lay the spans out anew with
                        // the placeholder's new bounds.
                        mTextView.setText(mTextView.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide may reuse the resource after this call, so the holder drops it and
                        // gives itself empty bounds.
                        holder.setImage(null, 0, 0);
                    }
                });
        return holder;
    }

    /**
     * Stands in the text for an image until it has loaded.
     */
    static final class ImageHolder extends Drawable {
        /**
         * Null until loaded and after clearing; while it is null, drawing, alpha and color filter
         * calls do nothing.
         */
        private Drawable mImage;

        void setImage(Drawable image, int width, int height) {
            mImage = image;
            // The holder's own bounds are the space the text layout reserves; the image gets the
            // same bounds so it fills exactly that space.
            setBounds(0, 0, width, height);
            if (image != null) {
                image.setBounds(0, 0, width, height);
            }
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mImage != null) {
                mImage.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mImage != null) {
                mImage.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mImage != null) {
                mImage.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // The loaded image is unknown in advance, so the holder always reports itself as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
