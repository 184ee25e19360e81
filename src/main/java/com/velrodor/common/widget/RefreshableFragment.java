package com.velrodor.common.widget;

import android.content.Context;

/**
 * A page of a pager or tab host. The host marks the selected page active and the others inactive;
 * a page refreshes only while it is started and active.
 */
public interface RefreshableFragment {

    /**
     * Title shown on the page's tab.
     */
    String getFragmentTitle(Context context);

    void setActiveState(boolean isActiveState);

    /**
     * @param refreshType 1 when the page becomes active or starts, 2 on a user pull-to-refresh;
     *                    pages may use their own higher values
     */
    void startRefreshData(int refreshType);

    void stopRefreshData();
}
