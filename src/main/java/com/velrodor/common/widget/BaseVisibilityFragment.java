package com.velrodor.common.widget;

import androidx.fragment.app.Fragment;

/**
 * Fragment that reports when it becomes visible to the user and when it stops being visible.
 * It counts as visible while it is resumed, not hidden, its user-visible hint is set and its parent
 * (when that is also a BaseVisibilityFragment) is visible. Each change is reported once through
 * {@link #onVisibilityChanged(boolean)}.
 */
public abstract class BaseVisibilityFragment extends Fragment {

    private boolean mFragmentVisible;

    /**
     * Whether the last reported visibility was visible.
     */
    public boolean isFragmentVisible() {
        return mFragmentVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility(!hidden);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility(isVisibleToUser);
    }

    @SuppressWarnings("deprecation")
    private void checkVisibility(boolean expected) {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof BaseVisibilityFragment)
                || ((BaseVisibilityFragment) parent).isFragmentVisible();
        boolean visible = expected && isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible != mFragmentVisible) {
            onVisibilityChanged(visible);
            // Children are checked again against the new value; a fragment not attached has none.
            if (!isAdded()) {
                return;
            }
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseVisibilityFragment) {
                    ((BaseVisibilityFragment) child).checkVisibility(true);
                }
            }
        }
    }

    /**
     * Called when the fragment becomes visible or stops being visible. Subclasses that override
     * it must call through.
     */
    public void onVisibilityChanged(boolean visible) {
        mFragmentVisible = visible;
    }
}
