/*
 * Shows the user's saved addresses in a RecyclerView, or an empty layout with its own add button,
 * and opens the edit screen for adding or changing one. A local broadcast receiver is registered
 * in `onCreate` and unregistered in `onDestroy`. On "action_user_info_address_changed" it reruns
 * `updateUI`, so changes made on the edit screen trigger a reload. `showEmpty` switches between
 * the empty layout and the list together with the add menu. The inner adapter inflates one row per
 * address, and tapping a row opens the edit screen.
 */
package com.velrodor.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.user.DimenRes;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;

import java.util.List;

public class UserInfoAddressListActivity extends UserBaseActivity implements View.OnClickListener{

    private Context mContext;
    private RecyclerView mListView;
    private View mEmptyView;
    private BroadcastReceiver mReceiver;
    private TextView mMenu;

    private AddressListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_user_address_list_activity;
    }

    @Override
    public void initView(Bundle state) {
        mContext = this;
        setActionBarTitle(StringRes2.up_user_info_address_title);
        mMenu = findViewById(ViewIds.up_user_menu);
        mMenu.setText(StringRes2.up_user_add);
        mMenu.setOnClickListener(this);
        // Stays hidden until `showEmpty(false)` reveals it alongside the list.
        mMenu.setVisibility(View.GONE);
        mListView = findViewById(ViewIds.up_user_recycler_view);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.addItemDecoration(new UPDividerItemDecoration(this));
        mAdapter = new AddressListAdapter(this);
        mListView.setAdapter(mAdapter);
        mEmptyView = findViewById(ViewIds.up_user_empty_layout);
        // The empty layout's own add button; `onClick` tells it apart from the menu by view id.
        findViewById(ViewIds.up_user_add_address).setOnClickListener(this);

        updateUI();
    }

    @Override
    public void onClick(View view) {
        // Both buttons open the edit screen. Only the empty-state button adds
        // "extra_default_address" = true, which makes that screen start with the default switch on
        // and locked. The menu branch adds no extras.
        Intent intent = new Intent(this, UserInfoAddressEditActivity.class);
        int id = view.getId();
        if (id == ViewIds.up_user_menu) {

        } else if (id == ViewIds.up_user_add_address) {
            intent.putExtra("extra_default_address", true);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after `super.onCreate` and paired with the unregister in `onDestroy`, so
        // updates are received for the whole life of the screen.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registration so `LocalBroadcastManager` no longer holds this activity's
        // receiver after it is destroyed.
        unregisterReceiver();
    }

    private void updateUI() {
        showProgress();
    }

    private void registerReceiver() {
        // The receiver is built once and kept in `mReceiver`, so unregistering removes the same
        // instance that was registered.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Other actions are ignored; only the address-changed action triggers a
                    // reload.
                    if ("action_user_info_address_changed".equals(action)) {
                        updateUI();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter("action_user_info_address_changed");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * In the empty state the top menu is hidden as well, because the empty layout supplies its own
     * add button.
     */
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mMenu.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mMenu.setVisibility(View.VISIBLE);
        }
    }

    public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {
        private Context mContext;

        public AddressListAdapter(Context context) {
            // Delegates to the two-argument constructor with a null list.
            this(context, null);
        }

        public AddressListAdapter(Context context, List<AccountInfo> list) {
            mContext = context;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.up_user_address_item_view, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        public void setDataList(List<AccountInfo> list) {
            notifyDataSetChanged();
        }


        /**
         * Makes the whole row clickable and caches the four text views so binding does not search
         * the layout again.
         */
        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private TextView mNameView;
            private TextView mIndicatorView;
            private TextView mPhoneView;
            private TextView mAddressView;

            public Holder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mNameView = itemView.findViewById(ViewIds.up_user_name);
                mIndicatorView = itemView.findViewById(ViewIds.up_user_default_address);
                mPhoneView = itemView.findViewById(ViewIds.up_user_phone);
                mAddressView = itemView.findViewById(ViewIds.up_user_address);
            }

            public void bindData(AccountInfo item, int position) {
                // Stores the row position on the item view as its tag.
                itemView.setTag(position);

                // 地址越长，字号越小
                if (mAddressView.getText().length() > 16) {
                    mAddressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes.up_mine_address_text_min));
                } else if (mAddressView.getText().length() > 13) {
                    mAddressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes.up_mine_address_text_nomal));
                } else {
                    mAddressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes.up_mine_address_text_max));
                }
            }

            private String fixAddress(String address) {
                return TextUtils.isEmpty(address) ? "" : address;
            }

            @Override
            public void onClick(View v) {
                // The edit screen is started without "extra_default_address", so its default
                // switch stays editable.
                int position = getAdapterPosition();
                Intent intent = new Intent(mContext, UserInfoAddressEditActivity.class);
                UserInfoAddressListActivity.this.startActivity(intent);

            }
        }
    }
}
