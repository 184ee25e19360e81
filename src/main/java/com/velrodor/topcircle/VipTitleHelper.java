/*
 * Builds a title with a VIP icon drawn over a leading placeholder space, then a plain space and
 * the title text. When the drawable cannot be loaded, the result is just the title.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.wanlong.gjd.R;

/**
 * VIP标题帮助类，可在标题前面添加VIP图标
 */
public class VipTitleHelper {

    public static CharSequence buildVipTitle(Context context, String title) {
        SpannableStringBuilder createBuilder = new SpannableStringBuilder();
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.top_circle_class_vip_icon);
        if (drawable != null) {
            final String start = " ";
            createBuilder.append(start);
            // Without bounds, the ImageSpan would draw the drawable at zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan;
            // ALIGN_CENTER exists only from API level 29, so older devices align the icon to the
            // baseline.
            if (Build.VERSION.SDK_INT >= 29) {
                imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
            } else {
                imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            }
            // The span covers only the single placeholder character at index 0. Text appended
            // after it is not part of the span.
            createBuilder.setSpan(imageSpan, 0, start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            createBuilder.append(" ");
        }
        createBuilder.append(title);
        return createBuilder;
    }
}
