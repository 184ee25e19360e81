/*
 * Fits a text into a TextView so that a keyword stays in view, then colours the keyword matches.
 * setHighlightText works at once when the view has a width; otherwise a PreDrawHighlighter
 * registered on the ViewTreeObserver repeats the same steps on the next pre-draw and then
 * unregisters itself. ellipsizeAroundKeyword picks the ellipsize mode and may cut the front of the
 * text, replacing it with "…". highlightText then searches the text the view now holds and adds
 * ForegroundColorSpans. For views allowing several lines, splitLines and findLineIndex map
 * character offsets to laid-out lines.
 */
package com.velrodor.common.util;

import android.graphics.Point;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 包含渲染文字的工具类。TextView通过此类渲染文字，任意位置的文字局部高亮显示，超出部分用省略号替代。
 */
public class TextHighlightUtil {

    /**
     * 渲染文字
     * @param textView 渲染的文字控件
     * @param textStr 文字
     * @param keywordStr 关键字
     * @param maxLineCount 高亮颜色
     * @param toEnd 是否高亮全部匹配
     * @param isIgnoreCase 是否忽略大小写
     */
    public static void setHighlightText(TextView textView, String textStr, String keywordStr, int maxLineCount, boolean toEnd, boolean isIgnoreCase) {
        // Empty text or keyword clears the view instead of showing unhighlighted text.
        if (TextUtils.isEmpty(textStr) || TextUtils.isEmpty(keywordStr)) {
            textView.setText(null);
            return;
        }
        // Width is still 0 before the first layout, and the measuring below needs the real width,
        // so the work is deferred to the pre-draw pass.
        if (textView.getWidth() <= 0) {
            new PreDrawHighlighter(textView, textStr, keywordStr, maxLineCount, toEnd, isIgnoreCase);
        } else {
            ellipsizeAroundKeyword(textView, textStr, keywordStr, isIgnoreCase);
            int highlightPosition;
            // Mode 2 colours every match. With START ellipsizing the visible part is the tail, so
            // the last match is coloured (1); otherwise the first match is coloured (0).
            if (toEnd) {
                highlightPosition = 2;
            } else {
                highlightPosition = textView.getEllipsize() == TextUtils.TruncateAt.START ? 1 : 0;
            }
            // The view's current text is searched rather than textStr, because
            // ellipsizeAroundKeyword may have cut it and offsets must match what is shown. The int
            // passed in as maxLineCount arrives here as highlightText's color argument.
            SpannableString textSpannableString = highlightText(textView.getText().toString(), keywordStr, maxLineCount, 0, highlightPosition, isIgnoreCase);
            textView.setText(textSpannableString);
        }
    }

    /**
     * 省略文字
     * @param textView 待省略文字的控件
     * @param textStr 省略前的文字
     * @param keywordStr 关键字
     * @param ignoreCase 是否忽略大小写
     */
    private static void ellipsizeAroundKeyword(TextView textView, String textStr, String keywordStr, boolean ignoreCase) {
        // Without a paint nothing can be measured, so the view is cleared.
        TextPaint paint = textView.getPaint();
        if (paint == null){
            textView.setText(null);
            return;
        }
        String targetStr, keywordStr2;
        // Lower-casing uses Locale.ENGLISH; the index found in the lower-cased copy is later used
        // to cut the original textStr.
        if (ignoreCase) {
            targetStr = textStr.toLowerCase(Locale.ENGLISH);
            keywordStr2 = keywordStr.toLowerCase(Locale.ENGLISH);
        } else {
            targetStr = textStr;
            keywordStr2 = keywordStr;
        }
        int keywordIndex = targetStr.indexOf(keywordStr2);
        // When the keyword is absent, the full text is shown as is.
        if (keywordIndex < 0) {
            textView.setText(textStr);
            return;
        }
        // A max-lines value of 0 or less leaves the full text unchanged.
        int maxLineCount = TextViewCompat.getMaxLines(textView);
        if (maxLineCount <= 0){
            textView.setText(textStr);
            return;
        }
        // TextView可显示文字的宽度
        int lineWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Single-line case: try end ellipsizing, then start ellipsizing, then cut the text in
        // front of the keyword.
        if (maxLineCount < 2) {
            // targetStr is measured so the contains check below compares like-cased text, while
            // the view is still given the original textStr.
            String ellipseTextStr = TextUtils.ellipsize(targetStr, paint, lineWidth, TextUtils.TruncateAt.END).toString();
            // 尾部省略后的文字长度
            int ignoreLengthFromStart = ellipseTextStr.length();
            if (ellipseTextStr.contains(keywordStr2)) {
                // 尾部省略后关键词仍可见
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(textStr);
                return;
            }
            ellipseTextStr = TextUtils.ellipsize(targetStr, paint, lineWidth, TextUtils.TruncateAt.START).toString();
            // 两种省略方式中较长的文字长度
            int ignoreLengthMax = Math.max(ellipseTextStr.length(), ignoreLengthFromStart);
            if (ellipseTextStr.contains(keywordStr2)) {
                // 头部省略后关键词仍可见
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setText(textStr);
                return;
            }
            // If no more characters fit than the keyword itself, only "…" plus the keyword is
            // shown.
            if (ignoreLengthMax <= keywordStr.length()) {
                // 可显示的长度不超过关键字长度，只显示关键字
                textView.setEllipsize(TextUtils.TruncateAt.END);
                String finalTextStr = "…" + keywordStr;
                textView.setText(finalTextStr);
                return;
            }

            // 让关键字大致居中显示，前后都用省略号
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Example: 20 characters fit, keyword length 4, keyword at index 50. ignoreLength =
            // 16, so the cut starts at 50 − 8 = 42, leaving about 8 characters before the keyword.
            // A negative start is clamped to 0.
            int ignoreLength = ignoreLengthMax - keywordStr.length();
            int ignorePosition = (keywordIndex - ignoreLength / 2);
            String finalTextStr = "…" + textStr.substring(ignorePosition >= 0 ? ignorePosition : 0);
            ellipseTextStr = TextUtils.ellipsize(finalTextStr, paint, lineWidth, TextUtils.TruncateAt.END).toString();
            // If the keyword would still be cut off at the end, the text is restarted at the
            // keyword itself.
            if (ellipseTextStr.contains(keywordStr2)) {
                textView.setText(finalTextStr);
            } else {
                finalTextStr = "…" + textStr.substring(keywordIndex);
                textView.setText(finalTextStr);
            }
        } else {
            int minShowLine;
            int maxShowLine;
            // Multi-line case: lay out the lower-cased text at the view's inner width to learn
            // where each line starts and ends.
            List<Point> paintingLinesInfo = splitLines(textView.getPaint(), targetStr, lineWidth);
            int keywordTotalLine = maxShowLine = findLineIndex(keywordIndex, paintingLinesInfo);
            // maxShowLine holds the keyword's starting line, and keywordTotalLine becomes the
            // number of line breaks the keyword spans; a keyword on one line gives 0.
            keywordTotalLine = findLineIndex(keywordIndex + keywordStr2.length() + 1, paintingLinesInfo) - keywordTotalLine;
            if (keywordTotalLine < maxLineCount) {
                // This picks the first shown line. For example, 4 lines allowed, keyword on line 5
                // and 10 lines total: 2 + 5 = 7, min(7, 9) = 7, 7 − 3 gives line 4. Near
                // the end the min keeps the last line in view, and near the start it clamps to 0.
                minShowLine = maxLineCount / 2 + maxShowLine;
                minShowLine = Math.min(minShowLine, paintingLinesInfo.size() - 1);
                minShowLine -= maxLineCount - 1;
                minShowLine = Math.max(minShowLine, 0);
                // With minShowLine 0 the text is shown whole, with no leading "…".
                textView.setEllipsize(TextUtils.TruncateAt.END);
                if (minShowLine == 0) {
                    textView.setText(textStr);
                } else {
                    // x holds the start offset of that line, so the shown text begins at a line
                    // boundary.
                    int index = paintingLinesInfo.get(minShowLine).x;
                    String finalTextStr = "…" + textStr.substring(index);
                    textView.setText(finalTextStr);
                }
            } else {
                // A keyword spanning as many lines as allowed or more is shown starting from its
                // first character.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                String finalTextStr = "…" + textStr.substring(keywordIndex);
                textView.setText(finalTextStr);
            }
        }
    }

    /**
     * 高亮文字
     * @param fullStr 原始的文字
     * @param keywordStr 关键字
     * @param color 文字的颜色
     * @param top 开始查找的位置
     * @param to 高亮的位置。0：第一个匹配；1：最后一个匹配；其他：全部匹配
     * @param isIgnoreCase 是否忽略大小写
     * @return 带高亮的文字
     */
    public static SpannableString highlightText(String fullStr, String keywordStr, int color, int top, int to, boolean isIgnoreCase) {
        // The result always wraps the whole fullStr; the early return just adds no spans when top
        // is past the end or an input is empty.
        SpannableString ss = new SpannableString(fullStr);
        if (top >= fullStr.length() || TextUtils.isEmpty(fullStr) || TextUtils.isEmpty(keywordStr)) {
            return ss;
        }
        // A negative start offset is treated as 0.
        top = Math.max(0, top);
        int fromIndex;
        String regHtml, privilegeIndex2;
        if (isIgnoreCase) {
            regHtml = fullStr.toLowerCase(Locale.ENGLISH);
            privilegeIndex2 = keywordStr.toLowerCase(Locale.ENGLISH);
        } else {
            regHtml = fullStr;
            privilegeIndex2 = keywordStr;
        }
        // Mode 1 takes lastIndexOf over the whole string and drops the match if it lies before
        // top; mode 0 takes the first match at or after top.
        if (to == 1 || to == 0) {
            if (to == 1) {
                fromIndex = regHtml.lastIndexOf(privilegeIndex2);
                fromIndex = fromIndex >= top ? fromIndex : -1;
            } else {
                fromIndex = regHtml.indexOf(privilegeIndex2, top);
            }
            if (fromIndex > -1) {
                ss.setSpan(new ForegroundColorSpan(color), fromIndex, fromIndex + keywordStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Matches do not overlap, because each search resumes after the end of the previous
            // match; "aaaa" with keyword "aa" gets spans at 0 and 2.
            for (fromIndex = regHtml.indexOf(privilegeIndex2, top); fromIndex >= 0; fromIndex = regHtml.indexOf(privilegeIndex2, fromIndex + keywordStr.length())) {
                ss.setSpan(new ForegroundColorSpan(color), fromIndex, fromIndex + keywordStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Returns the first line whose exclusive end offset y is past the index; for lines [0,10) and
     * [10,20), index 12 gives 1. An index at or after the last line's end gives 0.
     */
    private static int findLineIndex(int keywordIndex, List<Point> paintingLinesInfo) {
        for (int i = 0; i < paintingLinesInfo.size(); i++) {
            if (keywordIndex < paintingLinesInfo.get(i).y) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Line spacing is a 1.0 multiplier with 0 extra, and padding is included; each Point stores a
     * line's start offset in x and its end offset in y.
     */
    private static List<Point> splitLines(TextPaint paint, CharSequence text, int lineWidth) {
        StaticLayout myStaticLayout = new StaticLayout(text, paint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        int count = myStaticLayout.getLineCount();
        List<Point> paintingLinesInfo = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Point point = new Point(myStaticLayout.getLineStart(i), myStaticLayout.getLineEnd(i));
            paintingLinesInfo.add(point);
        }
        return paintingLinesInfo;
    }

    /**
     * Holds the arguments of a deferred setHighlightText call; the constructor registers the
     * listener, so creating the object is all the caller has to do.
     */
    private static class PreDrawHighlighter implements ViewTreeObserver.OnPreDrawListener {
        final TextView textView;
        final String textStr;
        final String keywordStr;
        final int maxLineCount;

        /**
         * Set true in the constructor; onPreDraw goes on to highlight only while it is true.
         */
        boolean pending;
        final boolean toEnd;
        final boolean isIgnoreCase;

        public PreDrawHighlighter(TextView textView, String textStr, String keywordStr, int maxLineCount, boolean toEnd, boolean isIgnoreCase) {
            this.textView = textView;
            this.textStr = textStr;
            this.keywordStr = keywordStr;
            this.maxLineCount = maxLineCount;
            this.toEnd = toEnd;
            this.isIgnoreCase = isIgnoreCase;
            pending = true;
            textView.getViewTreeObserver().addOnPreDrawListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Unregistering first makes the work run once; by this pass the view has been
            // measured, so ellipsizing sees a real width.
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
            ellipsizeAroundKeyword(textView, textStr, keywordStr, isIgnoreCase);
            if (!pending) {
                return true;
            }
            int highlightPosition;
            if (toEnd) {
                highlightPosition = 2;
            } else {
                highlightPosition = textView.getEllipsize() == TextUtils.TruncateAt.START ? 1 : 0;
            }
            SpannableString textSpannableString = highlightText(textView.getText().toString(), keywordStr, maxLineCount, 0, highlightPosition, isIgnoreCase);
            textView.setText(textSpannableString);
            // Returning true lets the current frame draw.
            return true;
        }
    }
}
