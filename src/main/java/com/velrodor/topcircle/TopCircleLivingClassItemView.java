/*
 * ConstraintLayout subclass with no added behavior: each constructor forwards to a super
 * constructor and onFinishInflate only calls super.
 */
package com.velrodor.topcircle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class TopCircleLivingClassItemView extends ConstraintLayout {

    public TopCircleLivingClassItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Two-argument form, used when the view is inflated from XML.
     */
    public TopCircleLivingClassItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCircleLivingClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopCircleLivingClassItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }
}
