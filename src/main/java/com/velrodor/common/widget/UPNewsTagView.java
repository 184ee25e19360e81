/*
 * A text label that shows a news tag, coloring its text and the border of its shape background
 * according to the tag type. Each constructor calls init, which centers the text and installs the
 * shape background that setTagType later recolors. setTagType resolves text and color through the
 * static getTagInfo, which reads parallel name and color arrays from resources. When no text
 * results, the view is hidden instead of shown empty.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.ArrayResourceIds;
import com.velrodor.common.CommonDrawableIds;

/**
 * 资讯标签
 *
 */
public class UPNewsTagView extends AppCompatTextView {
    /**
     * 资讯公告类型
     */
    public static final int TAG_TYPE_NOTICE = 1;
    /**
     * 研究报告类型
     */
    public static final int TAG_TYPE_REPORT = 2;

    public UPNewsTagView(Context context) {
        super(context);
        init();
    }

    public UPNewsTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UPNewsTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置资讯标签样式
     *
     * @param tagType      标签类型
     * @param investType   投资方向
     */
    public void setTagType(int tagType, int investType, int suggest) {
        // A suggest of zero or below means there is no rating, so only the invest-direction name
        // is requested.
        TagInfo2 tagInfo = getTagInfo(getContext(), tagType, investType, suggest, suggest <= 0);
        if (TextUtils.isEmpty(tagInfo.text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setTextColor(tagInfo.color);
            setText(tagInfo.text);
            Drawable bg = getBackground();
            // mutate keeps the stroke change from reaching other drawables built from the same
            // background resource; the border is 1 pixel in the tag color.
            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg.mutate()).setStroke(1, tagInfo.color);
            }
        }
    }

    /**
     * 设置资讯标签样式
     *
     * @param tagType    标签类型
     * @param investType 投资方向
     */
    public void setTagType(int tagType, int investType) {
        // Passing suggest 0 makes showinvest true, so report tags show only the direction name.
        setTagType(tagType, investType, 0);
    }

    public static TagInfo2 getTagInfo(Context context, int tagType, int investType, int suggest, boolean showinvest) {
        // Both inputs are 1-based and become array indices here, e.g. investType 1 reads element 0
        // of the name and color arrays.
        investType--;
        suggest--;

        TagInfo2 tag = new TagInfo2();
        if (tagType == TAG_TYPE_NOTICE) {
            String[] tagNames = context.getResources().getStringArray(ArrayResourceIds.up_common_news_tag_notice_names);
            int[] tagColors = context.getResources().getIntArray(ArrayResourceIds.up_common_news_tag_notice_colors);
            // Index 2 (input 3) is excluded for notices, so text stays null and setTagType hides
            // the view.
            if (investType >= 0 && investType < tagNames.length && investType != 2) {
                tag.text = tagNames[investType];
                tag.color = tagColors[investType];
            }
        } else if (tagType == TAG_TYPE_REPORT) {
            String[] tagNames = context.getResources().getStringArray(ArrayResourceIds.up_common_news_tag_research_names);
            int[] tagColors = context.getResources().getIntArray(ArrayResourceIds.up_common_news_tag_research_colors);
            String investName = null;
            // An out-of-range direction leaves investName null and the color 0.
            if (investType >= 0 && investType < tagNames.length) {
                investName = tagNames[investType];
                tag.color = tagColors[investType];
            }
            if (showinvest) {
                tag.text = investName;
            } else {
                String[] suggestNames = context.getResources().getStringArray(ArrayResourceIds.up_common_news_tag_research_rate_names);
                int[] suggestColors = context.getResources().getIntArray(ArrayResourceIds.up_common_news_tag_research_rate_colors);
                String suggestName = null;
                if (suggest >= 0 && suggest < suggestNames.length) {
                    suggestName = suggestNames[suggest];
                    // A valid rating color replaces the direction color set above.
                    tag.color = suggestColors[suggest];
                }
                // With rating name "A" and direction name "B" the text is "A:B"; without a
                // direction only "A" is shown; without a rating the text is null or empty and the
                // tag is hidden.
                if (!TextUtils.isEmpty(suggestName) && !TextUtils.isEmpty(investName)) {
                    tag.text = suggestName + ":" + investName;
                } else {
                    tag.text = suggestName;
                }
            }
        }
        // Any other tagType returns null text and color 0.
        return tag;
    }

    /**
     * Holds the resolved label; null or empty text means no tag should be shown.
     */
    public static class TagInfo2 {
        public String text;
        public int color;
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setBackgroundResource(CommonDrawableIds.up_common_news_tag_bg_shape);
    }
}
