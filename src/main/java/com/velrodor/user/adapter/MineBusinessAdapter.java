/*
 * Lists business entries in a RecyclerView, each showing its name, an optional corner image and a
 * click action that opens the entry's target URL. The adapter reads the list it was given
 * directly, so the count and bindings follow that list's current contents.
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
import com.velrodor.user.LayoutRes;
import com.velrodor.user.MineDrawableRes;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.MineBusinessEntity;

import java.util.List;

public class MineBusinessAdapter extends RecyclerView.Adapter<MineBusinessAdapter.ViewHolder> {

    private List<MineBusinessEntity> myAccounts;
    private Context context;
    private String APP_YWBL_WDKH = "APP_YWBL_WDKH";
    private String APP_YWBL_ZLBG = "APP_YWBL_ZLBG";
    private String APP_YWBL_KZZQXKT = "APP_YWBL_KZZQXKT";
    private String APP_YWBL_MMXG = "APP_YWBL_MMXG";

    public MineBusinessAdapter(List<MineBusinessEntity> myAccount, Context context) {
        // Keeps the caller's list reference rather than a copy; after the caller changes it, a
        // RecyclerView notify call is needed to refresh the rows.
        this.myAccounts = myAccount;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return myAccounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MineBusinessEntity account = myAccounts.get(position);
        holder.myAccountTv.setText(account.accountName);
        holder.myAccountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // loginStatus 1 opens the URL through the login-first route and 0 opens it
                // directly; any other value makes the click do nothing.
                switch (account.loginStatus) {
                    case 1:
                        RouterUtil.openSimLoginThen(context, account.toUrl);
                        break;
                    case 0:
                        UrlOpener.open(context, account.toUrl);
                        break;
                }

            }
        });


        String cornerPicUrl = account.cornerPicUrl;
        // Visibility is set on both branches because holders are recycled, so a row without a
        // corner URL hides an image left by an earlier row.
        if (TextUtils.isEmpty(cornerPicUrl)) {
            holder.cornerIv.setVisibility(View.GONE);
        } else {
            holder.cornerIv.setVisibility(View.VISIBLE);
            PicassoLoader request = PicassoLoader.load(context, cornerPicUrl);
            // With a transparent placeholder and error image, a missing or failing corner image
            // shows nothing.
            request.placeholder(MineDrawableRes.up_mine_transparent);
            request.error(MineDrawableRes.up_mine_transparent);
            request.into(holder.cornerIv);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params come from the parent
        // and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.up_mine_business_item, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        UPStateTextView myAccountTv;
        LinearLayout myAccountLl;
        UPStateImageView cornerIv;


        public ViewHolder(View itemView) {
            super(itemView);
            myAccountTv = itemView.findViewById(ViewIds.up_mine_my_account_item_tv);
            myAccountLl = itemView.findViewById(ViewIds.up_mine_my_account_rl);
            cornerIv = itemView.findViewById(ViewIds.up_mine_corner_iv);
        }
    }
}
