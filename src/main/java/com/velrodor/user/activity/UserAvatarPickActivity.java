/*
 * Presents a three-column grid for picking a default avatar, with a save action in the title bar.
 * The grid adapter tracks a single selection: the tapped cell's indicator switches to the selected
 * image, and the previously tapped cell's indicator switches back to normal. Save first asks for
 * confirmation with a yes/no alert, and confirming shows the base class progress dialog. Layout,
 * title and back handling come from UserBaseActivity, which calls initView after the layout is
 * set.
 */
package com.velrodor.user.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.h2.account.model.AccountProfile;
import com.velrodor.user.DrawableResources;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.net.CacheResponse;
import java.net.URI;
import java.util.List;

/**
 * 用户默认头像选择页面
 *
 */
public class UserAvatarPickActivity extends UserBaseActivity implements View.OnClickListener {

    private Context mContext;
    private AvatarPickAdapter mAdapter;


    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_avatar_pick_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContext = this;

        setActionBarTitle(getString(StringRes2.up_user_avatar_pick_title));

        TextView saveTv = findViewById(ViewIds.up_user_menu);
        saveTv.setText(StringRes2.up_user_save);
        saveTv.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(ViewIds.up_user_recycler_view);
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AvatarPickAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Opens the progress dialog as soon as the view is built. The base showProgress ignores
        // later calls while a dialog is still showing.
        showProgress();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_user_menu) {
            // The cancel button has no listener, so it only closes the alert. Confirming shows
            // progress.
            UPAlertDialog upAlertDialog = new UPAlertDialog(this);
            upAlertDialog.setMessage(getString(StringRes2.up_user_save_avatar_tip));
            upAlertDialog.setCancelButton(getString(StringRes2.up_user_no), null);
            upAlertDialog.setConfirmButton(getString(StringRes2.up_user_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                }
            });
            upAlertDialog.show();
        }
    }

    /**
     * Looks up a cached GET response for the URL in the installed HttpResponseCache and decodes
     * its body. It returns null when there is no cached entry, when the body cannot be decoded or
     * when an IOException occurs.
     */
    private Bitmap getCachedBitmap(String path) {
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        Bitmap bitmap = null;
        try {
            CacheResponse response = cache.get(URI.create(path), "GET", null);
            if (response != null) {
                InputStream inputStream = response.getBody();
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    static class AvatarPickAdapter extends RecyclerView.Adapter<AvatarPickAdapter.Holder> {

        private Context mContext;
        /**
         * Indicator view of the most recently tapped cell, kept so it can be reset when another
         * cell is tapped.
         */
        private ImageView mFlagView;
        /**
         * Adapter position of the last tapped cell. It starts at NO_POSITION, meaning nothing is
         * selected.
         */
        private int mSelectedIndex = RecyclerView.NO_POSITION;

        public AvatarPickAdapter(Context context) {
            this(context, null);
        }

        public AvatarPickAdapter(Context context, List<AccountProfile> items) {
            mContext = context;
        }

        private void setSelectedIndex(int selectedIndex) {
            mSelectedIndex = selectedIndex;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView attaches item views
            // itself.
            return new Holder(LayoutInflater.from(mContext).inflate(LayoutRes2.up_user_avatar_pick_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }

        private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private ImageView mAvatarView;
            private ImageView mIndicatorView;

            public Holder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mAvatarView = itemView.findViewById(ViewIds.up_user_avatar_item);
                mIndicatorView = itemView.findViewById(ViewIds.up_user_avatar_pick_indicator);
            }


            @Override
            public void onClick(View v) {
                // Records the position and resets the previous indicator to the normal image. It
                // then marks this cell as selected and remembers its indicator for the next tap.
                int position = getAdapterPosition();
                setSelectedIndex(position);
                if (mFlagView != null) {
                    mFlagView.setImageResource(DrawableResources.up_user_avatar_normal_indicator);
                }
                mFlagView = mIndicatorView;
                mIndicatorView.setImageResource(DrawableResources.up_user_avatar_selected_indicator);
            }
        }
    }
}
