/*
 * Binds a list of account entries into RecyclerView rows that show a name, an optional corner
 * image and a click action. The list given to the constructor is kept by reference and read
 * directly by getItemCount and onBindViewHolder, so changes to it appear only after the owner
 * notifies the adapter.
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

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.MineMyAccountEntity;

import java.util.List;

public class MineMyAccountAdapter extends RecyclerView.Adapter<MineMyAccountAdapter.ViewHolder> {

    private Context context;

    private List<MineMyAccountEntity> myAccounts;

    private String APP_WDFW_WDZX = "APP_WDFW_WDZX";
    private String APP_WDFW_WDDP = "APP_WDFW_WDDP";
    private String APP_WDFW_WDTG = "APP_WDFW_WDTG";
    private String APP_WDFW_ZZFW = "APP_WDFW_ZZFW";


    public MineMyAccountAdapter(List<MineMyAccountEntity> myAccounts, Context context) {
        this.myAccounts = myAccounts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return myAccounts.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final MineMyAccountEntity entity = myAccounts.get(i);


        viewHolder.myAccountTv.setText(entity.accountName);
        viewHolder.myAccountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginStatus 1 routes through login before opening toUrl; any other value opens
                // it directly.
                switch (entity.loginStatus) {
                    case 1://登录后跳转
                        RouterUtil.openSimLoginThen(context, entity.toUrl);
                        break;
                    default:
                        UrlOpener.open(context, entity.toUrl);
                        break;
                }

            }
        });

        String cornerPicUrl = entity.cornerPicUrl;
        // An empty corner URL hides the image, which also removes a badge left on a recycled
        // holder by an earlier row.
        if (TextUtils.isEmpty(cornerPicUrl)) {
            viewHolder.cornerIv.setVisibility(View.GONE);
        } else {
            viewHolder.cornerIv.setVisibility(View.VISIBLE);
            PicassoLoader loader = PicassoLoader.load(context, cornerPicUrl);
            // A transparent placeholder and error image keep the corner area blank while loading
            // and after a failed load.
            loader.placeholder(MineDrawableRes.up_mine_transparent);
            loader.error(MineDrawableRes.up_mine_transparent);
            loader.into(viewHolder.cornerIv);
        }


    }

    @NonNull
    @Override
    public MineMyAccountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes2.up_mine_my_account_item, viewGroup, false);
        return new MineMyAccountAdapter.ViewHolder(itemView);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        UPStateTextView myAccountTv;
        LinearLayout myAccountLl;
        UPStateImageView cornerIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myAccountTv = itemView.findViewById(ViewIds.up_mine_my_account_item_tv);
            myAccountLl = itemView.findViewById(ViewIds.up_mine_my_account_rl);
            cornerIv = itemView.findViewById(ViewIds.up_mine_corner_iv);
        }
    }
}
