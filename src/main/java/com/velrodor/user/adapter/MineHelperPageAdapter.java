/*
 * Shows the profile helper entries as swipeable pages of three icons each. setData copies the list
 * and calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every existing
 * page is then destroyed and rebuilt. instantiateItem takes a page holder from a small pool that
 * destroyItem fills, or inflates a new one, and bindPage then hands each of the three slots an
 * icon or null. Each slot's bind loads its images and ends by installing a
 * HelperIconClickListener, whose action depends on which slot view was clicked.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.common.network.UserApi;
import com.velrodor.article.HomeDataManager;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.LoadCallback;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.Customer;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.dialog.CallPhoneDialog;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

public class MineHelperPageAdapter extends PagerAdapter {
    /**
     * Icons per page; getCount, the start index in instantiateItem and the three slot views found
     * in HelperPageHolder all rely on this value.
     */
    private static final int PAGE_NUM = 3;
    private Context mContext;
    private List<MineIcon> mDataList = new ArrayList<>();
    /**
     * Pool of detached page holders; destroyItem adds to the end and instantiateItem takes from
     * the front.
     */
    private List<HelperPageHolder> mIconHolderList = new ArrayList<>();

    public MineHelperPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Holders beyond the second are dropped instead of pooled, so the pool never holds more
        // than two pages.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((HelperPageHolder) object);
        }
        container.removeView(((HelperPageHolder) object).pageView);
    }

    @Override
    public int getCount() {
        // Ceiling division of the icon count by PAGE_NUM: 7 icons give 7 / 3 = 2 full pages plus 1
        // for the remainder, so 3 pages, and an empty list gives 0.
        return mDataList.size() / PAGE_NUM + (mDataList.size() % PAGE_NUM > 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A reused holder keeps its slot holders and the URL tags on their image views, which lets
        // bind skip images whose URL is unchanged.
        HelperPageHolder holder = !mIconHolderList.isEmpty() ? mIconHolderList.remove(0) : null;
        if (holder == null) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.up_user_helper_page_item, container, false);
            holder = new HelperPageHolder(view);
        }
        container.addView(holder.pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The start index is position * PAGE_NUM, so page 2 starts at icon 6.
        holder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return holder;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and reinstantiate every page on
        // notifyDataSetChanged, so the pages pick up the list from setData.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((HelperPageHolder) object).pageView;
    }

    /**
     * A null or empty list is ignored and the previous icons stay displayed.
     */
    public void setData(List<MineIcon> list) {
        if (list == null || list.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    static class HelperPageHolder {

        View pageView;

        /**
         * One holder per slot view, in the same order as the icons they show.
         */
        List<HelperIconHolder> itemHolders = new ArrayList<>(PAGE_NUM);

        HelperPageHolder(View pageView) {
            this.pageView = pageView;

            itemHolders.add(new HelperIconHolder(pageView.findViewById(ViewIds.mine_icon_1)));
            itemHolders.add(new HelperIconHolder(pageView.findViewById(ViewIds.mine_icon_2)));
            itemHolders.add(new HelperIconHolder(pageView.findViewById(ViewIds.mine_icon_3)));
        }

        /**
         * The end parameter is used as a count: icons from begin up to begin + end, clamped to the
         * list size. With 7 icons and begin 6, realBegin is 6 and realEnd is 7, so slot 0 shows
         * icon 6 and slots 1 and 2 get null and are hidden.
         */
        void bindPage(Context context, List<MineIcon> dataList, int begin, int end) {
            int realBegin = Math.min(dataList.size(), begin);
            int realEnd = Math.min(dataList.size(), begin + end);
            for (int i = 0; i < PAGE_NUM; ++i) {
                HelperIconHolder iconHolder = itemHolders.get(i);
                MineIcon icon = realBegin + i < realEnd ? dataList.get(realBegin + i) : null;
                // Every slot is bound, empty ones included, so each slot ends up with the listener
                // that bind installs.
                iconHolder.bind(context, icon);
            }
        }
    }

    static class HelperIconHolder implements View.OnClickListener {
        private View itemView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView cornerView;

        /**
         * Kept in fields so the load callbacks can read the chosen URL when they fire and store it
         * as the image view's tag.
         */
        private String iconUrl;
        private String markUrl;

        HelperIconHolder(View itemView) {
            this.itemView = itemView;
            // The holder handles clicks on its slot until bind replaces the listener.
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(ViewIds.up_mine_special_service_iv);
            nameView = itemView.findViewById(ViewIds.up_mine_special_service_tv);
            cornerView = itemView.findViewById(ViewIds.up_mine_corner_iv);
        }

        @Override
        public void onClick(View v) {
            // The tag is the MineIcon stored by bind; without one there is nothing to open.
            if (v.getTag() == null) {
                return;
            }
            MineIcon icon = (MineIcon) v.getTag();
            final Context context = v.getContext();
            if (context == null) {
                return;
            }

            // The phone dialog needs a FragmentActivity's fragment manager; this branch does not
            // return, so the login-status switch below also runs for the call-phone icon.
            if (TextUtils.equals(icon.url, ChatRoomVisibilityState.CALL_PHONE_URL) && context instanceof FragmentActivity) {
                CallPhoneDialog dialog = new CallPhoneDialog();
                FragmentActivity fa = (FragmentActivity) context;
                dialog.show(fa.getSupportFragmentManager());
            }

            // loginStatus 1 asks for login before opening the URL, 2 and 3 do nothing, and any
            // other value opens the URL directly.
            switch (icon.loginStatus) {
                case 1://登录后跳转
                    RouterUtil.openLoginThen(context, icon.url);
                    break;
                case 2:
                    break;
                case 3:
                    break;
                default://直接跳转
                    UrlOpener.open(context, icon.url);
                    break;
            }
        }

        void bind(Context context, MineIcon icon) {
            if (icon != null) {
                itemView.setTag(icon);
                itemView.setVisibility(View.VISIBLE);
                // No marker URL at all hides the corner badge and clears its tag, so a later bind
                // with a marker loads it again.
                if (TextUtils.isEmpty(icon.markUrl)) {
                    cornerView.setVisibility(View.GONE);
                    cornerView.setTag(null);
                } else {
                    markUrl = icon.markUrl;
                    // Night mode swaps in the dark marker, which can be empty even when the day
                    // marker is set.
                    if (ChatRoomVisibilityState.isNightMode(context)) {
                        markUrl = icon.sFeatureHornIconBlack;
                    }
                    // Apart from an empty variant, the tag changes only when a load finishes. Success
                    // records the url so it is not loaded again; error clears it so the next bind retries.
                    if (TextUtils.isEmpty(markUrl)) {
                        cornerView.setVisibility(View.GONE);
                        cornerView.setTag(null);
                    } else if (!markUrl.equals(cornerView.getTag())) {
                        PicassoLoader.load(context, markUrl).into(cornerView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                cornerView.setVisibility(View.VISIBLE);
                                cornerView.setTag(markUrl);
                            }

                            @Override
                            public void onError() {
                                cornerView.setVisibility(View.GONE);
                                cornerView.setTag(null);
                            }
                        });
                    }
                }

                iconUrl = icon.iconImgUrl;
                // Night mode uses the dark icon URL in place of the day one.
                if (ChatRoomVisibilityState.isNightMode(context)) {
                    iconUrl = icon.iconBlack;
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // The tag holds the URL of the last successful load, so rebinding a reused
                    // holder to the same URL sends no new request.
                    if (!iconUrl.equals(iconView.getTag())) {
                        PicassoLoader loader = PicassoLoader.load(context, iconUrl);
                        loader.placeholder(DrawableResources.up_common_default_circle_icon);
                        loader.error(DrawableResources.up_common_default_circle_icon);
                        loader.into(iconView, new LoadCallback() {
                            @Override
                            public void onSuccess() {
                                iconView.setTag(iconUrl);
                            }

                            @Override
                            public void onError() {
                                iconView.setTag(null);
                            }
                        });
                    }
                } else {
                    // Without a URL the local drawable id is shown, or the default circle when the
                    // id is 0; clearing the tag makes the next bind with a URL load it again.
                    PicassoLoader.load(context, icon.icon == 0 ? DrawableResources.up_common_default_circle_icon : icon.icon).into(iconView);
                    iconView.setTag(null);
                }
                nameView.setText(icon.name);
            } else {
                // Only visibility changes here: the tag, text and images from an earlier bind stay
                // on the hidden view.
                itemView.setVisibility(View.GONE);
            }

            // Replaces the holder's own click handling with per-slot actions
            HelperIconClickListener listener = new HelperIconClickListener(this, context);
            this.itemView.setOnClickListener(listener);

        }
    }

    /**
     * Click actions are fixed per slot view id, not taken from the bound MineIcon; the context is
     * the one passed to bind, which is the adapter's context.
     */
    static class HelperIconClickListener implements View.OnClickListener {
        final Context context;

        HelperIconClickListener(HelperIconHolder iconHolder, final Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.mine_icon_1) {
                // Loads the customer record asynchronously and opens its URL in the callback; a
                // null result opens nothing.
                HomeDataManager.getInstance().loadCustomer(new ResultCallback<Customer>() {
                    @Override
                    public void onResult(Customer customer) {
                        if (customer != null) {
                            UrlOpener.open(context, customer.customerUrl);
                        }
                    }
                });

            } else if (id == ViewIds.mine_icon_2) {
                // With a context that is not a FragmentActivity this click does nothing.
                if (context instanceof FragmentActivity) {
                    CallPhoneDialog dialog = new CallPhoneDialog();
                    FragmentActivity fa = (FragmentActivity) context;
                    dialog.show(fa.getSupportFragmentManager());
                }
            } else if (id == ViewIds.mine_icon_3) {
                // Logged-in users get the feedback page and a statistics event is reported;
                // everyone else is sent to login instead.
                if (UserApi.isLoggedIn(context)) {
                    UrlOpener.open(context, CommonUtil.getFeedbackUrl(0));
                    StatisticsReporter.reportSimple("grzx_tsjy", 1, 43);
                } else {
                    RouterUtil.openLoginWithFlags(context, new boolean[]{true});
                }
            }
        }
    }

}
