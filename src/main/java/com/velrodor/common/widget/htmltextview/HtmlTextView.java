/*
 * Converts an HTML string to spans with Html.fromHtml, then swaps each URLSpan for one that sends
 * the click to the current OnClickATagListener when one is set and otherwise falls back to
 * URLSpan's own handling. The listener is read at click time, so it can be set before or after
 * setHtml().
 */
package com.velrodor.common.widget.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows HTML: links are clickable and images come from the given image getter.
 * With an {@link OnClickATagListener} set, a link click goes to it instead of the default viewer.
 */
public class HtmlTextView extends AppCompatTextView {

    public interface OnClickATagListener {
        void onClick(View widget, String href);
    }

    private OnClickATagListener mATagListener;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickATagListener(OnClickATagListener listener) {
        mATagListener = listener;
    }

    /**
     * Shows the HTML; null shows nothing.
     */
    @SuppressWarnings("deprecation")
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        String source = html == null ? "" : html;
        // FROM_HTML_MODE_LEGACY is used from API 24 on; older versions only have the deprecated
        // overload, hence the suppressed warning.
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                : Html.fromHtml(source, imageGetter, null);
        // A mutable copy, so link spans can be removed and added while walking the array taken
        // from it.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The replacement gets the same range and flags, so the link covers exactly the same
            // text as before.
            int flags = text.getSpanFlags(span);
            final String href = span.getURL();
            text.removeSpan(span);
            text.setSpan(new URLSpan(href) {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mATagListener != null) {
                        mATagListener.onClick(widget, href);
                    } else {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }
        setText(text);
        // LinkMovementMethod is what turns taps on spans into onClick calls; it is only installed
        // when the text has a clickable span.
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
