/*
 * Shows the chosen rating pictures in a RecyclerView, one ImageView per item, built in code rather
 * than from a layout. Binding decides for each item whether it is the add button, which holds only
 * while mHasAddIcon is true; otherwise Glide loads item.content into the view. The list is held by
 * reference, so setList replaces it and redraws everything.
 */
package com.velrodor.chatroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomEvaluation.EvaluationContent;

import java.util.List;

/**
 * The pictures picked for a room rating, as square thumbnails. An item of type "ADD_PIC" is the
 * add button; a tap reports the item and whether it is that button.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ViewHolder> {
    private static final String ADD_TYPE = "ADD_PIC";

    private final Context mContext;
    private List<EvaluationContent> mList;
    private final OnItemClickListener mListener;
    /**
     * Starts true, so an ADD_PIC item shows as the add button until setHasAddIcon(false) is
     * called.
     */
    private boolean mHasAddIcon = true;

    public interface OnItemClickListener {
        void onItemClick(EvaluationContent item, boolean hasAddIcon);
    }

    public ImageSelectAdapter(Context context, List<EvaluationContent> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    public void setList(List<EvaluationContent> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * False once the picture limit is reached: the add button is gone from the list.
     */
    public void setHasAddIcon(boolean hasAddIcon) {
        // Nothing is redrawn here; the change shows from the next bind, such as the one after
        // setList.
        mHasAddIcon = hasAddIcon;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // 80 dp in pixels, with a tenth of that as the margin on each side: at density 2.0 the
        // item is 160 px square with 16 px margins.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 10, size / 10, size / 10, size / 10);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final EvaluationContent item = mList.get(position);
        final boolean isAdd = mHasAddIcon && TextUtils.equals(item.type, ADD_TYPE);
        if (isAdd) {
            // Clears any Glide load still aimed at this recycled view, or it could finish later
            // and replace the add icon.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(mContext).load(item.content).into(holder.imageView);
        }
        holder.imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item, isAdd);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
