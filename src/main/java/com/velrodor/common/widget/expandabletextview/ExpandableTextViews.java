/*
 * Switches a text view between a preview cut to COLLAPSED_LINES lines and ending in an ellipsis,
 * and the full text; each click flips the flag, and setExpanded() keeps the flag and the line
 * limit in step.
 */
package com.velrodor.common.widget.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines ending in "…" and opens to the full text when tapped; a second
 * tap folds it again.
 */
public class ExpandableTextViews extends AppCompatTextView {

    /**
     * Line limit while folded; the END ellipsize set in the constructor puts the mark at the end
     * of the last of these lines.
     */
    public static final int COLLAPSED_LINES = 3;

    private boolean mExpanded;

    public ExpandableTextViews(Context context) {
        this(context, null);
    }

    public ExpandableTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!mExpanded);
            }
        });
    }

    public void setContent(CharSequence text, boolean expanded) {
        setText(text);
        setExpanded(expanded);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Integer.MAX_VALUE removes the limit, so the whole text shows.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
