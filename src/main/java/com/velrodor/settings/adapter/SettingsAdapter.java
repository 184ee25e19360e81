/*
 * Builds one settings row per integer type passed in, keeping the given order, and styles each row
 * by its type. setTitle picks the text, size, color and weight, and onBindViewHolder adds detail
 * text for the default home, skin, version and cache rows. Header types 0, 4, 6, 9, 16 and 18 show
 * no arrow; type 18 also hosts an OtherSettingsFragment in a FrameLayout added into the row.
 * Clicks return the whole SettingsItem to the listener. The constructor also uses that listener as
 * the Context, so it must be a Context, and a FragmentActivity when a type 18 row is present.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.util.CacheUtils;
import com.velrodor.market.IndexSettings;
import com.velrodor.settings.OtherSettingsFragment;
import com.velrodor.settings.SettingsItem;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder to SettingViewHolder, the only
 * holder type onCreateViewHolder makes.
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Receives the whole SettingsItem so the listener can act on its type.
     */
    public interface ItemClickListener {
        void onItemClick(SettingsItem item);
    }

    /**
     * Taken from the click listener by a cast, so the listener object must itself be a Context.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SettingsItem> mDataList;
    private ItemClickListener mOnItemClickListener;
    /**
     * Controls the new-version badge on the type 7 row. It is changed only through
     * setShowNewVersion.
     */
    private boolean isShowNewVersion = false;

    /**
     * Each entry of typeList becomes one SettingsItem in the same order, so a repeated type gives
     * a repeated row. The inflater is used for every row view.
     */
    public SettingsAdapter(List<Integer> typeList, ItemClickListener onItemClickListener, LayoutInflater inflater) {
        mContext = (Context) onItemClickListener;
        mOnItemClickListener = onItemClickListener;
        mInflater = inflater;
        mDataList = new ArrayList<>(typeList.size());
        for (int type : typeList) {
            mDataList.add(new SettingsItem(type));
        }
    }

    /**
     * Linear search that returns the first row with the given type, or -1 when no row has it.
     */
    private int findPositionByType(int type) {
        for (int i = 0; i < mDataList.size(); ++i) {
            if (mDataList.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps the stored default home value to a tab label: 1 home, 2 study, 3 policy, 4 hq, 5 zx,
     * and any other value the settings_home_ai string. For example, a stored 4 shows
     * main_tab_hq_text.
     */
    private String getDefaultHome() {
        int defaultHome = IndexSettings.getDefaultHomeValue(mContext);
        int tipRes;
        if (defaultHome == 1) {
            tipRes = R.string.main_tab_home_text;
        } else if (defaultHome == 4) {
            tipRes = R.string.main_tab_hq_text;
        } else if (defaultHome == 2) {
            tipRes = R.string.main_tab_study_text;
        } else if (defaultHome == 3) {
            tipRes = R.string.main_tab_policy_text;
        } else if (defaultHome == 5) {
            tipRes = R.string.main_tab_zx_text;
        } else {
            tipRes = R.string.settings_home_ai;
        }
        return mContext.getString(tipRes);
    }

    /**
     * Theme mode 0 shows settings_white_skin and 1 shows settings_black_skin. Any other value
     * shows settings_ai_skin.
     */
    private String getSkinText() {
        int skinType = ThemeHelper.getThemeMode(mContext);

        int skinResText;
        if (skinType == 0) {
            skinResText = R.string.settings_white_skin;
        } else if (skinType == 1) {
            skinResText = R.string.settings_black_skin;
        } else {
            skinResText = R.string.settings_ai_skin;
        }

        return mContext.getString(skinResText);
    }

    /**
     * Starts from content-row styling, and switches to title size, title color and bold only for
     * the header types 0, 4, 6, 9, 16 and 18. A type not in the switch leaves titleTextRes at -1
     * and returns before text, color or size are set.
     */
    private void setTitle(int type, TextView view) {
        int titleTextRes = -1;
        int titleTextSize = R.dimen.settings_content_text_size;
        int colorRes = R.color.up_common_text_primary_color;
        // Reset on every call because a recycled view may still be bold from a header row.
        view.setTypeface(Typeface.DEFAULT);
        // 分组标题使用标题字号与颜色并加粗
        switch (type) {
            case 0: {
                titleTextRes = R.string.settings_my_account;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 1: {
                titleTextRes = R.string.settings_market_setting;
                break;
            }
            case 2: {
                titleTextRes = R.string.settings_home_setting;
                break;
            }
            case 3: {
                titleTextRes = R.string.settings_skin_setting;
                break;
            }
            case 4: {
                titleTextRes = R.string.settings_site_setting;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 5: {
                titleTextRes = R.string.settings_market_site;
                break;
            }
            case 6: {
                titleTextRes = R.string.settings_system_info;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 7: {
                titleTextRes = R.string.settings_app_version;
                break;
            }
            case 8: {
                titleTextRes = R.string.settings_app_run_info;
                break;
            }
            case 9: {
                titleTextRes = R.string.settings_policy_protocol;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 10: {
                titleTextRes = R.string.settings_privacy_setting;
                break;
            }
            case 11: {
                titleTextRes = R.string.settings_privacy_protocol;
                break;
            }
            case 12: {
                titleTextRes = R.string.settings_service_policy;
                break;
            }
            case 13: {
                titleTextRes = R.string.settings_third_sdk;
                break;
            }
            case 14: {
                titleTextRes = R.string.setting_item_title_secret;
                break;
            }
            case 15: {
                titleTextRes = R.string.setting_item_title_data_debug;
                break;
            }
            case 16: {
                titleTextRes = R.string.settings_message_title;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 17: {
                titleTextRes = R.string.settings_message_content;
                break;
            }
            case 18: {
                titleTextRes = R.string.settings_other_title;
                titleTextSize = R.dimen.settings_title_text_size;
                colorRes = R.color.settings_title_item_text_color;
                view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case 19: {
                titleTextRes = R.string.settings_clear_cache;
                break;
            }
            case 20: {
                titleTextRes = R.string.settings_network_check;
                break;
            }
            case 21: {
                titleTextRes = R.string.settings_cancel_account;
                break;
            }
        }
        if (titleTextRes == -1)
            return;
        view.setText(titleTextRes);
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(titleTextSize));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        SettingsItem item = mDataList.get(position);
        setTitle(item.type, viewHolder.titleView);
        // Looking the frame up by id tells whether this recycled row view already hosts the
        // other-settings fragment.
        View oldFrame = viewHolder.parentView.findViewById(R.id.other_setting_frame);
        if (item.type == 18) {
            // Adds the container and fragment only once per row view, so rebinding the same view
            // as type 18 does not stack fragments.
            if (oldFrame == null) {
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setId(R.id.other_setting_frame);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewHolder.parentView.addView(frameLayout, lp);
                // The container must be attached to the row before the transaction names its id.
                // commitAllowingStateLoss does not throw when the activity state has already been
                // saved.
                FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.other_setting_frame, OtherSettingsFragment.newInstance(false));
                transaction.commitAllowingStateLoss();
            }
        } else if (oldFrame != null) {
            viewHolder.parentView.removeView(oldFrame);
        }
        // Detail text, tip icon and version badge are hidden first because recycled views keep
        // whatever the last row set. The type checks below turn them back on.
        viewHolder.explainView.setVisibility(View.GONE);
        viewHolder.newTipView.setVisibility(View.GONE);
        viewHolder.upgradeNewVersion.setVisibility(View.GONE);
        // Types 2, 3 and 7 show derived detail text: the default home label, the skin label and
        // the app version name.
        if (item.type == 2) {
            viewHolder.explainView.setText(getDefaultHome());
            viewHolder.explainView.setVisibility(View.VISIBLE);
        }
        if (item.type == 3) {
            viewHolder.explainView.setText(getSkinText());
            viewHolder.explainView.setVisibility(View.VISIBLE);
        }
        if (item.type == 7) {
            viewHolder.explainView.setText(StatusBarUtils.getVersionName(mContext));
            viewHolder.explainView.setVisibility(View.VISIBLE);
            // The badge follows isShowNewVersion, which changes only through setShowNewVersion.
            viewHolder.upgradeNewVersion.setVisibility(isShowNewVersion ? View.VISIBLE : View.GONE);
        }

        // Header rows get no arrow and all other rows get one. The switch and the warning are
        // hidden for every type.
        if (item.type == 0 || item.type == 4 || item.type == 6 || item.type == 9
                || item.type == 16 || item.type == 18) {
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.warningView.setVisibility(View.GONE);
            viewHolder.switchBtn.setVisibility(View.GONE);
        } else {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.switchBtn.setVisibility(View.GONE);
            viewHolder.warningView.setVisibility(View.GONE);
        }
        if (item.type == 19) {
            // The size is read from CacheUtils at each bind. The item's value field, set by
            // setCacheSize, is not read here.
            String cacheSizeTip = CacheUtils.formatSize(CacheUtils.getTotalCacheSize(mContext));
            viewHolder.explainView.setText(cacheSizeTip);
            viewHolder.explainView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mInflater.inflate(R.layout.settings_item, parent, false);
        return new SettingViewHolder(view);
    }

    /**
     * Stores the size on the type 19 row and rebinds only that row. This expects a type 19 row in
     * the list: with none, findPositionByType returns -1 and get throws.
     */
    public void setCacheSize(long size) {
        int position = findPositionByType(19);
        mDataList.get(position).value = size;
        notifyItemChanged(position);
    }

    private class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The inner container with id itemView. The type 18 fragment frame is added to and removed
         * from this view.
         */
        private LinearLayout parentView;
        private ImageView newTipView;
        private TextView titleView;
        private TextView explainView;
        private SwitchCompat switchBtn;
        private View arrowView;
        private TextView warningView;
        private TextView upgradeNewVersion;

        private SettingViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            newTipView = itemView.findViewById(R.id.settings_list_tip_iv);
            titleView = itemView.findViewById(R.id.settings_list_title_tv);
            explainView = itemView.findViewById(R.id.settings_list_explain_tv);
            switchBtn = itemView.findViewById(R.id.settings_list_switch);
            arrowView = itemView.findViewById(R.id.settings_list_arrow);
            warningView = itemView.findViewById(R.id.settings_list_warning_tv);
            upgradeNewVersion = itemView.findViewById(R.id.settings_list_new_version);
            parentView = itemView.findViewById(R.id.itemView);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition can return -1 during updates, so only valid positions reach the
            // listener.
            if (position >= 0 && position <= mDataList.size() - 1) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position));
                }
            }
        }
    }

    /**
     * Rebinds all rows only when the flag actually changes.
     */
    public void setShowNewVersion(boolean isShowNewVersion) {
        if (this.isShowNewVersion != isShowNewVersion) {
            this.isShowNewVersion = isShowNewVersion;
            notifyDataSetChanged();
        }
    }
}
