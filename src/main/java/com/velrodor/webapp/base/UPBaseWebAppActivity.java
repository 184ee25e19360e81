/*
 * Base screen for web-app activities: onCreate inflates the subclass layout, then calls initView,
 * initData and setTitleLayout in that order. The title step therefore runs last, and it needs the
 * layout to contain the tv_title and returnId views.
 */
package com.velrodor.webapp.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.res.ResourceIds;

/**
 * 基础WebApp Activity
 */
public abstract class UPBaseWebAppActivity extends UPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        setTitleLayout();

    }

    /**
     * 初始化标题栏（带返回按钮、标题）
     */
    public void setTitleLayout() {
        TextView tvTitle = findViewById(ResourceIds.tv_title);
        // getTitleId returns a String, so it is shown as text and not looked up as a resource id.
        tvTitle.setText(getTitleId());
        findViewById(ResourceIds.returnId).setOnClickListener(v -> finish());
    }

    public abstract int getLayoutId();

    public abstract String getTitleId();

    public abstract void initView();

    public abstract void initData();
}
