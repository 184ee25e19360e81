package com.velrodor.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.clxg.HomeFunctions;
import com.velrodor.common.image.LoadCallback;
import com.velrodor.common.image.PicassoLoader;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部4个TOP按钮
 */
public class HomeTopIconLayout extends LinearLayout {
    /**
     * Filled by initViews in slot order 1 to 4, so index i always maps to the same slot.
     */
    final List<IconHolder> iconHolders = new ArrayList<>(4);

    public HomeTopIconLayout(Context context) {
        this(context, null);
    }

    public HomeTopIconLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopIconLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_top_icon_layout, this, true);
        iconHolders.add(new IconHolder(contentView.findViewById(R.id.home_top_icon_1)));
        iconHolders.add(new IconHolder(contentView.findViewById(R.id.home_top_icon_2)));
        iconHolders.add(new IconHolder(contentView.findViewById(R.id.home_top_icon_3)));
        iconHolders.add(new IconHolder(contentView.findViewById(R.id.home_top_icon_4)));
    }

    public void setData(final List<HomeFunctions> functions) {
        // A null or empty list returns early and leaves the slots as they were. It does not hide
        // them.
        if (functions == null || functions.isEmpty()) {
            return;
        }
        for (int i = 0; i < iconHolders.size(); i++) {
            final IconHolder iconHolder = iconHolders.get(i);
            // With 2 functions, slots 3 and 4 get null and are set to GONE.
            final HomeFunctions item = i < functions.size() ? functions.get(i) : null;
            iconHolder.bind(getContext(), item);
        }
    }

    static class IconHolder implements View.OnClickListener {
        private View itemView;
        private ImageView iconView;
        private ImageView markView;
        private TextView nameView;

        IconHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.home_top_icon_img);
            markView = itemView.findViewById(R.id.home_top_icon_mark);
            nameView = itemView.findViewById(R.id.home_top_icon_name);
        }

        @Override
        public void onClick(View v) {
            // Only a slot that has been bound with a function carries a tag, so a slot that was
            // never bound ignores taps.
            if (v.getTag() != null) {
                HomeFunctions item = (HomeFunctions) v.getTag();
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                // Type 1 goes through openSimLoginThen. Any other value, 0 included, goes through
                // UrlOpener.
                if (item.type != 1) {
                    UrlOpener.open(context, item.scheme);
                } else {
                    RouterUtil.openSimLoginThen(context, item.scheme);
                }

            }

        }

        void bind(Context context, final HomeFunctions item) {
            if (item != null) {
                itemView.setTag(item);
                itemView.setVisibility(View.VISIBLE);
                // An empty description hides the mark and clears its tag, so a later non-empty
                // value is loaded again.
                if (TextUtils.isEmpty(item.description)) {
                    markView.setVisibility(View.GONE);
                    markView.setTag(null);
                } else {
                    // The load is skipped when this source already loaded successfully. The mark
                    // is shown and its tag set only in onSuccess. On error, the tag is cleared so
                    // the next bind retries. While the image loads, visibility stays as it was.
                    if (!item.description.equals(markView.getTag())) {
                        PicassoLoader.load(context, item.description).into(markView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                markView.setVisibility(View.VISIBLE);
                                markView.setTag(item.description);
                            }

                            @Override
                            public void onError() {
                                markView.setVisibility(View.GONE);
                                markView.setTag(null);
                            }
                        });
                    }
                }
                // Clearing the tag here makes a later non-empty name trigger a fresh load instead
                // of matching a stale source.
                if (TextUtils.isEmpty(item.name)) {
                    // 没有图片地址时使用本地图标
                    int imgResId = item.iconRes != 0 ? item.iconRes : R.drawable.up_common_default_circle_icon;
                    PicassoLoader.load(context, imgResId).into(iconView);
                    iconView.setTag(null);
                } else {
                    // The name value is used as the image source. The placeholder and the error
                    // image are both the default circle icon. The tag is recorded only on success,
                    // so a failed load is retried on the next bind.
                    if (!item.name.equals(iconView.getTag())) {
                        PicassoLoader loader = PicassoLoader.load(context, item.name);
                        loader.placeholder(R.drawable.up_common_default_circle_icon);
                        loader.error(R.drawable.up_common_default_circle_icon);
                        loader.into(iconView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                iconView.setTag(item.name);
                            }

                            @Override
                            public void onError() {
                                iconView.setTag(null);
                            }
                        });
                    }
                }
                // The label text comes from the url field.
                nameView.setText(item.url);
            } else {
                // A hidden slot keeps its old tag, but it is GONE and so cannot be tapped.
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
