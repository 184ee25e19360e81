/*
 * Builds a fixed two-entry service menu at construction from parallel icon and text resource
 * arrays. Each entry is stored as a SparseArray of strings keyed by icon, text and tip. In night
 * mode the night entry is switched to its day icon and day text. Taps are forwarded to the
 * listener with the icon resource id parsed back from its stored string.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务适配器
 */

public class UserMyServiceAdapter extends RecyclerView.Adapter {

    /**
     * Indexed in step with mTextIds, so entry i pairs mIconIds[i] with mTextIds[i]; both arrays
     * must keep the same length and order.
     */
    private final int[] mIconIds = new int[]{
            DrawableResources.up_user_mine_night_ic,
            DrawableResources.up_user_mine_setting_ic,
    };
    private final int[] mTextIds = new int[]{
            StringRes2.up_user_service_night_text,
            StringRes2.up_user_service_setting_text,
    };

    private List<SparseArray<String>> mList;
    private ServiceItemClickListener mItemClick;

    /**
     * Keys into each entry's SparseArray; because SparseArray keeps its keys sorted, ICON_KEY (0)
     * sits at index 0.
     */
    private static final int ICON_KEY = 0;
    private static final int TEXT_KEY = 1;
    private static final int TIP_KEY = 2;

    public UserMyServiceAdapter(Context context, ServiceItemClickListener itemClick) {
        this.mItemClick = itemClick;
        mList = new ArrayList<>();
        // For the night-icon entry in night mode, the defaults written first are overwritten with
        // the day icon and day text. The setting entry matches neither icon and keeps its
        // defaults, and every entry's tip is "0".
        for (int i = 0; i < mIconIds.length; i++) {
            SparseArray<String> dataset = new SparseArray<>();
            dataset.put(ICON_KEY, String.valueOf(mIconIds[i]));
            dataset.put(TEXT_KEY, context.getString(mTextIds[i]));
            dataset.put(TIP_KEY, "0");
            //如果是夜间模式显示白天模式
            if ((mIconIds[i] == DrawableResources.up_user_mine_night_ic
                    || mIconIds[i] == DrawableResources.up_user_mine_day_ic)
                    && com.velrodor.base2.ui.theme.ThemeHelper.isNightMode(context)) {
                dataset.put(ICON_KEY, String.valueOf(DrawableResources.up_user_mine_day_ic));
                dataset.put(TEXT_KEY, context.getString(StringRes2.up_user_service_day_text));
            }
            mList.add(dataset);
        }
    }

    public List<SparseArray<String>> getData() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.up_user_mine_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SparseArray<String> item = mList.get(position);
        if (item == null) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Registers itself as the row's click listener when created.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A NO_POSITION (-1) result is mapped to 0, so a tap during a pending layout update
            // reports the first entry.
            int position = this.getAdapterPosition();
            if (position < 0) {
                position = 0;
            }
            if (mItemClick != null && mList != null && mList.size() > position) {
                try {
                    // valueAt(0) is the ICON_KEY value, for example the string form of
                    // up_user_mine_day_ic in night mode, parsed back to the int resource id; a
                    // parse failure is caught and the tap is dropped.
                    mItemClick.OnServiceItemClick(Integer.parseInt(
                            mList.get(position).valueAt(0)));
                } catch (Exception e) {

                }
            }
        }
    }

    public interface ServiceItemClickListener {
        void OnServiceItemClick(int sureTouchTop);
    }
}
