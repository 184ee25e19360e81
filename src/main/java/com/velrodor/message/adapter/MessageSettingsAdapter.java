/*
 * Shows one switch row per notification column and sends each change through TafMessageHelper. A
 * row is enabled only when a session key was found at construction and setIsEnable last received
 * true; the settings screen drives that flag from the system notification state. A single toggle
 * is reverted on failure, while receiveAll changes every enabled item and sends them in one
 * request.
 */
package com.velrodor.message.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.messaging.R;
import com.velrodor.taf.message.MessageCallback;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.message.group.ColumnSwitch;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingsAdapter extends UPHeaderAndFooterAdapters<MessageSettingsAdapter.InnerHolder> implements UPSwitchButton.OnCheckedChangeListener {
    private List<ColumnSwitch> mDataList = new ArrayList<>();
    private Context mContext;
    private String mUid;

    private boolean mIsEnable = false;

    public MessageSettingsAdapter(Context context) {
        mContext = context;
        AccountInfo info = UserApi.getUserInfo(context);
        // Without user info the key is empty, which keeps every row disabled.
        mUid = info == null ? "" : info.sessionKey;
    }

    public void refreshData() {

    }

    private boolean isEnable(ColumnSwitch item){
        // Depends only on the session key and the enabled flag, so all rows are enabled or
        // disabled together.
        return (TextUtils.isEmpty(mUid) || !mIsEnable)? false: true;
    }

    @Override
    public int getDataCount() {
        return mDataList.size();
    }

    @Override
    public void onCheckedChanged(UPSwitchButton switchButton, boolean isChecked) {
        // The tag is the position that bindHolder stored on this switch.
        int position = (int) switchButton.getTag();
        ColumnSwitch item = mDataList.get(position);
        // The local item is changed before the request is sent. On failure it is reverted, and
        // only success shows a toast.
        final boolean oldIsOn = item.isOn;
        final String oldInfo = item.userCenterSwitchInfo;
        item.isOn = isChecked;
        item.userCenterSwitchInfo = "";
        TafMessageHelper.updateColumnSwitch(mContext, item, new MessageCallback<Void>() {
            @Override
            public void onResult(boolean isSuccess, List<Void> list) {
                // Success needs no rebind because the switch already shows the new value; on
                // failure the list is rebound so the switch shows the restored one.
                if (isSuccess) {
                    ToastBuilder.makeText(mContext, R.string.up_message_set_switch_status_success, Toast.LENGTH_SHORT).show();
                } else {
                    item.isOn = oldIsOn;
                    item.userCenterSwitchInfo = oldInfo;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets each enabled item to isChecked and sends them together. While rows are disabled the
     * list stays empty, so only the redraw happens and no request is sent.
     */
    public void receiveAll(boolean isChecked) {
        List<ColumnSwitch> list = new ArrayList<>();
        for (ColumnSwitch item : mDataList) {
            if(isEnable(item)) {
                item.isOn = isChecked;
                list.add(item);
            }
        }
        notifyDataSetChanged();
        if (list.isEmpty()) {
            return;
        }
        TafMessageHelper.updateColumnSwitch(mContext, list, new MessageCallback<Void>() {
            @Override
            public void onResult(boolean isSuccess, List<Void> list2) {
                if (isSuccess) {
                    ToastBuilder.makeText(mContext, R.string.up_message_set_switch_status_success, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setDataList(List<ColumnSwitch> list) {
        // A null or empty list is ignored and the current rows stay; a failed query in the
        // settings screen reaches here as an empty list.
        if (list != null && list.size() > 0) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setIsEnable(boolean isEnable) {
        mIsEnable = isEnable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InnerHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerHolder(LayoutInflater.from(mContext).inflate(R.layout.up_message_settings_item_view, parent, false));
    }

    @Override
    public void bindHolder(InnerHolder holder, int position, @NonNull List<Object> payloads) {
        bindHolder(holder, position);
    }

    @Override
    public void bindHolder(@NonNull InnerHolder holder, int position) {
        ColumnSwitch item = mDataList.get(position);
        holder.tv.setText(item.name);
        holder.tv2.setText(item.groupName);
        holder.switchView.setTag(position);
        boolean enable = isEnable(item);
        holder.switchView.setAlpha(enable ? 1f : 0.5f);
        // The listener is detached while the state is set, so binding does not fire
        // onCheckedChanged and send an update; it is reattached below.
        holder.switchView.setOnCheckedChangeListener(null);
        // The switch is enabled just for setChecked and then given the row's real enabled state,
        // with half alpha marking a disabled row.
        holder.switchView.setEnabled(true);
        holder.switchView.setChecked(item.isOn);
        holder.switchView.setEnabled(enable);
        holder.switchView.setOnCheckedChangeListener(this);
        // For an enabled, switched-on item of type 3, each bind writes Message_Flag as "1" to the
        // private message preferences with a synchronous commit; nothing here resets it.
        if (item.type == 3 && enable && item.isOn) {
            SharedPreferences sp = mContext.getSharedPreferences("message", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("Message_Flag", "1");
            edit.commit();
        }
    }

    static class InnerHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView tv2;
        UPSwitchButton switchView;

        InnerHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            switchView = (UPSwitchButton) itemView.findViewById(R.id.switch_view);
            switchView.setEnableEffect(false);
        }
    }
}
