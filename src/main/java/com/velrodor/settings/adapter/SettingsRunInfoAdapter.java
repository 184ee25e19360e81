/*
 * Lists RunInfoItem rows and uses each item's type as the view type. Type 0 rows are bold headers
 * with no explanation; all other rows show a title and an explanation in normal style. Only the
 * row whose title equals the app_running_log string shows the arrow. Clicks pass the tapped item
 * to the listener.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.settings.RunInfoItem;
import com.wanlong.gjd.R;

import java.util.List;

public class SettingsRunInfoAdapter extends RecyclerView.Adapter<SettingsRunInfoAdapter.SettingViewHolder> {

    public interface RunInfoItemClickListener {
        void onItemClick(RunInfoItem item);
    }

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it need a notify call before they
     * appear.
     */
    private List<RunInfoItem> mDataList;
    private RunInfoItemClickListener mOnItemClickListener;

    public SettingsRunInfoAdapter(List<RunInfoItem> list, RunInfoItemClickListener onItemClickListener, Context context) {
        mOnItemClickListener = onItemClickListener;
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Every view type inflates the same layout. Returning item.type makes RecyclerView reuse views
     * only among rows of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        RunInfoItem item = mDataList.get(position);
        int titleSize;
        // Hidden first because a recycled view may still show the arrow from a log row.
        holder.moreView.setVisibility(View.GONE);
        if (getItemViewType(position) == 0) {
            holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.settings_title_item_text_color));
            holder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            titleSize = R.dimen.settings_title_text_size;
            holder.explainView.setVisibility(View.GONE);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_text_primary_color));
            holder.titleView.setTypeface(Typeface.DEFAULT);
            titleSize = R.dimen.settings_content_text_size;
            holder.explainView.setText(item.explain);
            holder.explainView.setVisibility(View.VISIBLE);
            // The log row is found by comparing the title text with the string resource, so the
            // arrow appears only when the title matches that text exactly.
            if(TextUtils.equals(item.title, mContext.getResources().getString(R.string.app_running_log))){
                holder.moreView.setVisibility(View.VISIBLE);
            }
        }

        // The dimension is already in pixels, hence PX units.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(titleSize));
        holder.titleView.setText(item.title);
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's Context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.settings_run_info_item, parent, false);
        return new SettingViewHolder(view);
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView explainView;
        private ImageView moreView;

        private SettingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.settings_list_title_tv);
            explainView = itemView.findViewById(R.id.settings_list_explain_tv);
            moreView = itemView.findViewById(R.id.settings_list_arrow);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skips -1 and other out-of-range positions that getAdapterPosition can return while
            // the list is updating.
            int position = getAdapterPosition();
            if (position >= 0 && position <= mDataList.size() - 1) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position));
                }
            }
        }
    }

}
