/*
 * Shows a search match inside a TextView: it first rewrites or trims the text so the first match
 * falls within the visible lines, then colours the matches in whatever text ended up in the view.
 * When the view has no width yet, the same two steps are put off to a one-shot pre-draw listener
 * that runs once layout has happened. The ellipsize mode set in the first step decides the
 * highlight mode of the second: START highlights only the last match, END only the first, and the
 * elp flag highlights all of them. The retract flag turns on English-locale lowercasing for both
 * the search and the highlighting.
 */
package com.velrodor.chatroom.util;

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

public class HighlightTextHelper {

    /**
     * Empty text or an empty target clears the view. The highlight runs on the view's text after
     * ellipsizeAroundMatch has set it, so span positions refer to the displayed string, which may
     * start with "…".
     */
    public static void setHighlightedText(TextView textView, String text, String targetText,
                                          int highColor, boolean elp, boolean retract) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(targetText)) {
            textView.setText(null);
            return;
        }

        if (textView.getWidth() <= 0) {
            // cache param
            new HighlightPreDrawListener(textView, text, targetText, highColor, elp, retract);

        } else {
            ellipsizeAroundMatch(textView, text, targetText, retract);

            int preEllipsisType;
            if (!elp) {
                boolean start = textView.getEllipsize() == TextUtils.TruncateAt.START;
                preEllipsisType = start ? High_Pre_Start : High_Pre_End;
            } else {
                preEllipsisType = High_Pre_All;
            }

            CharSequence highlightSequence = textView.getText();

            SpannableString highlightedString = highlightMatches(highlightSequence.toString(), targetText, highColor, 0, preEllipsisType, retract);
            textView.setText(highlightedString);
        }
    }

    /**
     * Spans always use the target's original length, while the search runs on the lowercased
     * strings when isToLowerCase is set. A fromIndex at or past the end returns the text with no
     * spans, and a negative one is clamped to 0. In the all-matches mode each search starts just
     * past the previous match, so matches never overlap: "aaaa" with target "aa" gets spans at 0
     * and 2 only.
     */
    public static SpannableString highlightMatches(String paramText, String paramTargetText,
                                                   int paramHighColor, int fromIndex, int preEllipsisType, boolean isToLowerCase) {
        SpannableString highlightedString = new SpannableString(paramText);

        if (fromIndex >= paramText.length()
                || TextUtils.isEmpty(paramText) || TextUtils.isEmpty(paramTargetText))
            return highlightedString;

        fromIndex = Math.max(0, fromIndex);

        String checkArr = (isToLowerCase ? paramText.toLowerCase(Locale.ENGLISH) : paramText);
        String targetText = (isToLowerCase ? paramTargetText.toLowerCase(Locale.ENGLISH) : paramTargetText);

        int matchIndex; // setSpans 下标
        if (preEllipsisType == High_Pre_End || preEllipsisType == High_Pre_Start) {
            if (preEllipsisType == High_Pre_End) {
                matchIndex = checkArr.indexOf(targetText, fromIndex);
            } else {
                // With a leading ellipsis the tail is what stays visible, so the last match is
                // taken and then discarded if it lies before fromIndex.
                matchIndex = checkArr.lastIndexOf(targetText);
                matchIndex = matchIndex < fromIndex ? -1 : matchIndex;
            }

            if (matchIndex > -1) {
                highlightedString.setSpan(new ForegroundColorSpan(paramHighColor), matchIndex, matchIndex + paramTargetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            matchIndex = checkArr.indexOf(targetText, fromIndex);
            while (matchIndex >= 0) {
                highlightedString.setSpan(new ForegroundColorSpan(paramHighColor), matchIndex, matchIndex + paramTargetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                matchIndex = checkArr.indexOf(targetText, matchIndex + paramTargetText.length());
            }
        }

        return highlightedString;
    }

    /**
     * Sets the text and ellipsis so that the first match stays visible. If the target is not
     * found, the text is shown as it is.
     */
    private static void ellipsizeAroundMatch(TextView textView, String text, String targetText, boolean toLowerCase) {

        TextPaint paint = textView.getPaint();
        if (paint == null) {
            textView.setText(null);
            return;
        }

        // ascii 用小写，不影响位置
        String check;
        String targetCheck;
        check = toLowerCase ? text.toLowerCase(Locale.ENGLISH) : text;
        targetCheck = toLowerCase ? targetText.toLowerCase(Locale.ENGLISH) : targetText;

        int targetIndex = check.indexOf(targetCheck);
        if (targetIndex < 0) {
            textView.setText(text);
            return;
        }
        // A maxLines of 0 or less shows the whole text with no repositioning.
        int lines = TextViewCompat.getMaxLines(textView);
        if (lines <= 0) {
            textView.setText(text);
            return;
        }
        int widthAvailable = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (lines < 2) {
            float widthF = widthAvailable;
            String endText = TextUtils.ellipsize(check, paint, widthF, TextUtils.TruncateAt.END).toString();
            int endLength = endText.length();
            if (endText.contains(targetCheck)) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(text);
                return;
            }
            // END is tried before START, so when both would show the match, END wins.
            String startText = TextUtils.ellipsize(check, paint, widthF, TextUtils.TruncateAt.START).toString();
            int startLength = startText.length();
            int totalLength = Math.max(startLength, endLength);
            if (startText.contains(targetCheck)) {
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setText(text);
                return;
            }
            // 总长度
            if (totalLength <= targetText.length()) {
                // 只有中间字符串
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText("…" + targetText);
                return;
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 中点向左个数
            float half = (totalLength - targetText.length()) / 2;
            int headStart = targetIndex - (int) half;
            if (headStart < 0) headStart = 0;
            String showText = "…" + text.substring(headStart);

            // If the match still overflows after the head is cut, the text is restarted at the
            // match itself.
            if (TextUtils.ellipsize(
                    showText,
                    paint,
                    widthF,
                    TextUtils.TruncateAt.END)
                    .toString()
                    .contains(targetCheck)) {
                textView.setText(showText);
            } else {
                textView.setText("…" + text.substring(targetIndex));
            }
        } else {
            // For multi-line views, each Point holds one layout line's start offset (x) and end
            // offset (y).
            List<Point> hotPoints = computeLineRanges(textView.getPaint(), check, widthAvailable);
            int startLine = findLineIndex(targetIndex, hotPoints);
            int endPointIndex = targetIndex + 1 + targetCheck.length();
            int endLine = findLineIndex(endPointIndex, hotPoints);
            if (endLine - startLine < lines) {
                // move
                int move = lines / 2;
                int showLine = Math.min(startLine + move, hotPoints.size() - 1);
                int offset = showLine - (lines - 1) + (lines % 2);
                int targetStart = Math.max(offset, 0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                if (targetStart == 0) {
                    textView.setText(text);
                } else {
                    Point point = hotPoints.get(targetStart);
                    textView.setText("…" + text.substring(point.x));
                }
            } else {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText("…" + text.substring(targetIndex));
            }
        }
    }

    /**
     * Returns the first line whose end offset is greater than startIndex. An index past every line
     * end returns 0, the same as the first line.
     */
    private static int findLineIndex(int startIndex, List<Point> hotPoints) {
        int foundedIndex = 0;
        for (int i = 0, size = hotPoints.size(); i < size; i++) {
            if (startIndex < hotPoints.get(i).y) {
                return i;
            }
        }
        return foundedIndex;
    }

    private static List<Point> computeLineRanges(TextPaint textPaint,
                                                 CharSequence text,
                                                 int targetWidth) {
        // Lays the text out at the view's content width with the view's paint and line spacing 1.0
        // plus 0 extra, so the line breaks match what the view would draw.
        StaticLayout layout = new StaticLayout(text, textPaint, targetWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true);
        int lineCount = layout.getLineCount();
        List<Point> pairs = new ArrayList<>();
        for (int line = 0; line < lineCount; line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            pairs.add(new Point(start, end));
        }
        return pairs;
    }

    // 只高亮第一处匹配
    private static final int High_Pre_End = 0;
    // 头部省略，只高亮最后一处匹配
    private static final int High_Pre_Start = 1;
    // 全部高亮
    private static final int High_Pre_All = 2;

    /**
     * Holds the arguments of a setHighlightedText call until the view is measured. Registering
     * happens in the constructor, so creating an instance is enough and no reference needs to be
     * kept.
     */
    private static class HighlightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        final TextView view;
        final String text;
        final String targetText;
        final int highColor;
        final boolean elp;
        final boolean retract;

        boolean pending;

        public HighlightPreDrawListener(TextView view, String text, String targetText,
                                        int highColor, boolean elp, boolean retract) {
            this.view = view;
            this.text = text;
            this.targetText = targetText;
            this.highColor = highColor;
            this.elp = elp;
            this.retract = retract;
            this.pending = true;

            view.getViewTreeObserver().addOnPreDrawListener(this);
        }

        @Override
        public boolean onPreDraw() {

            ViewTreeObserver vto = view.getViewTreeObserver();
            // The listener removes itself first, so the work runs on only one pre-draw pass.
            // Returning true lets that frame draw with the new text.
            vto.removeOnPreDrawListener(this);

            ellipsizeAroundMatch(view, text, targetText, retract);

            if (!pending) {
                return true;
            }

            int preEllipsisType;
            if (!elp) {
                boolean start = view.getEllipsize() == TextUtils.TruncateAt.START;
                preEllipsisType = start ? High_Pre_Start : High_Pre_End;
            } else {
                preEllipsisType = High_Pre_All;
            }

            CharSequence highlightSequence = view.getText();

            SpannableString highlightedString = highlightMatches(highlightSequence.toString(), targetText, highColor, 0, preEllipsisType, retract);
            view.setText(highlightedString);

            return true;
        }
    }
}
