/*
 * Shows the "other" settings group as a RecyclerView built in code: an optional header row
 * followed by two clickable rows, each of which opens either the running-log page or the custom
 * settings page. The showTitle flag travels in the fragment arguments, so it survives the fragment
 * being recreated.
 */
package com.velrodor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.settings.adapter.SettingsRunInfoAdapter;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置首页"其他"分组下的条目:个性化设置与运行日志。
 */
public class OtherSettingsFragment extends Fragment implements SettingsRunInfoAdapter.RunInfoItemClickListener {

    private static final String ARG_SHOW_TITLE = "show_title";

    public static OtherSettingsFragment newInstance(boolean showTitle) {
        OtherSettingsFragment fragment = new OtherSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<RunInfoItem> items = new ArrayList<>();
        // A missing arguments Bundle means no header. Type 0 marks the header row, and onItemClick
        // ignores it.
        if (getArguments() != null && getArguments().getBoolean(ARG_SHOW_TITLE)) {
            items.add(new RunInfoItem(0, getString(R.string.settings_other_title), ""));
        }
        items.add(new RunInfoItem(1, "个性化设置", ""));
        items.add(new RunInfoItem(1, getString(R.string.app_running_log), ""));
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Nested scrolling is off and the height wraps its content, so an enclosing scroll
        // container does the scrolling.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new SettingsRunInfoAdapter(items, this, inflater.getContext()));
        return list;
    }

    @Override
    public void onItemClick(RunInfoItem item) {
        // getContext is null once the fragment is detached, so a late click starts nothing.
        if (item.type == 0 || getContext() == null) {
            return;
        }
        // The page is chosen by title: only the row whose title equals the app_running_log string
        // opens the log page, and every other type-1 row opens CustomSettingActivity.
        Class<?> target = getString(R.string.app_running_log).equals(item.title) ? SettingLogActivity.class : CustomSettingActivity.class;
        startActivity(new Intent(getContext(), target));
    }
}
