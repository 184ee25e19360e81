/*
 * Shows a list of Function entries as ViewPager pages of ten icon slots, each slot with an icon,
 * an optional corner badge and a name, and routes taps on a slot to the function or to login.
 * instantiateItem takes a page holder from a pool that destroyItem refills (at most two kept), so
 * inflated pages are reused rather than rebuilt. Because getItemPosition returns POSITION_NONE,
 * every setData makes the pager recreate and rebind all its pages. bindData stores the slot's
 * Function as the view tag, and onClick reads it back. Taps on the more-icon link, and taps by
 * logged-out users, go through gotoMoreFunction, which may open login first.
 */
package com.velrodor.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.image.LoadCallback;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷应用adapter
 */
public class HomeIconAdapter extends PagerAdapter {

    /**
     * Slots per page; IconPageHolder builds exactly this many slot holders, one for each of the
     * ten home_icon ids in the page layout.
     */
    private static final int PAGE_NUM = 10;

    private Context mContext;
    /**
     * The adapter's own list; setData replaces its contents instead of keeping the caller's list.
     */
    private List<Function> mDataList = new ArrayList<>();
    /**
     * Pool of detached page holders: destroyItem adds to it and instantiateItem takes from the
     * front.
     */
    private List<IconPageHolder> mIconHolderList = new ArrayList<>();

    public HomeIconAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        int size = mDataList.size();
        // Page count is the ceiling of size / 10, e.g. 23 items give 2 + 1 = 3 pages, 20 give 2
        // and 0 give 0.
        return size / PAGE_NUM + (size % PAGE_NUM > 0 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the IconPageHolder rather than the view, so the match is made
        // against the holder's page view.
        return view == ((IconPageHolder) object).pageView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuse a pooled page if one exists; inflating is only the fallback.
        IconPageHolder iconHolder = !mIconHolderList.isEmpty() ? mIconHolderList.remove(0) : null;
        if (iconHolder == null) {
            iconHolder = new IconPageHolder(LayoutInflater.from(mContext).inflate(R.layout.home_selection_icon, container, false));
        }
        container.addView(iconHolder.pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page p shows the items from p * 10 onward; with 23 items, page 2 starts at 20, binds
        // three items and hides the other seven slots.
        iconHolder.bindIcons(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return iconHolder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pool holds at most two pages; further destroyed pages are not kept. The page view is
        // removed from the container in both cases.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((IconPageHolder) object);
        }
        container.removeView(((IconPageHolder) object).pageView);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, so new data reaches pages already on screen.
        return POSITION_NONE;
    }

    public void setData(List<Function> list) {
        // A null or empty list is ignored, so the previous icons stay instead of the pager going
        // blank.
        if (list != null && !list.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 未登录且需要登录时跳转登录，否则处理功能跳转
     */
    private static void gotoMoreFunction(Function function, Context context) {
        // Login is needed when the user is logged out and either loginType is 1 or the link is the
        // more-icon link; otherwise the click goes straight to handleFunctionClick. Login state is
        // read with the context from AppContextHolder, not the passed context.
        boolean isMoreIcon = TextUtils.equals(function.link, "velrodor://home/moreicon");
        // 判断是否需要登录
        if (!UserApi.isLoggedIn(AppContextHolder.getInstance()) && (function.loginType == 1 || isMoreIcon)) {
            RouterUtil.openLoginWithFlags(AppContextHolder.getInstance());
            return;
        }
        UserPrivilegeUtil.handleFunctionClick(function);
    }

    /**
     * icon view对象封装
     */
    static class IconViewHolder implements View.OnClickListener {
        /**
         * Carries the bound Function as its tag; onClick reads the item back from this tag.
         */
        private View itemView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView markView;

        IconViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);

            iconView = itemView.findViewById(R.id.mIconIv);
            nameView = itemView.findViewById(R.id.mNameTv);
            markView = itemView.findViewById(R.id.mMarkIconIv);
        }

        void bindData(Context context, Function item) {
            // A null item hides the slot, which is how the unused trailing slots of the last page
            // are blanked.
            if (item != null) {
                itemView.setTag(item);
                itemView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.subscript)) {
                    markView.setVisibility(View.GONE);
                    markView.setTag(null);
                } else {
                    // The badge tag holds the URL that last loaded successfully, so rebinding the
                    // same URL skips the load. The tag is set only in onSuccess, so a failed URL
                    // is tried again on the next bind.
                    if (!item.subscript.equals(markView.getTag())) {
                        PicassoLoader.load(context, item.subscript).into(markView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                markView.setVisibility(View.VISIBLE);
                                markView.setTag(item.subscript);
                            }

                            @Override
                            public void onError() {
                                markView.setVisibility(View.GONE);
                                markView.setTag(null);
                            }
                        });
                    }
                }
                if (TextUtils.isEmpty(item.icon)) {
                    // With no icon URL, a local resource is used (iconResId, or the default circle
                    // icon when it is 0). The tag is cleared so that a later URL bind always
                    // loads.
                    int drawable = item.iconResId != 0 ? item.iconResId : R.drawable.up_common_default_circle_icon;
                    PicassoLoader.load(context, drawable).into(iconView);
                    iconView.setTag(null);
                } else {
                    // Same skip rule as the badge: the tag is set only after a successful load,
                    // and cleared on error so the next bind retries.
                    if (!item.icon.equals(iconView.getTag())) {
                        PicassoLoader loader = PicassoLoader.load(context, item.icon);
                        loader.placeholder(R.drawable.up_common_default_circle_icon);
                        loader.error(R.drawable.up_common_default_circle_icon);
                        loader.into(iconView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                iconView.setTag(item.icon);
                            }

                            @Override
                            public void onError() {
                                iconView.setTag(null);
                            }
                        });
                    }
                }
                nameView.setText(item.categoryName);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Slots that were never bound have no tag, so taps on them do nothing.
            if (v.getTag() != null) {
                Function item = (Function) v.getTag();
                Context context = v.getContext();
                if (context == null) {
                    return;
                }
                // The more-icon link always goes through gotoMoreFunction, which opens login for
                // logged-out users and otherwise calls handleFunctionClick.
                if (TextUtils.equals(item.link, "velrodor://home/moreicon")) {
                    gotoMoreFunction(item, context);
                } else {
                    // Logged-in users open the function directly, and only this path reports the
                    // statistics event. Logged-out users go through gotoMoreFunction, which asks
                    // for login only when loginType is 1.
                    if (UserApi.isLoggedIn(context)) {
                        UserPrivilegeUtil.handleFunctionClick(item);
                        StatisticsReporter.reportSimple("sy_jgq", 1, 36);
                    } else {
                        gotoMoreFunction(item, context);
                    }
                }

            }
        }
    }

    /**
     * page view对象包装
     */
    static class IconPageHolder {
        View pageView;
        List<IconViewHolder> iconHolders;

        IconPageHolder(View pageView) {
            this.pageView = pageView;
            iconHolders = new ArrayList<>(PAGE_NUM);
            // Slot i in iconHolders shows data item start + i, so the order of these adds fixes
            // the on-screen order.
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_1)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_2)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_3)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_4)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_5)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_6)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_7)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_8)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_9)));
            iconHolders.add(new IconViewHolder(pageView.findViewById(R.id.home_icon_10)));
        }

        void bindIcons(Context context, List<Function> data, int start, int num) {
            // Both bounds are clamped to the data size, so a start past the end binds nothing. For
            // size 23, start 20 and num 10: from = 20 and to = 23, so slots 0 to 2 are bound and
            // slots 3 to 9 get null and hide.
            int from = Math.min(data.size(), start);
            int to = Math.min(data.size(), start + num);
            for (int i = 0; i < PAGE_NUM; i++) {
                IconViewHolder iconViewHolder = iconHolders.get(i);
                int pos = from + i;
                iconViewHolder.bindData(context, pos < to ? data.get(pos) : null);
            }
        }
    }
}
