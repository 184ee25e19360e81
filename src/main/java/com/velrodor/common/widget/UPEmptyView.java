/*
 * Provides a centred placeholder that stays hidden until show() is called, then displays an icon,
 * a title and an optional button for a chosen empty-state type. initView inflates the layout into
 * this LinearLayout, caches the icon, title and button views and applies any XML attributes. Every
 * show overload funnels into the five-argument version. That version picks a default text and
 * image from the type and the current network state, and lets a caller message or image override
 * them for some types. It also installs a click listener on the main container.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.CommonStyleables;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.StringRes2;
import com.velrodor.common.ViewIds;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.core.util.NetworkUtils;

/**
 * <h1>通用空布局</h1>
 * <ul>
 * <li>图标</li>
 * <li>提示信息</li>
 * </ul>
 */
public class UPEmptyView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView buttonView;
    /**
     * Set as the title's right drawable for UPEmptyTypeNetwork; while null, that slot is cleared.
     */
    private Drawable errorIcon;

    public UPEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public UPEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UPEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // 默认隐藏，有显示需求的时候再显示出来
        setVisibility(View.GONE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(LayoutIds.up_common_empty_view, this);
        iconView = findViewById(ViewIds.up_common_empty_icon);
        titleView = findViewById(ViewIds.up_common_empty_title);
        buttonView = findViewById(ViewIds.up_common_empty_btn);

        // Nested scrolling is turned off on the inner scroll view, so it does not take part in
        // nested scrolling with a scrolling parent.
        NestedScrollView nestedScrollView = findViewById(ViewIds.mNestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(false);

        // Each attribute is applied only when present in XML; without a title or button text,
        // those views start hidden. The array is recycled at the end and must not be read
        // afterwards.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, CommonStyleables.UPCommonEmptyView);
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_icon)) {
            iconView.setImageResource(styledAttrs.getResourceId(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_icon, 0));
        }
        // The icon's layout params are edited in place; an absent width or height keeps the
        // inflated layout's value.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_iconWidth)) {
            lp.width = styledAttrs.getDimensionPixelSize(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_iconWidth, 0);
        }
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_iconHeight)) {
            lp.height = styledAttrs.getDimensionPixelSize(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_iconHeight, 0);
        }
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(styledAttrs.getString(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_title));
        } else {
            titleView.setVisibility(GONE);
        }
        // The mere presence of showReloadIcon makes the title visible, even with no title text;
        // its value is not read.
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_showReloadIcon)) {
            titleView.setVisibility(VISIBLE);
        }
        if (styledAttrs.hasValue(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_buttonText)) {
            buttonView.setVisibility(VISIBLE);
            buttonView.setText(styledAttrs.getString(CommonStyleables.UPCommonEmptyView_upCommonEmptyView_buttonText));
        } else {
            buttonView.setVisibility(GONE);
        }
        styledAttrs.recycle();
    }

    public enum UPEmptyType {
        /**
         * Generic no-data state; show() switches it to the no-network text and image when the
         * network is unavailable.
         */
        UPEmptyTypeData,
        // 网络异常
        UPEmptyTypeNetwork,
        // 404错误
        UPEmptyType404,
        // 消息
        UPEmptyTypeMessage,
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The wrapper reports this whole view, not the button, as the clicked view; a null listener
     * leaves a wrapper that does nothing.
     */
    public void setButtonClickListener(final OnClickListener clickListener) {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(UPEmptyView.this);
                }
            }
        });
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * An empty or null text hides the title instead of showing a blank line.
     */
    public void setTitle(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * A resource title is always shown, which lets show() set a default first and override it
     * afterwards.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleClickListener(final OnClickListener clickListener) {
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(UPEmptyView.this);
                }
            }
        });
    }

    public void show(UPEmptyType type) {
        show(type, null, null, null);
    }

    /**
     * 出现错误的时候显示空布局
     */
    public void show(UPEmptyType type, final String message) {
        show(type, message, null, null);
    }

    public void show(UPEmptyType type, final String message, final String buttonTitle) {
        show(type, message, buttonTitle, null);
    }

    public void show(UPEmptyType type, final String message, OnClickListener listener) {
        show(type, message, null, listener);
    }

    /**
     * Passes a null button title, so this overload always hides the button.
     */
    public void show(UPEmptyType type, final String message, int image, OnClickListener listener) {
        show(type, message, null, image, listener);
    }

    public void show(UPEmptyType type, final String message, final String buttonTitle, final OnClickListener listener) {
        show(type, message, buttonTitle, 0, listener);
    }

    /**
     * 出现错误的时候显示空布局
     */
    @SuppressLint("ClickableViewAccessibility")
    public void show(UPEmptyType type, final String message, final String buttonTitle, int image, final OnClickListener listener) {
        // errorStringId starts as the empty-data text and each case may replace it. The image
        // argument is honoured only by the data type while online, 404 and message, with 0 meaning
        // the default icon.
        setVisibility(VISIBLE);
        int errorStringId = StringRes2.up_common_empty_data;
        switch (type) {
            case UPEmptyTypeData:
                // Connectivity is queried on each call, so the same type can show different
                // content as it changes. Offline, the data type uses the no-network text and icon
                // and keeps whatever title drawable was set before.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    setImageResource(image == 0 ? CommonDrawableIds.up_common_icon_empty_no_data : image);
                    //显示空数据的时候 没有显示刷新的图标
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    errorStringId = StringRes2.up_common_no_network;
                    setImageResource(CommonDrawableIds.up_common_icon_empty_no_network);
                }
                break;
            case UPEmptyTypeNetwork:
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    errorStringId = StringRes2.up_common_empty_network;
                    setImageResource(CommonDrawableIds.up_common_icon_empty_404);
                } else {
                    errorStringId = StringRes2.up_common_no_network;
                    setImageResource(CommonDrawableIds.up_common_icon_empty_no_network);
                }
                // Runs for both network outcomes. The data and message cases clear this drawable
                // instead, and 404 leaves it as is.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
                break;
            case UPEmptyType404:
                errorStringId = StringRes2.up_common_empty_404;
                setImageResource(image == 0 ? CommonDrawableIds.up_common_icon_empty_404 : image);
                break;
            case UPEmptyTypeMessage:
                setImageResource(image == 0 ? CommonDrawableIds.up_common_icon_empty_message : image);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                errorStringId = StringRes2.up_common_no_message;
                break;
            default:
                break;
        }
        // The string resource is set first, so the title is always visible. Only the data type
        // then replaces it with a non-empty caller message, even offline; for example,
        // show(UPEmptyTypeData, "Nothing here") while connected shows that text with the no-data
        // icon.
        setTitle(errorStringId);
        if (type == UPEmptyType.UPEmptyTypeData && !TextUtils.isEmpty(message)) {
            setTitle(message);
        }
        // An empty button title hides the button; a non-empty one replaces any text set from XML.
        if (TextUtils.isEmpty(buttonTitle)) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setText(buttonTitle);
            buttonView.setVisibility(VISIBLE);
        }

        // Each call replaces the container's listener, so passing null removes the previous
        // action. ClickFilter.isFastClick, keyed by the container's id, drops clicks it reports as
        // too quick.
        findViewById(ViewIds.up_common_empty_main).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !ClickFilter.isFastClick(v.getId())) {
                    listener.onClick(UPEmptyView.this);
                }
            }
        });
    }
}
