/*
 * Shows a vertical list of articles for one category, loaded twenty at a time from
 * LhApiClient.getArticleList. Paging is keyed on time: each request passes the parsed publishTime
 * of the last loaded article, and a refresh resets it to zero. Each row shows the first lecturer,
 * HTML body text, a relative date, a row of images built by setImgItem, and a risk tip that can be
 * expanded. A footer with "more", "no more" and a disclaimer toggle is added once the list has
 * items. needReloadImgItem makes setImgItem rebuild image rows after every successful load until
 * the last row has been bound.
 */
package com.velrodor.stockpool.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.UPConstant;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.circle.ServerColumn;
import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerColumnFragment extends UPCommonFragment {

    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private ProgressBar mLoadingView;
    private UPBaseRecyclerAdapter<ServerColumn> mAdapter;
    private List<ServerColumn> mList;
    /**
     * Cursor for the next page: zero means from the start, and any other value is the last item's
     * publish time in milliseconds.
     */
    private Long publishTime = 0L;
    private TextView moreTv, noMoreTv;
    private boolean isLastPage;
    /**
     * Set on every successful response and cleared when the last list position binds, so each row
     * rebuilds its images at least once after a load even if its tag matches.
     */
    private boolean needReloadImgItem;
    private View mFootView;
    private Function function;

    /**
     * The footer's labels replace the ones bound in initView, so the response handler in getData
     * toggles the footer's copies.
     */
    private void initFootView() {
        mFootView = getLayoutInflater().inflate(R.layout.up_common_list_foot_view3, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFootView.setLayoutParams(layoutParams);

        moreTv = mFootView.findViewById(R.id.moreTv);
        noMoreTv = mFootView.findViewById(R.id.noMoreTv);

        moreTv.setOnClickListener(v -> {         // 点击“查看更多”
            if (!isLastPage) {
                getData(false);
            }
        });

        LinearLayout layout = mFootView.findViewById(R.id.disclaimerLayout);
        TextView mTipsTv = mFootView.findViewById(R.id.mTipsTv);
        mTipsTv.setOnClickListener(v -> {         // 点击“免责声明”
            // The label is chosen from the visibility before the flip below, so it names what the
            // next tap will do.
            mTipsTv.setText(layout.getVisibility() == View.VISIBLE ? "*点击查看免责声明" : "*点击关闭免责声明");
            layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    public static ServerColumnFragment newInstance(int type) {
        ServerColumnFragment fragment = new ServerColumnFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.server_column_fragment;
    }


    /**
     * The empty view appears only when nothing is listed, so a failed "more" load keeps existing
     * rows visible; its retry action starts a full refresh.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        if (CommonUtil.isEmptyCollection(mList)) {
            mEmptyView.show(type, null, v -> getData(true));
        }
    }

    @Override
    public void onNetworkAvailable() {
        if (CommonUtil.isEmptyCollection(mList)) {
            getData(true);
        }
    }

    private void getData(boolean isRefresh) {
        // With no Function resolved, no request is sent and the loading spinner is never shown.
        if (function == null) return;
        if (isRefresh) {
            publishTime = 0L;
            mActivity.setVisibility(true, mLoadingView);
        }
        LhApiClient.getArticleList(function.categoryId, publishTime, 20, rsp -> {
            if (!isAdded()) {
                return;
            }
            mActivity.setVisibility(false, mLoadingView);
            if (rsp.isSuccess()) {
                needReloadImgItem = true;
                if (rsp.getData() != null && CommonUtil.isNotEmptyCollection(rsp.getData())) {
                    if (isRefresh) {
                        mList.clear();
                    }
                    mList.addAll(rsp.getData());
                    mAdapter.setNewData(mList);
                    mEmptyView.setVisibility(View.GONE);
                    // The last item's "yyyy-MM-dd HH:mm:ss" time becomes the cursor for the next
                    // page; an empty page leaves the cursor unchanged.
                    publishTime = DateUtil.parseTimeMillis(mList.get(mList.size() - 1).publishTime, "yyyy-MM-dd HH:mm:ss");
                } else {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }

                // 设置: 加载更多 或 没有更多啦
                isLastPage = CommonUtil.isEmptyCollection(rsp.getData()) || rsp.getData().size() < 20;
                moreTv.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
                noMoreTv.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
                Logger.warning("TAG", mList.size() + " isLastPage===>" + isLastPage);

                mAdapter.setNewData(mList);
                // The footer is added only once, on the first response that leaves the list
                // non-empty.
                if (CommonUtil.isNotEmptyCollection(mList) && mAdapter.getFooterCount() == 0) {
                    mAdapter.addFootView(mFootView);
                }

            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
        });
    }

    /**
     * Builds one row's image strip from a comma-separated URL string. One image gets a fixed
     * 200x110 dp view. Two or three images share the row equally by weight at 100 dp high, with 10
     * dp gaps between them. Four or more images go into an inflated GridLayout with cells one
     * third of the screen wide.
     */
    private void setImgItem(String imgs, LinearLayout mImgLayout, int position) {

        if (TextUtils.isEmpty(imgs)) {
            mImgLayout.setVisibility(View.GONE);
            return;
        }

        List<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)) {
            String[] urls = imgs.split(",");
            if (urls != null) {
                // CommonUtil.safeSubList is applied over the range 0 to 9 of the split URLs.
                imgList = CommonUtil.safeSubList(Arrays.asList(urls), 0, 9);
            }
        }

        mImgLayout.setVisibility(CommonUtil.isNotEmptyCollection(imgList) ? View.VISIBLE : View.GONE);
        // The tag holds the URLs a layout was filled from, so a recycled row showing the same
        // images skips the rebuild unless a reload is pending.
        if (CommonUtil.isNotEmptyCollection(imgList) && (!imgs.equals(mImgLayout.getTag()) || needReloadImgItem)) {

            mImgLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(200), DisplayUtils.dp2px(110));
            boolean isMoreThanOneItem = imgList.size() > 1;
            boolean isMoreThanTopItem = imgList.size() >= 2;
            params = isMoreThanTopItem ? new LinearLayout.LayoutParams(
                    0,
                    DisplayUtils.dp2px(100)
            ) : params;
            // Only strips with more than three images use the grid container, and null marks the
            // plain-row path in the loop.
            GridLayout itemImgContainer = imgList.size() > 3 ? (GridLayout) LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_layout, null, false) : null;

            for (int i = 0; i < imgList.size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(params);

                if (isMoreThanOneItem) {
                    itemParams.weight = 1.0f;
                    if (i != imgList.size() - 1) {
                        itemParams.setMarginEnd(DisplayUtils.dp2px(10));
                    }
                }
                view.setLayoutParams(itemParams);

                ImageView mImgeView = view.findViewById(R.id.mImg);
                PicassoLoader reqData = PicassoLoader.load(mActivity, imgList.get(i));
                reqData.placeholder(R.drawable.up_common_default_placeholder_img);
                reqData.error(R.drawable.up_common_default_placeholder_img);
                reqData.into(mImgeView);

                if (itemImgContainer == null) {
                    mImgLayout.addView(view);
                } else {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = DisplayUtils.dp2px(100);
                    // For example, on a 1080 px wide screen with 10 dp equal to 30 px, each cell
                    // is 1080 / 3 - 30 = 330 px wide; this replaces the weighted params set above.
                    layoutParams.width = DisplayUtils.getScreenWidth(mActivity) / 3 - DisplayUtils.dp2px(10);
                    int leftParam = 0;
                    // Indices 1, 4 and 7 are the second of each group of three, and they get 5 dp
                    // of padding on both sides.
                    if (i == 1 || i == 4 || i == 7) {
                        leftParam = DisplayUtils.dp2px(5);
                    }
                    view.setPadding(leftParam, 0, leftParam, DisplayUtils.dp2px(5));
                    view.setLayoutParams(layoutParams);
                    itemImgContainer.addView(view);
                }
            }

            if (itemImgContainer != null) {
                mImgLayout.addView(itemImgContainer);
            }

            // Recording the URL string lets a later bind with the same images skip the rebuild.
            mImgLayout.setTag(imgs);
            // The pending reload ends once the last position has been bound, so rows bound before
            // it in the same pass have already been rebuilt.
            if (mList != null && position == (mList.size() - 1)) {
                needReloadImgItem = false;
            }

        }

    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mEmptyView = view.findViewById(R.id.mEmptyView);
        mLoadingView = view.findViewById(R.id.mLoadingView);
        moreTv = view.findViewById(R.id.moreTv);
        noMoreTv = view.findViewById(R.id.noMoreTv);

        mList = new ArrayList<>();
        mAdapter = new UPBaseRecyclerAdapter<ServerColumn>(R.layout.server_column_item, mList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, ServerColumn bean, int position, List<Object> payloads) {

                // Empty defaults are used when an article has no lecturers; otherwise only the
                // first lecturer is shown.
                String headImg = "";
                String teacherName = "";
                if (CommonUtil.isNotEmptyCollection(bean.lecturers)) {
                    headImg = bean.lecturers.get(0).avatar;
                    teacherName = bean.lecturers.get(0).name;
                }
                holder.setImageByUrl(R.id.mHeadIv, headImg, R.drawable.up_common_default_circle_icon);
                holder.setText(R.id.mTeacherTv, teacherName);

                final HtmlTextView mContentTv = (HtmlTextView) holder.getView(R.id.mContentTv);
                mContentTv.setHtml(CommonUtil.normalizeHtmlContent(bean.text), new HtmlImageGetter(mContentTv));
                long timeMill = DateUtil.parseTimeMillis(bean.publishTime, "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, timeMill));

                String imageStr = bean.coverImage;
                // pictureList is used only when coverImage is empty.
                if (TextUtils.isEmpty(imageStr)) {
                    imageStr = bean.pictureList;
                }
                setImgItem(imageStr, (LinearLayout) holder.getView(R.id.mImgLayout), position);

                holder.setText(R.id.mTipsMoreTv, bean.riskTip);
                TextView moreTipsTv = (TextView) holder.getView(R.id.mTipsMoreTv);
                TextView mTipsTv = (TextView) holder.getView(R.id.mTipsTv);
                holder.setVisible(TextUtils.isEmpty(bean.riskTip) ? false : true, R.id.mTipsTv);
                // 风险提示 展开 收起
                holder.getView(R.id.mTipsTv).setOnClickListener(v -> {
                    // isHide is true when the tip text is already showing, so this tap hides it
                    // and swaps the right-hand arrow drawable; a tap while hidden shows it.
                    boolean isHide = moreTipsTv.getVisibility() == View.VISIBLE;
                    holder.setVisible(R.id.mTipsMoreTv, !isHide);

                    Drawable drawableA = ContextCompat.getDrawable(mContext, R.drawable.up_recommend_tip_a);
                    Drawable drawableB = ContextCompat.getDrawable(mContext, isHide ? R.drawable.up_recommend_tip_c : R.drawable.up_recommend_tip_b);
                    mTipsTv.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
                    mTipsTv.setCompoundDrawablesWithIntrinsicBounds(drawableA, null, drawableB, null);
                });


            }
        };

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(DisplayUtils.dp2px(15)));

        initFootView();

        // A type of 1 selects the main column function and any other value the alternate; it has
        // to be set before getData, which exits while function is null.
        function = HomeDataManager.getInstance().getFunctionMap().get(type == 1 ? UPConstant.FUNCTION_SERVER_COLUMN : UPConstant.FUNCTION_SERVER_COLUMN_ALT);

        getData(true);

    }

}
