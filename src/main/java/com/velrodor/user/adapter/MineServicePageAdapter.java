/*
 * Shows profile service entries as swipeable pages of four icons each. setData copies the list and
 * calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every page is then
 * rebuilt. instantiateItem reuses a page holder from a pool of at most two kept by destroyItem, or
 * inflates one, and bindPage gives each of the four slots an icon or null. Each slot holder is its
 * own click listener and opens the bound icon's URL according to its login status.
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
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.LoadCallback;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

public class MineServicePageAdapter extends PagerAdapter {
    /**
     * Icons per page; must match the four slot views found in ServicePageHolder.
     */
    private static final int PAGE_NUM = 4;
    private Context mContext;
    private List<MineIcon> mDataList = new ArrayList<>();
    private List<ServicePageHolder> mIconHolderList = new ArrayList<>();

    public MineServicePageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pools at most two detached holders; any further holder is dropped.
        if (mIconHolderList.size() < 2) {
            mIconHolderList.add((ServicePageHolder) object);
        }
        container.removeView(((ServicePageHolder) object).pageView);
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 icons give 9 / 4 = 2 full pages plus 1 for the remaining icon, so 3
        // pages.
        return mDataList.size() / PAGE_NUM + (mDataList.size() % PAGE_NUM > 0 ? 1 : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A pooled holder keeps its image tags, so images whose URL did not change are not loaded
        // again.
        ServicePageHolder holder = !mIconHolderList.isEmpty() ? mIconHolderList.remove(0) : null;
        if (holder == null) {
            View pageView = LayoutInflater.from(mContext).inflate(LayoutRes2.up_user_mine_service_page_item, container, false);
            holder = new ServicePageHolder(pageView);
        }
        container.addView(holder.pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.bindPage(mContext, mDataList, position * PAGE_NUM, PAGE_NUM);
        return holder;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be recreated after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((ServicePageHolder) object).pageView;
    }

    public void setData(List<MineIcon> list) {
        if (list == null || list.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    static class ServicePageHolder {

        View pageView;

        List<ServiceIconHolder> itemHolders = new ArrayList<>(PAGE_NUM);

        ServicePageHolder(View pageView) {
            this.pageView = pageView;

            itemHolders.add(new ServiceIconHolder(pageView.findViewById(ViewIds.mine_icon_1)));
            itemHolders.add(new ServiceIconHolder(pageView.findViewById(ViewIds.mine_icon_2)));
            itemHolders.add(new ServiceIconHolder(pageView.findViewById(ViewIds.mine_icon_3)));
            itemHolders.add(new ServiceIconHolder(pageView.findViewById(ViewIds.mine_icon_4)));
        }

        /**
         * The end parameter is a count of icons: with 9 icons and begin 8, realBegin is 8 and
         * realEnd is 9, so slot 0 gets icon 8 and slots 1 to 3 get null and are hidden.
         */
        void bindPage(Context context, List<MineIcon> dataList, int begin, int end) {
            int realBegin = Math.min(dataList.size(), begin);
            int realEnd = Math.min(dataList.size(), begin + end);
            for (int i = 0; i < PAGE_NUM; ++i) {
                ServiceIconHolder iconHolder = itemHolders.get(i);
                MineIcon icon = realBegin + i < realEnd ? dataList.get(realBegin + i) : null;
                iconHolder.bind(context, icon);
            }
        }
    }

    static class ServiceIconHolder implements View.OnClickListener{
        private View itemView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView cornerView;

        private String iconUrl;
        private String markUrl;

        ServiceIconHolder(View itemView) {
            this.itemView = itemView;
            // The holder listens for clicks on its slot and reads the bound MineIcon back from the
            // view tag.
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(ViewIds.up_mine_special_service_iv);
            nameView = itemView.findViewById(ViewIds.up_mine_special_service_tv);
            cornerView = itemView.findViewById(ViewIds.up_mine_corner_iv);
        }

        @Override
        public void onClick(View v) {
            // The tag is set only when bind receives a non-null icon.
            if (v.getTag() == null) {
                return;
            }
            MineIcon icon = (MineIcon) v.getTag();
            Context context = v.getContext();
            if (context == null) {
                return;
            }
            // loginStatus 1 requires login before opening the URL, 2 and 3 do nothing, and any
            // other value opens it directly.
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
                if (TextUtils.isEmpty(icon.markUrl)) {
                    cornerView.setVisibility(View.GONE);
                    cornerView.setTag(null);
                } else {
                    // Night mode swaps in the dark marker URL, which can be empty.
                    markUrl = icon.markUrl;
                    if (ChatRoomVisibilityState.isNightMode(context)) {
                        markUrl = icon.sFeatureHornIconBlack;
                    }
                    // Loads only when the chosen URL differs from the tag; a matching tag means
                    // the badge already shows that image and nothing changes.
                    if (!TextUtils.isEmpty(markUrl) && !markUrl.equals(cornerView.getTag())) {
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
                    } else if (TextUtils.isEmpty(markUrl)) {
                        cornerView.setVisibility(View.GONE);
                        cornerView.setTag(null);
                    }
                }

                iconUrl = icon.iconImgUrl;
                if (ChatRoomVisibilityState.isNightMode(context)) {
                    iconUrl = icon.iconBlack;
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // The tag is the last successfully loaded URL, and an error clears it so the
                    // next bind retries.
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
                    // Without a URL the drawable id is shown, or the default circle when it is 0;
                    // the tag is cleared so a later URL is loaded.
                    PicassoLoader.load(context, icon.icon == 0 ? DrawableResources.up_common_default_circle_icon : icon.icon).into(iconView);
                    iconView.setTag(null);
                }
                nameView.setText(icon.name);
            } else {
                // A hidden slot keeps its earlier tag and images but, being gone, receives no
                // clicks.
                itemView.setVisibility(View.GONE);
            }

        }
    }
}
