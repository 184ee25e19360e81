/*
 * Shows a list of ServerConfig sites. Each row has the site name, its delay, a load-based status
 * label and a radio button that marks the current site. The current site is matched by sn, ip and
 * port rather than by reference, so a refreshed list with equal entries still shows the check.
 * Tapping an unchecked row asks MarketFacade.setSettingAddress to switch. On success the adapter
 * records the new current site, tells the hosting MarketSiteSettingActivity to turn its switch off
 * and rebinds every row; on failure it only shows a failure toast.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.settings.MarketSiteSettingActivity;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class MarketSiteAdapter extends RecyclerView.Adapter<MarketSiteAdapter.ViewHolder> {

    /**
     * Used for resources, strings and toasts. It is also cast to MarketSiteSettingActivity after a
     * successful switch, so the constructor must be given that activity.
     */
    private Context mContext;
    private ServerConfig mCurrentAddress;
    /**
     * Holds the caller's list itself. setAddressList clears and refills this same list, so the
     * caller's list changes too.
     */
    private List<ServerConfig> mAddressList;
    /**
     * Parallel arrays indexed by setSiteStatus with values 0 to 4, so each needs at least five
     * entries, and entry i of one pairs with entry i of the other.
     */
    private final String[] siteStatusTexts;
    private final int[] siteStatusTextColors;

    public MarketSiteAdapter(Context context, List<ServerConfig> addressList, ServerConfig curentAddress) {
        mContext = context;
        mAddressList = addressList;
        Resources res = mContext.getResources();
        siteStatusTexts = res.getStringArray(R.array.site_status_texts);
        siteStatusTextColors = res.getIntArray(R.array.site_status_text_colors);
        mCurrentAddress = curentAddress;
    }

    /**
     * A null current site, or one with a null sn, matches no row, so no radio button is checked.
     */
    private boolean isCurrentAddress(ServerConfig config, ServerConfig serverConfig) {
        return null != serverConfig &&
                null != serverConfig.sn &&
                serverConfig.sn.equals(config.sn) &&
                config.ip.equals(serverConfig.ip) &&
                config.port == serverConfig.port;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mAddressList == null ? 0 : mAddressList.size();
    }

    /**
     * 刷新站点列表
     */
    public void setAddressList(List<ServerConfig> addressList) {
        // Reuses the existing list when there is one, clearing it before the new entries are
        // added. notifyDataSetChanged then rebinds all rows.
        if (mAddressList == null) {
            mAddressList = new ArrayList<>();
        } else {
            mAddressList.clear();
        }
        mAddressList.addAll(addressList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the radio buttons only move on the next rebind.
     */
    public void setCurrentAddress(ServerConfig mCurrentAddress) {
        this.mCurrentAddress = mCurrentAddress;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerConfig mAddress = mAddressList.get(position);
        if (mAddress != null) {
            holder.siteName.setText(mAddress.displayName);
            holder.delayTime.setText(mContext.getString(R.string.settings_delay_unit, mAddress.delay));
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a delay was
            // measured.
            holder.delayTime.setVisibility(mAddress.testResult == 1 ? View.VISIBLE : View.INVISIBLE);
            setSiteStatus(holder.siteStatus, mAddress);
            holder.radioButton.setChecked(isCurrentAddress(mAddress, mCurrentAddress));
        }
    }

    private void setSiteStatus(TextView tv, ServerConfig serverConfig) {
        int index;
        if (serverConfig.testResult == 1) {
            // The float cast avoids integer division. For example, connNum 3 of maxConnNum 10
            // gives 0.3 and index 1; 4 of 10 gives index 0; 6 of 10 gives index 2; 8 of 10 gives
            // index 3. Any testResult other than 1 gives index 4.
            float percent = (float) serverConfig.connNum / serverConfig.maxConnNum;
            if (percent <= 0.3) {
                index = 1;
            } else if (percent <= 0.5) {
                index = 0;
            } else if (percent <= 0.7) {
                index = 2;
            } else {
                index = 3;
            }
        } else {
            index = 4;
        }
        // One index feeds both arrays, so the label and its color always come from the same slot.
        tv.setText(siteStatusTexts[index]);
        tv.setTextColor(siteStatusTextColors[index]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.market_site_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class, so it reads the adapter's list, context and current site directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView siteName;
        private TextView siteStatus;
        private TextView delayTime;
        private RadioButton radioButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            siteName = itemView.findViewById(R.id.site_name);
            siteStatus = itemView.findViewById(R.id.site_status);
            delayTime = itemView.findViewById(R.id.delay_time);
            radioButton = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already current does nothing.
            if (radioButton.isChecked())
                return;
            int position = getAdapterPosition();
            // getAdapterPosition can return -1 while the adapter is updating, so out-of-range
            // positions are ignored.
            if (position >= 0 && position <= mAddressList.size() - 1) {
                // The toast view starts as the success layout. The failure branch swaps its image
                // and text before showing it.
                View customToastview = LayoutInflater.from(mContext).inflate(R.layout.main_settings_success_toast_view, null);
                ToastBuilder success_toast = ToastBuilder.makeText(mContext, R.string.settings_site_change_success, Toast.LENGTH_SHORT);
                boolean b = MarketFacade.setSettingAddress(mContext, mAddressList.get(position));
                if (!b) {
                    ImageView toast_image = customToastview.findViewById(R.id.toast_img);
                    TextView toast_text = customToastview.findViewById(R.id.toast_text);
                    toast_image.setImageResource(R.drawable.main_setting_fail);
                    toast_text.setText(R.string.settings_site_change_fail);
                    success_toast.show(customToastview, false, true);
                    return;
                }
                success_toast.show(customToastview, false, true);
                // Setting the new current site before notifyDataSetChanged makes the rebind
                // uncheck the previous row and check only this one.
                mCurrentAddress = mAddressList.get(position);
                radioButton.setChecked(true);
                ((MarketSiteSettingActivity) mContext).setSwichButton(false);
                notifyDataSetChanged();
            }
        }
    }

}
