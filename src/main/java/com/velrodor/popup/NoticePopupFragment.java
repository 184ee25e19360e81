/*
 * Shows up to five notices as swipeable HTML pages in a dialog, with one indicator dot per page
 * and a title that follows the current page. setNoticeData must supply the list and dismiss
 * callback before the view is created, because initView builds every page, every dot and the first
 * title at that point. Pages live in mViews and their notices in mPageItems at matching indices,
 * and the pager adapter only attaches and detaches those prebuilt views. The next button's label
 * doubles as state: on the last page it reads as the confirm text, and a tap then dismisses
 * instead of advancing.
 */
package com.velrodor.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.notice.model.NoticeItem;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.market.helper.PreferenceHelper;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class NoticePopupFragment extends PopupBaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Preference key in the "DATA_MARKET" store that the no-show button sets to the current time
     * in milliseconds, written as a decimal string.
     */
    public static final String SHOW_NOTICE_TIME_STAMP = "SHOW_NOTICE_TIME_STAMP";
    private UPViewPager mViewPager;
    private TextView mNoticeTitle;
    private TextView mNext;
    private TextView mNoshow;
    private ImageView mClose;
    private LinearLayout mIndicator;
    private ArrayList<NoticeItem> mNewsList;
    /**
     * Only the non-null notices that got a page, added together with mViews so one page position
     * indexes both lists.
     */
    private List<NoticeItem> mPageItems = new ArrayList<>();
    private List<View> mViews = new ArrayList<>();
    private NoticePopupPagerAdapter mPagerAdapter;
    private List<View> mDotView = new ArrayList<>();
    ResultCallback<?> dismissCallback;

    private void initView(View view) {
        mNoticeTitle = (TextView) view.findViewById(R.id.notice_title);
        // A fill-and-stroke paint with a 1.2 px stroke thickens the glyphs, so the title draws
        // heavier than the normal sans-serif face.
        mNoticeTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mNoticeTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mNoticeTitle.getPaint().setStrokeWidth(1.2f);
        mViewPager = (UPViewPager) view.findViewById(R.id.notice_popup_viewpager);
        mIndicator = (LinearLayout) view.findViewById(R.id.notice_popup_indicator);
        mNoshow = (TextView) view.findViewById(R.id.notice_popup_noshow);
        mNext = (TextView) view.findViewById(R.id.notice_popup_next);
        mClose = (ImageView) view.findViewById(R.id.notice_popup_close);
        mPagerAdapter = new NoticePopupPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mClose.setOnClickListener(this);
        mNoshow.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        // With a null or empty list the pager stays empty, no dots are added and the title is
        // never set.
        if (mNewsList != null && !mNewsList.isEmpty()) {
            initItemView(mNewsList);
            // Dots are counted from built pages, not from mNewsList, so skipped null notices and
            // the five-page cap add no extra dots.
            initDotView(mViews.size());
            setNewsTitle(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the list that onSaveInstanceState wrote, so a recreated dialog rebuilds the
        // same pages.
        if (savedInstanceState != null) {
            mNewsList = savedInstanceState.getParcelableArrayList("news_list");
        }
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.notice_popup_fragment, container, false);
        initView(popupView);
        return popupView;
    }

    /**
     * 初始化底部dot
     */
    private void initDotView(int size) {
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.notice_popup_dot_red);
            } else {
                imageView.setBackgroundResource(R.drawable.notice_popup_dot_gray);
            }
            mIndicator.addView(imageView, layoutParams);
            mDotView.add(imageView);
        }
        // With a single page the pager never changes to a last page, so the confirm label has to
        // be set here.
        if (size == 1) {
            mNext.setText(getResources().getString(R.string.notice_popup_confrim));
        }
    }

    /**
     * 设置内容区域
     */
    private void initItemView(List<NoticeItem> newsList) {
        final Context context = getContext();
        for (NoticeItem newsItem : newsList) {
            // Null notices get no page and don't count toward the cap; without a context every
            // notice is skipped.
            if (newsItem != null && context != null) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.notice_popup_item_view, null);
                HtmlTextView htmlTextView = itemView.findViewById(R.id.up_html_text_view);
                String content = newsItem.content;
                // TextUtils.isEmpty is also true for null, so a missing body renders as an empty
                // page.
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                htmlTextView.setOnClickATagListener((widget, uri) -> UrlOpener.open(widget.getContext(), uri));
                htmlTextView.setHtml(content, new HtmlImageGetter(htmlTextView));
                mViews.add(itemView);
                mPageItems.add(newsItem);
            }
            // Checked after each notice, so at most five pages are built; with seven notices and
            // the second one null, the loop stops after the sixth notice with five pages.
            if (mViews.size() == 5) {
                break;
            }
        }
        mPagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mDotView.size(); i++) {
            if (position == i) {
                mDotView.get(i).setBackgroundResource(R.drawable.notice_popup_dot_red);
            } else {
                mDotView.get(i).setBackgroundResource(R.drawable.notice_popup_dot_gray);
            }
        }
        String string = getResources().getString(R.string.notice_popup_next);
        // For three pages, position 2 gets the confirm label and positions 0 and 1 get the next
        // label.
        if (position == mDotView.size() - 1) {
            string = getResources().getString(R.string.notice_popup_confrim);
        }
        mNext.setText(string);
        // setNewsTitle indexes the paged notices with the page position.
        setNewsTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("news_list", mNewsList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_popup_noshow:
                if (getContext() != null) {
                    PreferenceHelper.putPreference(getContext(), "DATA_MARKET", SHOW_NOTICE_TIME_STAMP, String.valueOf(System.currentTimeMillis()));
                }
                dismissPopup();
                break;
            case R.id.notice_popup_close:
                dismissPopup();
                break;
            case R.id.notice_popup_next:
                // The choice rests on the button's current label, which initDotView and
                // onPageSelected set to confirm only on the last page.
                String text = ((TextView) v).getText().toString();
                if (getResources().getString(R.string.notice_popup_confrim).equals(text)) {
                    dismissPopup();
                } else {
                    int currentViewIndex = mViewPager.getCurrentItem();
                    // Never moves past the last page; with two pages, a tap on page 0 moves to
                    // page 1.
                    if (currentViewIndex < mDotView.size() - 1) {
                        mViewPager.setCurrentItem(++currentViewIndex);
                    }
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class notifies PopupManager first, then the callback runs with null.
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onResult(null);
        }
    }

    @Override
    public int getPriority() {
        return 100;
    }


    /**
     * 设置通告title
     */
    private void setNewsTitle(int position) {
        if (position > mPageItems.size() - 1) {
            return;
        }
        NoticeItem newsItem = mPageItems.get(position);
        String title = "";
        // A null item or an empty title clears the title instead of leaving the previous page's.
        if (newsItem != null && !TextUtils.isEmpty(newsItem.title)) {
            title = newsItem.title;
        }
        mNoticeTitle.setText(title);
    }

    /**
     * 安全显示
     */
    public void safeShow(FragmentManager manager, String tag) {
        // If show throws IllegalStateException, for example after the host's state has been saved,
        // the exception is dropped and the popup is not shown.
        try {
            show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches don't dismiss the dialog, but the back key still can, since
        // setCancelable is not called.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setNoticeData(ArrayList<NoticeItem> data, ResultCallback<?> callback) {
        // Must run before onCreateView, which builds the pages from this list; the callback is
        // kept for onDismiss.
        mNewsList = data;
        dismissCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the dialog is created, so the style is in place when it is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UPNoticePopupStyle);
    }

    class NoticePopupPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViews so instantiateItem can add the same view
            // again.
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches it.
            return view == object;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }
    }
}
