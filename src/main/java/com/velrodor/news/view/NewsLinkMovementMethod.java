/*
 * Link movement method that hit-tests each touch against the text layout. It hands the touch to
 * LinkMovementMethod only when a ClickableSpan lies under the touched character. Elsewhere it
 * returns false and leaves the event unconsumed, so the enclosing row can still receive it.
 */
package com.velrodor.news.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理落在链接上的点击;点在链接外时不消费事件,交给列表行自己的点击。
 */
public class NewsLinkMovementMethod extends LinkMovementMethod {

    private static NewsLinkMovementMethod sInstance;

    public static NewsLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new NewsLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            // Without a layout there is nothing to hit-test, so the touch is passed on.
            return false;
        }
        // Converts the touch to layout coordinates by removing padding and adding scroll; for
        // example, x 50 with left padding 10 and no scroll gives 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            // Clears any selection left from an earlier press before declining the event.
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
