/*
 * Shows a bottom-sheet dialog for picking a province, then a city, then a county, with one tab per
 * level. mAddress maps each tab index to the Area chosen there. Tapping a list row (updateUI)
 * drops deeper tabs and choices, records the choice and names the tab after it. If the choice has
 * children, it also adds and selects a new tab. Selecting a tab (onTabSelected) refills the one
 * shared list from the parent choice and scrolls to the current choice. Confirm passes the chosen
 * names to the listener, in level order.
 */
package com.velrodor.user.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.user.LayoutRes2;
import com.velrodor.user.StringRes2;
import com.velrodor.user.ViewIds;
import com.velrodor.user.entity.UserAddressPack;

import java.util.ArrayList;
import java.util.List;

/**
 * UP用户地址选择弹窗
 *
 */
public class UserAddressPickDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private static final String TAG = "address_pick";
    /**
     * Keys are tab indexes starting at 0; resetChildAddress keeps them contiguous so getAddress
     * can read keys 0 to size-1.
     */
    private SparseArray<UserAddressPack.Area> mAddress = new SparseArray<>();
    private TabLayout mTabLayout;
    private RecyclerView mListView;
    private TextView mSureView;

    private AddressPickAdapter mAdapter;

    private OnAddressSelectedListener mListener;

    private List<UserAddressPack.Province> mProvinceList;

    /**
     * Leaves mProvinceList null, so initView shows an empty first list.
     */
    public UserAddressPickDialog() {
    }

    /**
     * 构造函数
     *
     * @param provinceList 地址数据
     */
    public UserAddressPickDialog(List<UserAddressPack.Province> provinceList) {
        mProvinceList = provinceList;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.up_user_address_pick_view;
    }

    @Override
    public void initView() {
        findViewById(ViewIds.tv_cancel).setOnClickListener(this);
        mSureView = findViewById(ViewIds.tv_sure);
        mSureView.setOnClickListener(this);

        mTabLayout = findViewById(ViewIds.tab_layout);
        mTabLayout.setTabIndicatorFullWidth(false);
        mTabLayout.addOnTabSelectedListener(this);

        mListView = findViewById(ViewIds.recycler_view);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list height is fixed at half the screen so the sheet does not resize when switching
        // levels.
        mListView.getLayoutParams().height = DisplayUtils.getScreenHeight(mContext) / 2;
        mAdapter = new AddressPickAdapter();
        mListView.setAdapter(mAdapter);
        // Starts with one placeholder tab; updateUI adds the deeper tabs.
        mTabLayout.addTab(mTabLayout.newTab().setText(StringRes2.up_user_address_option));

        List<UserAddressPack.Area> dataList = new ArrayList<>();
        if (mProvinceList != null) {
            dataList.addAll(mProvinceList);
        }
        mAdapter.setDataList(dataList);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.tv_cancel) {
            dismiss();
        } else if (viewId == ViewIds.tv_sure) {
            if (mListener != null) {
                mListener.onAddressSelected(getAddress());
            }
            dismiss();
        }
    }

    /**
     * 设置地址选择事件
     *
     * @param listener OnAddressSelectedListener
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Clears only the province list; tabs and chosen areas in mAddress are kept.
        mProvinceList = null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nothing is loaded while no choice exists, which covers a selection event for the first
        // tab added in initView; initView fills the province list itself.
        if (mAddress.size() == 0) {
            return;
        }
        int tabIndex = getCurrTabIndex();

        // For tab 0, key -1 is absent, so parent is null and unused. For tabs 1 and 2, parent is
        // the previous level's choice, cast to Province or City.
        UserAddressPack.Area parent = mAddress.get(tabIndex - 1);
        UserAddressPack.Area selected = mAddress.get(tabIndex);
        List<UserAddressPack.Area> dataList = new ArrayList<>();
        int scrollPosition = 0;
        if (tabIndex == 0) {
            if (mProvinceList != null) {
                dataList.addAll(mProvinceList);
            }
            mAdapter.setDataList(dataList);
            if (selected != null) {
                scrollPosition = dataList.indexOf(selected);
            }
            mListView.scrollToPosition(scrollPosition);
        } else if (tabIndex == 1) {
            UserAddressPack.Province currProvince = (UserAddressPack.Province) parent;
            if (currProvince.cityList != null) {
                dataList.addAll(currProvince.cityList);
            }
            mAdapter.setDataList(dataList);
            if (selected != null) {
                scrollPosition = dataList.indexOf(selected);
            }
            mListView.scrollToPosition(scrollPosition);
        } else if (tabIndex == 2) {
            UserAddressPack.City currCity = (UserAddressPack.City) parent;
            if (currCity.countyList != null) {
                dataList.addAll(currCity.countyList);
            }
            mAdapter.setDataList(dataList);
            if (selected != null) {
                scrollPosition = dataList.indexOf(selected);
            }
            mListView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 获取已选的地址数据
     *
     * @return 已选的地址数据
     */
    private String[] getAddress() {
        // Length equals the number of chosen levels. For example, a province without cities gives
        // one name, and province plus city plus county gives three.
        String[] result = new String[mAddress.size()];
        for (int i = 0; i < mAddress.size(); i++) {
            result[i] = mAddress.get(i).name;
        }
        return result;
    }

    /**
     * 获取当前选中的Tab索引
     *
     * @return 当前选中的Tab索引
     */
    private int getCurrTabIndex() {
        return mTabLayout.getSelectedTabPosition();
    }

    /**
     * 重置子地址选择
     */
    private void resetChildAddress() {
        // Walks from the last tab backwards so removing a tab does not shift the indexes still to
        // visit. For example, with 3 tabs and tab 0 current, it removes tab 2 and then tab 1,
        // together with their choices.
        for (int i = mTabLayout.getTabCount() - 1; i > getCurrTabIndex(); i--) {
            mTabLayout.removeTabAt(i);
            if (i < mAddress.size()) {
                mAddress.remove(i);
            }
        }
    }

    /**
     * 更新地址选择界面
     *
     * @param selected 选中的地址
     */
    private void updateUI(UserAddressPack.Area selected) {
        // Must run before the put so choices at deeper levels, now stale, are dropped first.
        resetChildAddress();
        int tabIndex = getCurrTabIndex();
        mTabLayout.getTabAt(tabIndex).setText(selected.name);
        mAddress.put(tabIndex, selected);
        if (tabIndex == 0) {
            UserAddressPack.Province province = (UserAddressPack.Province) selected;
            if (province.cityList != null && !province.cityList.isEmpty()) {
                mTabLayout.addTab(mTabLayout.newTab().setText(StringRes2.up_user_address_option));
                // Selecting the new tab triggers onTabSelected, which loads the children of this
                // choice into the list.
                mTabLayout.getTabAt(tabIndex + 1).select();
            }
        } else if (tabIndex == 1) {
            UserAddressPack.City city = (UserAddressPack.City) selected;
            if (city.countyList != null && !city.countyList.isEmpty()) {
                mTabLayout.addTab(mTabLayout.newTab().setText(StringRes2.up_user_address_option));
                mTabLayout.getTabAt(tabIndex + 1).select();
            }
        }
        // Enabled only when every tab has a choice. For example, a province with cities gives 2
        // tabs and 1 choice, so it is disabled; a choice with no children adds no tab, so the
        // counts match and it is enabled.
        mSureView.setEnabled(mTabLayout.getTabCount() == mAddress.size());
    }

    /**
     * 地址选择列表的适配器
     *
     */
    class AddressPickAdapter extends RecyclerView.Adapter<AddressPickAdapter.Holder> {
        private List<UserAddressPack.Area> mDataList;

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * 更新新的数据
         *
         * @param dataList 新的数据
         */
        public void setDataList(List<UserAddressPack.Area> dataList) {
            mDataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            UserAddressPack.Area item = mDataList.get(position);
            holder.itemView.setTag(item);
            holder.nameView.setText(item.name);
            holder.indicatorView.setVisibility(View.GONE);
            // The indicator marks only the item identical to the current tab's choice; the size
            // check skips a tab with no choice yet.
            if (getCurrTabIndex() < mAddress.size() && item == mAddress.get(getCurrTabIndex())) {
                holder.indicatorView.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(LayoutRes2.up_user_address_pick_itemview, parent, false);
            Holder holder = new Holder(itemView);
            holder.nameView = itemView.findViewById(ViewIds.name_view);
            holder.indicatorView = itemView.findViewById(ViewIds.indicator_view);

            // The tag set in onBindViewHolder identifies the tapped area. The refresh after
            // updateUI moves the indicator when no child tab was opened and the same level stays
            // shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        UserAddressPack.Area selected = (UserAddressPack.Area) v.getTag();
                        updateUI(selected);
                        notifyDataSetChanged();
                    }
                }
            });

            return holder;
        }

        /**
         * Both views are looked up once in onCreateViewHolder and reused on every bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private ImageView indicatorView;

            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 地址选择事件
     *
     */
    public interface OnAddressSelectedListener {
        /**
         * 当选中地址后
         *
         * @param address 选中的地址组成的数组
         */
        void onAddressSelected(String... address);
    }
}
