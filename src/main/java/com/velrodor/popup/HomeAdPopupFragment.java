/*
 * Dialog fragment that shows a swipeable pager of advertisement images with a dot indicator and a
 * close button. The caller hands in the ads and a dismissal callback through setData. onCreateView
 * then runs initView, which creates the adapter, builds one page per non-null ad and adds one dot
 * per page. Selecting a page recolours the dots. dismissPopup stores the current time in
 * preferences, and every dismissal calls the callback with null.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.common.UrlOpener;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.market.helper.PreferenceHelper;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeAdPopupFragment extends PopupBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Read once, in initView, so data set after the view is built never reaches the pager.
     */
    private List<NewAdvertiseModel> mNewsList;

    /**
     * Prebuilt page views in page order; the pager adapter reads this list directly for its count
     * and items.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Indicator dots, index-aligned with mViews, so dot i matches pager position i.
     */
    private List<View> mDotView = new ArrayList<>();
    private ImageView mClose;
    private UPViewPager mViewPager;
    private LinearLayout mIndicator;
    private NoticePopupPagerAdapter mPagerAdapter;
    /**
     * May be null; onDismiss checks it before calling it.
     */
    private ResultCallback<?> dismissCallback;

    /**
     * Preference key under the "DATA_MARKET" group; its value is the epoch-millisecond time of the
     * last dismissPopup, stored as a string.
     */
    public static final String SHOW_HOME_AD_TIME_STAMP = "SHOW_HOME_AD_TIME_STAMP";

    /**
     * Adds size dots with 10-pixel side margins; dot 0 starts white to match the pager's first
     * page. With size 0 or 1 the indicator is hidden, e.g. a single ad still gets one dot, but the
     * indicator row is GONE.
     */
    private void initDotView(int size) {
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            if (i == 0) {
                view.setBackgroundResource(R.drawable.notice_popup_dot_white);
            } else {
                view.setBackgroundResource(R.drawable.notice_popup_dot_gray);
            }
            mIndicator.addView(view, layoutParams);
            mDotView.add(view);
        }
        mIndicator.setVisibility(size <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflates one page per ad; if the context is null every ad is skipped and no pages are added.
     * Each image's click listener captures its own model, so tapping a page opens that ad's
     * linkUrl.
     */
    private void initItemView(List<NewAdvertiseModel> data) {
        Context context = getContext();
        for (NewAdvertiseModel model : data) {
            if (model == null || context == null) {
                continue;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.home_ad_popup_item_view, null);
            ImageView imageView = view.findViewById(R.id.mHomeAdIv);
            PicassoLoader.load(context, model.materialImg).into(imageView);
            imageView.setOnClickListener(view2 -> UrlOpener.open(context, model.linkUrl));
            mViews.add(view);
        }
        // mViews grew after the adapter was attached, so the pager must be told its count changed.
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the adapter must exist before initItemView notifies it, and the dot count
     * comes from mViews.size() rather than mNewsList.size(). For example, three ads with one null
     * entry give two pages and two dots.
     */
    private void initView(View convertView) {
        mViewPager = convertView.findViewById(R.id.notice_popup_viewpager);
        mIndicator = convertView.findViewById(R.id.notice_popup_indicator);
        mClose = convertView.findViewById(R.id.notice_popup_close);
        mPagerAdapter = new NoticePopupPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mClose.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        // With a null or empty list the pager stays empty, and the indicator keeps whatever
        // visibility the layout gives it.
        if (mNewsList != null && !mNewsList.isEmpty()) {
            initItemView(mNewsList);
            initDotView(mViews.size());
        }
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
        // Saves the dismissal time as a millisecond string under SHOW_HOME_AD_TIME_STAMP.
        PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_HOME_AD_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.notice_popup_close) {
            dismissPopup();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UPNoticePopupStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.home_ad_popup_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            // Runs on every dismissal, whether or not dismissPopup was called.
            dismissCallback.onResult(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot at the selected position turns white. For example, position 2 of 4 makes
        // dot 2 white and dots 0, 1 and 3 gray.
        for (int i = 0; i < mDotView.size(); i++) {
            if (position == i) {
                mDotView.get(i).setBackgroundResource(R.drawable.notice_popup_dot_white);
            } else {
                mDotView.get(i).setBackgroundResource(R.drawable.notice_popup_dot_gray);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the dialog tagged with the class's simple name. If show throws IllegalStateException,
     * the popup is skipped and the caller is not told.
     */
    public void safeShow(FragmentManager manager) {
        try {
            show(manager, getClass().getSimpleName());
        } catch (IllegalStateException e) {
            // state already saved; the popup is simply not shown
        }
    }

    /**
     * Must be called before the view is created; it keeps the list reference as given.
     */
    public void setData(List<NewAdvertiseModel> data, ResultCallback<?> callback) {
        mNewsList = data;
        dismissCallback = callback;
    }

    @Override
    public int getPriority() {
        return 100;
    }

    /**
     * Pages are the prebuilt views in mViews, and each page's key object is the view itself, so
     * isViewFromObject is an identity check.
     */
    class NoticePopupPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at this position in mViews, which is the same view instantiateItem
            // returned as the key.
            container.removeView(mViews.get(position));
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
