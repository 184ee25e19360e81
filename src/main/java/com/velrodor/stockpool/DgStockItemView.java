/*
 * Provides a selectable item view that inflates a name label and an icon into itself, plus a group
 * that keeps its members' selected state in step. Selecting a view shows its icon and switches the
 * label between two colors read from styled attributes when the view is built. SingleSelectGroup
 * becomes every member's click listener, so a click goes through selectById, which sets the
 * selected state of each member by id and tells the listener only about a newly selected view.
 */
package com.velrodor.stockpool;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.StyleableAttrs;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class DgStockItemView extends FrameLayout {

    private TextView nameView;
    private ImageView iconView;
    /**
     * Label colors for the two states; both fall back to the same secondary text color when the
     * attributes are absent.
     */
    private int selectedColor;
    private int unselectedColor;

    public DgStockItemView(@NonNull Context context) {
        this(context, null);
    }

    public DgStockItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DgStockItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DgStockItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.dg_stock_pool_item_name_btn, this);
        nameView = itemView.findViewById(R.id.dg_stock_pool_item_name);
        iconView = itemView.findViewById(R.id.dg_stock_pool_item_icon);
        setBackgroundResource(R.drawable.dg_stock_pool_name_bg_selector);
        // Index 0 is read as the selected color and index 1 as the unselected color, so the
        // attribute order in StyleableAttrs.DgStockItemView must match; the array is recycled once
        // both are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.DgStockItemView);
        selectedColor = ta.getColor(0, ContextCompat.getColor(context, R.color.up_common_text_secondary_color));
        unselectedColor = ta.getColor(1, ContextCompat.getColor(context, R.color.up_common_text_secondary_color));
        ta.recycle();
    }

    /**
     * Returns this view so calls can be chained.
     */
    public DgStockItemView setName(String name) {
        nameView.setText(name);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // The selected state also drives the selector background set in initView.
        super.setSelected(selected);
        iconView.setVisibility(selected ? VISIBLE : GONE);
        nameView.setTextColor(selected ? selectedColor : unselectedColor);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(DgStockItemView v);
    }

    public static class SingleSelectGroup implements OnClickListener {
        List<DgStockItemView> items = new ArrayList<>(3);
        OnCheckedChangeListener listener;

        public SingleSelectGroup(List<DgStockItemView> views, OnCheckedChangeListener listener) {
            for (DgStockItemView view : views) {
                items.add(view);
                view.setOnClickListener(this);
            }
            this.listener = listener;
        }

        /**
         * Every member whose id equals the given id becomes selected and all others are
         * deselected. The listener fires only if a matching view was not already selected, so
         * clicking the current item again, or an id that matches no member, gives no callback.
         * Example: with A selected, selectById of B's id deselects A, selects B and reports B.
         */
        public void selectById(int id) {
            DgStockItemView checkedView = null;
            for (DgStockItemView itemView : items) {
                if (itemView.getId() == id) {
                    if (!itemView.isSelected()) {
                        checkedView = itemView;
                    }
                }
                itemView.setSelected(itemView.getId() == id);
            }
            if (checkedView != null) {
                listener.onCheckedChanged(checkedView);
            }
        }

        @Override
        public void onClick(View v) {
            selectById(v.getId());
        }
    }
}
