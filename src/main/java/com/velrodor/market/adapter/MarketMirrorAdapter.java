/*
 * Builds a mirrored comparison list. Each row has a left horizontal scroller, a centre title and a
 * right scroller, and the column cells are built in code from arrays of titles, weights,
 * double-line flags and gravities. initLeftTitle, initRightTitle and setCallback must be called
 * before rows are created and bound, because onCreateViewHolder and onBindViewHolder read those
 * fields directly. Binding finds each cell by its title tag and passes it to the callback. One
 * reference scroller drives every row. Its listener moves each registered left row to the same
 * offset and each right row to the mirrored offset, so the right side moves the opposite way. Rows
 * are registered through weak sets, so rows the RecyclerView drops can be collected.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 镜像对比之镜像的adapter
 * 根据传进来的模板和，数据 进行自定义的滚动
 */
public class MarketMirrorAdapter<T> extends RecyclerView.Adapter<MarketMirrorAdapter.MarketMirrorViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 左右两边的title
     */
    private String[] mLeftTitles, mRightTitles;
    /**
     * 左右两边的比重
     */
    private float[] mLeftWeights, mRightWeights;
    /**
     * 是否是双行
     */
    private boolean[] mLeftDouble, mRightDouble;
    /**
     * 左右lable显示方向
     */
    private int[] mLeftGravitys, mRightGravitys;
    /**
     * 左右显示的数据 泛型
     */
    private List<T> mDatas;
    /**
     * 数据和view的 绑定
     */
    private MirrorCallback<T> mCallback;
    /**
     * 滚动唯一的参考值
     */
    private UPHScrollView mReferenceScrollView;

    /**
     * 跟随参考值滚动的左右行（弱引用，丢弃的行会被回收）
     */
    private final Set<UPHScrollView> mLeftRows = Collections.newSetFromMap(new WeakHashMap<UPHScrollView, Boolean>());
    /**
     * Right-side rows, held weakly like the left set; these follow the reference in mirrored
     * direction.
     */
    private final Set<UPHScrollView> mRightRows = Collections.newSetFromMap(new WeakHashMap<UPHScrollView, Boolean>());

    private View.OnClickListener mLeftOnClickListener, mRightOnClickListener;

    private OnMirrorClickListener onMirrorClickListener;

    public MarketMirrorAdapter(Context context, UPHScrollView referenceScrollView) {
        mReferenceScrollView = referenceScrollView;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // On every reference scroll, both weak sets are walked and a short-lived sync object moves
        // each row, smoothly.
        mReferenceScrollView.addScrollListener(new UPHScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                for (UPHScrollView row : mLeftRows) {
                    new LeftScrollSync(row).onScrollChanged(l, t, oldl, oldt);
                }
                for (UPHScrollView row : mRightRows) {
                    new RightScrollSync(row).onScrollChanged(l, t, oldl, oldt);
                }
            }
        });
        mLeftOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the adapter position written during binding and is unboxed from
                // Integer here.
                int pos = (int) v.getTag();
                if (onMirrorClickListener != null) {
                    // The listener is a raw type, so the data item reaches it as an untyped
                    // Object.
                    onMirrorClickListener.onClickLeft(mDatas.get(pos), pos);
                }
            }
        };
        mRightOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (onMirrorClickListener != null) {
                    onMirrorClickListener.onClickRight(mDatas.get(pos), pos);
                }
            }
        };
    }

    /**
     * Both lines of a double cell use weight 1 in a vertical layout, so they split the column
     * height evenly.
     */
    private LinearLayout.LayoutParams getDoubleTitleLayoutParams() {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.weight = 1;
        return rowParams;
    }

    /**
     * @param weight 比重
     * @return 根据比重，最终y的宽度
     */
    private ViewGroup.LayoutParams getTitleLayoutParams(float weight) {
        // Width is screen width times weight, truncated to whole pixels: weight 0.25 on a
        // 1080-pixel screen gives 270.
        return new ViewGroup.LayoutParams((int) (DisplayUtils.getScreenWidth(mContext) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化title
     */
    private void initTitleView(UPHScrollView scrollView, boolean isLeft, String[] titles, float[] weights, boolean[] isDoubles, int[] gravitys) {
        // Clears the scroller's old children so rebuilding does not stack a second row.
        scrollView.removeAllViews();
        LinearLayout layout = null;
        for (int i = 0; i < titles.length; i++) {
            // One horizontal layout is created at the first title and added once; every cell goes
            // into it. It becomes child 0, which binding later uses for click handling and the
            // mirrored width.
            if (layout == null) {
                layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setBackgroundResource(MarketDrawableIds.up_common_card_item_selector);
                scrollView.addView(layout);
            }
            String title = titles[i];
            boolean isDouble = isDoubles[i];
            int gravity = gravitys[i];
            // In a double cell the top line hugs its bottom edge and the bottom line hugs its top
            // edge, so the two lines meet at the middle. Both lines are built from the same title
            // text.
            if (isDouble) {
                LinearLayout column = new LinearLayout(mContext);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(onCreateDoubleTitleTextView(title, Gravity.BOTTOM | gravity,
                        DimenRes2.up_market_mirror_item_double_top_size), getDoubleTitleLayoutParams());
                column.addView(onCreateDoubleTitleTextView(title, Gravity.TOP | gravity,
                        DimenRes2.up_market_mirror_item_double_bottom_size), getDoubleTitleLayoutParams());
                // A view group matches findViewWithTag before its children do, so binding gets
                // this column, not either line, for a double cell.
                column.setTag(title);
                layout.addView(column, getTitleLayoutParams(weights[i]));


            } else {
                layout.addView(onCreateTextView(title, gravity), getTitleLayoutParams(weights[i]));
            }
        }


    }

    /**
     * 生成双行 标题
     */
    private View onCreateDoubleTitleTextView(String text, int gravity, @DimenRes int textSizeDimenId) {
        // Inflated without a parent, so the layout params come from the addView calls. The size
        // uses getDimensionPixelSize, which rounds to whole pixels, while single cells use the
        // float getDimension.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_l2_column_text_view, null);
        view.setTag(text);
        view.setPadding(0, 0, 0, 0);
        view.setGravity(gravity);
        view.setTextColor(mContext.getResources().getColor(ColorRes2.up_market_options_mirror_nomal_item_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeDimenId));
        // Removes any compound drawables the shared layout may define.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return view;
    }

    /**
     * 创建单行
     */
    private View onCreateTextView(String text, int gravity) {
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_l2_column_text_view, null);
        view.setTag(text);
        view.setPadding(0, 0, 0, 0);
        view.setGravity(gravity);
        view.setTextColor(mContext.getResources().getColor(ColorRes2.up_market_options_mirror_nomal_item_color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(DimenRes2.up_market_mirror_item_normal_text_size));
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return view;
    }

    @Override
    public int getItemCount() {
        // With no data set yet, the list is empty instead of failing.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }


    /**
     * 初始化左侧，title
     */
    public void initLeftTitle(String[] leftTitles, float[] leftWeights, int[] leftGraivty, boolean[] isDouble) {
        mLeftTitles = leftTitles;
        mLeftWeights = leftWeights;
        mLeftDouble = isDouble;
        mLeftGravitys = leftGraivty;
    }

    /**
     * 初始化右侧，title
     */
    public void initRightTitle(String[] righTitles, float[] rightWeights, int[] righGravity, boolean[] isDouble) {
        mRightTitles = righTitles;
        mRightWeights = rightWeights;
        mRightDouble = isDouble;
        mRightGravitys = righGravity;
    }


    /**
     * 设置 数据 和 view 的绑定
     */
    public void setCallback(MirrorCallback<T> callback) {
        this.mCallback = callback;
    }

    public void setDatas(List<T> d) {
        mDatas = d;
        notifyDataSetChanged();
    }


    public void setOnMirrorClickListener(OnMirrorClickListener onMirrorClickListener) {
        this.onMirrorClickListener = onMirrorClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MarketMirrorViewHolder holder, int position) {
        // Without a callback nothing is bound, not even the click tags or listeners.
        if (mCallback != null) {
            T data = mDatas.get(position);
            // Each cell is found by its title, so a title that repeats returns the first matching
            // view each time.
            for (int i = 0; i < mLeftTitles.length; i++) {
                String title = mLeftTitles[i];
                View view = holder.mLeftScrollView.findViewWithTag(title);
                mCallback.onBindLeftView(view, i, title, data);
            }
            mCallback.onBindCenterView(holder.mCenterTitle, data);
            for (int i = 0; i < mRightTitles.length; i++) {
                String title = mRightTitles[i];
                View view = holder.mRightScrollView.findViewWithTag(title);
                mCallback.onBindRightsView(view, i, title, data);
            }
            // 设置item点击
            holder.mLeftScrollView.getChildAt(0).setTag(position);
            holder.mRightScrollView.getChildAt(0).setTag(position);
            holder.mLeftScrollView.getChildAt(0).setOnClickListener(mLeftOnClickListener);
            holder.mRightScrollView.getChildAt(0).setOnClickListener(mRightOnClickListener);
        }

    }

    @NonNull
    @Override
    public MarketMirrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(MarketLayoutRes.up_market_mirror_column_item, parent, false);
        TextView centerTitle = view.findViewById(MarketIds.up_market_column_center);
        final UPHScrollView left = view.findViewById(MarketIds.up_market_column_left);
        final UPHScrollView right = view.findViewById(MarketIds.up_market_column_right);
        initTitleView(left, true, mLeftTitles, mLeftWeights, mLeftDouble, mLeftGravitys);
        initTitleView(right, false, mRightTitles, mRightWeights, mRightDouble, mRightGravitys);
        // This one-shot listener lines a new row up with the reference's current offset after its
        // first layout, so a row scrolled into view starts in step. It removes itself so later
        // layouts do not reset the scroll.
        left.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left1, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                left.removeOnLayoutChangeListener(this);
                left.scrollTo(mReferenceScrollView.getScrollX(), 0);
            }
        });
        right.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right1, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                right.removeOnLayoutChangeListener(this);
                // Mirrored offset is content width minus viewport width minus the reference
                // offset: with content 1500, viewport 600 and reference 200, the row goes to 700.
                // At reference 0 the row sits at its far end, 900.
                right.scrollTo(right.getChildAt(0).getMeasuredWidth() - right.getWidth() - mReferenceScrollView.getScrollX(), 0);
            }
        });
        // Each created holder registers its rows, held weakly, with the single reference
        // listener. Rebinding a holder registers nothing.
        mLeftRows.add(left);
        mRightRows.add(right);
        return new MarketMirrorViewHolder(view, centerTitle, left, right);
    }

    public static class MarketMirrorViewHolder extends RecyclerView.ViewHolder {
        public TextView mCenterTitle;
        public UPHScrollView mLeftScrollView, mRightScrollView;

        public MarketMirrorViewHolder(View itemView, TextView textView, UPHScrollView left, UPHScrollView right) {
            super(itemView);
            mCenterTitle = textView;
            this.mLeftScrollView = left;
            this.mRightScrollView = right;
        }
    }


    /**
     * Moves a left row smoothly to exactly the reference's offsets.
     */
    private class LeftScrollSync implements UPHScrollView.ScrollListener {

        private UPHScrollView scrollView;

        LeftScrollSync(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l, t);
        }
    }

    private class RightScrollSync implements UPHScrollView.ScrollListener {

        private UPHScrollView scrollView;

        RightScrollSync(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Same mirrored formula as the right row's first layout, applied smoothly on each
            // reference scroll.
            scrollView.smoothScrollTo(scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth() - l, t);
        }
    }


    /**
     * view is whatever findViewWithTag returned for the title: a TextView for a single cell, or
     * the vertical column for a double cell. position is the column index within the side, not the
     * row.
     */
    public interface MirrorCallback<T> {

        /**
         * 绑定左侧view
         */
        void onBindLeftView(View view, int position, String title, T data);

        /**
         * 绑定中间的
         */
        void onBindCenterView(View centerView, T data);

        /**
         * 绑定右侧view
         */
        void onBindRightsView(View view, int position, String title, T data);
    }


    /**
     * Called when the left or right half of a row is clicked, with that row's data item and
     * adapter position.
     */
    public interface OnMirrorClickListener<T> {
        void onClickLeft(T data, int position);

        void onClickRight(T data, int position);
    }

}
