/*
 * Shows the built-in groups as rows with a name and an on/off switch, read from three parallel
 * arrays indexed by row position. The row count comes from the names array, so the id and state
 * arrays must be at least as long. Toggling a switch stores the new state, saves it through
 * OptionalUtils.setGroupEnabled and sends a local broadcast announcing the change.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.ViewIds;

public class UPOptionalDefaultGroupAdapter extends RecyclerView.Adapter<UPOptionalDefaultGroupAdapter.Holder> implements UPSwitchButton.OnCheckedChangeListener {

    private Context mContext;

    private int[] mGroupIds;

    private String[] mGroupNames;

    private boolean[] mGroupStates;

    public UPOptionalDefaultGroupAdapter(Context context, int[] groupIds, String[] groupNames, boolean[] groupStates) {
        mContext = context;
        mGroupIds = groupIds;
        mGroupNames = groupNames;
        mGroupStates = groupStates;
    }

    @Override
    public int getItemCount() {
        return mGroupNames.length;
    }

    @Override
    public void onCheckedChanged(UPSwitchButton view, boolean isChecked) {
        if (view.getTag() != null) {
            // The tag holds the row position set in onBindViewHolder; a null tag marks a switch
            // that is being rebound, and the change is ignored.
            int position = (Integer) view.getTag();
            // The array passed in is updated in place, so the caller sees the new state.
            mGroupStates[position] = isChecked;
            OptionalUtils.setGroupEnabled(mContext, mGroupIds[position], isChecked);
            Intent intent = new Intent("action_optional_default_group_state_changed");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        String groupName = mGroupNames[i];
        holder.nameView.setText(groupName);
        // The tag is cleared before setChecked because a listener from an earlier bind may still
        // be attached. Any callback fired by the state restore then sees a null tag, and the
        // group's saved state is not changed.
        holder.switchView.setTag(null);
        holder.switchView.setChecked(mGroupStates[i]);
        holder.switchView.setTag(i);
        // The listener is attached only after the tag is set, so later user toggles report this
        // row's position.
        holder.switchView.setOnCheckedChangeListener(this);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_default_opt_group_item_layout, viewGroup, false));
    }

    static class Holder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private UPSwitchButton switchView;

        public Holder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ViewIds.up_optional_default_opt_group_name);
            switchView = itemView.findViewById(ViewIds.up_optional_default_opt_group_switch_view);
        }
    }
}
