/*
 * Binds each special-service entry to a row showing its name, an icon and an optional corner
 * badge. A tap on the row opens the entry's target URL. Rows are inflated from one item layout and
 * their child views are cached in the nested holder. Binding reads only the entry at the bound
 * position, so the list passed to the constructor is the only data source and must be non-null for
 * getItemCount.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPCircleImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.MineSpecialServcieEntity;

import java.util.List;

/**
 * Desc: 个人中心特色服务
 * <p>
 */

public class MineSpecialServiceAdapter extends RecyclerView.Adapter<MineSpecialServiceAdapter.ViewHolder> {
    /**
     * Used for loading images and as the context handed to the URL opener and router on tap.
     */
    private Context context;
    private List<MineSpecialServcieEntity> specialServices;

    /**
     * The list reference is stored as given, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    public MineSpecialServiceAdapter(List<MineSpecialServcieEntity> list, Context context) {
        specialServices = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return specialServices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineSpecialServcieEntity service = specialServices.get(position);
        holder.specialServiceTv.setText(service.serviceName);

        // A new listener is set on every bind, so a recycled row always acts on the entry it
        // currently shows, which is captured from this bind.
        holder.specialServiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loginStatus of 1 sends the URL through the login-gated router call; any other
                // value, including 0, opens the URL directly.
                if (service.loginStatus != 1) {
                    UrlOpener.open(context, service.toUrl);
                } else {
                    RouterUtil.openSimLoginThen(context, service.toUrl);
                }
            }
        });

        //加载图片
        String picUrl = service.servicePicUrl;
        // A null or empty URL skips the network load and shows the default function icon; the same
        // icon serves as placeholder and error image, so the slot is never blank.
        if (TextUtils.isEmpty(picUrl)) {
            holder.specialServiceIv.setImageResource(DrawableResources.up_mine_function_defaut_ic);
        } else {
            PicassoLoader loader = PicassoLoader.load(context, picUrl);
            loader.placeholder(DrawableResources.up_mine_function_defaut_ic);
            loader.error(DrawableResources.up_mine_function_defaut_ic);
            loader.into(holder.specialServiceIv);

        }
        //角标图片加载
        String cornerPicUrl = service.serviceCornerPicUrl;
        // The badge is hidden when no corner URL is set and made visible otherwise, which matters
        // because a recycled row may still be GONE from an earlier entry; the transparent
        // placeholder and error image keep the badge invisible until the image loads or if it
        // fails.
        if (TextUtils.isEmpty(cornerPicUrl)) {
            holder.cornerIv.setVisibility(View.GONE);
        } else {
            holder.cornerIv.setVisibility(View.VISIBLE);
            PicassoLoader loader = PicassoLoader.load(context, cornerPicUrl);
            loader.placeholder(MineDrawableRes.up_mine_transparent);
            loader.error(MineDrawableRes.up_mine_transparent);
            loader.into(holder.cornerIv);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView adds the view itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.up_mine_special_service_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        UPCircleImageView specialServiceIv;
        UPStateTextView specialServiceTv;
        LinearLayout specialServiceLl;
        UPStateImageView cornerIv;

        public ViewHolder(View itemView) {
            super(itemView);
            specialServiceIv = itemView.findViewById(ViewIds.up_mine_special_service_iv);
            specialServiceTv = itemView.findViewById(ViewIds.up_mine_special_service_tv);
            specialServiceLl = itemView.findViewById(ViewIds.up_mine_special_service_ll);
            cornerIv = itemView.findViewById(ViewIds.up_mine_corner_iv);
        }
    }
}
