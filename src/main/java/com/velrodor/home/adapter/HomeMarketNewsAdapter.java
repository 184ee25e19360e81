/*
 * Binds market-news rows in a RecyclerView whose header and footer handling comes from
 * UPHeaderAndFooterAdapters, choosing one of three layouts by MarketNew.getItemType(). Type 2 rows
 * show HTML text plus an image strip built by setImgItem; type 3 rows show a title over a video
 * cover; all other types show a title, a summary, a cover and an optional pdf/doc icon. Header
 * offsets are subtracted in getItemViewType and in the row click handler, while bindHolder passes
 * its position straight to list.get. Both setNewData methods set mReloadImgItem so image strips
 * are rebuilt. The flag is cleared when the last row's strip is built. The two-argument setNewData
 * sends a payload so already rendered HTML is kept.
 */
package com.velrodor.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.LiveViewHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.htmltextview.HtmlImageGetter;
import com.velrodor.common.widget.htmltextview.HtmlTextView;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.recyclerview.UPHeaderAndFooterAdapters;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页市场动态adapter
 */
public class HomeMarketNewsAdapter extends UPHeaderAndFooterAdapters<UPBaseRecyclerHolder> {

    private final String TAG = "HomeMarketNewsAdapter";

    protected Context mContext;
    /**
     * Set only while attached; click handlers need it to look up adapter positions, and they
     * ignore taps while it is null.
     */
    public RecyclerView recyclerView;
    private List<MarketNew> list;
    private OnItemClickListener listener;
    protected LayoutInflater mInflater;
    /**
     * When true, setImgItem rebuilds a strip even if its tag already matches the row's URLs.
     */
    private boolean mReloadImgItem;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView adapter, View view, int position);
    }

    public HomeMarketNewsAdapter(@Nullable List<MarketNew> data) {
        // A non-null list is kept by reference, so later changes the caller makes to it show up
        // here.
        this.list = data == null ? new ArrayList<>() : data;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getDataCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int superType = super.getItemViewType(position);
        int pos = position - getHeaderCount();
        // A base type of 0 is treated as a data row whose type comes from the item; any other base
        // type passes through. With one header, adapter position 3 maps to list index 2.
        return superType == 0 ? list.get(pos).getItemType() : superType;
    }

    @Override
    public UPBaseRecyclerHolder createHolder(ViewGroup parent, int veiwType) {
        // mContext and mInflater are refreshed from the parent on each create; convert and
        // setImgItem use mContext, so they rely on a holder having been created first.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(getLayoutIdByType(veiwType), parent, false);

        view.setOnClickListener((v)->{
            if(listener != null && v != null && recyclerView != null) {
                // The adapter position minus the header count gives the list index, e.g. position
                // 4 with one header reports 3.
                int position = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(recyclerView, v, position - getHeaderCount());
            }
        });
        return UPBaseRecyclerHolder.getRecyclerHolder(mContext, view);
    }

    @Override
    public void bindHolder(UPBaseRecyclerHolder holder, int position) {
        // Passes null payloads, so convert does a full bind, including the HTML body.
        convert(holder, list.get(position), position, holder.itemView, null);
    }

    @Override
    public void bindHolder(UPBaseRecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are forwarded; any non-null list makes convert leave the HTML body untouched.
        convert(holder, list.get(position), position, holder.itemView, payloads);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewData(List<MarketNew> data) {
        // The flag is set before notifying so every strip that is rebound gets rebuilt with the
        // new data.
        mReloadImgItem = true;
        this.list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }


    private int getLayoutIdByType(int itemType) {
        // Type 2 is the HTML and image row, type 3 the video row, and any other value the article
        // row.
        if (itemType == 2) {
            return R.layout.home_recommend_scdt_item2;
        } else if (itemType == 3) {
            return R.layout.home_recommend_scdt_item3;
        }
        return R.layout.home_recommend_scdt_item1;
    }

    private void convert(UPBaseRecyclerHolder data, MarketNew item, int position, View contentview, @Nullable List<Object> payloads) {
        data.setTexts(R.id.mTagView, item.secondCategoryName);
        // publishTime is parsed with this exact pattern, and the millisecond value is then
        // formatted for display.
        long dateLong = DateUtil.parseTimeMillis(item.publishTime, "yyyy-MM-dd HH:mm:ss");
        data.setText(R.id.mDateTv, DateUtil.formatNewsTime(mContext, dateLong));

        if (item.getItemType() == 2) {
            HtmlTextView tv = (HtmlTextView) data.getView(R.id.home_dynamic_title);
            String stringtv = item.text;
            if (tv != null) {
                // HTML is set only on full binds; payload rebinds from setNewData(data, tag) keep
                // the text already rendered.
                if (payloads == null) {
                    tv.setHtml(CommonUtil.normalizeHtmlContent(stringtv), new HtmlImageGetter(tv));
                }
                // The HTML view gets its own listener because it takes taps itself once it is
                // clickable; it reports the position captured when the row was bound.
                tv.setOnClickListener(v -> {
                    if(listener != null && v != null && recyclerView != null) {
                        listener.onItemClick(recyclerView, v, position);
                    }
                });
            }
            // The cover image wins; otherwise pictureList is used, which setImgItem splits on
            // commas.
            String img =TextUtils.isEmpty(item.coverImage) ?item.pictureList:item.coverImage;
            setImgItem(img, (LinearLayout) data.getView(R.id.mImgLayout),position);
        }else if (item.getItemType() == 3) {
            data.setText(R.id.mTitleTv, item.title);
            String cover = item.coverImage;
            data.setImageByUrl(R.id.mVideoBgIv,cover,R.drawable.up_common_default_placeholder_img);
        }else {
            String title = item.title == null ? "" : item.title;
            // Doc items take the same branch as PDFs; getFileIcon picks the doc or PDF drawable,
            // and the title gets a space indent of 6.
            boolean isPdf = item.isPdf() || item.isDoc();
            data.setVisible(isPdf, R.id.mIconPdf);
            data.setImageResource(R.id.mIconPdf, getFileIcon(item));
            data.setText(R.id.mTitleTv, isPdf ? CommonUtil.addSpaceIndent(6, title) : title);

            data.setText(R.id.mContentTv, LiveViewHelper.getMarketNewSummary(item));

            data.setImageByUrls(R.id.mCoverIv, item.coverImage, R.drawable.up_common_default_placeholder_img);
        }
    }

    public static int getFileIcon(MarketNew item) {
        // Doc is checked first; any item that is not a doc gets the PDF icon.
        return item.isDoc() ? R.drawable.up_home_doc : R.drawable.up_home_pdf;
    }

    private  void setImgItem( String img_urls, LinearLayout mImgLayout,int position){
        if(TextUtils.isEmpty(img_urls)) {
            mImgLayout.setVisibility(View.GONE);
        }else {
            List<String> imgList= new ArrayList<>();
            if (!TextUtils.isEmpty(img_urls)) {
                String[] imgArr = img_urls.split(",");
                if (imgArr != null) {
                    // At most nine images are shown: a string of 12 comma-separated URLs keeps the
                    // first 9.
                    imgList = CommonUtil.safeSubList(Arrays.asList(imgArr),0,9);
                }
            }
            mImgLayout.setVisibility(CommonUtil.isNotEmptyCollection(imgList) ? View.VISIBLE : View.GONE);
            // The strip is rebuilt when this layout holds other images (the tag differs) or after
            // new data arrived; otherwise a recycled layout keeps the images it already has.
            if(CommonUtil.isNotEmptyCollection(imgList) && (!img_urls.equals(mImgLayout.getTag()) || mReloadImgItem)) {
                mImgLayout.removeAllViews();
                // One image is 200 x 110 dp. Two images are 100 dp high and three or more are 70
                // dp high; both use zero width, so the weights set below share out the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx( 200), DisplayUtils.dpToPx( 110));
                boolean isMoreThanOne = imgList.size() > 1;
                if (imgList.size() == 2) {
                    params = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx( 100));
                } else if (imgList.size() > 2) {
                    params = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx( 70));
                }
                GridLayout mGridView = null;
                // More than three images go into an inflated grid with explicit cell sizes instead
                // of the weighted row.
                if (imgList.size() > 3) {
                    mGridView = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.home_recommend_lhdj_img_layout, null, false);
                }
                for (int j = 0; j < imgList.size(); j++) {
                    View item = LayoutInflater.from(mContext).inflate(R.layout.home_recommend_lhdj_img_item, null, false);
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(params);
                    // Weight 1 splits the row equally, with a 10 dp end margin between images but
                    // not after the last one.
                    if (isMoreThanOne) {
                        itemLp.weight = 1.0f;
                        if (j != imgList.size() - 1) {
                            itemLp.setMarginEnd(DisplayUtils.dpToPx( 10));
                        }
                    }
                    item.setLayoutParams(itemLp);
                    ImageView img = item.findViewById(R.id.mImg);
                    PicassoLoader loader = PicassoLoader.load(mContext, imgList.get(j));
                    loader.placeholder(R.drawable.up_common_default_placeholder_img);
                    loader.error(R.drawable.up_common_default_placeholder_img);
                    loader.into(img);
                    if (mGridView == null) {
                        mImgLayout.addView(item);
                    } else {
                        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(DisplayUtils.screenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                        int height = DisplayUtils.dpToPx(70);
                        itemParams.height = height;
                        // A cell is one third of the screen width minus 10 dp; on a 1080-pixel
                        // screen where 10 dp is 30 px, that gives 360 - 30 = 330 px.
                        itemParams.width = DisplayUtils.screenWidth(mContext) / 3 - DisplayUtils.dpToPx(10);
                        // Indices 1, 4 and 7, the second of each group of three, get 5 dp of side
                        // padding; every cell gets 5 dp of bottom padding.
                        int padding =  (j == 1 || j == 4 || j == 7)?DisplayUtils.dpToPx(5):0;
                        item.setPadding(padding, 0, padding, DisplayUtils.dpToPx(5));
                        item.setLayoutParams(itemParams);
                        mGridView.addView(item);
                    }
                }
                if (mGridView != null) {
                    mImgLayout.addView(mGridView);
                }
                // The tag records which URLs this layout now shows, so the next bind with the same
                // string skips the rebuild.
                mImgLayout.setTag(img_urls);
                // The reload flag is cleared only when the last list row builds its strip; until
                // then every rebound strip is rebuilt.
                if(list != null && position == list.size()-1){
                    mReloadImgItem = false;
                }
            }
        }
    }

    /**
     * With a tag, rows get a payload change so convert keeps the rendered HTML. Null data, a
     * null tag or a changed item count falls back to a full reset.
     */
    public void setNewData(List<MarketNew> data, String tag) {
        mReloadImgItem = true;
        // Any of these cases falls back to the full reset, which also replaces a null list with an
        // empty one.
        if(data == null || tag == null || list == null || data.size() != list.size()){
            setNewData(data);
            return;
        }
        this.list = data;
        // The range starts after the headers and covers every list row, with the tag as the
        // payload.
        notifyItemRangeChanged(getHeaderCount(), list.size(), tag);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
