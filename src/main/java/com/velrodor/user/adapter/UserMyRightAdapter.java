/*
 * Shows a list of rights entries, each with a text label, an icon loaded from a URL and an
 * optional mark image, and reports taps to a listener. Data arrives through setData, which
 * replaces the list reference and redraws every row. Until setData is called the adapter reports
 * zero items. Each holder is its own click listener and looks up the tapped entry by adapter
 * position at the moment of the click.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.h2.account.model.UserKey;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.ViewIds;

import java.util.List;

/**
 * 我的权益列表适配器
 */

public class UserMyRightAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<UserKey> mList;
    private RightsItemClickListener mListener;

    public UserMyRightAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.up_user_my_rights_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The holder, not the adapter, handles clicks so it can read its current adapter position
        // when tapped.
        view.setOnClickListener(myViewHolder);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        UserKey item = mList.get(position);
        // Null entries are skipped, so a recycled row keeps whatever content it last displayed.
        if (item == null) {
            return;
        }
        // The label shows the entry's avatarUrl field and the icon is loaded from its userName
        // field, with a default icon as placeholder.
        myViewHolder.mRightsNameTv.setText(item.avatarUrl);
        String url = item.userName;
        PicassoLoader picassoLoader = PicassoLoader.load(mContext, url);
        picassoLoader.placeholder(UserDrawableIds.up_user_up_icon_defalut);
        picassoLoader.into(myViewHolder.mRightsIconIv);
        // The mark image is loaded from the email field only when that field is non-empty;
        // otherwise the mark is hidden, which also clears a mark left visible on a recycled row.
        if (!TextUtils.isEmpty(item.email)) {
            PicassoLoader picassoLoader2 = PicassoLoader.load(mContext, item.email);
            picassoLoader2.into(myViewHolder.mMarkView);
            myViewHolder.mMarkView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mMarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<UserKey> getData() {
        return mList;
    }

    /**
     * The reference is kept as passed and notifyDataSetChanged rebinds all rows; passing null
     * makes getItemCount return 0.
     */
    public void setData(List<UserKey> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RightsItemClickListener listener) {
        this.mListener = listener;
    }

    public interface RightsItemClickListener {
        void onRightsItemClick(UserKey rights, int position);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView mRightsNameTv;
        final ImageView mRightsIconIv;
        final ImageView mMarkView;

        MyViewHolder(View v) {
            super(v);
            mRightsNameTv = (TextView) v.findViewById(ViewIds.up_user_my_right_item_name_tv);
            mRightsIconIv = (ImageView) v.findViewById(ViewIds.up_user_my_rights_item_icon_iv);
            mMarkView = (ImageView) v.findViewById(ViewIds.up_user_my_rights_item_icon_mark);
        }

        @Override
        public void onClick(View view) {
            // The position is checked against the current list because it is NO_POSITION (-1)
            // while a layout update is pending, and the listener may not be set.
            int position = getAdapterPosition();
            if (mListener != null && position >= 0 && position < mList.size()) {
                mListener.onRightsItemClick(mList.get(position), position);
            }
        }
    }
}
